/*
 * Holds a device list as MutableLiveData, created empty in the constructor so observers start with
 * no value; HomeFragment obtains it through ViewModelProviders.
 */
package com.pritevo.anycam.activity.main.ui.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pritevo.anycam.api.bean.DeviceInfo;

import java.util.ArrayList;

public class HomeViewModel extends ViewModel {

    public MutableLiveData<ArrayList<DeviceInfo> > data;

    public HomeViewModel() {
        data = new MutableLiveData<>();
    }
}
