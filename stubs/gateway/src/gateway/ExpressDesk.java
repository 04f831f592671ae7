/*
 * Stand-in for the gateway's express call, written from the app's caller (copyfinance/ExpressMakeActivity):
 * com.shuige.business.getDefaultByUserId answers the user's express record, the user's name and mobile with the
 * user's default enterprise (EnterpriseDesk's links): its name, registered address and card number.
 */
package gateway;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExpressDesk {

    private final GatewayServer s;

    public ExpressDesk(GatewayServer s) {
        this.s = s;
        s.handlers.put("com.shuige.business.getDefaultByUserId", this::defaultByUserId);
    }

    /** ExpressInfo.DataBean of the token's user; the enterprise fields stay out when the user has none. */
    Object defaultByUserId(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userName", u.userName);
        d.put("mobile", u.mobile);
        List<EnterpriseDesk.Ent> ents = EnterpriseDesk.of(s).defaultFirst(u.mobile);
        if (!ents.isEmpty()) {
            d.put("entName", ents.get(0).entName);
            d.put("businessAddress", ents.get(0).registeredAddress);
            d.put("cardNo", ents.get(0).cardNo);
        }
        return GatewayServer.ok("express record", d);
    }
}
