package com.pritevo.anycam.notification;

/** One way of telling the user of an alarm (a sound, ...): set up, start and stop. */
public interface INotify {
    void init();

    void notifyUser();

    void stopNotify();
}
