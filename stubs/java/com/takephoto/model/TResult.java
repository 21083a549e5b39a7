// Stand-in for com.takephoto.model.TResult (repackaged TakePhoto library; no registry serves it):
// the result handed to TakePhotoActivity.takeSuccess.
package com.takephoto.model;

public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
