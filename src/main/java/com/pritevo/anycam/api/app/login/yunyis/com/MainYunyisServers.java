/*
 * Gives EasyHttp a fixed HTTPS host as its IRequestServer.
 */
package com.pritevo.anycam.api.app.login.yunyis.com;

import com.hjq.http.config.IRequestServer;

/**
 * 服务器域名配置
 */
public class MainYunyisServers implements IRequestServer {

    @Override
    public String getHost() {
        return "https://login.example";
    }
}
