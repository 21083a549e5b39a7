// Stand-in for the camera SDK's (glnk) cloud-recording file-list callback.
package glnk.cloud;

public class AliOSSMgrCb {
    public void onFileListResp(int result, int listSize, String remote) {
    }

    public void onFileListItem(String item, int index) {
    }
}
