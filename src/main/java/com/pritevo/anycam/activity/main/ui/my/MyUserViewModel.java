/*
 * ViewModel exposing the user name as read-only LiveData, keeping the mutable holder private so
 * outside code cannot set it.
 */
package com.pritevo.anycam.activity.main.ui.my;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MyUserViewModel extends ViewModel {

    private MutableLiveData<String> userName = new MutableLiveData<>();

    public LiveData<String> getUsername(){
        return userName;
    }

}
