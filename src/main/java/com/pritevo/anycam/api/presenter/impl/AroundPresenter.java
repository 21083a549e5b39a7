/*
 * Loads the nearby device list from the server and hands it to the view. It checks connectivity,
 * posts the request built by JsonGenerator, decodes the reply, and shows either the devices or an
 * error given as a string resource. Every result after the network check reaches the view through
 * HttpUtil's result callback.
 */
package com.pritevo.anycam.api.presenter.impl;

import android.content.Context;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.api.bean.AroundDeviceInfo;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.presenter.IAroundPresenter;
import com.pritevo.anycam.api.presenter.IView.IAroundView;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.NetWorkUtils;

import java.util.ArrayList;

public class AroundPresenter implements IAroundPresenter {
    private IAroundView mainView;
    private Context context;

    public AroundPresenter(IAroundView mainView, Context context) {
        this.mainView = mainView;
        this.context = context;
    }

    @Override
    public void loadArundData() {
        // Without a network, no request is sent and the view gets no_network.
        if (!NetWorkUtils.isNetwordConnected(context)) {
            mainView.showLoadingAroundResult(R.string.no_network);
            return;
        }
        String req = JsonGenerator.getInstance().getAroundJSONData();
        HttpUtil hp = new HttpUtil();
        hp.post(Constants.ServerURL + Constants.addrMap.get(Constants.GET_VLIST), req, new HttpUtil.IGetHttpResult() {
            @Override
            public void onGetHttpResult(String result) {
                String decodes = JsonGenerator.getInstance().getDecodeString(result);
                // A null or blank decoded reply is a communication error. A reply that decodes to
                // no devices is a parse failure, so an empty list is never shown as a result.
                if (decodes != null && decodes.trim().length() >= 1) {
                    ArrayList<AroundDeviceInfo> devs = JsonGenerator.getInstance().decodeArroundDevices(decodes);
                    if (devs == null || devs.isEmpty()) {
                        mainView.showLoadingAroundResult(R.string.fail_get_resolve);
                    } else {
                        mainView.showAroundResult(devs);
                    }
                } else
                    mainView.showLoadingAroundResult(R.string.err_result_communication);
            }
        });
    }
}
