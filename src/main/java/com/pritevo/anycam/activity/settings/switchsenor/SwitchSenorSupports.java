/*
 * Gson model that maps the support_channels JSON key to a raw list of supported channels.
 */
package com.pritevo.anycam.activity.settings.switchsenor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SwitchSenorSupports {

    @SerializedName("support_channels")
    private List supports;

    public List getSupports() {
        return supports;
    }

    public void setSupports(List supports) {
        this.supports = supports;
    }
}
