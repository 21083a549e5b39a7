/*
 * Gson model of a read reply shaped {"AdvanceCfg":{"get":{...}}}. Gson maps by field name here, so
 * field names must match the JSON keys exactly, including capitals. AdvancedActivity treats a null
 * get as a save reply rather than a read.
 */
package com.pritevo.anycam.activity.settings.advanced;

public class AdvancedGetBean {

    private AdvanceCfgBean AdvanceCfg;

    public AdvanceCfgBean getAdvanceCfg() {
        return AdvanceCfg;
    }

    public void setAdvanceCfg(AdvanceCfgBean AdvanceCfg) {
        this.AdvanceCfg = AdvanceCfg;
    }

    public static class AdvanceCfgBean {

        /**
         * Null when the reply has no "get" key.
         */
        private GetBean get;

        public GetBean getGet() {
            return get;
        }

        public void setGet(GetBean get) {
            this.get = get;
        }

        public static class GetBean {

            /**
             * Levels as mapped in AdvancedActivity: -1 or 0 low, 1 medium, 2 high; a key missing
             * from the reply leaves its int at 0, which shows as low.
             */
            private int MainBitRate;
            private int SubBitRate;
            private int SubFrameRate;
            private int MainFrameRate;
            private int PtzStep;

            public int getMainFrameRate() {
                return MainFrameRate;
            }

            public void setMainFrameRate(int mainFrameRate) {
                MainFrameRate = mainFrameRate;
            }

            public int getMainBitRate() {
                return MainBitRate;
            }

            public void setMainBitRate(int MainBitRate) {
                this.MainBitRate = MainBitRate;
            }

            public int getSubFrameRate() {
                return SubFrameRate;
            }

            public void setSubFrameRate(int subFrameRate) {
                SubFrameRate = subFrameRate;
            }

            public int getSubBitRate() {
                return SubBitRate;
            }

            public void setSubBitRate(int subBitRate) {
                SubBitRate = subBitRate;
            }

            public int getPtzStep() {
                return PtzStep;
            }

            public void setPtzStep(int PtzStep) {
                this.PtzStep = PtzStep;
            }
        }
    }
}
