// Stand-in for the AMPS ad SDK's QM channel initialiser (vendor SDK, not served): the QM stand-in
// needs no set-up, so init marks the channel ready and reports success.
package xyz.calretra.amps.adapter.qm;

import xyz.calretra.amps.init.inter.IAMPSInitCallback;
import xyz.calretra.amps.model.AMPSAdapterModel;

public class QMInitMediation {
    private static final QMInitMediation INSTANCE = new QMInitMediation();
    private volatile boolean mInit;

    public static QMInitMediation getInstance() {
        return INSTANCE;
    }

    public void initSDK(AMPSAdapterModel config, IAMPSInitCallback callback) {
        mInit = true;
        if (callback != null) {
            callback.successCallback();
        }
    }
}
