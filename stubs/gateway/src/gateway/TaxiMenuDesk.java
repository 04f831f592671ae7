/*
 * Stand-in for the gateway's taxi-menu calls, written from the app's callers (InvoicingActiv, InfoQueryDetailActiv,
 * net/PdfDownloader): a meter-amount invoice (com.shuige.dzfp.czcfpkj), an invoice's detail (com.shuige.billing.qdmxcx)
 * and its PDF (com.shuige.dzfp.fppdfxz). The invoices are TaxiDesk's (com.shuige.dzfp.fpcx pages them), or else the
 * bill centre's (BillDesk); a PDF is made from the invoice's fields when asked for and served at <base>file/viewfile/pdf/<fpdm>_<fphm>.pdf.
 */
package gateway;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Takes its TaxiDesk from TaxiDesk.of in the constructor, so the TaxiDesk for the same server must
 * be built first or taxi stays null. meterInvoice packs the form's trip fields into the orderInfo
 * JSON that TaxiDesk.issue parses, adding the first of the driver's comma-separated plates. detail
 * and pdf look a billId up among TaxiDesk's invoices first, then BillDesk's. pdf rebuilds the PDF
 * on every call and stores it in the server's files map under the path its returned URL names.
 */
public class TaxiMenuDesk {

    private final GatewayServer s;
    private final TaxiDesk taxi;
    private final Gson gson = new Gson();

    public TaxiMenuDesk(GatewayServer s) {
        this.s = s;
        this.taxi = TaxiDesk.of(s);
        s.handlers.put("com.shuige.dzfp.czcfpkj", this::meterInvoice);
        s.handlers.put("com.shuige.billing.qdmxcx", this::detail);
        s.handlers.put("com.shuige.dzfp.fppdfxz", this::pdf);
    }

    /** An invoice for the meter amount kphjje and the buyer, issued by the calling driver for the taxi's first plate. */
    Object meterInvoice(Map<String, String> f) {
        if (f.get("ghfmc") == null || f.get("ghfmc").isEmpty()) return GatewayServer.fail("1106", "buyer name required");
        try {
            if (new BigDecimal(f.get("kphjje")).signum() <= 0) return GatewayServer.fail("1109", "amount must be positive");
        } catch (RuntimeException e) {
            return GatewayServer.fail("1109", "amount required");
        }
        Map<String, String> order = new LinkedHashMap<>();
        order.put("ddh", f.get("ddh"));
        order.put("start", f.get("dddate"));
        order.put("end", f.get("zfsj"));
        order.put("price", f.get("dj"));
        order.put("total", f.get("kphjje"));
        Map<String, String> ticket = new HashMap<>(f);
        ticket.put("orderInfo", gson.toJson(order));
        ticket.put("ghfMc", f.get("ghfmc"));
        GatewayServer.User u = s.user(f);
        if (u != null && taxi.driver(u.mobile) != null) ticket.put("cph", taxi.platesOf(u.mobile).split(",")[0]);
        Object made = taxi.issue(ticket, "0");
        return made instanceof TaxiDesk.Invoice ? GatewayServer.ok("invoice issued", null) : made;
    }

    /** One invoice as ExpandBean: seller, bill, trip and unit price. */
    Object detail(Map<String, String> f) {
        TaxiDesk.Invoice i = find(f.get("billId"));
        if (i == null) return GatewayServer.fail("1107", "unknown bill");
        Map<String, Object> bill = new LinkedHashMap<>();
        Map<String, Object> seller = new LinkedHashMap<>();
        seller.put("entName", i.xhfmc);
        for (JsonElement e : s.seed.getAsJsonArray("enterprises")) {
            JsonObject ent = e.getAsJsonObject();
            if (ent.get("entName").getAsString().equals(i.xhfmc)) {
                bill.put("nsrsbh", ent.get("taxpayerNum").getAsString());
                seller.put("taxpayerNum", ent.get("taxpayerNum").getAsString());
                seller.put("businessAddress", ent.get("registeredAddress").getAsString());
                seller.put("phone", ent.get("phone").getAsString());
            }
        }
        bill.put("fpdm", i.fpdm);
        bill.put("fphm", i.fphm);
        bill.put("fpzldm", i.fpzldm);
        bill.put("ghfNsrsbh", i.ghfNsrsbh);
        bill.put("ghfmc", i.ghfmc);
        bill.put("ghfDz", i.ghfDz);
        bill.put("ghfDh", i.ghfDh);
        bill.put("kphjje", i.kphjje);
        bill.put("kprq", i.kprq);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("dddate", i.dddate);
        order.put("zfsj", i.zfsj);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ent", seller);
        d.put("bill", bill);
        d.put("order", order);
        d.put("infoList", Collections.singletonList(Collections.singletonMap("xmdj", i.dj)));
        return GatewayServer.ok("ok", d);
    }

    /** The taxi invoice with the billId sent, or else the bill centre's bill. */
    private TaxiDesk.Invoice find(String billId) {
        TaxiDesk.Invoice i = taxi.bill(billId);
        return i != null ? i : BillDesk.of(s).bill(billId);
    }

    /** The URL of the invoice's PDF, made now from its fields. */
    Object pdf(Map<String, String> f) {
        TaxiDesk.Invoice i = find(f.get("billId"));
        if (i == null) return GatewayServer.fail("1107", "unknown bill");
        String path = "pdf/" + i.fpdm + "_" + i.fphm + ".pdf";
        s.files.put(path, InvoiceDesk.pdfOf("Invoice " + i.fpdm + " " + i.fphm, Arrays.asList("出租车发票",
                "发票代码: " + i.fpdm, "发票号码: " + i.fphm, "开票日期: " + i.kprq, "金额: " + i.kphjje, "订单号: " + i.ddh,
                "购买方: " + i.ghfmc, "纳税人识别号: " + (i.ghfNsrsbh == null ? "" : i.ghfNsrsbh))));
        return GatewayServer.ok("ok", s.baseUrl() + "file/viewfile/" + path);
    }
}
