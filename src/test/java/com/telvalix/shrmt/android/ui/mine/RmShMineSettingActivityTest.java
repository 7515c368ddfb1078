/*
 * Runs the settings screen through push switching, cache clearing, version display, agreement
 * links and sign-out in one test. Sign-out comes last because it finishes the activity. The push
 * SDK is initialised and a user is cached before the screen is built. The tap-then-idle click
 * helper is shared with the other mine tests.
 */
package com.telvalix.shrmt.android.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.webview.WebViewActivity;
import com.telvalix.common.widget.switchbutton.SwitchButton;
import com.telvalix.shrmt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RmShMineSettingActivityTest {

    @Test
    public void switchesPushClearsCacheShowsVersionOpensAgreementsAndSignsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Initialised before the activity is built, so the switch has a push service to act on.
        PushServiceFactory.init(app);
        MineLogin.login("13700000003");
        File junk = new File(app.getCacheDir(), "junk");
        // 4096 zero bytes in the cache dir, which the screen shows as 4.0KB.
        Files.write(junk.toPath(), new byte[4096]);
        RmShMineSettingActivity activity = Robolectric.buildActivity(RmShMineSettingActivity.class).setup().get();

        SwitchButton push = activity.findViewById(R.id.sb_push);
        // Push starts on, and one tap turns it off.
        assertTrue(push.isChecked());
        push.performClick();
        AtomicReference<String> status = new AtomicReference<>();
        // The status is read right after this call, so onSuccess must run before
        // checkPushChannelStatus returns.
        PushServiceFactory.getCloudPushService().checkPushChannelStatus(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                status.set(response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
        assertEquals("off", status.get());

        TextView cache = activity.findViewById(R.id.tv_clear_cache);
        assertEquals("4.0KB", cache.getText().toString());
        // Clearing deletes the junk file and drops the label to 0.0B.
        click(activity, R.id.tv_clear_cache);
        assertFalse(junk.exists());
        assertEquals("0.0B", cache.getText().toString());

        assertEquals("V1.0.7", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

        click(activity, R.id.llty_click_user_agreement);
        assertEquals(activity.getString(R.string.user_protocol_url), webUrl(shadowOf(activity).getNextStartedActivity()));
        click(activity, R.id.llty_click_Privacy_agreement);
        assertEquals(activity.getString(R.string.user_privacy_url), webUrl(shadowOf(activity).getNextStartedActivity()));

        // Signing out clears the token and the cached user and finishes the screen.
        click(activity, R.id.tv_click_sign_out);
        assertFalse(CacheUtils.isLogin());
        assertNull(CacheUtils.getUser());
        assertTrue(activity.isFinishing());
    }

    /** A tap, then the main looper idles (the debounced clicks take one tap per idle). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String webUrl(Intent intent) throws Exception {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        Serializable data = intent.getSerializableExtra("BASE_BUNDLE_DATA");
        // getDeclaredMethod finds getUrl only on the extra's own class, non-public included, hence
        // setAccessible; a getUrl inherited from a superclass would not be found.
        Method getUrl = data.getClass().getDeclaredMethod("getUrl");
        getUrl.setAccessible(true);
        return (String) getUrl.invoke(data);
    }
}
