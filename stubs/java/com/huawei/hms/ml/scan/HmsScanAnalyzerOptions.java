// Stand-in for the Huawei scan kit's decoding options (vendor SDK, not served).
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    private final int[] scanTypes;

    private HmsScanAnalyzerOptions(int[] scanTypes) {
        this.scanTypes = scanTypes;
    }

    /** True when QR codes are among the types asked for (or all types are). */
    public boolean acceptsQrCode() {
        for (int t : scanTypes) {
            if (t == HmsScan.QRCODE_SCAN_TYPE || t == HmsScan.ALL_SCAN_TYPE) return true;
        }
        return false;
    }

    public static class Creator {
        private int[] scanTypes = {HmsScan.ALL_SCAN_TYPE};

        public Creator setHmsScanTypes(int type, int... more) {
            scanTypes = new int[more.length + 1];
            scanTypes[0] = type;
            System.arraycopy(more, 0, scanTypes, 1, more.length);
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(scanTypes);
        }
    }
}
