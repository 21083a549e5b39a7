// Stands in for the ToastUtils library (com.hjq.toast), which no registry serves: shows a real
// android Toast, posted to the main thread when called from another thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static Application sApplication;

    private ToastUtils() {}

    /** Called once by the Application; the toasts are made with its context. */
    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(int id) {
        show(sApplication.getText(id));
    }

    /** Text, or any object by its string form. */
    public static void show(Object text) {
        CharSequence shown = text instanceof CharSequence ? (CharSequence) text : String.valueOf(text);
        Runnable toast = () -> Toast.makeText(sApplication, shown, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
