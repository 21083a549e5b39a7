package com.pritevo.anycam.api.network;

/**
 * Result of a server request with the string id of the message to show for its result code.
 */
public interface RequestStringCodeCallBack<T> {

	void onHttpResultCallback(T result, int resId);

	void onHttpResultError(int resId);
}
