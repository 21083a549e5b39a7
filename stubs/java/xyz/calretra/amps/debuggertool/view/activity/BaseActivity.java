// Stand-in for the AMPS ad SDK debugger tool's screen base (vendor SDK, not served): sets the
// layout the screen names.
package xyz.calretra.amps.debuggertool.view.activity;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {
    protected Activity mAct;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAct = this;
        setContentView(getLayoutId());
    }
}
