// Stand-in for the EBG platform's ConnectionFactory.
package kd.ebg.egf.common.framework.communication;

import com.google.common.collect.Maps;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;

public class ConnectionFactory {
    private final Map<String, String> headers = Maps.newLinkedHashMap();
    private String uri;

    public static ConnectionFactory getInstanceAutoInit() {
        return new ConnectionFactory();
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setHttpHeader(String name, String value) {
        headers.put(name, value);
    }

    public IConnection createConnection() {
        return connect(EBContext.getContext().getBank().getExchangeProtocol(), RequestContextUtils.getBankParameterValue("port"));
    }

    public IConnection createSignConnection() {
        return connect(RequestContextUtils.getBankParameterValue("signProtocol"), RequestContextUtils.getBankParameterValue("signPort"));
    }

    private IConnection connect(String protocol, String port) {
        String address = protocol.toLowerCase() + "://" + RequestContextUtils.getBankParameterValue("ip") + ":" + port + uri;
        int timeout = EBContext.getContext().getBank().getTimeOut() * 1000;
        return new IConnection() {
            private HttpURLConnection http;

            @Override
            public void openConnection() throws IOException {
                http = (HttpURLConnection) new URL(address).openConnection();
                http.setRequestMethod("POST");
                http.setDoOutput(true);
                http.setConnectTimeout(timeout);
                http.setReadTimeout(timeout);
                headers.forEach(http::setRequestProperty);
            }

            @Override
            public OutputStream getOutputStream() throws IOException {
                return http.getOutputStream();
            }

            @Override
            public InputStream getInputStream() throws IOException {
                return http.getInputStream();
            }
        };
    }
}
