// Stand-in for the EBG platform's NetUtil.
package kd.ebg.egf.common.utils.net;

import com.google.common.io.BaseEncoding;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;

public class NetUtil {

    public static InetAddress getLocalhost() {
        try {
            return InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            return InetAddress.getLoopbackAddress();
        }
    }

    public static String getMacAddress(InetAddress address) {
        try {
            return BaseEncoding.base16().withSeparator("-", 2).encode(NetworkInterface.getByInetAddress(address).getHardwareAddress());
        } catch (Exception e) {
            return "";
        }
    }
}
