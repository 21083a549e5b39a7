// Stand-in for the AMPS ad SDK's global settings model (vendor SDK, not served). With no ad server
// here nothing sets the accepted encryption list, so callers use their own default.
package xyz.calretra.amps.model;

public class AMPSGlobalModel {
    private String acceptEncrypt;

    public String getAcceptEncrypt() {
        return acceptEncrypt;
    }
}
