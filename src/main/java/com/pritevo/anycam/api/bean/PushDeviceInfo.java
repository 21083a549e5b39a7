/*
 * Row type for the xUtils table pushinfo, one row per device keyed by devno. It holds did,
 * devname, comid, gwflag, flag and two ptype/dtype code-and-name pairs, all as strings.
 */
package com.pritevo.anycam.api.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "pushinfo")
public class PushDeviceInfo implements Serializable {

	/**
	 * Every field starts null with no default, unlike DeviceInfo; several columns (did, devno,
	 * comid, devname, gwflag) use the same names as DeviceInfo's.
	 */
	@Column(column = "did")
	private String did;
	@Id
	@Column(column = "devno")
	private String devno;
	@Column(column = "ptype")
	private String ptype;
	@Column(column = "ptypename")
	private String ptypename;
	@Column(column = "dtype")
	private String dtype;
	@Column(column = "dtypename")
	private String dtypename;
	@Column(column = "comid")
	private String comid;
	@Column(column = "devname")
	private String devname;
	@Column(column = "flag")
	private String flag;
	@Column(column = "gwflag")
	private String gwflag;
	
	public String getDid() {
		return did;
	}
	public void setDid(String did) {
		this.did = did;
	}
	public String getDevno() {
		return devno;
	}
	public void setDevno(String devno) {
		this.devno = devno;
	}
	public String getPtype() {
		return ptype;
	}
	public void setPtype(String ptype) {
		this.ptype = ptype;
	}
	public String getPtypename() {
		return ptypename;
	}
	public void setPtypename(String ptypename) {
		this.ptypename = ptypename;
	}
	public String getDtype() {
		return dtype;
	}
	public void setDtype(String dtype) {
		this.dtype = dtype;
	}
	public String getDtypename() {
		return dtypename;
	}
	public void setDtypename(String dtypename) {
		this.dtypename = dtypename;
	}
	public String getComid() {
		return comid;
	}
	public void setComid(String comid) {
		this.comid = comid;
	}
	public String getDevname() {
		return devname;
	}
	public void setDevname(String devname) {
		this.devname = devname;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getGwflag() {
		return gwflag;
	}
	public void setGwflag(String gwflag) {
		this.gwflag = gwflag;
	}
	
}
