package com.pritevo.anycam.api.bean;

/** A smart Wi-Fi switch found on the network, shown by its name. */
public class SmartSwithWifiDevice {
	private String devname;

	public SmartSwithWifiDevice(String devname) {
		this.devname = devname;
	}

	public String getDevname() {
		return devname;
	}
}
