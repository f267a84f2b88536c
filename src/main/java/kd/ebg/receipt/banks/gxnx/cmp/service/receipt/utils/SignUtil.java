/*
 * Sends text to the signing service over a sign connection and returns its raw reply, using one
 * shared, eagerly created instance.
 */
package kd.ebg.receipt.banks.gxnx.cmp.service.receipt.utils;

import java.io.InputStream;
import java.io.OutputStream;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.impl.AbstractImpl;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.framework.communication.IConnection;

public class SignUtil extends AbstractImpl {
    private static SignUtil instance = new SignUtil();

    public static SignUtil getInstance() {
        return instance;
    }

    /**
     * 发送请求签名报文并接收响应报文
     *
     * @param rqstStr 待签名数据
     * @return 签名服务的响应报文，单元测试环境下为空串
     */
    public String sendAndRecvMsg(String rqstStr) {
        // A fresh factory is configured with the signing path and content type on every call,
        // before the connection is created.
        ConnectionFactory fty = ConnectionFactory.getInstanceAutoInit();
        fty.setUri("/servlet/ABC95599.Trans");
        fty.setHttpHeader("Content-Type", "INFOSEC_SIGN/1.0");
        IConnection con = fty.createSignConnection();
        String rspStr = "";
        // In a unit-test context nothing is sent and the empty reply is returned. Otherwise any
        // failure while opening, sending or receiving is rethrown as a service exception.
        if (!EBContext.getContext().isUnitTest()) {
            try {
                openConnection(con);
                try (OutputStream os = getOutputStream(con)) {
                    send(os, rqstStr);
                    try (InputStream is = getInputStream(con)) {
                        rspStr = recv(is);
                        closeOutputStreamQuietly(os);
                        closeInputStreamQuietly(is);
                    }
                }
            } catch (final Exception e) {
                throw EBExceiptionUtil.serviceException(e);
            }
        }
        return rspStr;
    }


}
