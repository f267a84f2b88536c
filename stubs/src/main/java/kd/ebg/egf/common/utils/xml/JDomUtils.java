// Stand-in for the EBG platform's JDomUtils.
package kd.ebg.egf.common.utils.xml;

import java.io.ByteArrayInputStream;

import kd.ebg.egf.common.exception.EBExceiptionUtil;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class JDomUtils {

    public static Element createRoot(String name) {
        return new Document(new Element(name)).getRootElement();
    }

    public static Element addChild(Element parent, String name) {
        Element child = new Element(name);
        parent.addContent(child);
        return child;
    }

    public static Element addChild(Element parent, String name, String text) {
        return addChild(parent, name).setText(text);
    }

    public static Element string2Root(String xml, String charset) {
        try {
            return new SAXBuilder().build(new ByteArrayInputStream(xml.getBytes(charset))).getRootElement();
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException(e);
        }
    }

    public static String getChildText(Element parent, String name) {
        return parent.getChildText(name);
    }

    public static Element getChildElementNotNull(Element parent, String name) {
        Element child = parent.getChild(name);
        if (child == null) {
            throw EBExceiptionUtil.serviceException(parent.getName() + "/" + name + " is missing");
        }
        return child;
    }

    public static String root2StringNoIndentLineNoSeparator(Element root, String charset) {
        Format format = Format.getRawFormat().setEncoding(charset).setLineSeparator("");
        return new XMLOutputter(format).outputString(root.getDocument());
    }
}
