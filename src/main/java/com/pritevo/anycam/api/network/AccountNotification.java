/*
 * Declares one synchronized method taking an old device id, with an empty body.
 */
package com.pritevo.anycam.api.network;

/**
 * 用户帐号信息通知
 */
public class AccountNotification {

    public synchronized void switchNotification(String oldDevId) {

    }

}
