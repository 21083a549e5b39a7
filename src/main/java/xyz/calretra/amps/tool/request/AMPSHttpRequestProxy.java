/*
 * Sends each HTTP call to one of two implementations that share the same method shapes, deciding
 * per call from a beta-plan switch in TestPlanMediation. Because the check runs on every call, the
 * chosen implementation can change between requests without recreating the proxy. Both delegates
 * are created once with the proxy and reused for all calls.
 */
package xyz.calretra.amps.tool.request;

import xyz.calretra.amps.plan.TestPlanMediation;
import xyz.calretra.amps.tool.request.inter.BaseHttpRequest;
import xyz.calretra.amps.tool.request.inter.IHttpInputStreamResponseCallback;
import xyz.calretra.amps.tool.request.inter.IHttpResponseCallback;

/**
 * 网络请求代理类。
 * 对外暴露与 AMPSHttpRequest 相同的方法签名，内部根据测试计划开关判断使用 V1 实现
 * 还是 V2 新版通信库实现。
 * <p>
 * 切换策略：
 * - 测试计划未命中：委托 AMPSHttpRequest。
 * - 测试计划命中：委托 AMPSV2HttpRequest（xyz.calretra.common.v2）。
 * <p>
 * 流式 GET 请求始终使用 V2 实现。
 */
public class AMPSHttpRequestProxy extends BaseHttpRequest {

    /**
     * Both implementations are built eagerly, even if only one of them is ever used.
     */
    private final AMPSHttpRequest v1Request = new AMPSHttpRequest();
    private final AMPSV2HttpRequest v2Request = new AMPSV2HttpRequest();

    /**
     * 判断是否使用 V2 新版通信库
     *
     * @return true 表示使用 V2，false 表示使用 V1
     */
    private boolean isUseV2() {
        // Evaluated afresh on every call and never cached.
        return TestPlanMediation.getInstance().isExecuteBetaPlan(
                TestPlanMediation.PlanIdEnum.COMMON_SDK_V2_MIGRATION_PLAN_ID);
    }

    @Override
    public void requestWithGetMethod(String url, IHttpResponseCallback response) {
        if (isUseV2()) {
            v2Request.requestWithGetMethod(url, response);
        } else {
            v1Request.requestWithGetMethod(url, response);
        }
    }

    @Override
    public void requestWithPostMethod(String url, String params, IHttpResponseCallback response) {
        if (isUseV2()) {
            v2Request.requestWithPostMethod(url, params, response);
        } else {
            v1Request.requestWithPostMethod(url, params, response);
        }
    }

    @Override
    public void requestWithPostMethod(String url, String params, String encrypt, IHttpResponseCallback response) {
        if (isUseV2()) {
            v2Request.requestWithPostMethod(url, params, encrypt, response);
        } else {
            v1Request.requestWithPostMethod(url, params, encrypt, response);
        }
    }

    @Override
    public void doRequestWithJson(String url, String json, IHttpResponseCallback response) {
        if (isUseV2()) {
            v2Request.doRequestWithJson(url, json, response);
        } else {
            v1Request.doRequestWithJson(url, json, response);
        }
    }

    /**
     * Makes no plan check and always uses the V2 delegate.
     */
    public void requestWithGetMethodForStream(String url, IHttpInputStreamResponseCallback response) {
        v2Request.requestWithGetMethodForStream(url, response);
    }
}
