// Stand-in for the camera SDK's (glnk) cloud-recording file lister. The stand-in has no cloud
// storage: every list request is answered, on its own thread, with "not found" and no files.
package glnk.cloud;

public class GlnkAliOSSMgr {
    private final AliOSSMgrCb cb;

    public GlnkAliOSSMgr(AliOSSMgrCb cb) {
        this.cb = cb;
    }

    public void requestFileList(String companyId, String gid, String day, int max) {
        new Thread(() -> cb.onFileListResp(404, 0, "")).start();
    }

    public void stopFileListReq() {
    }

    public void release() {
    }
}
