/*
 * Stand-in for the gateway's electronic-seal calls, written from the app's callers (SealsListActiv,
 * SealTypeListActivity, SealsChooseActiv, SealDetailActiv, SealDataStatisticAct, SealUserRecordActiv,
 * YZSYJLDetailViewController). The seals of each enterprise (type, terminal state, serial, card number), the staff's
 * enterprise and the seals' usage log (seal, user, department, place, time) come from seed.json; switching a seal on
 * or off changes its terminal state here. Seal-use applications and their approval steps belong beside them.
 */
package gateway;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SealDesk {

    /** A seal; Gson writes it as SealListInfo.DataBean. */
    public static class Seal {
        public long signetId;
        public int signetType;
        public String signetName, terminalState, hasApprove, serialNo, cardNo, productTime, icon;
        public transient String entCardNo;
    }

    /** One use of a seal; Gson reads it from the seed. */
    public static class Use {
        public String logId, userName, deptName, userAddr, useTime;
        public long signetId;
    }

    private static final Map<GatewayServer, SealDesk> DESKS = new WeakHashMap<>();

    public final List<Seal> seals = new ArrayList<>();
    public final List<Use> log = new ArrayList<>();
    private final GatewayServer s;

    public SealDesk(GatewayServer s) {
        this.s = s;
        synchronized (SealDesk.class) {
            DESKS.put(s, this);
        }
        Gson gson = new Gson();
        for (Map.Entry<String, JsonElement> ent : s.seed.getAsJsonObject("seals").entrySet()) {
            for (JsonElement e : ent.getValue().getAsJsonArray()) {
                Seal seal = gson.fromJson(e, Seal.class);
                seal.entCardNo = ent.getKey();
                seals.add(seal);
            }
        }
        for (JsonElement e : s.seed.getAsJsonArray("sealLog")) log.add(gson.fromJson(e, Use.class));
        s.handlers.put("com.shuige.signet.list", this::list);
        s.handlers.put("com.shuige.signet.on", f -> switchSeal(f, "2", "seal switched on"));
        s.handlers.put("com.shuige.signet.stop", f -> switchSeal(f, "3", "seal switched off"));
        s.handlers.put("com.shuige.signet.logList", this::logList);
        s.handlers.put("com.shuige.signet.logInfo", this::logInfo);
        s.handlers.put("com.shuige.signet.count", this::count);
    }

    /** The desk registered on the server. */
    public static synchronized SealDesk of(GatewayServer s) {
        return DESKS.get(s);
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    /** The card number of the enterprise the token's user works for, or null. */
    private String enterpriseOf(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        JsonObject staff = s.seed.getAsJsonObject("sealStaff");
        return u == null || !staff.has(u.mobile) ? null : staff.get(u.mobile).getAsString();
    }

    /** The seal of the caller's enterprise with the signetId sent, or null. */
    public Seal seal(Map<String, String> f) {
        String ent = enterpriseOf(f);
        for (Seal seal : seals) {
            if (seal.entCardNo.equals(ent) && String.valueOf(seal.signetId).equals(f.get("signetId"))) return seal;
        }
        return null;
    }

    private Seal seal(long signetId) {
        for (Seal seal : seals) if (seal.signetId == signetId) return seal;
        return null;
    }

    private static Object noEnterprise() {
        return GatewayServer.fail("G000503", "no enterprise bound, no seals");
    }

    /** The caller's enterprise's seals, of the signetType sent if any. */
    Object list(Map<String, String> f) {
        String ent = enterpriseOf(f);
        if (ent == null) return noEnterprise();
        List<Seal> found = new ArrayList<>();
        for (Seal seal : seals) {
            if (seal.entCardNo.equals(ent) && (empty(f.get("signetType")) || f.get("signetType").equals(String.valueOf(seal.signetType)))) {
                found.add(seal);
            }
        }
        return GatewayServer.ok(found.size() + " seals", found);
    }

    /** Sets the terminal state of one of the caller's enterprise's seals: "2" on, "3" off. */
    Object switchSeal(Map<String, String> f, String state, String msg) {
        if (enterpriseOf(f) == null) return noEnterprise();
        Seal seal = seal(f);
        if (seal == null) return GatewayServer.fail("1201", "unknown seal");
        seal.terminalState = state;
        return GatewayServer.ok(msg, null);
    }

    private Map<String, Object> row(Use use) {
        Seal seal = seal(use.signetId);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("logId", use.logId);
        r.put("signetName", seal.signetName);
        r.put("signetType", seal.signetType);
        r.put("userName", use.userName);
        r.put("userAddr", use.userAddr);
        r.put("useTime", use.useTime);
        return r;
    }

    /** Uses of the caller's enterprise's seals, newest first, of one seal and one user if sent, a page at a time. */
    Object logList(Map<String, String> f) {
        String ent = enterpriseOf(f);
        if (ent == null) return noEnterprise();
        List<Use> found = new ArrayList<>();
        for (Use use : log) {
            if (seal(use.signetId).entCardNo.equals(ent)
                    && (empty(f.get("signetId")) || f.get("signetId").equals(String.valueOf(use.signetId)))
                    && (empty(f.get("userName")) || f.get("userName").equals(use.userName))) found.add(use);
        }
        found.sort((a, b) -> b.useTime.compareTo(a.useTime));
        int size = Integer.parseInt(f.getOrDefault("pagesize", "10"));
        int from = (Integer.parseInt(f.getOrDefault("pagenum", "1")) - 1) * size;
        List<Object> page = new ArrayList<>();
        for (Use use : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) page.add(row(use));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", page);
        return GatewayServer.ok("ok", d);
    }

    Object logInfo(Map<String, String> f) {
        for (Use use : log) if (use.logId.equals(f.get("logId"))) return GatewayServer.ok("ok", row(use));
        return GatewayServer.fail("1202", "unknown use record");
    }

    /**
     * Uses of one seal counted per department and user: in the month "begin" (yyyy-MM), or from "begin" to "end"
     * (yyyy-MM-dd, both days included).
     */
    Object count(Map<String, String> f) {
        if (enterpriseOf(f) == null) return noEnterprise();
        Seal seal = seal(f);
        if (seal == null) return GatewayServer.fail("1201", "unknown seal");
        String begin = f.getOrDefault("begin", ""), end = f.get("end");
        Map<String, Map<String, Integer>> depts = new LinkedHashMap<>();
        int total = 0;
        for (Use use : log) {
            String day = use.useTime.substring(0, 10);
            boolean inRange = end == null ? day.startsWith(begin + "-")
                    : day.compareTo(begin) >= 0 && day.compareTo(end) <= 0;
            if (use.signetId != seal.signetId || !inRange) continue;
            depts.computeIfAbsent(use.deptName, k -> new LinkedHashMap<>()).merge(use.userName, 1, Integer::sum);
            total++;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("signetCount", total);
        if (total > 0) {
            List<Object> deptList = new ArrayList<>();
            for (Map.Entry<String, Map<String, Integer>> dept : depts.entrySet()) {
                List<Object> users = new ArrayList<>();
                int deptCount = 0;
                for (Map.Entry<String, Integer> user : dept.getValue().entrySet()) {
                    Map<String, Object> u = new LinkedHashMap<>();
                    u.put("userName", user.getKey());
                    u.put("userCount", user.getValue());
                    users.add(u);
                    deptCount += user.getValue();
                }
                Map<String, Object> dm = new LinkedHashMap<>();
                dm.put("deptName", dept.getKey());
                dm.put("deptSignetCount", deptCount);
                dm.put("userResList", users);
                deptList.add(dm);
            }
            d.put("deptResList", deptList);
        }
        return GatewayServer.ok("ok", d);
    }
}
