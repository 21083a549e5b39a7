/*
 * ViewModel holding a public, mutable list of service items, initially empty.
 */
package com.pritevo.anycam.activity.main.ui.pay;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public class ServiceItemViewModel extends ViewModel {
    public ArrayList<ServiceItemData> data = new ArrayList<>();
}
