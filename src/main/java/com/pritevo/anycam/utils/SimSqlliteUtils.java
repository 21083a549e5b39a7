/*
 * A single SQLiteOpenHelper on the app context over database sim.db, version 1, whose table sim
 * maps each gid to one ICCID. getSim reads it and saveSim writes it, and the helper opens the
 * database on first use.
 */
package com.pritevo.anycam.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pritevo.anycam.GlnkApplication;

/**
 * The SIM card number (ICCID) of each 4G camera, kept in an SQLite table.
 */
public class SimSqlliteUtils extends SQLiteOpenHelper {
	private static SimSqlliteUtils instance;

	private SimSqlliteUtils() {
		super(GlnkApplication.getApp(), "sim.db", null, 1);
	}

	public static synchronized SimSqlliteUtils getInstance() {
		if (instance == null) {
			instance = new SimSqlliteUtils();
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// gid as primary key allows one ICCID per device.
		db.execSQL("CREATE TABLE sim (gid TEXT PRIMARY KEY, iccid TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The device's ICCID, "" when none is known. */
	public String getSim(String gid) {
		try (Cursor c = getReadableDatabase().query("sim", new String[]{"iccid"}, "gid = ?", new String[]{gid}, null, null, null)) {
			// An unknown gid yields an empty cursor, so moveToFirst fails and "" is returned.
			return c.moveToFirst() ? c.getString(0) : "";
		}
	}

	public void saveSim(String gid, String iccid) {
		ContentValues values = new ContentValues();
		values.put("gid", gid);
		values.put("iccid", iccid);
		// On an existing gid the row is replaced, so saving again overwrites the previous ICCID.
		getWritableDatabase().insertWithOnConflict("sim", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
