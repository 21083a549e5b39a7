package com.pritevo.anycam.db.devfun;

import java.io.Serializable;

/**
 * A device's function record as DeviceFuncStorage keeps it: the values of its map, written and read
 * back with Java serialization. Nothing reads its members yet.
 */
public class DeviceFunctionInformation implements Serializable {
	private static final long serialVersionUID = 1L;
}
