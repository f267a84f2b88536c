/*
 * Runs the plug-in end to end against local fake bank and signing servers that read a CSV ledger,
 * which startServers writes to a temp file once for the whole class. Every test first calls login,
 * which replaces the bank and the settings in the shared static EBContext, so no test depends on
 * another's state. Requests are built and routed through HostExample in the same way as the
 * command-line host. The tests check registration defaults, routing by the asynchronous download
 * switch, paging and duplicate handling of receipts, and how bank and signing errors surface.
 */
package kd.ebg.receipt.banks.gxnx.cmp;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.StringReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import host.HostExample;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil.EBServiceException;
import kd.ebg.receipt.banks.gxnx.cmp.service.receipt.ReceiptImpl;
import kd.ebg.receipt.banks.gxnx.cmp.service.receipt.detail.ReceiptDetailImpl;
import kd.ebg.receipt.business.receipt.bank.ReceiptInfo;
import kd.ebg.receipt.business.receipt.bank.ReceiptRequest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import server.BankServers;

import static org.junit.Assert.*;

public class GxnxReceiptTest {
    private static final LocalDate START = LocalDate.of(2024, 1, 1);
    private static final LocalDate END = LocalDate.of(2024, 1, 31);
    /**
     * servers[0] answers on the bank port and servers[1] on the sign port, as login wires them.
     * Both live until stopServers.
     */
    private static HttpServer[] servers;

    @BeforeClass
    public static void startServers() throws Exception {
        // 40 rows of account A in January (odd: A pays B, even: C pays A; row 40 repeats row 38's match fields),
        // one of A in March, one between B and C
        StringBuilder csv = new StringBuilder(String.join(",", BankServers.FIELDS)).append('\n');
        // Builds rows like "R1,T1,A,…,B,…,1.00,附言,摘要," followed by a timestamp whose last six
        // digits are i. Odd i has A paying B, and even i has C paying A, with an amount equal to
        // the key.
        for (int i = 1; i <= 40; i++) {
            // Row 40 keeps its own receipt number and timestamp but reuses key 38, so its serial
            // number T38, its amount 38.00 and its sides (both even) equal row 38's.
            int key = i == 40 ? 38 : i;
            String sides = i % 2 == 1 ? "A,甲,甲行,B,乙,乙行" : "C,丙,丙行,A,甲,甲行";
            csv.append("R").append(i).append(",T").append(key).append(',').append(sides).append(',').append(key)
                    .append(".00,附言,摘要,20240110").append(String.format("%06d", i)).append('\n');
        }
        // R41 falls outside the queried January range and R42 does not involve A, so neither
        // should come back.
        csv.append("R41,T41,A,甲,甲行,B,乙,乙行,1.00,附言,摘要,20240301090000\n");
        csv.append("R42,T42,B,乙,乙行,C,丙,丙行,1.00,附言,摘要,20240110090000\n");
        Path ledger = Files.createTempFile("ledger", ".csv");
        Files.write(ledger, csv.toString().getBytes(StandardCharsets.UTF_8));
        // The real ports are read back from each server's address in login rather than from these
        // arguments.
        servers = BankServers.start(ledger, 0, 0);
    }

    @AfterClass
    public static void stopServers() {
        for (HttpServer server : servers) {
            // stop(0) does not wait for open exchanges to finish.
            server.stop(0);
        }
    }

    /**
     * The base settings come first and extra is appended as further property lines, for example
     * "isNSyncDownloadReceipt=off". Any key left out is answered by the bank's default login
     * config.
     */
    private static void login(int signPort, String extra) throws IOException {
        Properties settings = new Properties();
        settings.load(new StringReader("ip=127.0.0.1\nport=" + servers[0].getAddress().getPort() + "\nsignPort=" + signPort
                + "\ncustom_no=C0001\n" + extra));
        HostExample.login(settings);
    }

    private static void login(String extra) throws IOException {
        login(servers[1].getAddress().getPort(), extra);
    }

    /**
     * Every request uses login ID "gxnx" and the January range.
     */
    private static ReceiptRequest request(String accNo, String clientName) {
        return HostExample.request("gxnx", accNo, START, END, clientName);
    }

    @Test
    public void registrationGivesHostTheBankAndLoginDefaults() throws IOException {
        // With no extra lines, signProtocol and isNSyncDownloadReceipt are absent from the login,
        // so the last two checks read the bank's defaults.
        login("");
        GxrcuMetaDataImpl bank = (GxrcuMetaDataImpl) EBContext.getContext().getBank();
        assertEquals("HTTP", bank.getExchangeProtocol());
        assertEquals(3, bank.getTimeOut());
        assertEquals("UTF-8", RequestContextUtils.getCharset());
        assertEquals("广西农信银行", bank.getBankName());
        assertEquals("GXNX_CMP", bank.getBankVersionID());
        assertEquals("HTTP", RequestContextUtils.getBankParameterValue("signProtocol"));
        assertEquals("on", RequestContextUtils.getBankParameterValue("isNSyncDownloadReceipt"));
    }

    @Test
    public void routingFollowsTheAsyncDownloadSwitch() throws Exception {
        // With the switch off, ReceiptImpl accepts an ordinary client. With it on (the default),
        // it accepts only the client name SYSTEM_RECEIPT_API, so route returns null for USER.
        login("isNSyncDownloadReceipt=off");
        assertTrue(new ReceiptImpl().match(request("A", "USER")));
        login("");
        assertTrue(new ReceiptImpl().match(request("A", "SYSTEM_RECEIPT_API")));
        assertFalse(new ReceiptImpl().match(request("A", "USER")));
        assertNull(HostExample.route(request("A", "USER")));
        // A request without a header is refused rather than throwing.
        ReceiptRequest noHeader = request("A", "SYSTEM_RECEIPT_API");
        noHeader.setHeader(null);
        assertFalse(new ReceiptImpl().match(noHeader));
    }

    @Test
    public void receiptQueryPagesThroughEveryRowOfTheAccountInRange() throws Exception {
        login("");
        // Exactly the 40 January rows of A come back, across as many pages as the bank returns.
        // Only 39 serial numbers are distinct because row 40 repeats T38.
        List<ReceiptInfo> infos = HostExample.route(request("A", "SYSTEM_RECEIPT_API")).getReceiptInfos();
        assertEquals(40, infos.size());
        assertEquals(39, infos.stream().map(ReceiptInfo::getTranSerialNo).distinct().count());
        // The receipt that repeats row 38's match fields is expected to be the only one whose
        // receipt number carries the "-0001" suffix.
        List<ReceiptInfo> repeats = infos.stream().filter(info -> info.getReceiptNo().endsWith("-0001")).collect(Collectors.toList());
        assertEquals(1, repeats.size());
        assertEquals("T38", repeats.get(0).getTranSerialNo());
        // Row 1 (A pays B 1.00) should give debit 1.00, credit 0 and B as the other side. Row 2 (C
        // pays A 2.00) should give debit 0, credit 2.00 and C as the other side. The ledger
        // timestamp should come back as a yyyy-MM-dd date.
        List<String> sides = infos.subList(0, 2).stream().map(info -> String.join(" ", info.getTransDate(), info.getAccNo(),
                info.getOppAccNo(), info.getOppAccName(), info.getOppBankName(), info.getDebitAmount(), info.getCreditAmount()))
                .collect(Collectors.toList());
        assertEquals(Arrays.asList("2024-01-10 A B 乙 乙行 1.00 0", "2024-01-10 A C 丙 丙行 0 2.00"), sides);
    }

    @Test
    public void bankErrorCodeEndsInServiceException() throws IOException {
        login("");
        // Account D is not in the ledger, so the bank's error code and text are expected inside
        // the EBServiceException message.
        String message = assertThrows(EBServiceException.class, () -> new ReceiptDetailImpl().queryTransDetail("D", START, END)).getMessage();
        assertTrue(message, message.contains("E1003") && message.contains("账号不存在"));
    }

    @Test
    public void signingFailuresEndTheQuery() throws Exception {
        login("");
        // An empty account makes the signing server refuse the data, and the query ends with
        // exactly that reason as the message.
        String refused = assertThrows(RuntimeException.class, () -> new ReceiptDetailImpl().queryTransDetail("", START, END)).getMessage();
        assertEquals("签名失败，原因：待签名数据格式错误。", refused);
        int closedPort;
        // A ServerSocket on port 0 takes a free port and closing it leaves nothing listening
        // there, so the later signing call fails to connect. The ConnectException class name then
        // shows up in the wrapping EBServiceException's message.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        login(closedPort, "");
        String unreachable = assertThrows(EBServiceException.class, () -> new ReceiptDetailImpl().queryTransDetail("A", START, END)).getMessage();
        assertTrue(unreachable, unreachable.contains("ConnectException"));
    }
}
