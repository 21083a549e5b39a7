package com.pritevo.anycam.api.network;

/**
 * Result of a server request: the parsed reply, or the error message.
 */
public interface RequestCallback<T> {

	void onHttpResultCallback(T result);

	void onHttpResultError(String msg);
}
