// Stand-in for the camera SDK's (glnk) cloud-recording file lister. The stand-in has no cloud
// storage: every list request is accepted (0) and answered, on its own thread, with "not found"
// and no files.
package glnk.cloud;

public class GlnkAliOSSMgr {
    private final AliOSSMgrCb cb;

    public GlnkAliOSSMgr(AliOSSMgrCb cb) {
        this.cb = cb;
    }

    public int requestFileList(String companyId, String gid, String day, int max) {
        new Thread(() -> cb.onFileListResp(404, 0, "")).start();
        return 0;
    }

    public void stopFileListReq() {
    }

    public void release() {
    }
}
