/*
 * Checks SignUtil's request signatures against a recomputation made in the test. Parameters are
 * joined as key=value with no separator, in ascending key order, then the app secret is appended
 * and the result is hashed to upper-case hex MD5. The first test covers this common form for two
 * request types. The second pins each method's departures from it, writing the expected string out
 * by hand where a sorted map would give a different order.
 */
package com.example.xixin;

import static org.junit.Assert.assertEquals;

import com.example.xixin.uitl.SignUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class SignUtilTest {

    /**
     * The expected digests only match if this is the same secret that SignUtil appends.
     */
    private static final String SECRET = "YOUR_APP_SECRET";

    /**
     * Hashes the UTF-8 bytes, so a value such as "pw 中" is signed by its multi-byte encoding. %02X
     * turns each byte, negative ones included, into two upper-case hex digits, 32 characters in
     * all.
     */
    private static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /** "k=v" pairs with no separator, keys in ASCII order. */
    private static String sorted(String... kv) {
        // TreeMap orders keys by String.compareTo, so upper-case letters sort before lower-case
        // ones; a repeated key keeps only its last value.
        Map<String, String> m = new TreeMap<>();
        // Arguments alternate key then value; an odd count makes kv[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet()) s.append(e.getKey()).append('=').append(e.getValue());
        return s.toString();
    }

    @Test
    public void keysInAsciiOrderThenSecretAsUpperCaseMd5() throws Exception {
        // An empty openid is still signed, as "openid=", rather than dropped.
        assertEquals(md5(sorted("method", "m.login", "openid", "", "timestamp", "t1", "token", "tk", "v", "1.0.0") + SECRET),
                SignUtil.signTokenRequest("m.login", "", "t1", "1.0.0", "tk"));
        assertEquals(md5(sorted("captcha", "123456", "equipmentCode", "imei", "equipmentType", "model", "method", "m.reg",
                        "mobile", "13800000001", "openid", "", "password", "pw 中", "timestamp", "t1", "userType", "1", "v", "1.0.0") + SECRET),
                SignUtil.signEquipmentUserRegistration("123456", "imei", "model", "m.reg", "13800000001", "", "pw 中", "t1", "1", "1.0.0"));
    }

    /**
     * The last two expectations are written out by hand because their key order is not ASCII
     * order. ASCII would put "reimBursem..." before "remark", and ghfDh, ghfDz, ghfMc, ghfNsrsbh
     * before ghflx.
     */
    @Test
    public void exceptionsToTheCommonForm() throws Exception {
        // zfqk comes after the secret
        assertEquals(md5(sorted("cph", "A1", "kplsh", "k", "method", "m", "openid", "o", "orderInfo", "oi", "timestamp", "t", "token", "tk", "v", "1")
                        + SECRET + "zfqk=z"),
                SignUtil.signPaymentOrderRequest("A1", "m", "z", "tk", "k", "oi", "o", "t", "1"));
        // pagnum (sic) comes after v
        assertEquals(md5(sorted("kprqq", "d1", "kprqz", "d2", "method", "m", "openid", "o", "role", "r", "timestamp", "t", "token", "tk", "v", "1")
                        + "pagnum=2" + SECRET),
                SignUtil.signInvoicePageRequest("d2", "d1", "m", "o", "r", "t", "tk", "1", "2"));
        // a null cph is left out, not signed as "null"
        assertEquals(md5(sorted("method", "m", "openid", "o", "timestamp", "t", "token", "tk", "v", "1") + SECRET),
                SignUtil.signPlateRequest(null, "m", "tk", "o", "t", "1"));
        // remark before reimBursemEntCateGory
        assertEquals(md5("billIdList=b" + "departmEntCode=d" + "method=m" + "openid=o" + "remark=x" + "reimBursemEntCateGory=c"
                        + "timestamp=t" + "token=tk" + "v=1" + SECRET),
                SignUtil.signReimbursementRequest("b", "m", "o", "t", "1", "tk", "d", "c", "x"));
        // an empty bank is left out, the buyer's tax number stays
        assertEquals(md5("cph=A1" + "ghflx=1" + "ghfNsrsbh=91330000" + "ghfMc=mc" + "ghfDh=dh" + "ghfDz=dz" + "kplsh=k" + "method=m" + "openid=o"
                        + "orderInfo=oi" + "timestamp=t" + "token=tk" + "v=1" + SECRET),
                SignUtil.signTaxpayerInvoiceRequest("1", "A1", "m", "o", "t", "1", "tk", "k", "91330000", "mc", "dh", "dz", "", "oi"));
    }
}
