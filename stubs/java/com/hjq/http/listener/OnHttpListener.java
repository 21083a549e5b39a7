// Stands in for the result listener of the EasyHttp library (com.hjq.http), which no registry
// serves; both methods are called on the main thread.
package com.hjq.http.listener;

public interface OnHttpListener<T> {

    void onSucceed(T result);

    void onFail(Exception e);
}
