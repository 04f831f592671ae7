/*
 * Stand-in for the gateway's bill-centre calls, written from the app's callers (clecentre UncommittedBillsActivity,
 * CommittedBillsActivity, AuditedBillsActivity, BillsQueryActivity, copyfinance UncommittedBillsActivity1): the
 * user's bills by state and month or by code and number (com.shuige.dzfp.fpcx with role "2", passed on by TaxiDesk),
 * committing bills (com.shuige.billing.apply), submitting them for reimbursement with a department and a category
 * (com.shuige.billing.applyNew) and the reimbursement departments with their categories
 * (com.shuige.billing.getAccReimbursementCategoryByToken). The users' bills (state 0 uncommitted, 1 committed,
 * 5 audited; month given as months before the current one) and the departments come from seed.json ("billCentre");
 * bills are numbered from 7001, and TaxiMenuDesk finds them for their detail and PDF.
 */
package gateway;

import static gateway.GatewayServer.empty;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class BillDesk {

    /** A bill of the bill centre; Gson writes it as BillsDetailQueryInfo.DataBean. */
    public static class Bill extends TaxiDesk.Invoice {
        public int id;
        public String kpxm, rzzt;
        public transient String state, department, category, remark;
    }

    private static final Map<GatewayServer, BillDesk> DESKS = new WeakHashMap<>();

    public final List<Bill> bills = new ArrayList<>();
    private final GatewayServer s;
    private final JsonElement departments;

    public BillDesk(GatewayServer s) {
        this.s = s;
        synchronized (BillDesk.class) {
            DESKS.put(s, this);
        }
        JsonObject seed = s.seed.getAsJsonObject("billCentre");
        departments = seed.get("departments");
        for (Map.Entry<String, JsonElement> owner : seed.getAsJsonObject("bills").entrySet()) {
            for (JsonElement e : owner.getValue().getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Calendar day = Calendar.getInstance();
                day.set(Calendar.DAY_OF_MONTH, 1);
                day.add(Calendar.MONTH, -o.get("monthsAgo").getAsInt());
                day.set(Calendar.DAY_OF_MONTH, o.get("day").getAsInt());
                Bill b = new Gson().fromJson(o, Bill.class);
                b.id = b.billId = 7001 + bills.size();
                b.owner = owner.getKey();
                b.state = o.get("state").getAsString();
                b.ghfDh = o.get("ghfDh").getAsString();
                b.ghfDz = o.get("ghfDz").getAsString();
                b.kprq = String.format("%tF", day);
                bills.add(b);
            }
        }
        s.handlers.put("com.shuige.billing.apply", f -> apply(f, false));
        s.handlers.put("com.shuige.billing.applyNew", f -> apply(f, true));
        s.handlers.put("com.shuige.billing.getAccReimbursementCategoryByToken", this::departments);
    }

    /** The desk registered on the server. */
    public static synchronized BillDesk of(GatewayServer s) {
        return DESKS.get(s);
    }

    Bill bill(String billId) {
        for (Bill b : bills) if (String.valueOf(b.billId).equals(billId)) return b;
        return null;
    }

    /**
     * The caller's bills in the state sent, newest first: with fpdm and fphm the one bill of that code and number (on
     * the day kprqq, when sent); otherwise those issued between kprqq and kprqz; tx a page (10 when not sent).
     */
    Object list(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        String from = f.get("kprqq"), to = f.get("kprqz");
        boolean byNumber = f.containsKey("fpdm");
        List<Bill> mine = new ArrayList<>();
        for (Bill b : bills) {
            boolean dated = byNumber ? empty(from) || b.kprq.equals(from)
                    : (empty(from) || b.kprq.compareTo(from) >= 0) && (empty(to) || b.kprq.compareTo(to) <= 0);
            if (b.owner.equals(u.mobile) && b.state.equals(f.get("state")) && dated
                    && (!byNumber || (b.fpdm.equals(f.get("fpdm")) && b.fphm.equals(f.get("fphm"))))) mine.add(b);
        }
        mine.sort((a, b) -> b.kprq.compareTo(a.kprq));
        int size = empty(f.get("tx")) ? 10 : Integer.parseInt(f.get("tx"));
        int start = (empty(f.get("pagenum")) ? 0 : Integer.parseInt(f.get("pagenum")) - 1) * size;
        return GatewayServer.ok(mine.size() + " bills", mine.subList(Math.min(start, mine.size()), Math.min(start + size, mine.size())));
    }

    /** Commits the caller's uncommitted bills in billIdList (ids joined by commas); for reimbursement with the
     * department and a category of it. Nothing moves unless every bill can. */
    Object apply(Map<String, String> f, boolean reimburse) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        if (empty(f.get("billIdList"))) return GatewayServer.fail("1301", "no bill chosen");
        String department = f.get("departmEntCode"), category = f.get("reimBursemEntCateGory");
        if (reimburse && !categoryOf(department, category)) return GatewayServer.fail("1302", "unknown department or category");
        List<Bill> chosen = new ArrayList<>();
        for (String id : f.get("billIdList").split(",")) {
            Bill b = bill(id.trim());
            if (b == null || !b.owner.equals(u.mobile) || !"0".equals(b.state)) return GatewayServer.fail("1303", "bill " + id + " cannot be committed");
            chosen.add(b);
        }
        for (Bill b : chosen) {
            b.state = "1";
            b.rzzt = "1";
            if (reimburse) {
                b.department = department;
                b.category = category;
                b.remark = f.get("remark");
            }
        }
        return GatewayServer.ok(chosen.size() + " bills committed", null);
    }

    private boolean categoryOf(String department, String category) {
        for (JsonElement d : departments.getAsJsonArray()) {
            if (!d.getAsJsonObject().get("departmentCode").getAsString().equals(department)) continue;
            for (JsonElement c : d.getAsJsonObject().getAsJsonArray("accReList")) {
                if (c.getAsJsonObject().get("reimbursementCategory").getAsString().equals(category)) return true;
            }
        }
        return false;
    }

    Object departments(Map<String, String> f) {
        return s.user(f) == null ? GatewayServer.tokenInvalid() : GatewayServer.ok("ok", departments);
    }
}
