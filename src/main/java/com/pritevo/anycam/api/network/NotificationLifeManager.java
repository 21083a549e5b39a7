/*
 * Ties RegisterDeviceNotifcation to a lifecycle owner: bind attaches a fresh observer. On
 * ON_DESTROY the observer removes itself and passes null to setLifecycleOwner.
 */
package com.pritevo.anycam.api.network;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class NotificationLifeManager implements LifecycleEventObserver {

    public static void bind(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new NotificationLifeManager());
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Every event other than ON_DESTROY is ignored.
        switch (event) {
            case ON_DESTROY:
                source.getLifecycle().removeObserver(this);
                RegisterDeviceNotifcation.getInstance().setLifecycleOwner(null);
                break;
        }
    }
}
