// Stand-in for the camera SDK's (glnk) cloud account manager. No cloud account service stands
// behind the stand-in: it keeps the account it is given and answers with no devices and "not
// authorized".
package glnk.cloud;

import java.util.ArrayList;

public class CloudAuthMgr {
    public static final int CLOUD_CLIENT_HC = 0;
    public static final int CLOUD_CLIENT_VISTO = 1;
    public static String sJaldezoCouldComId = "";
    public static String sVistoCouldComId = "";

    private String user;

    public void setAccountInfo(String companyId, String user, String pwd, String encAuth, int cloudType) {
        this.user = user;
    }

    public void setAccountInfo(String companyId, String user, String pwd, String encAuth) {
        this.user = user;
    }

    public ArrayList<String> getAccountGidList() {
        return new ArrayList<>();
    }

    public int getAuthResult() {
        return user == null ? -1000 : -1;
    }

    public void start() {
    }

    public void stop() {
    }
}
