// Stand-in for the camera SDK's (glnk) cloud-file data callback.
package glnk.cloud;

public class AliOSSSourceCB {
    public void onFileLength(int length) {
    }

    public void onFileData(byte[] data) {
    }

    public void onEnds(int reason) {
    }
}
