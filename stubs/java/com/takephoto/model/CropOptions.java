// Stand-in for com.takephoto.model.CropOptions (repackaged TakePhoto library; no registry serves
// it): the size the picked picture is cropped to.
package com.takephoto.model;

public class CropOptions {
    public final int outputX;
    public final int outputY;

    private CropOptions(int outputX, int outputY) {
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public static class Builder {
        private int outputX;
        private int outputY;

        public Builder setOutputX(int outputX) {
            this.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            this.outputY = outputY;
            return this;
        }

        // the stand-in always crops by itself, with or without the library's own cropper
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return new CropOptions(outputX, outputY);
        }
    }
}
