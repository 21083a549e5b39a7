// Stand-in for the AMPS ad SDK's manager (vendor SDK, not served): holds the context and the
// global model that the SDK's request code reads.
package xyz.calretra.amps.manager;

import android.content.Context;

import xyz.calretra.amps.model.AMPSGlobalModel;

public class AMPSSDKManager {
    private static final AMPSSDKManager INSTANCE = new AMPSSDKManager();
    private Context mContext;
    private final AMPSGlobalModel mGlobalModel = new AMPSGlobalModel();

    public static AMPSSDKManager getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    public AMPSSDKManager getIAMPSInitInterface() {
        return this;
    }

    public AMPSGlobalModel getGlobalModel() {
        return mGlobalModel;
    }
}
