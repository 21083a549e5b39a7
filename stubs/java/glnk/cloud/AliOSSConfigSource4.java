// Stand-in for the camera SDK's (glnk) cloud-recording index reader. The stand-in has no cloud
// storage: a started read ends at once with an empty index.
package glnk.cloud;

public class AliOSSConfigSource4 {
    private final AliOSSSourceCB cb;

    public AliOSSConfigSource4(AliOSSSourceCB cb) {
        this.cb = cb;
    }

    public int setMetaData(String gid, int channel, String day, int optType) {
        return 0;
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
