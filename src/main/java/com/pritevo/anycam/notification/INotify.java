package com.pritevo.anycam.notification;

/**
 * A way to tell the user about an alarm (e.g. SoundNotify plays a sound); NotifiyUtils drives it.
 */
public interface INotify {

    void init();

    void notifyUser();

    void stopNotify();
}
