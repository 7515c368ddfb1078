/*
 * Exercises the login screen against the TestGateway and supplies static helpers for working its
 * controls. The code-login path sends a code, reads it back from the gateway's smsCodes store,
 * types it in and waits for the screen to finish. A wrong code or an empty number is refused and
 * leaves the stored token as it was. A first QQ login posted on LiveEventBus goes through the
 * phone-binding screen, while a later login with the same openid logs in at once. The agreement
 * links start the web screen with the configured URLs.
 */
package com.telvalix.shrmt.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.umeng.bean.UmengLoginBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telvalix.common.android.api.TestGateway;
import com.telvalix.common.android.ui.h5.WebBundleData;
import com.telvalix.common.android.base.BaseBundleData;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.h5.WebX5ViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RmShLoginActivityTest {

    @Before
    public void setUp() {
        // Each test starts the gateway and grants phone-state permission before any login screen
        // is built.
        TestGateway.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** The SMS code that the gateway keeps for the mobile (null until one is sent). */
    @SuppressWarnings("unchecked")
    public static String smsCode(String mobile) {
        // The gateway's codes, one map per sent code with its mobile and code.
        Map<String, Map<String, Object>> codes = (Map<String, Map<String, Object>>) TestGateway.gateway().get("smsCodes");
        // Read under the map's own lock, so an entry added meanwhile cannot upset the stream.
        synchronized (codes) {
            // reduce keeps the last match in the map's iteration order; with no match the result
            // is null.
            return codes.values().stream().filter(c -> mobile.equals(c.get("mobile")))
                    .map(c -> (String) c.get("code")).reduce((a, b) -> b).orElse(null);
        }
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper so work posted by the click runs before the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast (ToastUtils shows it in a view of its own). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast was shown or its view has no message text view.
        TextView text = toast == null ? null : toast.getView().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Taps the button that asks for the SMS code and waits until the app has the gateway's answer
     * (its toast): the key that the login sends back comes with it.
     */
    static void askCode(Activity activity, int button) {
        // Earlier toasts are cleared so an older identical toast cannot satisfy the wait.
        ShadowToast.reset();
        click(activity, button);
        TestGateway.await(() -> "已发送验证码，请注意查收。".equals(toast()));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs the mobile in through the login screen, as a user does. */
    public static void logIn(String mobile) {
        RmShLoginActivity activity = Robolectric.buildActivity(RmShLoginActivity.class).setup().get();
        type(activity, R.id.et_phone, mobile);
        askCode(activity, R.id.tv_click_verification_code);
        type(activity, R.id.et_input_value, smsCode(mobile));
        click(activity, R.id.tv_click_login);
        // The login screen finishes on success, so finishing is the signal that login is done.
        TestGateway.await(activity::isFinishing);
    }

    @Test
    public void smsCodeLoginStoresTheUserAndTokenAndCloses() {
        RmShLoginActivity activity = Robolectric.buildActivity(RmShLoginActivity.class).setup().get();
        TextView code = activity.findViewById(R.id.tv_click_verification_code);
        type(activity, R.id.et_phone, "13900000011");
        askCode(activity, R.id.tv_click_verification_code);
        // The button label switches to a countdown once the code is sent, and the button stays
        // disabled while counting.
        TestGateway.await(() -> code.getText().toString().startsWith("剩余"));
        assertFalse(code.isEnabled());

        type(activity, R.id.et_input_value, smsCode("13900000011"));
        click(activity, R.id.tv_click_login);
        TestGateway.await(activity::isFinishing);
        // Success is read from the cache: logged in, with the typed mobile as the user's number.
        assertTrue(CacheUtils.isLogin());
        assertEquals("13900000011", CacheUtils.getUser().getMobile());
    }

    @Test
    public void emptyNumberAndWrongCodeAreRefused() {
        RmShLoginActivity activity = Robolectric.buildActivity(RmShLoginActivity.class).setup().get();
        TextView code = activity.findViewById(R.id.tv_click_verification_code);
        // The token before any attempt, compared at the end to show the refused login changed
        // nothing.
        String token = CacheUtils.getAccessToken();
        // With no number typed, the request is refused locally, so no gateway wait is needed.
        click(activity, R.id.tv_click_verification_code);
        assertEquals("请输入手机号!", toast());
        assertTrue(code.isEnabled());
        // The button keeps its default label and stays enabled, because no countdown started.
        assertEquals("获取验证码", code.getText().toString());

        type(activity, R.id.et_phone, "13900000012");
        askCode(activity, R.id.tv_click_verification_code);
        // Picks a code that cannot match: 111111 if the sent code happens to be 000000, otherwise
        // 000000.
        String wrong = smsCode("13900000012").equals("000000") ? "111111" : "000000";
        type(activity, R.id.et_input_value, wrong);
        click(activity, R.id.tv_click_login);
        // The refusal comes back from the gateway, so its toast is awaited.
        TestGateway.await(() -> "验证码错误".equals(toast()));
        assertFalse(activity.isFinishing());
        assertEquals(token, CacheUtils.getAccessToken());
    }

    @Test
    public void newQqUserBindsAPhoneAndIsLoggedIn() {
        ActivityController<RmShLoginActivity> controller = Robolectric.buildActivity(RmShLoginActivity.class).setup();
        RmShLoginActivity login = controller.get();
        // an event that brings no login data is let go (the event bus logs what an observer throws)
        LiveEventBus.get("UMENG_LOGIN_SUCCESS", UmengLoginBean.class).post(null);
        shadowOf(Looper.getMainLooper()).idle();
        // No observer threw on the empty event; LiveEventBus would have logged the throwable under
        // this tag.
        assertTrue(ShadowLog.getLogsForTag("[LiveEventBus]").stream().noneMatch(log -> log.throwable != null));
        LiveEventBus.get("UMENG_LOGIN_SUCCESS", UmengLoginBean.class)
                .post(new UmengLoginBean(UmengLoginBean.SHARE_TYPE.QQ, "qq-open-1", "小青", "https://example.org/a.png"));
        TestGateway.await(login::isFinishing);
        Intent intent = shadowOf(login).getNextStartedActivity();
        // An unknown QQ user is sent to the binding screen, and the login screen finishes.
        assertEquals(RmShBindingPhoneActivity.class.getName(), intent.getComponent().getClassName());
        // The first login screen is taken through its whole lifecycle, so later events reach only
        // the screen built below.
        controller.pause().stop().destroy();

        RmShBindingPhoneActivity bind = Robolectric.buildActivity(RmShBindingPhoneActivity.class, intent).setup().get();
        type(bind, R.id.et_phone, "13900000013");
        askCode(bind, R.id.tv_verification_code);
        type(bind, R.id.et_verification_code, smsCode("13900000013"));
        // Confirming with the bound number's code logs the user in and closes the binding screen.
        click(bind, R.id.tv_confirm);
        TestGateway.await(bind::isFinishing);
        assertTrue(CacheUtils.isLogin());

        RmShLoginActivity again = Robolectric.buildActivity(RmShLoginActivity.class).setup().get();
        LiveEventBus.get("UMENG_LOGIN_SUCCESS", UmengLoginBean.class)
                .post(new UmengLoginBean(UmengLoginBean.SHARE_TYPE.QQ, "qq-open-1", "小青", null));
        TestGateway.await(again::isFinishing);
        assertEquals("小青", CacheUtils.getUser().getNickname());
        // No activity was started, which shows the binding step was skipped.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        RmShLoginActivity activity = Robolectric.buildActivity(RmShLoginActivity.class).setup().get();
        click(activity, R.id.tv_protocol);
        // Each intent is taken right after its click, because getNextStartedActivity hands them
        // out one at a time.
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        click(activity, R.id.tv_privacyAgreement);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebX5ViewActivity.class.getName(), protocol.getComponent().getClassName());
        // The URL travels in a WebBundleData extra and must equal the string resource.
        assertEquals(activity.getString(R.string.user_protocol_url), ((WebBundleData) protocol.getSerializableExtra(BaseBundleData.BASE_BUNDLE_DATA)).getUrl());
        assertEquals(activity.getString(R.string.user_privacy_url), ((WebBundleData) privacy.getSerializableExtra(BaseBundleData.BASE_BUNDLE_DATA)).getUrl());
    }
}
