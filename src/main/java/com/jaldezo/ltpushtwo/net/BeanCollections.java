/*
 * Groups plain data holders as static nested classes; DeviceBean has only public String fields,
 * with no methods or checks.
 */
package com.jaldezo.ltpushtwo.net;

/**
 * 推送服务器接口所用的数据结构
 */
public class BeanCollections {

    /**
     * 一台设备的推送登记：云ID、名称、报警类型、公司ID、推送开关
     */
    public static class DeviceBean {
        public String gid;
        public String gid_name;
        public String alarm_type;
        public String company_id;
        public String switch_state;
    }
}
