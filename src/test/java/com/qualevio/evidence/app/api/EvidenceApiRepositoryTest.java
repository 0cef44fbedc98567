/*
 * Drives the app's network model end to end against a BackendServer that is started before each
 * test. Each request goes through SplashActivity's presenter: wrapCallback adapts the results to a
 * Result collector, and the test polls until the collector reports done. One test walks captcha,
 * SMS code, register, sign-in and account read, then expires the server's tokens and checks that
 * the screen signs the user out. The other checks that a wrong captcha reaches the subscriber with
 * the server's code.
 */
package com.qualevio.evidence.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import backend.stub.BackendServer;

import com.qualevio.common.lib.http.callback.ApiCallback;
import com.qualevio.common.lib.http.exception.ApiException;
import com.qualevio.common.lib.util.SpUtils;
import com.qualevio.evidence.app.AppTestSupport;
import com.qualevio.evidence.app.ServerSupport;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.net.request.CustRegisterAutoRequest;
import com.qualevio.evidence.app.net.request.GetVerifyCodeRequest;
import com.qualevio.evidence.app.net.request.LoginRequest;
import com.qualevio.evidence.app.net.response.VerifyCodeResponse;
import com.qualevio.evidence.app.ui.view.activity.LoginActivity;
import com.qualevio.evidence.app.ui.view.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

import java.math.BigDecimal;

/** The network layer: requests through the repository and the presenter's subscriber, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EvidenceApiRepositoryTest {
    /**
     * Recreated in setUp before every test, so no application, server or screen carries over
     * between tests.
     */
    private Application app;
    private BackendServer server;
    private SplashActivity screen;

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.freshApp();
        server = ServerSupport.start(app);
        // Written before buildActivity, because setup() runs the screen's create, start and resume
        // at once.
        SpUtils.putString(app, "SPLASH_FRIST_TAG", "1.0.0");
        screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Each test's setUp starts a new server, so the one from this test has to be stopped here.
        server.stop();
    }

    /** Sends the request through the presenter's wrapCallback, as presenters do, and waits for the answer. */
    private Result call(Observable<?> request) throws InterruptedException {
        Result result = new Result();
        // The subscription joins the presenter's own subscriptions. The callback is wrapped
        // exactly as presenters wrap theirs, so server errors arrive as ApiException and the
        // expired-token handling runs.
        screen.presenter.subscriptions.add(request.subscribe(screen.presenter.wrapCallback(result)));
        // Any of onNext, onError or onCompleted sets done. A stream that completes without a value
        // therefore returns with both value and error null.
        ServerSupport.await(() -> result.done);
        return result;
    }

    private VerifyCodeResponse captcha() throws InterruptedException {
        // The cast assumes the call succeeded. After an error the value is null and the caller
        // gets null.
        return (VerifyCodeResponse) call(screen.presenter.model.getVerifyCode()).value;
    }

    @Test
    public void registerSignInReadTheAccountUntilTheTokenExpires() throws Exception {
        VerifyCodeResponse captcha = captcha();
        // Only a long image payload counts as a real captcha; the image itself is never read.
        assertTrue(captcha.getImage_data().length() > 100);
        GetVerifyCodeRequest sms = new GetVerifyCodeRequest();
        sms.setPhone("13800138000");
        sms.setType(0);
        sms.setCaptcha_id(captcha.getCaptcha_id());
        // The server reports the code it generated for the captcha fetched just above, so the test
        // needs no image decoding.
        sms.setVerify_code(server.lastCaptchaCode());
        assertNull(call(screen.presenter.model.sendPhoneCode(sms)).error);

        CustRegisterAutoRequest register = new CustRegisterAutoRequest();
        register.setUser_name("witness01");
        register.setPasswd("secret123");
        register.setPhone("13800138000");
        // This is the SMS code the server recorded for this phone during the send a few lines up.
        register.setPhone_code(server.lastSmsCode("13800138000"));
        assertNull(call(screen.presenter.model.register(register)).error);

        // A new captcha is fetched so that lastCaptchaCode matches this captcha_id and not the one
        // spent on the SMS send.
        captcha = captcha();
        LoginRequest login = new LoginRequest();
        login.setUser_name("witness01");
        login.setPasswd("secret123");
        login.setCaptcha_id(captcha.getCaptcha_id());
        login.setVerify_code(server.lastCaptchaCode());
        UserInfo user = (UserInfo) call(screen.presenter.model.login(login)).value;
        assertTrue(user.getApi_token().length() > 10);
        // Stored so the expiry step below can prove the user is cleared.
        UserManager.getInstance().saveUser(user);

        UserInfo.UserDetailsInfo details = (UserInfo.UserDetailsInfo) call(screen.presenter.model.getUserInfo(user.getApi_token())).value;
        assertEquals("13800138000", details.getPhone());
        // compareTo ignores scale, so a balance of 0.00 passes here, while BigDecimal.equals would
        // fail it.
        assertEquals(0, BigDecimal.ZERO.compareTo(details.getBalance()));

        // An expired token reaches the subscriber with the server's code, and the screen hands
        // over to login with the user cleared.
        server.expireTokens();
        // The server answers with code 21, and wrapCallback both passes it to onError and sends
        // the screen to login.
        ApiException expired = call(screen.presenter.model.getUserInfo(user.getApi_token())).error;
        assertEquals(21, expired.getCode());
        assertTrue(screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(app).getComponent().getClassName());
        assertNull(UserManager.getInstance().getUser());
        // The saved login entry is emptied, not removed, so it reads back as the empty string.
        assertEquals("", SpUtils.getString(app, "LGOIN_INFO_TAG"));
    }

    @Test
    public void wrongCaptchaReachesTheSubscriberWithTheServersCode() throws Exception {
        VerifyCodeResponse captcha = captcha();
        LoginRequest login = new LoginRequest();
        login.setUser_name("nobody01");
        login.setPasswd("secret123");
        login.setCaptcha_id(captcha.getCaptcha_id());
        // This code cannot match the server's captcha, and the request fails with code 2.
        login.setVerify_code("wrong");
        ApiException error = call(screen.presenter.model.login(login)).error;
        assertEquals(2, error.getCode());
    }

    /**
     * Collects a single answer. value stays null after onError and error stays null after onNext.
     * done is what call polls.
     */
    static class Result implements ApiCallback<Object> {
        Object value;
        ApiException error;
        boolean done;

        @Override
        public void onNext(Object value) {
            this.value = value;
            done = true;
        }

        @Override
        public void onError(ApiException e) {
            error = e;
            done = true;
        }

        @Override
        public void onCompleted() {
            done = true;
        }
    }
}
