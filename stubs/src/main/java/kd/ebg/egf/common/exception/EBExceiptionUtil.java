// Stand-in for the EBG platform's EBExceiptionUtil.
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {

    public static EBServiceException serviceException(String message) {
        return new EBServiceException(message, null);
    }

    public static EBServiceException serviceException(Throwable cause) {
        return new EBServiceException(cause.toString(), cause);
    }

    public static class EBServiceException extends RuntimeException {
        EBServiceException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
