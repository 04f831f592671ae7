/*
 * Stand-in for the gateway's address-book calls (com.shuige.business.getEmpList and getDeptList), written from the
 * app's callers (AddressListActiv, OrganizActiv). Departments (in levels, by pId) and employees come from seed.json's
 * "addressBook"; the caller's enterprise is the one whose staff list holds the token user's mobile. Employees' avatars
 * are small PNGs kept with the server's files (GET <base>file/viewfile/<userPic>).
 */
package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class AddressDesk {

    private final GatewayServer s;

    public AddressDesk(GatewayServer s) {
        this.s = s;
        for (JsonObject e : all("employees")) {
            if (e.has("userPic")) s.files.put(e.get("userPic").getAsString(), avatar(e.get("mobile").getAsString()));
        }
        s.handlers.put("com.shuige.business.getEmpList", this::empList);
        s.handlers.put("com.shuige.business.getDeptList", this::deptList);
    }

    private List<JsonObject> all(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonObject("addressBook").getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject dept(long deptId) {
        for (JsonObject d : all("departments")) if (d.get("deptId").getAsLong() == deptId) return d;
        return null;
    }

    /** True when the department is deptId or lies below it. */
    private boolean under(JsonObject d, long deptId) {
        for (; d != null; d = d.get("pId").getAsLong() == 0 ? null : dept(d.get("pId").getAsLong())) {
            if (d.get("deptId").getAsLong() == deptId) return true;
        }
        return false;
    }

    /** The enterprise whose staff list holds the mobile, or -1. */
    private long enterpriseOf(String mobile) {
        for (JsonObject e : all("employees")) {
            if (e.get("mobile").getAsString().equals(mobile)) return dept(e.get("deptId").getAsLong()).get("entId").getAsLong();
        }
        return -1;
    }

    /** The employees of the caller's enterprise, or of one of its departments (and those below it) when deptId is sent. */
    Object empList(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        long ent = enterpriseOf(u.mobile);
        List<Object> data = new ArrayList<>();
        for (JsonObject e : all("employees")) {
            JsonObject d = dept(e.get("deptId").getAsLong());
            if (d.get("entId").getAsLong() != ent) continue;
            if (f.containsKey("deptId") && !under(d, Long.parseLong(f.get("deptId")))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"userName", "mobile", "sex", "userEmail", "userPic"}) {
                if (e.has(k)) m.put(k, e.get(k).getAsString());
            }
            m.put("deptName", d.get("deptName").getAsString());
            data.add(m);
        }
        return GatewayServer.ok("ok", data);
    }

    /** The caller's enterprise's departments directly under pId (0: the top level), each with its head count. */
    Object deptList(Map<String, String> f) {
        GatewayServer.User u = s.user(f);
        if (u == null) return GatewayServer.tokenInvalid();
        long ent = enterpriseOf(u.mobile);
        long pId = Long.parseLong(f.getOrDefault("pId", "0"));
        List<Object> data = new ArrayList<>();
        for (JsonObject d : all("departments")) {
            if (d.get("entId").getAsLong() != ent || d.get("pId").getAsLong() != pId) continue;
            int peoples = 0;
            for (JsonObject e : all("employees")) if (under(dept(e.get("deptId").getAsLong()), d.get("deptId").getAsLong())) peoples++;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("deptId", d.get("deptId").getAsLong());
            m.put("pId", pId);
            m.put("deptName", d.get("deptName").getAsString());
            m.put("peoples", peoples);
            data.add(m);
        }
        return GatewayServer.ok("ok", data);
    }

    /** A small one-colour PNG, its colour made from the mobile. */
    private static byte[] avatar(String mobile) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(mobile.hashCode() & 0xffffff).getRGB();
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
