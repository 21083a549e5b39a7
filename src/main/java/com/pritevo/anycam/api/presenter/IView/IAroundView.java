/*
 * Shows nearby-device loading progress, the device list, or a failure.
 */
package com.pritevo.anycam.api.presenter.IView;

import java.util.ArrayList;

public interface IAroundView {
    void showAroundResult(ArrayList devList);

    void showLoadingAroundData();

    void showLoadingAroundResult(int reasonId);

    void showLoadingAroundResult(String reason);
}
