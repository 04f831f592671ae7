/*
 * Stand-in for the gateway's enterprise and news calls, written from the app's callers (EnterPriseAct, StartEntListAct,
 * AddCompanyActivity, ShowCompanyActivity, ChangeActivity, NewsListAct, NewsDetailActivity). Enterprise.add links an
 * enterprise to the user (the seed registry's record when the name or code matches one, else a new enterprise); each
 * link is the user's record of that enterprise, which Enterprise.edit changes; the first one linked is the default.
 * getByEntId looks in the user's enterprises before TaxiDesk's registry lookup. News come from seed.json.
 */
package gateway;

import static gateway.GatewayServer.empty;
import static gateway.GatewayServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class EnterpriseDesk {

    /** One of a user's enterprises; Gson writes it as QueryCompanyListBean.DataBean (and QueryCompanyBean.DataBean). */
    public static class Ent {
        public long entId;
        public String entName, taxpayerNum, creditCode, registeredAddress, phone, bankCard, bankName, cardNo, legalPerson;
        public String isDefault = "0";
    }

    private static final Map<GatewayServer, EnterpriseDesk> DESKS = new WeakHashMap<>();

    public final Map<String, List<Ent>> links = new HashMap<>();   // user mobile -> enterprises, in the order linked
    private final GatewayServer s;
    private long nextId = 1000;

    public EnterpriseDesk(GatewayServer s) {
        this.s = s;
        synchronized (EnterpriseDesk.class) {
            DESKS.put(s, this);
        }
        s.handlers.put("com.shuige.business.Enterprise.getUserEntList", this::userEntList);
        s.handlers.put("com.shuige.user.liftEnterprise", this::lift);
        s.handlers.put("com.shuige.business.Enterprise.add", this::add);
        s.handlers.put("com.shuige.business.Enterprise.edit", this::edit);
        GatewayServer.Handler registry = s.handlers.get("com.shuige.business.Enterprise.getByEntId");
        s.handlers.put("com.shuige.business.Enterprise.getByEntId", f -> {
            Ent e = linked(f);
            return e != null ? GatewayServer.ok("enterprise found", e) : registry.handle(f);
        });
        s.handlers.put("com.shuige.message.newsInfo.list", this::newsList);
        s.handlers.put("com.shuige.message.newsInfo.detail", this::newsDetail);
    }

    /** The desk registered on the server. */
    public static synchronized EnterpriseDesk of(GatewayServer s) {
        return DESKS.get(s);
    }

    private List<Ent> mine(String mobile) {
        return links.computeIfAbsent(mobile, k -> new ArrayList<>());
    }

    /** The user's enterprises, the default first (the home tab shows the first). */
    public List<Ent> defaultFirst(String mobile) {
        List<Ent> list = new ArrayList<>();
        for (Ent e : mine(mobile)) {
            if ("1".equals(e.isDefault)) list.add(0, e);
            else list.add(e);
        }
        return list;
    }

    private Ent byId(String mobile, String entId) {
        for (Ent e : mine(mobile)) if (String.valueOf(e.entId).equals(entId)) return e;
        return null;
    }

    /** The caller's enterprise with the name, card number or credit code asked for, or null. */
    private Ent linked(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        for (Ent e : u == null ? Collections.<Ent>emptyList() : mine(u.mobile)) {
            if ((!empty(f.get("entName")) && f.get("entName").equals(e.entName))
                    || (!empty(f.get("cardNo")) && f.get("cardNo").equals(e.cardNo))
                    || (!empty(f.get("creditCode")) && f.get("creditCode").equals(e.creditCode))) return e;
        }
        return null;
    }

    /** The user's enterprises, newest first. */
    Object userEntList(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        List<Ent> list = new ArrayList<>(mine(u.mobile));
        Collections.reverse(list);
        return GatewayServer.ok(list.size() + " enterprises", list);
    }

    /** Unbinds one of the user's enterprises; when it was the default, the earliest one left becomes the default. */
    Object lift(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        Ent e = byId(u.mobile, f.get("entId"));
        if (e == null) return GatewayServer.fail("1201", "enterprise not bound");
        mine(u.mobile).remove(e);
        if ("1".equals(e.isDefault) && !mine(u.mobile).isEmpty()) mine(u.mobile).get(0).isDefault = "1";
        return GatewayServer.ok("enterprise unbound", null);
    }

    Object add(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        String name = f.get("entName"), code = f.get("creditCode");
        if (empty(name)) return GatewayServer.fail("1202", "enterprise name required");
        if (!empty(code) && code.length() != 18) return GatewayServer.fail("1203", "credit code must have 18 characters");
        JsonObject known = null;
        for (JsonElement r : s.seed.getAsJsonArray("enterprises")) {
            JsonObject o = r.getAsJsonObject();
            if (name.equals(str(o, "entName")) || (!empty(code) && (code.equals(str(o, "creditCode")) || code.equals(str(o, "taxpayerNum"))))) known = o;
        }
        Ent e = new Ent();
        e.entId = known != null ? known.get("entId").getAsLong() : nextId++;
        if (byId(u.mobile, String.valueOf(e.entId)) != null) return GatewayServer.fail("1204", "enterprise already bound");
        e.cardNo = known != null ? str(known, "cardNo") : String.format("5%07d", e.entId);
        e.legalPerson = known != null ? str(known, "legalPerson") : null;
        set(e, f, known);
        e.isDefault = mine(u.mobile).isEmpty() ? "1" : "0";
        mine(u.mobile).add(e);
        return GatewayServer.ok("enterprise added", null);
    }

    Object edit(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        Ent e = byId(u.mobile, f.get("entId"));
        if (e == null) return GatewayServer.fail("1201", "enterprise not bound");
        if (empty(f.get("entName"))) return GatewayServer.fail("1202", "enterprise name required");
        set(e, f, null);
        return GatewayServer.ok("enterprise saved", null);
    }

    /** The fields sent; a blank one takes the registry record's value, if any. */
    private static void set(Ent e, Map<String, String> f, JsonObject known) {
        e.entName = pick(f, known, "entName");
        e.taxpayerNum = pick(f, known, "taxpayerNum");
        e.creditCode = pick(f, known, "creditCode");
        e.registeredAddress = pick(f, known, "registeredAddress");
        e.phone = pick(f, known, "phone");
        e.bankCard = pick(f, known, "bankCard");
        e.bankName = pick(f, known, "bankName");
    }

    private static String pick(Map<String, String> f, JsonObject known, String key) {
        return empty(f.get(key)) && known != null ? str(known, key) : f.get(key);
    }

    // ---- news ----

    /** The seed news, pagesize a page from pagenum 1 (no msg on success: NewsListAct shows a msg as a toast). */
    Object newsList(Map<String, String> f) {
        List<JsonElement> news = new ArrayList<>();
        for (JsonElement n : s.seed.getAsJsonArray("news")) news.add(n);
        int size = Integer.parseInt(f.getOrDefault("pagesize", "10"));
        int from = Math.max(0, Integer.parseInt(f.getOrDefault("pagenum", "1")) - 1) * size;
        return GatewayServer.ok(null, Collections.singletonMap("list",
                news.subList(Math.min(from, news.size()), Math.min(from + size, news.size()))));
    }

    Object newsDetail(Map<String, String> f) {
        for (JsonElement n : s.seed.getAsJsonArray("news")) {
            if (n.getAsJsonObject().get("newsId").getAsString().equals(f.get("newsId"))) return GatewayServer.ok(null, n);
        }
        return GatewayServer.fail("1205", "no such news");
    }
}
