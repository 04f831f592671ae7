/*
 * Stand-in for the gateway's taxi and trip-invoicing calls (driver records, travel orders, the enterprise registry,
 * taxi tickets, pre-booked invoices and their payment, invoice lists), written from the app's callers (HomePageFrg,
 * InvoiceInfoActiv, BeforehandAct, RecordAct, FiltrateAct, AddPlateAct, PersonalActivity). Driver records, travel
 * orders and the registry come from seed.json; plates, invoices and payments live here. A pre-booked invoice's QR
 * text names its pay URL, GET <base>pay/<billId>, which a paying passenger fetches.
 */
package gateway;

import static gateway.GatewayServer.empty;
import static gateway.GatewayServer.str;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Each handler takes the request form and answers with a GatewayServer ok or fail value, and the
 * constructor also adds this desk to a static weak map, so TaxiDesk.of gives null for a server
 * whose desk was never built. Shared state is the plates map and the invoices list. issue serves
 * ticketQuick, readyForTicket and TaxiMenuDesk: it refuses a second invoice for the same order
 * number and numbers each new one as list size plus one, so the first invoice gets billId 1 and
 * fphm 00000001. pay, under the server's lock, sets the paid and fetched flags that payState then
 * reports as "1".
 */
public class TaxiDesk {

    /** An invoice; Gson writes it as BillsListBean.DataBean. */
    public static class Invoice {
        public int billId;
        public String czccph, czczh, ghfmc, fphm, fpdm, kphjje, kprq, kplx, fpzt, xhfmc, fplxzt, fpzldm;
        public transient String owner, ddh, ghflx, ghfNsrsbh, ghfDh, ghfDz, ghfYh, zfqk, dddate, zfsj, dj;
        public transient boolean paid, fetched;
    }

    private static final Map<GatewayServer, TaxiDesk> DESKS = new WeakHashMap<>();

    public final Map<String, String> plates = new HashMap<>();   // driver mobile -> plates, comma list
    public final List<Invoice> invoices = new ArrayList<>();
    private final GatewayServer s;
    private final Gson gson = new Gson();

    public TaxiDesk(GatewayServer s, HttpServer http) {
        this.s = s;
        synchronized (TaxiDesk.class) {
            DESKS.put(s, this);
        }
        http.createContext("/eh-web-api/pay/", ex -> {
            String id = ex.getRequestURI().getPath().substring("/eh-web-api/pay/".length());
            byte[] body = pay(id).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        s.handlers.put("com.shuige.admin.getdriverinfo", this::getDriverInfo);
        s.handlers.put("com.shuige.admin.changedriverinfo", this::changeDriverInfo);
        s.handlers.put("com.shuige.dxt.index", this::index);
        s.handlers.put("com.shuige.taxi.getTravelOrder", this::travelOrder);
        s.handlers.put("com.shuige.billing.checkTaixTicketByDDH", this::checkTicket);
        s.handlers.put("com.shuige.business.Enterprise.getByFuzzyEntName", this::fuzzyEntName);
        s.handlers.put("com.shuige.business.Enterprise.getByEntNameCardNo", this::enterprise);
        s.handlers.put("com.shuige.business.Enterprise.getByEntId", this::enterprise);
        s.handlers.put("com.shuige.business.Enterprise.getByCardNo", this::enterprisesByPhone);
        s.handlers.put("com.shuige.user.getByMobile", this::userByMobile);
        s.handlers.put("com.shuige.billing.taxiticketquick", this::ticketQuick);
        s.handlers.put("com.shuige.billing.getreadyforticket", this::readyForTicket);
        s.handlers.put("com.shuige.billing.getPayState", this::payState);
        s.handlers.put("com.shuige.dzfp.fpcx", this::invoiceList);
    }

    /** The desk registered on the server. */
    public static synchronized TaxiDesk of(GatewayServer s) {
        return DESKS.get(s);
    }

    JsonObject driver(String mobile) {
        JsonObject drivers = s.seed.getAsJsonObject("drivers");
        return mobile == null || !drivers.has(mobile) ? null : drivers.getAsJsonObject(mobile);
    }

    String platesOf(String mobile) {
        return plates.containsKey(mobile) ? plates.get(mobile) : driver(mobile).get("cph").getAsString();
    }

    private List<JsonObject> registry() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("enterprises")) list.add(e.getAsJsonObject());
        return list;
    }

    // ---- driver ----

    Object getDriverInfo(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        Map<String, Object> d = new LinkedHashMap<>();
        if (driver(u.mobile) != null) {
            d.put("zh", str(driver(u.mobile), "zh"));
            d.put("cph", platesOf(u.mobile));
        }
        return GatewayServer.ok("ok", d);
    }

    Object changeDriverInfo(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        if (driver(u.mobile) == null) return GatewayServer.fail("1101", "not a driver");
        plates.put(u.mobile, f.get("cph") == null ? "" : f.get("cph"));
        return GatewayServer.ok("plates saved", null);
    }

    Object index(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        List<Object> ents = new ArrayList<>(EnterpriseDesk.of(s).defaultFirst(u.mobile));   // the user's own first
        JsonObject driver = driver(u.mobile);
        for (JsonObject e : registry()) {
            if (driver != null && str(e, "cardNo").equals(str(driver, "cardNo"))) {
                Map<String, Object> ent = new LinkedHashMap<>();
                ent.put("cardNo", str(e, "cardNo"));
                ent.put("entName", str(e, "entName"));
                ents.add(ent);
            }
        }
        return GatewayServer.ok("ok", Collections.singletonMap("entList", ents));
    }

    /** The driver's latest travel order (by end time), or no data. */
    Object travelOrder(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        JsonObject driver = driver(u.mobile), latest = null;
        for (JsonElement e : s.seed.getAsJsonArray("travelOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (driver != null && str(o, "zh").equals(str(driver, "zh"))
                    && (latest == null || str(o, "end").compareTo(str(latest, "end")) > 0)) latest = o;
        }
        return GatewayServer.ok(latest == null ? "no travel order" : "ok", latest);
    }

    private Invoice ticketFor(String ddh) {
        for (Invoice i : invoices) if (i.ddh.equals(ddh)) return i;
        return null;
    }

    Object checkTicket(Map<String, String> f) {
        if (empty(f.get("ddh"))) return GatewayServer.fail("1102", "order number required");
        return ticketFor(f.get("ddh")) == null ? GatewayServer.ok("order can be invoiced", null)
                : GatewayServer.fail("1103", "order already invoiced");
    }

    // ---- enterprise registry and buyers ----

    Object fuzzyEntName(Map<String, String> f) {
        List<Object> names = new ArrayList<>();
        for (JsonObject e : registry()) {
            if (!empty(f.get("entName")) && str(e, "entName").contains(f.get("entName"))) {
                names.add(Collections.singletonMap("entName", str(e, "entName")));
            }
        }
        return names.isEmpty() ? GatewayServer.fail("1104", "no enterprise found") : GatewayServer.ok("ok", names);
    }

    /** One enterprise by its name, its 8-character card number, or its credit code or tax number. */
    Object enterprise(Map<String, String> f) {
        for (JsonObject e : registry()) {
            String code = f.get("creditCode");
            if ((!empty(f.get("entName")) && f.get("entName").equals(str(e, "entName")))
                    || (!empty(f.get("cardNo")) && f.get("cardNo").equals(str(e, "cardNo")))
                    || (!empty(code) && (code.equals(str(e, "creditCode")) || code.equals(str(e, "taxpayerNum"))))) {
                return GatewayServer.ok("enterprise found", e);
            }
        }
        return GatewayServer.fail("1104", "no enterprise found");
    }

    /** The enterprises whose phone is the number sent (as cardNo). */
    Object enterprisesByPhone(Map<String, String> f) {
        List<Object> list = new ArrayList<>();
        for (JsonObject e : registry()) {
            if (!empty(f.get("cardNo")) && f.get("cardNo").equals(str(e, "phone"))) list.add(e);
        }
        return GatewayServer.ok(list.size() + " enterprises", list);
    }

    Object userByMobile(Map<String, String> f) {
        GatewayServer.User u = s.users.get(f.get("mobile"));
        return u == null ? GatewayServer.fail("1004", "user not registered") : GatewayServer.ok("ok", u);
    }

    // ---- invoices ----

    /** A new invoice for the trip in orderInfo, issued by the calling driver, or the failure answer. */
    Object issue(Map<String, String> f, String fpzt) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        JsonObject driver = driver(u.mobile);
        if (driver == null) return GatewayServer.fail("1101", "not a driver");
        if (empty(f.get("orderInfo"))) return GatewayServer.fail("1105", "no travel order");
        JsonObject order = gson.fromJson(f.get("orderInfo"), JsonObject.class);
        if (ticketFor(str(order, "ddh")) != null) return GatewayServer.fail("1103", "order already invoiced");
        Invoice i = new Invoice();
        i.billId = invoices.size() + 1;
        i.owner = u.mobile;
        i.ddh = str(order, "ddh");
        i.kphjje = str(order, "total");
        i.czccph = f.get("cph");
        i.czczh = str(driver, "zh");
        i.kprq = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        i.fpdm = "0" + i.kprq.substring(0, 4) + str(driver, "cardNo").substring(0, 7);
        i.fphm = String.format("%08d", i.billId);
        i.kplx = "1";
        i.fpzt = fpzt;
        i.fplxzt = "0";   // a blue invoice, not reversed or void
        i.dddate = str(order, "start");
        i.zfsj = str(order, "end");
        i.dj = str(order, "price");
        for (JsonObject e : registry()) if (str(e, "cardNo").equals(str(driver, "cardNo"))) i.xhfmc = str(e, "entName");
        i.ghflx = f.get("ghflx");
        i.ghfmc = f.get("ghfMc");
        i.ghfNsrsbh = f.get("ghfNsrsbh");
        i.ghfDh = f.get("ghfDh");
        i.ghfDz = f.get("ghfDz");
        i.ghfYh = f.get("ghfYh");
        i.zfqk = f.get("zfqk");
        i.paid = "0".equals(i.zfqk);   // offline: the driver has taken the fare
        invoices.add(i);
        return i;
    }

    Object ticketQuick(Map<String, String> f) {
        if (empty(f.get("ghfMc"))) return GatewayServer.fail("1106", "buyer name required");
        Object made = issue(f, "0");
        return made instanceof Invoice ? GatewayServer.ok("invoice issued", null) : made;
    }

    /** A pre-booked invoice; its QR text carries the billId and the pay URL. */
    Object readyForTicket(Map<String, String> f) {
        Object made = issue(f, "3");
        if (!(made instanceof Invoice)) return made;
        Map<String, Object> qr = new LinkedHashMap<>();
        qr.put("billId", String.valueOf(((Invoice) made).billId));
        qr.put("url", s.baseUrl() + "pay/" + ((Invoice) made).billId);
        return GatewayServer.ok("QR code ready", gson.toJson(qr));
    }

    Invoice bill(String billId) {
        for (Invoice i : invoices) if (String.valueOf(i.billId).equals(billId)) return i;
        return null;
    }

    Object payState(Map<String, String> f) {
        Invoice i = bill(f.get("billId"));
        if (i == null) return GatewayServer.fail("1107", "unknown bill");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("state", i.paid ? "1" : "0");
        d.put("dataState", i.fetched ? "1" : "0");
        return GatewayServer.ok("ok", d);
    }

    /** The passenger fetching the QR's URL: the bill is paid and its data taken. */
    String pay(String billId) {
        synchronized (s) {
            Invoice i = bill(billId);
            if (i == null) return "unknown bill " + billId;
            i.paid = true;
            i.fetched = true;
            return "bill " + billId + " paid: " + i.kphjje;
        }
    }

    /** The caller's invoices as their driver (role "3"), newest first, optionally between kprqq and kprqz, 10 a page. */
    Object invoiceList(Map<String, String> f) {
        if ("2".equals(f.get("role"))) return BillDesk.of(s).list(f);   // the bill centre's bills
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        String from = f.get("kprqq"), to = f.get("kprqz");
        String page = f.containsKey("pagenum") ? f.get("pagenum") : f.get("pagnum");
        List<Invoice> mine = new ArrayList<>();
        for (Invoice i : invoices) {
            if ("3".equals(f.get("role")) && i.owner.equals(u.mobile) && (empty(from) || i.kprq.compareTo(from) >= 0)
                    && (empty(to) || i.kprq.compareTo(to) <= 0)) mine.add(0, i);
        }
        int start = (empty(page) ? 0 : Integer.parseInt(page) - 1) * 10;
        return GatewayServer.ok("ok", mine.subList(Math.min(start, mine.size()), Math.min(start + 10, mine.size())));
    }
}
