// Stand-in for the AMPS ad SDK's error codes (vendor SDK, not served): the channel errors the
// adapters report, and the "no ad" answer this stand-in gives every request.
package xyz.calretra.amps.common;

public class AMPSErrorCode {
    public static final String NO_AD_CODE = "20001";
    public static final String NO_AD_MSG = "no ad";

    public enum ChannelErrorEnum {
        CHANNEL_ERROR_AD_IS_NULL("30001", "ad is null"),
        CHANNEL_ERROR_REQUEST_FAIL("30002", "request failed"),
        CHANNEL_ERROR_AD_CONTAINER_NULL("30003", "ad or container is null");

        private final String errorCode;
        private final String errorMsg;

        ChannelErrorEnum(String errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }
}
