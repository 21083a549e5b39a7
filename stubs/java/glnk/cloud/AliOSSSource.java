// Stand-in for the camera SDK's (glnk) cloud-file reader. The stand-in has no cloud storage: a
// started read ends at once with no data.
package glnk.cloud;

public class AliOSSSource {
    private final AliOSSSourceCB cb;

    public AliOSSSource(AliOSSSourceCB cb) {
        this.cb = cb;
    }

    public void setMetaData(String companyId, String gid, String fileName, boolean flag) {
    }

    public void start() {
        new Thread(() -> {
            cb.onFileLength(0);
            cb.onEnds(0);
        }).start();
    }

    public void stop() {
    }
}
