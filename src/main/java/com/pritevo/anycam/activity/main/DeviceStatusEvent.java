package com.pritevo.anycam.activity.main;

/** EventBus event: a device's online status changed. */
public class DeviceStatusEvent {
}
