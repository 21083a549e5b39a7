/*
 * Holds one INotify strategy and runs it in three steps: stop any previous output, initialise,
 * then notify the user.
 */
package com.pritevo.anycam.notification;

public class NotifiyUtils {

    private INotify notifyType;

    public void setNotifyType(INotify type) {
        this.notifyType = type;
    }

    public boolean startNotify() {
        if (notifyType == null) {
            return false;
        }
        // Stopping first releases anything left from an earlier run before init creates new
        // resources.
        notifyType.stopNotify();
        notifyType.init();
        notifyType.notifyUser();

        return true;
    }

    public void stop() {
        if (notifyType != null) {
            notifyType.stopNotify();
        }
    }
}
