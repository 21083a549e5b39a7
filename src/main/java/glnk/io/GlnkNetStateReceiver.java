/*
 * Records the current network connection: a type code, mobile class, SSID, local IP and the time
 * of the last accepted change. The type code is -1 for none, 2 for ethernet, and
 * ConnectivityManager's Wi-Fi or mobile constant otherwise. Each private using* helper compares a
 * report with that record and drops a repeat of the same network within 10 seconds. Otherwise it
 * calls networkChanged and overwrites the record, and setNonNetwork resets it.
 */
package glnk.io;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public final class GlnkNetStateReceiver extends BroadcastReceiver { 

	private int 		netType = -1;
	private int 		networkClass = 0;
	/**
	 * Only accepted changes update it, so the 10-second window counts from the last report that
	 * got through, not from the last one received.
	 */
	private long		lastChangedTime = 0;
	private String		lastSSID = "";
	private String		localIP = null;

	private GlnkService mGlnkService = null;

	protected GlnkNetStateReceiver(GlnkService service) {
		mGlnkService = service;
	}
	
	 @Override 
	 public void onReceive(Context context, Intent intent) {
	 }

	private void networkChanged(int type, int typeclass) {
	}
	
	private void usingWifiNetWork(String ssid) {
		if(ssid == null)
			return;
		long curTime = System.currentTimeMillis();
		// With the last change at 0 ms, a same-SSID report at 5000 ms returns here, while one at
		// 12000 ms passes the check and is processed.
		if( getNetType() == ConnectivityManager.TYPE_WIFI && ssid.equalsIgnoreCase(lastSSID)) {
			if(curTime - lastChangedTime < 10*1000)
				return;
			networkChanged(ConnectivityManager.TYPE_WIFI, 0);
		}else{
			networkChanged(ConnectivityManager.TYPE_WIFI, 0);
		}
		setNetType(ConnectivityManager.TYPE_WIFI);
		setNetworkClass(0);
		lastSSID = ssid;
		lastChangedTime = curTime;
	}

	// ethernet is reported with net type 2
	private void usingEthernet(String ssid) {
		if(ssid == null)
			return;
		long curTime = System.currentTimeMillis();
		if( getNetType() == 2) {
			if(curTime - lastChangedTime < 10*1000)
				return;
			networkChanged(2, 0);
		}else{
			networkChanged(2, 0);
		}
		setNetType(2);
		setNetworkClass(0);
		lastSSID = "";
		lastChangedTime = curTime;
	}

	private void usingMobileNetWork(int netclass) {
		long curTime = System.currentTimeMillis();
		// A report with a different class skips the timing check and is processed at once.
		if( getNetType() == ConnectivityManager.TYPE_MOBILE && netclass == getNetworkClass()) {
			if(curTime - lastChangedTime < 10*1000)
				return;
			networkChanged(ConnectivityManager.TYPE_MOBILE, netclass);
		}else{
			networkChanged(ConnectivityManager.TYPE_MOBILE, netclass);
		}
		setNetType(ConnectivityManager.TYPE_MOBILE);
		setNetworkClass(netclass);
		lastSSID = "";
		lastChangedTime = curTime;
	}

	private void setNonNetwork() {
		if( getNetType() == -1)
			return;
		// With -1 stored, the next report of any kind fails the same-type test and is processed at
		// once.
		setNetType(-1);
		lastSSID = "";
		localIP = null;
	}

	public String getLocalIP() {
		return localIP;
	}

	public int getNetType() {
		return netType;
	}

	public void setNetType(int nNettype) {
		netType = nNettype;
	}

	public int getNetworkClass() {
		return networkClass;
	}

	public void setNetworkClass(int clsNetClass) {
		networkClass = clsNetClass;
	}

	public String getSSID() {
		return lastSSID;
	}

}
