/*
 * Callbacks for when the network connects, with its NetType, and disconnects.
 */
package com.pritevo.anycam.utils.NetChange;

public interface NetChangeObserver {

	void onConnected(NetType type);

	void onDisConnected();

	enum NetType {
		AUTO, WIFI, CMNET, CMWAP, NONE
	}

}
