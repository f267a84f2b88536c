// Stand-in for the EBG platform's MultiLangEnumBridge.
package kd.ebg.egf.common.framework.lang;

public class MultiLangEnumBridge {

    public MultiLangEnumBridge() {
    }

    public MultiLangEnumBridge(String text, String resId, String project) {
    }
}
