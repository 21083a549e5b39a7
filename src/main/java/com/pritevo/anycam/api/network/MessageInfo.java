package com.pritevo.anycam.api.network;

/**
 * A server reply as JsonGenerator reads it: the result code ("re") and up to two payloads
 * (e.g. device list and user, or device id and company id), plus the previous login token.
 */
public class MessageInfo {
	private String errCode;
	private Object bean1;
	private Object bean2;
	private String oldClientToken;

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public Object getBean1() {
		return bean1;
	}

	public void setBean1(Object bean1) {
		this.bean1 = bean1;
	}

	public Object getBean2() {
		return bean2;
	}

	public void setBean2(Object bean2) {
		this.bean2 = bean2;
	}

	public String getOldClientToken() {
		return oldClientToken;
	}

	public void setOldClientToken(String oldClientToken) {
		this.oldClientToken = oldClientToken;
	}

	@Override
	public String toString() {
		return "MessageInfo{errCode=" + errCode + ", bean1=" + bean1 + ", bean2=" + bean2 + "}";
	}
}
