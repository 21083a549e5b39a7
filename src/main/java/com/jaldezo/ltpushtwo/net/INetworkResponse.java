package com.jaldezo.ltpushtwo.net;

/**
 * 网络请求结果回调：onSucceed 带 HTTP 状态码与应答内容，onFailure 带错误码与错误说明
 */
public interface INetworkResponse {
    void onSucceed(int stateCode, String result);

    void onFailure(int errCode, String errMsg);
}
