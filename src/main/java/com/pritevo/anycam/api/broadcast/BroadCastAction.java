/*
 * Holds the custom action strings that WifiReceiver broadcasts when Wi-Fi connects, is switched
 * off or on, or network access returns.
 */
package com.pritevo.anycam.api.broadcast;

public class BroadCastAction {
		
		public static String connectedWifiAction = "com.pritevo.anycamhome.connected";
		
		public static String disconnectedWifiAction = "com.pritevo.anycamhome.disconnected";
		
		public static String closeWifiAction = "com.pritevo.anycamhome.closewifi";
		
		public static String opentWifiAction= "com.pritevo.anycamhome.opentwifi";
		
		public static String openNetwordConnected = "com.pritevo.anycamhome.opennetword";
		
}
