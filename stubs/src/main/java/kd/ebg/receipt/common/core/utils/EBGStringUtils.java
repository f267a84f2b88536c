// Stand-in for the EBG platform's EBGStringUtils.
package kd.ebg.receipt.common.core.utils;

public class EBGStringUtils {

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
