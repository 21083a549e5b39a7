// Stands in for the reply handler of the EasyHttp library (com.hjq.http), which no registry
// serves: turns the OkHttp response into the listener's result, or a failure into the exception
// the listener gets.
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {

    /** Runs on the network thread; type is the listener's result type. */
    Object requestSucceed(HttpRequest<?> httpRequest, Response response, Type type) throws Exception;

    Exception requestFail(HttpRequest<?> httpRequest, Exception e);
}
