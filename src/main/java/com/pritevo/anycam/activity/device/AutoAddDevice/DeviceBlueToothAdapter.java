/*
 * Subclass of MenuAdapter that adds nothing; its constructor only forwards the context.
 */
package com.pritevo.anycam.activity.device.AutoAddDevice;

import android.content.Context;

import com.pritevo.anycam.activity.customview.dlg.selectDevice.MenuAdapter;

public class DeviceBlueToothAdapter extends MenuAdapter {

    public DeviceBlueToothAdapter(Context context) {
        super(context);
    }
}
