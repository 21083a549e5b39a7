/*
 * Plain data holder for advanced device settings, nested three levels: AdvancedSetBean holds an
 * AdvanceCfgBean, which holds a SetBean with five int values (main and sub stream frame rate and
 * bit rate, and a PTZ step). The nesting matches the AdvanceCfg then set shape of the request that
 * ImageRlActivity builds by hand.
 */
package com.pritevo.anycam.activity.settings.advanced;

public class AdvancedSetBean {

    /**
     * The field name keeps the capitalised AdvanceCfg spelling, the same key string the settings
     * requests use.
     */
    private AdvanceCfgBean AdvanceCfg;

    public AdvanceCfgBean getAdvanceCfg() {
        return AdvanceCfg;
    }

    public void setAdvanceCfg(AdvanceCfgBean AdvanceCfg) {
        this.AdvanceCfg = AdvanceCfg;
    }

    public static class AdvanceCfgBean {

        private SetBean set;

        public SetBean getSet() {
            return set;
        }

        public void setSet(SetBean set) {
            this.set = set;
        }

        public static class SetBean {

            /**
             * Unset values stay at the int default of 0, and the setters store any value without a
             * range check.
             */
            private int MainFrameRate;
            private int MainBitRate;
            private int SubFrameRate;
            private int SubBitRate;
            private int PtzStep;

            public int getMainFrameRate() {
                return MainFrameRate;
            }

            public void setMainFrameRate(int MainFrameRate) {
                this.MainFrameRate = MainFrameRate;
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

            public void setSubFrameRate(int SubFrameRate) {
                this.SubFrameRate = SubFrameRate;
            }

            public int getSubBitRate() {
                return SubBitRate;
            }

            public void setSubBitRate(int SubBitRate) {
                this.SubBitRate = SubBitRate;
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
