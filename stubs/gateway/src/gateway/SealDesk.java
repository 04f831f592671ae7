/*
 * Stand-in for the gateway's electronic-seal calls, written from the app's callers (SealsListActiv,
 * SealTypeListActivity, SealsChooseActiv, SealDetailActiv, SealDataStatisticAct, SealUserRecordActiv,
 * YZSYJLDetailViewController). The seals of each enterprise (type, terminal state, serial, card number), the staff's
 * enterprise and the seals' usage log (seal, user, department, place, time) come from seed.json; switching a seal on
 * or off changes its terminal state here. Seal-use applications (SealApplyActiv, FillInSealsAct, SealApplyViewController,
 * MyApplyActiv, ChooseUploadFileActiv) live here in memory: apply makes one with an approval step per role of the
 * seal's flow (seed sealFlows, staff names in sealUsers); approve, untread, revoke, sealbyFingerprint, endSeal and
 * savefiles move it; each fingerprint seal is one use added to the usage log.
 * signet.scanning (CaptureActivity) finds the scanned serial among the seed seals and tells the app where to go.
 */
package gateway;

import static gateway.GatewayServer.empty;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
        s.handlers.put("com.shuige.signet.getTask", this::getTask);
        s.handlers.put("com.shuige.signet.apply", this::apply);
        s.handlers.put("com.shuige.signet.applyList", f -> applications(f, "seal"));
        s.handlers.put("com.shuige.signet.scanList", f -> applications(f, "scan"));
        s.handlers.put("com.shuige.signet.myApplyList", f -> applications(f, "mine"));
        s.handlers.put("com.shuige.signet.myApproveList", f -> applications(f, "toApprove"));
        s.handlers.put("com.shuige.signet.myApprovedList", f -> applications(f, "approved"));
        s.handlers.put("com.shuige.signet.applyInfonew", this::applyInfo);
        s.handlers.put("com.shuige.signet.approve", f -> decide(f, true));
        s.handlers.put("com.shuige.signet.untread", f -> decide(f, false));
        s.handlers.put("com.shuige.signet.revoke", this::revoke);
        s.handlers.put("com.shuige.signet.sealbyFingerprint", this::sealByFingerprint);
        s.handlers.put("com.shuige.signet.endSeal", this::endSeal);
        s.handlers.put("com.shuige.signet.savefiles", this::saveFiles);
        s.handlers.put("com.shuige.xidu.getMyApproveCheckList", this::approveChecks);
        s.handlers.put("com.shuige.signet.scanning", this::scanning);
    }

    /** The desk registered on the server. */
    public static synchronized SealDesk of(GatewayServer s) {
        return DESKS.get(s);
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

    // ---- seal-use applications ----

    /** One approval step: the role, the approver chosen for it (a mobile) and "0" waiting, "1" agreed, "2" refused. */
    public static class Step {
        public long taskId;
        public String roleName, approver, state = "0";
    }

    /**
     * A seal-use application. status: pending, approved, sealing, rejected, revoked, sealed (ended after uses),
     * filed (stamped papers saved), ended (ended unused).
     */
    public static class Apply {
        public String applyId, applicant, applyReason, remark, applyFiles, userdFiles, addTime, status = "pending";
        public String backReason, untreadBy, useAddr, startDate, endDate;
        public long signetId, flowId;
        public int useCount, contractCount, surplusTimes, usedCount;
        public final List<Step> steps = new ArrayList<>();

        public Step current() {
            for (Step step : steps) if ("0".equals(step.state)) return step;
            return null;
        }
    }

    public final List<Apply> applies = new ArrayList<>();
    private int nextApply = 1001;

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JsonObject staffInfo(String mobile) {
        JsonObject users = s.seed.getAsJsonObject("sealUsers");
        return users.has(mobile) ? users.getAsJsonObject(mobile) : new JsonObject();
    }

    /** The name a staff member goes by: the profile's name, else the back office's, else the mobile number. */
    private String nameOf(String mobile) {
        GatewayServer.User u = s.users.get(mobile);
        if (u != null && !empty(u.userName)) return u.userName;
        JsonObject info = staffInfo(mobile);
        return info.has("userName") ? info.get("userName").getAsString() : mobile;
    }

    private String picOf(String mobile) {
        GatewayServer.User u = s.users.get(mobile);
        return u == null ? null : u.userPic;
    }

    private JsonObject flowOf(long signetId) {
        JsonObject flows = s.seed.getAsJsonObject("sealFlows");
        return flows.has(String.valueOf(signetId)) ? flows.getAsJsonObject(String.valueOf(signetId)) : null;
    }

    /** The approval roles of the seal's flow, each with its users (GetTaskBean). */
    Object getTask(Map<String, String> f) {
        if (enterpriseOf(f) == null) return noEnterprise();
        Map<String, String> q = new LinkedHashMap<>(f);
        q.put("signetId", f.get("objectId"));
        Seal seal = seal(q);
        if (seal == null) return GatewayServer.fail("1201", "unknown seal");
        JsonObject flow = flowOf(seal.signetId);
        if (flow == null) return GatewayServer.fail("1203", "该印章未设置审批流程");
        List<Object> roles = new ArrayList<>();
        for (JsonElement r : flow.getAsJsonArray("roles")) {
            JsonObject role = r.getAsJsonObject();
            List<Object> users = new ArrayList<>();
            for (JsonElement m : role.getAsJsonArray("users")) {
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("userId", m.getAsString());
                u.put("userName", nameOf(m.getAsString()));
                u.put("userPic", picOf(m.getAsString()));
                u.put("isChecked", "0");
                users.add(u);
            }
            Map<String, Object> rm = new LinkedHashMap<>();
            rm.put("roleId", role.get("roleId").getAsLong());
            rm.put("roleName", role.get("roleName").getAsString());
            rm.put("roleUsers", users);
            roles.add(rm);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("flowId", flow.get("flowId").getAsLong());
        d.put("roleList", roles);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "0");
        answer.put("data", d);
        return answer;
    }

    private static int number(Map<String, String> f, String key) {
        try {
            return Integer.parseInt(f.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A new application for one of the caller's enterprise's seals, one approver per role of its flow. */
    Object apply(Map<String, String> f) {
        if (enterpriseOf(f) == null) return noEnterprise();
        Seal seal = seal(f);
        if (seal == null) return GatewayServer.fail("1201", "unknown seal");
        JsonObject flow = flowOf(seal.signetId);
        if (flow == null || !String.valueOf(flow.get("flowId").getAsLong()).equals(f.get("flowId"))) {
            return GatewayServer.fail("1203", "该印章未设置审批流程");
        }
        int useCount = number(f, "useCount"), contractCount = number(f, "contractCount"), seconds = number(f, "surplusTimes");
        if (empty(f.get("applyReason")) || (useCount < 1 && useCount != -1) || contractCount < 1 || seconds < 60) {
            return GatewayServer.fail("1204", "申请信息不完整");
        }
        String[] userIds = f.getOrDefault("userIds", "").split(",");
        JsonArray roles = flow.getAsJsonArray("roles");
        if (userIds.length != roles.size()) return GatewayServer.fail("1204", "请选择审批人");
        Apply a = new Apply();
        a.applyId = String.valueOf(nextApply++);
        for (int i = 0; i < roles.size(); i++) {
            JsonObject role = roles.get(i).getAsJsonObject();
            if (!role.getAsJsonArray("users").contains(new JsonPrimitive(userIds[i]))) {
                return GatewayServer.fail("1204", "审批人不属于" + role.get("roleName").getAsString());
            }
            Step step = new Step();
            step.taskId = Long.parseLong(a.applyId) * 10 + i + 1;
            step.roleName = role.get("roleName").getAsString();
            step.approver = userIds[i];
            a.steps.add(step);
        }
        a.applicant = s.user(f).mobile;
        a.signetId = seal.signetId;
        a.flowId = flow.get("flowId").getAsLong();
        a.applyReason = f.get("applyReason");
        a.remark = f.getOrDefault("remark", "");
        a.applyFiles = f.getOrDefault("applyFiles", "");
        a.useCount = useCount;
        a.contractCount = contractCount;
        a.surplusTimes = seconds;
        a.addTime = now();
        applies.add(a);
        return GatewayServer.ok("申请已提交", null);
    }

    private boolean involves(Apply a, String mobile) {
        if (a.applicant.equals(mobile)) return true;
        for (Step step : a.steps) if (step.approver.equals(mobile)) return true;
        return false;
    }

    /** The list state of an application (SealApplyListInfo's state) and its text. */
    private static String[] listState(Apply a) {
        switch (a.status) {
            case "pending": return new String[]{"0", "待审批"};
            case "approved": return new String[]{"1", "待盖章"};
            case "sealing": return new String[]{"6", "盖章中"};
            case "rejected": return new String[]{"2", "已拒绝"};
            case "revoked": return new String[]{"4", "已撤销"};
            case "sealed": return new String[]{"3", "待上传盖章文件"};
            case "filed": return new String[]{"32", "已完成"};
            default: return new String[]{"33", "未盖章"};
        }
    }

    /** The tab an application belongs to: "0" applying, "1" to seal, "2" finished. */
    private static String group(Apply a) {
        switch (a.status) {
            case "pending": return "0";
            case "approved":
            case "sealing": return "1";
            default: return "2";
        }
    }

    private Map<String, Object> listRow(Apply a) {
        String[] state = listState(a);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("applyId", a.applyId);
        r.put("userName", nameOf(a.applicant));
        r.put("addTime", a.addTime);
        r.put("applyTimeStr", a.addTime);
        r.put("applyReason", a.applyReason);
        r.put("picUrl", picOf(a.applicant));
        r.put("useCount", a.useCount);
        r.put("state", state[0]);
        r.put("stateText", state[1]);
        r.put("signetName", seal(a.signetId).signetName);
        r.put("hasApprove", "1");
        r.put("useAddr", a.useAddr);
        r.put("useDate", a.startDate);
        r.put("applyFiles", a.applyFiles);
        r.put("userdFiles", a.userdFiles);
        return r;
    }

    /**
     * Applications the caller may see, newest first, ten a page: of one seal by tab ("seal": the caller's own and
     * those he approves), ready to seal ("scan": his own), his own ("mine"), waiting for his approval ("toApprove")
     * or decided by him ("approved").
     */
    Object applications(Map<String, String> f, String which) {
        String ent = enterpriseOf(f);
        if (ent == null) return noEnterprise();
        String me = s.user(f).mobile;
        Seal seal = which.equals("seal") || which.equals("scan") ? seal(f) : null;
        if ((which.equals("seal") || which.equals("scan")) && seal == null) return GatewayServer.fail("1201", "unknown seal");
        List<Apply> found = new ArrayList<>();
        for (Apply a : applies) {
            boolean in;
            switch (which) {
                case "seal":
                    in = a.signetId == seal.signetId && involves(a, me) && (empty(f.get("state")) || f.get("state").equals(group(a)));
                    break;
                case "scan":
                    in = a.signetId == seal.signetId && a.applicant.equals(me) && "1".equals(group(a));
                    break;
                case "mine":
                    in = a.applicant.equals(me);
                    break;
                case "toApprove":
                    in = "pending".equals(a.status) && me.equals(a.current().approver);
                    break;
                default:
                    in = false;
                    for (Step step : a.steps) in |= step.approver.equals(me) && !"0".equals(step.state);
            }
            if (in) found.add(0, a);
        }
        int from = (Math.max(1, number(f, "pagenum")) - 1) * 10;
        List<Object> page = new ArrayList<>();
        for (Apply a : found.subList(Math.min(from, found.size()), Math.min(from + 10, found.size()))) page.add(listRow(a));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", page);
        return GatewayServer.ok("ok", d);
    }

    /** The caller's application, or one he approves; null if neither. */
    private Apply applyOf(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        for (Apply a : applies) if (a.applyId.equals(f.get("applyId")) && u != null && involves(a, u.mobile)) return a;
        return null;
    }

    private static Object unknownApply() {
        return GatewayServer.fail("1205", "申请不存在");
    }

    /** The detail state as the caller sees it (SealApplyViewController's panels). */
    private static String detailState(Apply a, String me) {
        boolean mine = a.applicant.equals(me);
        switch (a.status) {
            case "pending": return mine ? "01" : me.equals(a.current().approver) ? "02" : "1";
            case "approved": return mine ? "10" : "1";
            case "sealing": return mine ? "60" : "1";
            case "rejected": return "2";
            case "revoked": return "4";
            case "sealed": return mine ? "31" : "3";
            case "filed": return "32";
            default: return "33";
        }
    }

    Object applyInfo(Map<String, String> f) {
        Apply a = applyOf(f);
        if (a == null) return unknownApply();
        String me = s.user(f).mobile;
        List<Object> tasks = new ArrayList<>();
        for (Step step : a.steps) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("roleName", step.roleName);
            t.put("userName", nameOf(step.approver));
            t.put("stateText", "1".equals(step.state) ? "已同意" : "2".equals(step.state) ? "已拒绝" : "待审批");
            tasks.add(t);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("applyId", a.applyId);
        d.put("userName", nameOf(a.applicant));
        d.put("signetName", seal(a.signetId).signetName);
        d.put("useCount", a.useCount);
        d.put("applyReason", a.applyReason);
        d.put("remark", a.remark);
        d.put("contractCount", a.contractCount);
        d.put("surplusTimes", a.surplusTimes);
        d.put("taskId", "pending".equals(a.status) ? a.current().taskId : 0);
        d.put("picUrl", picOf(a.applicant));
        d.put("applyFiles", a.applyFiles);
        d.put("taskList", tasks);
        d.put("state", detailState(a, me));
        d.put("untreadUserPic", a.untreadBy == null ? null : picOf(a.untreadBy));
        d.put("untreadUserName", a.untreadBy == null ? null : nameOf(a.untreadBy));
        d.put("backReason", a.backReason);
        d.put("usedCount", a.usedCount);
        d.put("useAddr", a.useAddr);
        d.put("startDate", a.startDate);
        d.put("endDate", a.endDate);
        d.put("userdFiles", a.userdFiles);
        return GatewayServer.ok("ok", d);
    }

    /** The approver of the current step agrees (the next step waits, or after the last the seal may be used) or refuses. */
    Object decide(Map<String, String> f, boolean agree) {
        Apply a = applyOf(f);
        if (a == null) return unknownApply();
        Step step = "pending".equals(a.status) ? a.current() : null;
        if (step == null || !step.approver.equals(s.user(f).mobile) || !String.valueOf(step.taskId).equals(f.get("taskId"))) {
            return GatewayServer.fail("1206", "无权审批该申请");
        }
        step.state = agree ? "1" : "2";
        if (!agree) {
            a.status = "rejected";
            a.backReason = f.getOrDefault("remark", "");
            a.untreadBy = step.approver;
        } else if (a.current() == null) {
            a.status = "approved";
        }
        return GatewayServer.ok(agree ? "审批通过" : "已拒绝", null);
    }

    private static Object notApplicant() {
        return GatewayServer.fail("1207", "只有申请人可以操作");
    }

    Object revoke(Map<String, String> f) {
        Apply a = applyOf(f);
        if (a == null) return unknownApply();
        if (!a.applicant.equals(s.user(f).mobile)) return notApplicant();
        if (!"pending".equals(a.status)) return GatewayServer.fail("1208", "申请已处理，不能撤销");
        a.status = "revoked";
        return GatewayServer.ok("已撤销", null);
    }

    /** One stamp after the applicant's fingerprint: a use in the seal's log; the last allowed use ends the sealing. */
    Object sealByFingerprint(Map<String, String> f) {
        Apply a = applyOf(f);
        if (a == null) return unknownApply();
        if (!a.applicant.equals(s.user(f).mobile)) return notApplicant();
        if (!"1".equals(group(a))) return GatewayServer.fail("1208", "该申请不能盖章");
        Seal seal = seal(a.signetId);
        String addr = "";
        for (JsonElement e : s.seed.getAsJsonArray("enterprises")) {
            if (e.getAsJsonObject().get("cardNo").getAsString().equals(seal.entCardNo)) addr = e.getAsJsonObject().get("registeredAddress").getAsString();
        }
        Use use = new Use();
        use.logId = String.valueOf(log.size() + 1);
        use.signetId = seal.signetId;
        use.userName = nameOf(a.applicant);
        JsonObject info = staffInfo(a.applicant);
        use.deptName = info.has("deptName") ? info.get("deptName").getAsString() : "";
        use.userAddr = addr;
        use.useTime = now();
        log.add(use);
        a.usedCount++;
        a.useAddr = addr;
        if (a.startDate == null) a.startDate = use.useTime;
        a.status = "sealing";
        if (a.useCount != -1 && a.usedCount >= a.useCount) {
            a.status = "sealed";
            a.endDate = use.useTime;
        }
        return GatewayServer.ok("ok", null);
    }

    Object endSeal(Map<String, String> f) {
        Apply a = applyOf(f);
        if (a == null) return unknownApply();
        if (!a.applicant.equals(s.user(f).mobile)) return notApplicant();
        if (!"1".equals(group(a))) return GatewayServer.fail("1208", "该申请不在盖章中");
        a.status = a.usedCount > 0 ? "sealed" : "ended";
        a.endDate = now();
        return GatewayServer.ok("ok", null);
    }

    /** The stamped papers' uploaded paths (comma list) close a sealed application. */
    Object saveFiles(Map<String, String> f) {
        Apply a = applyOf(f);
        if (a == null) return unknownApply();
        if (!a.applicant.equals(s.user(f).mobile)) return notApplicant();
        if (!"sealed".equals(a.status)) return GatewayServer.fail("1208", "该申请不需要上传盖章文件");
        if (empty(f.get("userdFiles"))) return GatewayServer.fail("1204", "请添加盖章后的图片");
        for (String path : f.get("userdFiles").split(",")) {
            if (!s.files.containsKey(path)) return GatewayServer.fail("1209", "文件不存在: " + path);
        }
        a.userdFiles = f.get("userdFiles");
        a.status = "filed";
        return GatewayServer.ok("ok", null);
    }

    /** Requests to check applications addressed to the caller (seed sealChecks), ten a page. */
    Object approveChecks(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        JsonObject checks = s.seed.getAsJsonObject("sealChecks");
        JsonArray mine = u != null && checks.has(u.mobile) ? checks.getAsJsonArray(u.mobile) : new JsonArray();
        int from = (Math.max(1, number(f, "pagenum")) - 1) * 10;
        List<Object> page = new ArrayList<>();
        for (int i = from; i < Math.min(from + 10, mine.size()); i++) page.add(mine.get(i));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", page);
        return GatewayServer.ok("ok", d);
    }

    /**
     * A scanned code: "serialNum" (with "qrCode") from "serial&qr", else the whole "qrString" (the serial before its first
     * "&", when the code part holds "&" too). The caller's enterprise's
     * seal with that serial answers its id and the next step (SpanBean state): "3" seal not switched on (msg), "0" the
     * application sent (applyId) is ready for this seal (it starts sealing), "2" other applications of the caller are
     * ready for it (choose one), "1" none is (apply). Any other code: "-1" with the text read.
     */
    Object scanning(Map<String, String> f) {
        String ent = enterpriseOf(f);
        if (ent == null) return noEnterprise();
        String serial = f.containsKey("serialNum") ? f.get("serialNum") : f.getOrDefault("qrString", "").split("&")[0];
        Map<String, Object> d = new LinkedHashMap<>();
        for (Seal seal : seals) {
            if (!seal.entCardNo.equals(ent) || !seal.serialNo.equals(serial)) continue;
            d.put("signetId", seal.signetId);
            d.put("signetName", seal.signetName);
            d.put("icon", seal.icon);
            Apply sent = applyOf(f);
            String me = s.user(f).mobile;
            boolean ready = false;
            for (Apply a : applies) ready |= a.signetId == seal.signetId && a.applicant.equals(me) && "1".equals(group(a));
            if (!"2".equals(seal.terminalState)) {
                d.put("state", "3");
                d.put("msg", seal.signetName + "未启用");
            } else if (sent != null && sent.applicant.equals(me) && sent.signetId == seal.signetId && "1".equals(group(sent))) {
                sent.status = "sealing";
                d.put("state", "0");
            } else {
                d.put("state", ready ? "2" : "1");
            }
            return GatewayServer.ok("ok", d);
        }
        d.put("state", "-1");
        d.put("qrString", f.containsKey("serialNum") ? serial + "&" + f.get("qrCode") : f.get("qrString"));
        return GatewayServer.ok("ok", d);
    }
}
