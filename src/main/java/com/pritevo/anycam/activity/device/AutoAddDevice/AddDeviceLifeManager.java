/*
 * Attaches an observer to a component's lifecycle that does nothing except remove itself when the
 * owner is destroyed.
 */
package com.pritevo.anycam.activity.device.AutoAddDevice;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class AddDeviceLifeManager implements LifecycleEventObserver {
    public static void bind(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(new AddDeviceLifeManager());
    }


    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // All events other than ON_DESTROY fall through the switch unhandled.
        switch (event) {
            case ON_DESTROY:
                source.getLifecycle().removeObserver(this);
                break;
        }
    }
}
