/*
 * Stand-in for the gateway's e-invoice calls, written from the app's callers (IssueActivity, DraftAct,
 * ElectQueryListActiv, finance KPXXXQViewController, PdfDownloader, SealCodeInvoiceActiv, PassengerMakeActiv,
 * FavoriteActiv, CollDetailActivity, CollectHelper): issuing an invoice from the posted fields (fpkj), the issuer's
 * query (fpcx, role "1"), an invoice's detail (qdmxcx), its red reversal (sent with a blank method), its PDF
 * (fppdfxz, a small PDF made from the invoice's fields) and the user's favourite enterprises. A method another desk
 * already answers is shared by dispatching on the request's fields: role "1", or a billId of this desk's invoices
 * (numbered from 9001). The enterprise lookup by name, card or credit code gets the caller's favourite state added,
 * and a lookup by entId alone. Invoices and favourites live here.
 */
package gateway;

import static gateway.GatewayServer.empty;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

public class InvoiceDesk {

    /** An issued e-invoice; Gson writes it as BillsListBean.DataBean. */
    public static class Invoice {
        public int billId;
        public String ghfmc, kpxm, fphm, fpdm, kphjje, kprq, kplx, fpzt, xhfmc;
        public transient String owner, fpzldm, ghflx, ghfNsrsbh, ghfDh, ghfDz, ghfYh, xhfNsrsbh, bhshjje, yfpDm, yfpHm, pdf;
        public transient List<Map<String, String>> lines = new ArrayList<>();
    }

    /** A favourite enterprise of a user; Gson writes it as FavoriteInfo.DataBean.ListBean. */
    public static class Favourite {
        public String userCollectionId, cardNo, objectTitle, state = "0", url;
        public long entId;
    }

    private static final Map<GatewayServer, InvoiceDesk> DESKS = new WeakHashMap<>();
    private static final String ENTERPRISE = "com.shuige.business.Enterprise.getByEntNameCardNo";

    public final List<Invoice> invoices = new ArrayList<>();
    public final Map<String, List<Favourite>> favourites = new LinkedHashMap<>();   // user mobile -> newest first
    private int collections;
    private final GatewayServer s;
    private final Gson gson = new Gson();

    public InvoiceDesk(GatewayServer s) {
        this.s = s;
        synchronized (InvoiceDesk.class) {
            DESKS.put(s, this);
        }
        Predicate<Map<String, String>> ours = f -> bill(f.get("billId")) != null;
        answer("com.demofirm.dzfp.fpkj", f -> true, this::issue);
        answer("com.shuige.dzfp.fpcx", f -> "1".equals(f.get("role")), this::query);
        answer("com.shuige.billing.qdmxcx", ours, this::detail);
        answer("", ours, this::reverse);
        answer("com.shuige.dzfp.fppdfxz", ours, this::pdf);
        answer("com.shuige.user.myCollection", f -> true, this::myCollection);
        answer("com.shuige.message.collect", f -> true, this::collect);
        answer("com.shuige.message.unCollect", f -> true, this::unCollect);
        GatewayServer.Handler registry = s.handlers.get(ENTERPRISE);
        s.handlers.put(ENTERPRISE, f -> enterprise(f, registry));
    }

    /** The desk registered on the server. */
    public static synchronized InvoiceDesk of(GatewayServer s) {
        return DESKS.get(s);
    }

    /** Answers the method with h for the requests that are ours, and leaves the others to the desk already there. */
    private void answer(String method, Predicate<Map<String, String>> ours, GatewayServer.Handler h) {
        GatewayServer.Handler other = s.handlers.get(method);
        s.handlers.put(method, other == null ? h : f -> ours.test(f) ? h.handle(f) : other.handle(f));
    }

    private Invoice bill(String billId) {
        for (Invoice i : invoices) if (String.valueOf(i.billId).equals(billId)) return i;
        return null;
    }

    private static Map<String, String> params(JsonElement list) {
        Map<String, String> m = new LinkedHashMap<>();
        if (list == null || !list.isJsonArray()) return m;
        for (JsonElement p : list.getAsJsonArray()) {
            JsonObject o = p.getAsJsonObject();
            if (o.has("key") && o.has("value")) m.put(o.get("key").getAsString(), o.get("value").getAsString());
        }
        return m;
    }

    private static double amount(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private Invoice newInvoice(String owner, String kplx) {
        Invoice i = new Invoice();
        i.billId = 9001 + invoices.size();
        i.owner = owner;
        i.kprq = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        i.fpdm = "05" + i.kprq.substring(0, 4) + "1100";
        i.fphm = String.format("%08d", i.billId - 9000);
        i.kplx = kplx;
        i.fpzt = "0";
        invoices.add(i);
        return i;
    }

    // ---- issue, query, detail, reversal, PDF ----

    /** A blue invoice from the posted data: token, header (buyer, seller, totals), body (buyer type), goods lines. */
    Object issue(Map<String, String> f) {
        JsonObject data;
        try {
            data = gson.fromJson(f.get("data"), JsonObject.class);
        } catch (RuntimeException e) {
            data = null;
        }
        if (data == null) return GatewayServer.fail("1201", "no invoice data");
        String mobile = s.tokens.get(params(data.get("tokenParams")).get("token"));
        if (mobile == null) return GatewayServer.tokenInvalid();
        Map<String, String> head = params(data.get("headerParams")), body = params(data.get("bodyParams"));
        List<Map<String, String>> lines = new ArrayList<>();
        if (data.has("batchParams") && data.get("batchParams").isJsonArray()) {
            for (JsonElement line : data.getAsJsonArray("batchParams")) lines.add(params(line));
        }
        if (empty(head.get("ghfmc"))) return GatewayServer.fail("1202", "buyer name required");
        if (lines.isEmpty()) return GatewayServer.fail("1203", "no goods lines");
        double total = 0, tax = 0;
        for (Map<String, String> line : lines) {
            if (empty(line.get("xmmc")) || Double.isNaN(amount(line.get("xmje")))) {
                return GatewayServer.fail("1204", "goods line needs a name and an amount");
            }
            total += amount(line.get("xmje"));
            tax += Double.isNaN(amount(line.get("xmse"))) ? 0 : amount(line.get("xmse"));
        }
        if (Math.abs(total - amount(head.get("kphjje"))) > 0.005) return GatewayServer.fail("1205", "total does not match the goods lines");
        Invoice i = newInvoice(mobile, "1");
        i.ghfmc = head.get("ghfmc");
        i.ghfNsrsbh = head.get("ghfNsrsbh");
        i.ghfDh = head.get("ghfDh");
        i.ghfDz = head.get("ghfDz");
        i.ghfYh = head.get("ghfYh");
        i.xhfmc = head.get("xhfmc");
        i.xhfNsrsbh = head.get("xhfNsrsbh");
        i.kpxm = head.get("kpxm");
        i.fpzldm = head.get("fpzldm");
        i.ghflx = body.get("ghflx");
        i.kphjje = money(total);
        i.bhshjje = money(total - tax);
        i.lines = lines;
        return GatewayServer.ok("invoice issued", Collections.singletonMap("billId", i.billId));
    }

    /** The caller's invoices, newest first, between kprqq and kprqz and for a buyer name containing ghfMc, 10 a page. */
    Object query(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        String from = f.get("kprqq"), to = f.get("kprqz"), buyer = f.get("ghfMc");
        List<Invoice> mine = new ArrayList<>();
        for (Invoice i : invoices) {
            if (i.owner.equals(u.mobile) && (empty(from) || i.kprq.compareTo(from) >= 0) && (empty(to) || i.kprq.compareTo(to) <= 0)
                    && (empty(buyer) || i.ghfmc.contains(buyer))) mine.add(0, i);
        }
        int start = (empty(f.get("pagenum")) ? 0 : Integer.parseInt(f.get("pagenum")) - 1) * 10;
        return GatewayServer.ok("ok", mine.subList(Math.min(start, mine.size()), Math.min(start + 10, mine.size())));
    }

    /** FpxqInfo.DataBean: the bill with its buyer, seller and original invoice, and its goods lines. */
    Object detail(Map<String, String> f) {
        Invoice i = bill(f.get("billId"));
        if (i == null) return GatewayServer.fail("1206", "unknown invoice");
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", i.billId);
        b.put("fpdm", i.fpdm);
        b.put("fphm", i.fphm);
        b.put("kprq", i.kprq);
        b.put("kplx", i.kplx);
        b.put("fpzldm", i.fpzldm);
        b.put("fpzt", i.fpzt);
        b.put("kpxm", i.kpxm);
        b.put("ghfmc", i.ghfmc);
        b.put("ghfNsrsbh", i.ghfNsrsbh);
        b.put("ghfDh", i.ghfDh);
        b.put("ghfDz", i.ghfDz);
        b.put("ghfYh", i.ghfYh);
        b.put("xhfmc", i.xhfmc);
        b.put("xhfNsrsbh", i.xhfNsrsbh);
        b.put("kphjje", Double.parseDouble(i.kphjje));
        b.put("bhshjje", Double.parseDouble(i.bhshjje));
        b.put("yfpDm", i.yfpDm);
        b.put("yfpHm", i.yfpHm);
        List<Object> items = new ArrayList<>();
        for (Map<String, String> line : i.lines) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("xmmc", line.get("xmmc"));
            item.put("xmje", amount(line.get("xmje")));
            items.add(item);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("bill", b);
        d.put("infoList", items);
        return GatewayServer.ok("ok", d);
    }

    /** Red reversal of the caller's normal blue invoice: it is marked reversed and a red twin with negated amounts is issued. */
    Object reverse(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        Invoice blue = bill(f.get("billId"));
        if (blue == null || !blue.owner.equals(u.mobile)) return GatewayServer.fail("1206", "unknown invoice");
        if (!"1".equals(blue.kplx) || !"0".equals(blue.fpzt)) return GatewayServer.fail("1207", "invoice already reversed");
        blue.fpzt = "1";
        Invoice red = newInvoice(blue.owner, "2");
        red.ghfmc = blue.ghfmc;
        red.ghfNsrsbh = blue.ghfNsrsbh;
        red.ghfDh = blue.ghfDh;
        red.ghfDz = blue.ghfDz;
        red.ghfYh = blue.ghfYh;
        red.ghflx = blue.ghflx;
        red.xhfmc = blue.xhfmc;
        red.xhfNsrsbh = blue.xhfNsrsbh;
        red.kpxm = blue.kpxm;
        red.kphjje = money(-Double.parseDouble(blue.kphjje));
        red.bhshjje = money(-Double.parseDouble(blue.bhshjje));
        red.yfpDm = blue.fpdm;
        red.yfpHm = blue.fphm;
        for (Map<String, String> line : blue.lines) {
            Map<String, String> neg = new LinkedHashMap<>(line);
            neg.put("xmje", money(-amount(line.get("xmje"))));
            red.lines.add(neg);
        }
        return GatewayServer.ok("invoice reversed", null);
    }

    /** PDFinfo: the URL of the invoice's PDF, made once from its fields and kept with the server's files. */
    Object pdf(Map<String, String> f) {
        Invoice i = bill(f.get("billId"));
        if (i == null) return GatewayServer.fail("1206", "unknown invoice");
        if (i.pdf == null) {
            List<String> text = new ArrayList<>();
            text.add((i.kplx.equals("2") ? "电子发票（红字）" : "电子发票") + "  发票代码 " + i.fpdm + "  发票号码 " + i.fphm);
            text.add("开票日期 " + i.kprq);
            text.add("购买方 " + i.ghfmc + "  " + (i.ghfNsrsbh == null ? "" : i.ghfNsrsbh));
            for (Map<String, String> line : i.lines) text.add(line.get("xmmc") + "  " + line.get("xmje"));
            text.add("价税合计 " + i.kphjje);
            text.add("销售方 " + i.xhfmc);
            if (i.yfpHm != null) text.add("原发票代码 " + i.yfpDm + "  原发票号码 " + i.yfpHm);
            i.pdf = s.storeFile(i.fpdm + "_" + i.fphm + ".pdf", pdfOf("Invoice " + i.fpdm + " " + i.fphm, text));
        }
        return GatewayServer.ok("ok", s.baseUrl() + "file/viewfile/" + i.pdf);
    }

    /** A one-page PDF: the lines in the reader's built-in Chinese font (STSong-Light, UCS-2 text), the title in its Info. */
    static byte[] pdfOf(String title, List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 40 800 Td 16 TL\n");
        for (String line : lines) {
            content.append('<');
            for (char c : line.toCharArray()) content.append(String.format("%04X", (int) c));
            content.append("> Tj T*\n");
        }
        content.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [6 0 R] >>",
                "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light"
                        + " /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 7 0 R >>",
                "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880]"
                        + " /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>",
                "<< /Title (" + title + ") /Producer (gateway stand-in) >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int n = 0; n < objects.length; n++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (n + 1) + " 0 obj\n" + objects[n] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R /Info 8 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] b = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }

    // ---- favourites ----

    private List<Favourite> favouritesOf(GatewayServer.User u) {
        return favourites.computeIfAbsent(u.mobile, m -> new ArrayList<>());
    }

    private JsonObject registryEnterprise(String key, String value) {
        for (JsonElement e : s.seed.getAsJsonArray("enterprises")) {
            JsonObject o = e.getAsJsonObject();
            if (!empty(value) && o.has(key) && value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    private Favourite favourite(GatewayServer.User u, long entId) {
        for (Favourite fav : favouritesOf(u)) if (fav.entId == entId) return fav;
        return null;
    }

    /** The caller's favourites of the type, newest first, pagesize a page. */
    Object myCollection(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        List<Favourite> list = favouritesOf(u);
        int size = empty(f.get("pagesize")) ? 10 : Integer.parseInt(f.get("pagesize"));
        int start = (empty(f.get("pagenum")) ? 0 : Integer.parseInt(f.get("pagenum")) - 1) * size;
        return GatewayServer.ok("ok", Collections.singletonMap("list",
                list.subList(Math.min(start, list.size()), Math.min(start + size, list.size()))));
    }

    /** Favourites the enterprise objectId (its entId) for the caller; CollectSuccess.DataBean. */
    Object collect(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        JsonObject ent = registryEnterprise("entId", f.get("objectId"));
        if (ent == null) return GatewayServer.fail("1104", "no enterprise found");
        Favourite fav = favourite(u, ent.get("entId").getAsLong());
        if (fav == null) {
            fav = new Favourite();
            fav.userCollectionId = String.valueOf(++collections);
            fav.entId = ent.get("entId").getAsLong();
            fav.cardNo = ent.get("cardNo").getAsString();
            fav.objectTitle = ent.get("entName").getAsString();
            fav.url = "{\"params\":{\"entId\":\"" + fav.entId + "\"}}";
            favouritesOf(u).add(0, fav);
        }
        return GatewayServer.ok("collected", Collections.singletonMap("userCollectionId", fav.userCollectionId));
    }

    Object unCollect(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        for (Favourite fav : favouritesOf(u)) {
            if (fav.userCollectionId.equals(f.get("collectionId"))) {
                favouritesOf(u).remove(fav);
                return GatewayServer.ok("collection cancelled", null);
            }
        }
        return GatewayServer.fail("1208", "unknown collection");
    }

    /** The registry's answer (or the enterprise of entId), with objectId and the caller's isCollected ("0" yes, "1" no). */
    Object enterprise(Map<String, String> f, GatewayServer.Handler registry) {
        Object answer = registry.handle(f);
        JsonObject ent = registryEnterprise("entId", f.get("entId"));
        if (answer instanceof Map && "0".equals(((Map<?, ?>) answer).get("code"))) {
            ent = (JsonObject) ((Map<?, ?>) answer).get("data");
        } else if (ent == null) {
            return answer;
        }
        ent = gson.fromJson(ent, JsonObject.class);
        GatewayServer.User u = s.user(f);
        Favourite fav = u == null ? null : favourite(u, ent.get("entId").getAsLong());
        ent.addProperty("objectId", ent.get("entId").getAsLong());
        ent.addProperty("isCollected", fav == null ? "1" : "0");
        if (fav != null) ent.addProperty("userCollectionId", fav.userCollectionId);
        return GatewayServer.ok("enterprise found", ent);
    }
}
