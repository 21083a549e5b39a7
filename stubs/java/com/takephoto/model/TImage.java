// Stand-in for com.takephoto.model.TImage (repackaged TakePhoto library; no registry serves it):
// one picked picture.
package com.takephoto.model;

public class TImage {
    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
