// The start: does the EBG platform's part for this plug-in (registers the bank, sets the login, routes one receipt request).
package host;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Properties;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.receipt.banks.gxnx.cmp.GxrcuMetaDataImpl;
import kd.ebg.receipt.business.receipt.atom.IReceipt;
import kd.ebg.receipt.business.receipt.bank.ReceiptInfo;
import kd.ebg.receipt.business.receipt.bank.ReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.ReceiptResponseEB;

/**
 * The tests call login, request and route directly, and main runs them in that order; login has to
 * come first, because route and the query both read the bank and the settings that login puts into
 * EBContext.
 */
public class HostExample {

    /**
     * A missing args[0] throws straight out of main. A missing account or date, or a date that
     * LocalDate.parse rejects, throws a RuntimeException inside the try, so only its message is
     * printed.
     */
    public static void main(String[] args) throws Exception {
        // arguments: login properties file, account, start date, end date (yyyy-MM-dd), client name
        Properties settings = new Properties();
        try (Reader in = Files.newBufferedReader(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            // Loading through a UTF-8 Reader keeps Chinese values intact, whereas
            // Properties.load(InputStream) would read the file as ISO-8859-1.
            settings.load(in);
        }
        login(settings);
        try {
            // The bankLoginID property becomes the header's login ID. The optional fifth argument
            // becomes the client name, and the tests show that it decides whether the receipt
            // service accepts the request while asynchronous download is on.
            ReceiptResponseEB response = route(request(settings.getProperty("bankLoginID"), args[1], LocalDate.parse(args[2]), LocalDate.parse(args[3]),
                    args.length > 4 ? args[4] : null));
            // null means that no registered IReceipt class matched the request.
            if (response == null) {
                System.out.println("没有回单服务受理此请求");
                return;
            }
            // String.join prints a null field as the text "null", so missing values still keep the
            // columns aligned.
            for (ReceiptInfo info : response.getReceiptInfos()) {
                System.out.println(String.join(" ", info.getReceiptNo(), info.getTransDate(), info.getAccNo(),
                        info.getOppAccNo(), info.getOppAccName(), info.getOppBankName(), info.getDebitAmount(),
                        info.getCreditAmount(), info.getTranSerialNo()));
            }
        } catch (RuntimeException e) {
            // Bank errors such as EBServiceException end here with their message only.
            // ReflectiveOperationException from route is checked and propagates out of main.
            System.out.println(e.getMessage());
        }
    }

    /**
     * The account sits in a BankAcnt inside the header, because the query reads it back through
     * request.getAcnt(). The dates are stored exactly as given, with no check that start comes
     * before end.
     */
    public static ReceiptRequest request(String bankLoginID, String accNo, LocalDate start, LocalDate end, String clientName) {
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(accNo);
        BankHeader header = new BankHeader();
        header.setAcnt(acnt);
        header.setBankLoginID(bankLoginID);
        header.setClientName(clientName);
        ReceiptRequest request = new ReceiptRequest();
        request.setHeader(header);
        request.setStartDate(start);
        request.setEndDate(end);
        return request;
    }

    /**
     * Each call sets the current bank and the login settings again. This lets each test log in
     * with its own properties before it queries.
     */
    public static void login(Properties settings) {
        GxrcuMetaDataImpl bank = new GxrcuMetaDataImpl();
        bank.baseConfigInit();
        bank.metaDataInit();
        EBContext.getContext().setBank(bank);
        EBContext.getContext().setBankLogin(settings);
    }

    /**
     * Walks the bank's service classes in list order and creates each IReceipt through its
     * no-argument constructor. It returns the answer of the first one whose match accepts the
     * request, and later candidates are never tried.
     */
    public static ReceiptResponseEB route(ReceiptRequest request) throws ReflectiveOperationException {
        for (Class<? extends IBankService> type : EBContext.getContext().getBank().getBizImplClasses()) {
            // Other kinds of bank service in the same list are skipped.
            if (IReceipt.class.isAssignableFrom(type)) {
                IReceipt service = (IReceipt) type.newInstance();
                if (service.match(request)) {
                    return service.queryReceipt(request);
                }
            }
        }
        // Reached when the list holds no IReceipt or none of them matched.
        return null;
    }
}
