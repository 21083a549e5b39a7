/*
 * Carries a replacement device list over EventBus to HomeFragment, which copies it into its
 * adapter.
 */
package com.pritevo.anycam.activity.main.ui.home;

import com.pritevo.anycam.api.bean.DeviceInfo;

import java.util.ArrayList;

public class HomeViewEvent{
    public ArrayList<DeviceInfo> devices;
}
