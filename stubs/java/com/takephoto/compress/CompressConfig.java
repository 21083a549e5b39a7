// Stand-in for com.takephoto.compress.CompressConfig (repackaged TakePhoto library; no registry
// serves it): whether the picked original is kept beside the compressed copy.
package com.takephoto.compress;

public class CompressConfig {
    public final boolean reserveRaw;

    private CompressConfig(boolean reserveRaw) {
        this.reserveRaw = reserveRaw;
    }

    public static class Builder {
        private boolean reserveRaw;

        public Builder enableReserveRaw(boolean reserveRaw) {
            this.reserveRaw = reserveRaw;
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig(reserveRaw);
        }
    }
}
