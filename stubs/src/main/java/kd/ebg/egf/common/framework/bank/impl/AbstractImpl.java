// Stand-in for the EBG platform's AbstractImpl.
package kd.ebg.egf.common.framework.bank.impl;

import com.google.common.io.ByteStreams;
import com.google.common.io.Closeables;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.communication.IConnection;

public abstract class AbstractImpl {

    protected void openConnection(IConnection con) throws IOException {
        con.openConnection();
    }

    protected OutputStream getOutputStream(IConnection con) throws IOException {
        return con.getOutputStream();
    }

    protected InputStream getInputStream(IConnection con) throws IOException {
        return con.getInputStream();
    }

    protected void send(OutputStream os, String message) throws IOException {
        os.write(message.getBytes(RequestContextUtils.getCharset()));
        os.flush();
    }

    protected String recv(InputStream is) throws IOException {
        return new String(ByteStreams.toByteArray(is), RequestContextUtils.getCharset());
    }

    protected void closeOutputStreamQuietly(OutputStream os) {
        try {
            os.close();
        } catch (IOException ignored) {
            // closing quietly
        }
    }

    protected void closeInputStreamQuietly(InputStream is) {
        Closeables.closeQuietly(is);
    }
}
