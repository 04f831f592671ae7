/*
 * Calls the app's Retrofit gateway interface directly, without any screen, against the shared
 * in-process server. register walks through the captcha request, the captcha check and the
 * registration; each request is signed with SignUtil over the same fields it sends. login signs
 * and sends the credentials and returns the parsed reply. The captcha is read from the server
 * because the captcha reply carries none. Each test registers a different mobile so the shared
 * user table never collides.
 */
package com.example.xixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.example.xixin.api.GatewayApi;
import com.example.xixin.baen.CaptchaBean;
import com.example.xixin.baen.LoginBean;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.uitl.SignUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gateway.GatewayServer;

@RunWith(RobolectricTestRunner.class)
public class GatewayCoreTest {

    private final GatewayServer server = GatewayTestSupport.SERVER;
    /**
     * The service is built from a bare Activity context, so the calls go through the app's own
     * client setup.
     */
    private final GatewayApi api = RetrofitClient.getService(Robolectric.buildActivity(Activity.class).get());

    /** Captcha, check and register as RegisterActivity sends them. */
    private void register(String mobile, String password) {
        // One header supplies version, timestamp, openid and secret to all three requests, so
        // every signature here uses the same timestamp.
        RequestHeader h = new RequestHeader();
        String method = "com.shuige.message.getCaptcha";
        CaptchaBean sent = GatewayTestSupport.answer(api.sendCaptcha(method, h.getVersion(), h.getTimestamp(), h.getOpenid(),
                h.getSecret(), SignUtil.signMobileRequest(method, mobile, h.getOpenid(), h.getTimestamp(), h.getVersion()), mobile));
        // Read after sending: the server recorded the captcha it generated for this mobile.
        String captcha = server.captchaFor(mobile);
        assertEquals("0", sent.getCode());
        assertNull(sent.getData());   // the code goes by SMS only

        method = "com.shuige.message.checkCaptcha";
        assertEquals("0", GatewayTestSupport.answer(api.verifyCaptcha(method, h.getVersion(), h.getTimestamp(), h.getOpenid(), h.getSecret(),
                SignUtil.signCaptchaMobileRequest(captcha, method, mobile, h.getOpenid(), h.getTimestamp(), h.getVersion()),
                mobile, captcha)).getCode());

        method = "com.shuige.user.register";
        // The device id, model and "1" signed here are the same values passed to register below;
        // signature and request must agree on every field.
        String sign = SignUtil.signEquipmentUserRegistration(captcha, "imei", "model", method, mobile, h.getOpenid(), password,
                h.getTimestamp(), "1", h.getVersion());
        assertEquals("0", GatewayTestSupport.answer(api.register(method, h.getVersion(), h.getTimestamp(), h.getOpenid(), h.getSecret(),
                sign, mobile, captcha, password, "1", "imei", "model")).getCode());
    }

    /** Log-in as LoginActivity sends it. */
    private LoginBean login(String mobile, String password) {
        // Login builds its header with an empty-string argument, unlike the no-argument header
        // used for registration.
        RequestHeader h = new RequestHeader("");
        String method = "com.shuige.user.login";
        String sign = SignUtil.signEquipmentPasswordRequest("imei", "model", method, mobile, h.getOpenid(), password,
                h.getTimestamp(), h.getVersion());
        return GatewayTestSupport.answer(api.login(method, h.getVersion(), h.getTimestamp(), h.getOpenid(), mobile, password,
                h.getSecret(), sign, "imei", "model"));
    }

    @Test
    public void registerWithTheSentCaptchaThenLogIn() {
        register("13800000001", "abc123");

        LoginBean login = login("13800000001", "abc123");

        assertEquals("0", login.getCode());
        assertEquals("1", login.getData().getUserType());
        assertNotNull(login.getData().getToken());
        // The returned token is mapped on the server to this mobile.
        assertEquals("13800000001", server.tokens.get(login.getData().getToken()));
    }

    @Test
    public void wrongPasswordGetsTheErrorCodeAndMessage() {
        register("13800000002", "abc123");

        LoginBean login = login("13800000002", "abc999");

        // A wrong password gives the error code and message, with no data block.
        assertEquals("1005", login.getCode());
        assertEquals("wrong password", login.getMsg());
        assertNull(login.getData());
    }
}
