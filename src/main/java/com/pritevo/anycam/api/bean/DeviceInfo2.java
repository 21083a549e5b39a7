/*
 * Subclass of DeviceInfo mapped to its own deviceinfo2 table with a unique index on devno, adding
 * an int localfalg column that starts at 0.
 */
package com.pritevo.anycam.api.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "deviceinfo2", execAfterTableCreated = "CREATE UNIQUE INDEX index_name ON deviceinfo2(devno)")
public class DeviceInfo2 extends DeviceInfo {

	@Column(column = "localfalg")
	protected int localfalg = 0;
}
