/*
 * Drives the splash screen under Robolectric through three paths: the first-run agreement popup,
 * the boot image with its countdown and skip button, and a tap on the boot image that routes by
 * paramType. Each test first sets the stored privacy flag, builds the activity, and then steps
 * time by hand. It does this by advancing a TestScheduler that replaces RxJava's computation
 * scheduler, idling the main looper as it goes. Started screens are read back one at a time from
 * the shadow application's queue through nextStarted. Popup views are found by walking every
 * window root that WindowManagerGlobal holds.
 */
package com.telvalix.shrmt.android.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.telvalix.common.android.api.TestGateway;
import com.telvalix.common.android.base.BaseBundleData;
import com.telvalix.common.android.ui.h5.WebBundleData;
import com.telvalix.common.constant.AppConstants;
import com.telvalix.common.entity.SplashImageEntity;
import com.telvalix.common.utils.blankj.SPUtils;
import com.telvalix.common.webview.WebViewActivity;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.RmShAvVideoDetailsActivity;
import com.telvalix.shrmt.android.ui.h5.WebX5ViewActivity;
import com.telvalix.shrmt.android.ui.home.RmShHomeSpecialActivity;
import com.telvalix.shrmt.android.ui.home.RmShPictureDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class RmShSplashActivityTest {

    /**
     * Virtual clock handed out for every computation scheduler request; it moves only when tick
     * advances it, so timers built on that scheduler fire at exact, repeatable points.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        // Starts the test gateway that the splash's boot page request goes to.
        TestGateway.start();
        // Installed before any activity is built so timers created during setup pick up the
        // virtual clock; tearDown resets it so no later test inherits it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void newUserReadsTheAgreementsAndAgrees() throws Exception {
        // blankj's SPUtils keeps its store across tests
        com.blankj.utilcode.util.SPUtils.getInstance().remove(AppConstants.PRIVACY);
        // With the flag removed, the splash shows the agreement popup instead of the boot image.
        RmShSplashActivity splash = Robolectric.buildActivity(RmShSplashActivity.class).setup().get();
        // the popup shows once the window is ready
        for (int i = 0; i < 50 && popupViewOrNull(R.id.tv_content) == null; i++) {
            // At most 50 rounds of 100 ms of looper time, so 5 s in all, before popupView's
            // assertion fails.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        TextView content = popupView(R.id.tv_content);
        // The first two clickable spans are used in order: index 0 opens the user agreement and
        // index 1 the privacy policy, as the asserts below show.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertAgreement(R.string.user_protocol_url);
        links[1].onClick(content);
        assertAgreement(R.string.user_privacy_url);

        // Agreeing must store the flag and start the main screen; the idle lets the posted work
        // run before the checks.
        popupView(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SPUtils.getInstance().getBoolean(AppConstants.PRIVACY, false));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bootImageShowsThenSkipOpensTheMainScreenOnce() {
        com.blankj.utilcode.util.SPUtils.getInstance().put(AppConstants.PRIVACY, true);
        RmShSplashActivity splash = Robolectric.buildActivity(RmShSplashActivity.class).setup().get();
        View image = splash.findViewById(R.id.iv_splash);
        // The gateway's boot page arrives and its image starts loading into the hidden view.
        TestGateway.await(() -> image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null);
        assertNull(popupViewOrNull(R.id.tv_agree));
        // The image is still hidden after 2.9 s of virtual time and visible after 3.1 s, which
        // pins its reveal between those two points.
        tick(2900);
        assertEquals(View.GONE, image.getVisibility());
        tick(200);
        assertEquals(View.VISIBLE, image.getVisibility());
        View skip = splash.findViewById(R.id.btn_click_close);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // Nothing has started yet, so the main screen is still waiting for a skip or the end of
        // the countdown.
        assertNull(nextStarted());

        skip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Another 5 s of virtual time after the skip starts nothing, so the countdown does not
        // open the main screen a second time.
        tick(5000);
        assertNull(nextStarted());
    }

    @Test
    public void tapOnTheBootImageOpensTheMainScreenAndItsTarget() {
        com.blankj.utilcode.util.SPUtils.getInstance().put(AppConstants.PRIVACY, true);
        // Expected target for paramType 1 to 7, at index type - 1; null for type 7 means only the
        // main screen starts.
        Class<?>[] targets = {WebX5ViewActivity.class, RmShHomeSpecialActivity.class, WebX5ViewActivity.class,
                RmShAvVideoDetailsActivity.class, RmShPictureDetailsActivity.class, WebX5ViewActivity.class, null};
        for (int type = 1; type <= 7; type++) {
            RmShSplashActivity splash = Robolectric.buildActivity(RmShSplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The entity is built from JSON and passed straight to onDataArriveds, bypassing the
            // gateway; paramType carries the loop's type, and data gives the content id,
            // sub-channel id and page url.
            splash.onDataArriveds(GsonUtils.fromJson("{\"url\":\"https://img.mediaplatform.example/boot.jpg\",\"paramType\":\"" + type
                    + "\",\"data\":{\"contentId\":\"1002\",\"subChannelId\":\"21\",\"url\":\"https://www.mediaplatform.example/" + type + ".html\"}}",
                    SplashImageEntity.class));
            splash.findViewById(R.id.iv_splash).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The main screen is started first, its target over it (the last started comes first).
            Intent target = targets[type - 1] == null ? null : nextStarted();
            assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
            // One tap makes exactly two starts (one for type 7), so no intent is left over for the
            // next iteration's reads.
            assertNull(nextStarted());
            if (target == null) {
                continue;
            }
            assertEquals("type " + type, targets[type - 1].getName(), target.getComponent().getClassName());
            if (targets[type - 1] == WebX5ViewActivity.class) {
                WebBundleData data = (WebBundleData) target.getSerializableExtra(BaseBundleData.BASE_BUNDLE_DATA);
                assertEquals("https://www.mediaplatform.example/" + type + ".html", data.getUrl());
                // Type 1 is left out of the bottom-bar check; of the other web types, 2, 3 and 6,
                // only type 3 shows the bar.
                if (type > 1) {
                    assertEquals(type == 3, data.isDisplayBottomBar());
                }
            }
        }
    }

    @Test
    public void backOnTheSplashStopsItsTimer() throws Exception {
        com.blankj.utilcode.util.SPUtils.getInstance().put(AppConstants.PRIVACY, true);
        // setup runs the activity through to resumed, so the timer has already started when back
        // is pressed.
        ActivityController<RmShSplashActivity> controller = Robolectric.buildActivity(RmShSplashActivity.class).setup();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // a timer starts on a background thread: each of the two gets the time to, then 4 s
        for (int i = 0; i < 2; i++) {
            Thread.sleep(300);
            tick(4000);
        }
        // Two rounds of 4 s, 8 s of virtual time in all, start nothing, which shows that back and
        // destroy stopped the timer.
        assertNull(nextStarted());
    }

    /**
     * The url is read by looking up getUrl on the extra's runtime class with getMethod, so any
     * bundle type with a public getUrl passes.
     */
    private static void assertAgreement(int url) throws Exception {
        Intent intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        Object data = intent.getSerializableExtra(BaseBundleData.BASE_BUNDLE_DATA);
        Method getUrl = data.getClass().getMethod("getUrl");
        getUrl.setAccessible(true);
        assertEquals(RuntimeEnvironment.getApplication().getString(url), getUrl.invoke(data));
    }

    /**
     * Moves in 100 ms steps and idles the main looper after each, so work a timer emission posts
     * runs before the next step; a request of 250 ms takes three steps (t = 0, 100, 200), which is
     * 300 ms.
     */
    private void tick(long millis) {
        for (long t = 0; t < millis; t += 100) {
            clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Each call consumes one intent from the application's started-activity queue and returns null
     * once the queue is empty.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Same search as popupViewOrNull, but the test fails when no shown view has this id.
     */
    private static <T extends View> T popupView(int id) {
        T view = popupViewOrNull(id);
        assertNotNull(view);
        return view;
    }

    /**
     * Searches every window root, including popup windows outside the activity's own tree; the
     * cast is unchecked, so a wrong T fails at the caller.
     */
    private static <T extends View> T popupViewOrNull(int id) {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View view = find(global.getRootView(name), id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }

    /** The shown view of the id in view's tree, nested windows' views included. */
    private static View find(View view, int id) {
        // A matching id counts only when the view is shown; a hidden match is skipped and its
        // children are still searched.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        // Depth-first in child index order; the first match found wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
