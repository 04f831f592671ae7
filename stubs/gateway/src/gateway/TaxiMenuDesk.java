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
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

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
        s.files.put(path, pdfOf("Taxi invoice", "Code: " + i.fpdm, "Number: " + i.fphm, "Date: " + i.kprq,
                "Amount: " + i.kphjje, "Order: " + i.ddh, "Buyer tax number: " + i.ghfNsrsbh));
        return GatewayServer.ok("ok", s.baseUrl() + "file/viewfile/" + path);
    }

    /** A one-page PDF showing the lines in Helvetica (characters outside ASCII become '?'). */
    static byte[] pdfOf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 60 780 Td 22 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replaceAll("[^\\x20-\\x7E]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") '\n");
        }
        text.append("ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int n = 0; n < objects.length; n++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(n + 1).append(" 0 obj\n").append(objects[n]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
