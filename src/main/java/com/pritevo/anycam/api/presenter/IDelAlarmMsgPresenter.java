/*
 * Deletes alarm messages, either all of them by device gid or one by id.
 */
package com.pritevo.anycam.api.presenter;

public interface IDelAlarmMsgPresenter {
    void delMsgByDev(String gid);

    void delMsgById(long id);
}
