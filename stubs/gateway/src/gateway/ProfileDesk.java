/*
 * Stand-in for the gateway's profile calls (editing the user's profile, the avatar upload, the driver's car and
 * certificate), written from the app's callers (PersonalActivity, ChangeActivity, ChangeSexAct, ChangeHeadPic,
 * OtherActivity). The profile lives in GatewayServer's users; an uploaded avatar becomes a stored file whose path is
 * the user's userPic; car and certificate come from the driver records of seed.json and the plates TaxiDesk keeps.
 */
package gateway;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProfileDesk {

    private final GatewayServer s;

    public ProfileDesk(GatewayServer s) {
        this.s = s;
        s.handlers.put("com.shuige.user.modify", this::modify);
        s.handlers.put("com.shuige.user.uphead", this::uphead);
        s.handlers.put("com.shuige.user.getCar", this::getCar);
    }

    /** Saves the profile fields the call sends (updateUser also sends addr, updateUserProfile does not). */
    Object modify(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        if (f.containsKey("userName")) u.userName = f.get("userName");
        if (f.containsKey("sex")) u.sex = f.get("sex");
        if (f.containsKey("idCard")) u.idCard = f.get("idCard");
        if (f.containsKey("tel")) u.tel = f.get("tel");
        if (f.containsKey("addr")) u.addr = f.get("addr");
        return GatewayServer.ok("user modified", null);
    }

    /** Stores the Base64 JPEG as a file; its path becomes the user's userPic. */
    Object uphead(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(f.getOrDefault("userPic", ""));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) return GatewayServer.fail("1201", "no image");
        u.userPic = s.storeFile("head.jpg", image);
        return GatewayServer.ok("avatar saved", u.userPic);
    }

    /** One entry per plate of the token's driver, with the driver's certificate number; none for others. */
    Object getCar(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        JsonObject drivers = s.seed.getAsJsonObject("drivers");
        List<Object> cars = new ArrayList<>();
        if (drivers.has(u.mobile)) {
            JsonObject driver = drivers.getAsJsonObject(u.mobile);
            Map<String, String> kept = TaxiDesk.of(s).plates;
            String plates = kept.containsKey(u.mobile) ? kept.get(u.mobile) : driver.get("cph").getAsString();
            for (String plate : plates.split(",")) {
                if (plate.isEmpty()) continue;
                Map<String, Object> car = new LinkedHashMap<>();
                car.put("licensePlate", plate);
                car.put("certNo", driver.get("zh").getAsString());
                cars.add(car);
            }
        }
        return GatewayServer.ok("ok", cars);
    }
}
