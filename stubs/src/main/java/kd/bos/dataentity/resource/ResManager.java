// Stand-in for the EBG platform's ResManager.
package kd.bos.dataentity.resource;

public class ResManager {

    public static String loadKDString(String text, String resId, String project, Object... args) {
        return text;
    }
}
