/*
 * A serializable record of one device alarm, mapped by xUtils DbUtils annotations onto the
 * "alarminfo" table. The two constructors fill disjoint fields: the seven-argument one sets the
 * annotated columns, while the (int, String) one sets only m_type and m_message. Most columns have
 * both a getX accessor and a bare x() accessor that return the same field.
 */
package com.pritevo.anycam.activity.message;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "alarminfo")
public class AlarmMessage implements Serializable {
	/**
	 * Fixed so instances carried as Intent extras deserialize against this class shape.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * These equal the column names of alarmTime and gid, so queries can name those columns without
	 * repeating the strings.
	 */
	public static final String PUSH_TIME = "alarmTime";
	public static final String PUSH_GID = "gid";
	@Column(column = "recordName")
	private String recordName;
	@Column(column = "channelId")
	private String channelId = "0";
	/**
	 * alarmTime is the primary key, so two alarms with the same time string map to the same row.
	 */
	@Column(column = "alarmTime")
	@Id
	private String alarmTime;
	@Column(column = "gid")
	private String gid;
	@Column(column = "type")
	private String type;
	@Column(column = "issee")
	private boolean issee = false;

	@Column(column = "alarminfo")
	private String alarminfo;
	/**
	 * Defaults to empty rather than null because isTakeTalk calls equalsIgnoreCase on it; the
	 * seven-argument constructor overwrites it with its argument.
	 */
	@Column(column = "typeCode")
	private String typeCode = "";

	public AlarmMessage() {
	}

	/**
	 * Parameter order differs from field order (alarminfo first, typecode last), and issee is left
	 * at false.
	 */
	public AlarmMessage(String alarminfo, String recordName, String channelId,
			String alarmTime, String gid, String type, String typecode) {
		super();
		this.alarminfo = alarminfo;
		this.recordName = recordName;
		this.channelId = channelId;
		this.alarmTime = alarmTime;
		this.gid = gid;
		this.type = type;
		this.typeCode = typecode;
	}

	public String getRecordName() {
		return recordName;
	}

	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	public String getAlarmTime() {
		return alarmTime;
	}

	public void setAlarmTime(String alarmTime) {
		this.alarmTime = alarmTime;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean issee() {
		return issee;
	}

	public void setIssee(boolean issee) {
		this.issee = issee;
	}

	/**
	 * @return the alarminfo
	 */
	public String alarminfo() {
		return alarminfo;
	}

	/**
	 * Each of these returns the same field as the matching getter above.
	 */
	public String recordName() {
		return recordName;
	}

	public String channelId() {
		return channelId;
	}

	public String alarmTime() {
		return alarmTime;
	}

	public String gid() {
		return gid;
	}

	public String type() {
		return type;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	/**
	 * Set only by the (int, String) constructor, which leaves channelId at "0", typeCode at "",
	 * and the other columns null.
	 */
	private int m_type;
	private String m_message;

	public AlarmMessage(int type, String message) {
		m_type = type;
		m_message = message;
	}

	public int mtype() {
		return m_type;
	}

	public String message() {
		return m_message;
	}
}
