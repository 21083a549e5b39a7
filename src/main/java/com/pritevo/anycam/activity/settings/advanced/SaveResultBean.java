package com.pritevo.anycam.activity.settings.advanced;

/** Gson target for a save reply of the form {"AdvanceCfg":{"result":1}}; result 1 means saved. */
public class SaveResultBean {

    private AdvanceCfgBean AdvanceCfg;

    public AdvanceCfgBean getAdvanceCfg() {
        return AdvanceCfg;
    }

    public static class AdvanceCfgBean {
        private int result;

        public int getResult() {
            return result;
        }
    }
}
