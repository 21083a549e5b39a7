/*
 * Models a flow-card info response: a message, a code, and a DataBean whose flow amounts and dates
 * are kept as strings. DataBean.isNeedBuyFlow decides whether renewal is needed. It first checks
 * whether the expiry, read in UTC, is at most 7 days away, and only then whether the remaining
 * flow is under 300. A missing message or residual flow is replaced with a default when read.
 */
package com.pritevo.anycam.activity.payItem.tle;

import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TleInfoBean {

    private String msg;
    private int code;
    private DataBean data;

    public String getMsg() {
        // A null message is replaced with the localized fault-card text and stored, so later calls
        // return the same string.
        if (msg == null)
            msg = GlnkApplication.getApp().getString(R.string.fault_card);
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TleInfoBean{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private String totalFlow;//总流量
        private String effectiveTime;
        private String activeTime;
        private String usedFlow;//使用流量
        private String imei;
        private String imsi;
        private String residualFlow;//剩余流量
        private String expiredTime;//到期时间
        private int code;


        public String getTotalFlow() {
            return totalFlow;
        }

        public void setTotalFlow(String totalFlow) {
            this.totalFlow = totalFlow;
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public String getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }

        public String getUsedFlow() {
            return usedFlow;
        }

        public void setUsedFlow(String usedFlow) {
            this.usedFlow = usedFlow;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getImsi() {
            return imsi;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public String getResidualFlow() {
            // Null, or the text "null" in any letter case, reads as "0", so callers can append a
            // unit without checking.
            if (residualFlow == null || residualFlow.equalsIgnoreCase("null"))
                return "0";
            return residualFlow;
        }

        public void setResidualFlow(String residualFlow) {
            // Normalizes the same way on write. A field filled without this setter can still hold
            // null, which isNeedBuyFlow checks directly.
            if (residualFlow == null || residualFlow.equalsIgnoreCase("null"))
                residualFlow = "0";
            this.residualFlow = residualFlow;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(String expiredTime) {
            this.expiredTime = expiredTime;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        /**
         * 是否需要购买更多流量了
         * 即将过期或剩余流量小于300MB就需要提示添加
         */
        public boolean isNeedBuyFlow() {
            // Expiry is checked first and wins. The flow check runs only when the expiry is
            // absent, unparseable, or more than 7 days away.
            boolean isInvalid = false;
            if (expiredTime != null)
                isInvalid = isExpiredOrInvalid(expiredTime);
            if (isInvalid)
                return isInvalid;
            // A null residual flow gives false, meaning no prompt.
            if (residualFlow != null)
                return checkResidualFlow(residualFlow);
            else
                return isInvalid;
        }

        private boolean checkResidualFlow(String residual) {
            try {
                // For example, "299.5" gives true, "300" gives false, and non-numeric text such as
                // "null" gives false.
                float flowNum = Float.parseFloat(residual);
                return (flowNum < 300);
            } catch (NumberFormatException n) {

            }
            return false;
        }

        // 格式是 yyyy-MM-dd HH:mm:ss
        private static boolean isExpiredOrInvalid(String dateString) {//判断是否过期或者即将在7天内过期
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The string is read as UTC wall-clock time, while now is an absolute instant, so the
            // zone only affects how the string is interpreted.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date date = dateFormat.parse(dateString);
                long validationInterval = 7L;//7D
                Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                Calendar expiredTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

                expiredTime.setTime(date);

                // Whole days, truncated toward zero: 7.9 days left gives 7 and prompts, exactly 8
                // days gives 8 and does not, and any past date gives a negative value and prompts.
                long duration = (expiredTime.getTimeInMillis() - now.getTimeInMillis()) / (24 * 60 * 60 * 1000);
                return (duration <= validationInterval);//过期或者离过期不到7天
            } catch (Exception e) {
                // An unparseable date counts as not expiring, leaving the decision to the flow
                // check.
                return false;
            }
        }


        @Override
        public String toString() {
            return "DataBean{" +
                    "totalFlow='" + totalFlow + '\'' +
                    ", effectiveTime='" + effectiveTime + '\'' +
                    ", activeTime='" + activeTime + '\'' +
                    ", usedFlow='" + usedFlow + '\'' +
                    ", imei='" + imei + '\'' +
                    ", imsi='" + imsi + '\'' +
                    ", residualFlow='" + residualFlow + '\'' +
                    ", expiredTime='" + expiredTime + '\'' +
                    ", code=" + code +
                    '}';
        }
    }

}
