/*
 * Both methods share one signature, so an implementer tells the outcome only by which one is
 * called.
 */
package com.jaldezo.ltpushtwo.main;

/**
 * 推送服务操作（初始化、注销）的结果回调：code 为结果码，msg 为结果说明
 */
public interface LTCallbackAliPushServicesDelegate {
    void callbackExcute_succeed(String code, String msg);

    void callbackExcute_failed(String code, String msg);
}
