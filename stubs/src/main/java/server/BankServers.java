// Replacement for the bank front (CBE023 on /corporbank/httpAccess) and the signing service (/servlet/ABC95599.Trans), on loopback.
package server;

import com.google.common.io.ByteStreams;
import com.google.common.net.UrlEscapers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class BankServers {
    private static final String CHARSET = "UTF-8";
    public static final String[] FIELDS = {"retNo", "tranStan", "payAccount", "payAccountName", "openNodeName", "recAccount",
            "recAccountName", "recAccountOpenBank", "payAmount", "sPostS", "payUse", "orderSubmitTime"};
    private final List<String[]> ledger;
    private final KeyPair keys;

    private BankServers(List<String[]> ledger, KeyPair keys) {
        this.ledger = ledger;
        this.keys = keys;
    }

    public static void main(String[] args) throws Exception {
        start(Paths.get(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        System.out.println("bank front on 127.0.0.1:" + args[1] + ", signing service on 127.0.0.1:" + args[2]);
    }

    public static HttpServer[] start(Path ledgerFile, int bankPort, int signPort) throws Exception {
        List<String> lines = Files.readAllLines(ledgerFile, StandardCharsets.UTF_8);
        List<String[]> rows = lines.stream().skip(1).filter(line -> !line.trim().isEmpty())
                .map(line -> line.split(",", -1)).collect(Collectors.toList());
        BankServers servers = new BankServers(rows, KeyPairGenerator.getInstance("RSA").generateKeyPair());
        return new HttpServer[] {serve(bankPort, "/corporbank/httpAccess", servers::bank),
                serve(signPort, "/servlet/ABC95599.Trans", servers::sign)};
    }

    private static HttpServer serve(int port, String path, UnaryOperator<String> handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(path, exchange -> {
            String body = new String(ByteStreams.toByteArray(exchange.getRequestBody()), CHARSET);
            byte[] answer = handler.apply(body).getBytes(CHARSET);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(answer);
            }
        });
        server.start();
        return server;
    }

    private String sign(String data) {
        if (!data.matches("\\d{8}\\|\\d{8}\\|\\S+")) {
            return "<msg><head><result>1</result><title>待签名数据格式错误</title></head></msg>";
        }
        try {
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(keys.getPrivate());
            signer.update(data.getBytes(StandardCharsets.UTF_8));
            return "<msg><head><result>0</result><title>签名成功</title></head><body><sign>"
                    + Base64.getEncoder().encodeToString(signer.sign()) + "</sign></body></msg>";
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean verified(String data, String sign) {
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(keys.getPublic());
            verifier.update(data.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getDecoder().decode(sign));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    private String bank(String body) {
        Element request = JDomUtils.string2Root(body.substring(body.indexOf("|#") + 2), CHARSET).getChild("opReq");
        if (!body.startsWith("CBE023|#") || !"CBE023".equals(request.getChildText("bsnCode"))) {
            return "E1001|不支持的交易码#";
        }
        Element param = request.getChild("ReqParam");
        String acct = param.getChildText("acct");
        String begin = param.getChildText("bgnDt");
        String end = param.getChildText("endDt");
        String signed = param.getChildText("signDataStr");
        if (!signed.equals(begin + "|" + end + "|" + acct) || !verified(signed, param.getChildText("signData"))) {
            return "E1002|签名验证失败#";
        }
        List<String[]> held = ledger.stream().filter(row -> acct.equals(row[2]) || acct.equals(row[5])).collect(Collectors.toList());
        if (held.isEmpty()) {
            return "E1003|账号不存在#";
        }
        List<String[]> rows = held.stream().filter(row -> row[11].substring(0, 8).compareTo(begin) >= 0
                && row[11].substring(0, 8).compareTo(end) <= 0).collect(Collectors.toList());
        int from = Integer.parseInt(param.getChildText("turnPageBgnPos")) - 1;
        int to = Math.min(from + Integer.parseInt(param.getChildText("turnPageShowQnt")), rows.size());
        Element root = JDomUtils.createRoot("QLBankData");
        Element answer = JDomUtils.addChild(root, "opRep");
        JDomUtils.addChild(answer, "turnPageTotalQnt", String.valueOf(rows.size()));
        Element list = JDomUtils.addChild(JDomUtils.addChild(answer, "opResult"), "list");
        for (String[] row : rows.subList(Math.min(from, to), to)) {
            Element item = JDomUtils.addChild(list, "row");
            for (int i = 0; i < FIELDS.length; i++) {
                JDomUtils.addChild(item, FIELDS[i], row[i]);
            }
        }
        return "0000|交易成功#" + UrlEscapers.urlFormParameterEscaper().escape(JDomUtils.root2StringNoIndentLineNoSeparator(root, CHARSET));
    }
}
