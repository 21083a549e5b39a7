// Stands in for the server setting of the EasyHttp library (com.hjq.http), which no registry
// serves.
package com.hjq.http.config;

public interface IRequestServer {

    String getHost();
}
