// Stand-in for the EBG platform's MatchRule.
package kd.ebg.receipt.common.framework.match;

import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kd.ebg.egf.common.context.EBContext;

import org.jdom2.Element;

public class MatchRule {
    private static final MatchRule INSTANCE = new MatchRule();

    public static MatchRule getInstance() {
        return INSTANCE;
    }

    public String getDetailJsonWithStructuredData(Element row) {
        JSONObject json = new JSONObject();
        for (Element child : row.getChildren()) {
            json.put(child.getName(), child.getText());
        }
        return json.toJSONString();
    }

    public String getReceiptMatchNo(String accNo, String transDate, String json) {
        JSONObject row = JSONObject.parseObject(json);
        Map<String, String> rule = EBContext.getContext().getBank().getDetailNoRule().get("receipt_default");
        List<String> values = Lists.newArrayList();
        for (Map.Entry<String, String> item : new TreeMap<>(rule).entrySet()) {
            String value = "accNo".equals(item.getKey()) ? accNo
                    : "transDate".equals(item.getKey()) ? transDate : row.getString(item.getValue());
            values.add(Strings.nullToEmpty(value));
        }
        return String.join("_", values);
    }
}
