// Stand-in for the camera SDK's (glnk) account-auth requests. No such auth service stands behind
// the stand-in, so there is never an answer ("").
package glnk.utils;

public class Presenter {
    public static String requestStAuthReg(String request) {
        return "";
    }

    public static String requestStAuthPwdChange(String request) {
        return "";
    }
}
