/*
 * Exercises MainActivity under Robolectric with the TestGateway: bottom tabs, new intents,
 * back-press exit, recreation, the update offer and screen tracking. Tabs are found as QMUITabView
 * children of the bottom menu and driven with real touch events, where tap waits 150 ms after its
 * press and press does not wait. A quick second tap on the current tab starts a header refresh on
 * the shown list. The update test lowers the installed version code so the gateway's offer
 * applies, then waits for the downloaded file to open as an apk. The tracking test reads events
 * both from a tracker callback and from the gateway's trafficEvents list.
 */
package com.telvalix.shrmt.android.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.tab.QMUITabView;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvalix.common.android.api.TestGateway;
import com.telvalix.common.widget.dialog.VersionUpdateDialog;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.RmShHomeFragment;
import com.telvalix.traffic.sdk.extra.TrafficApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The Robolectric application, used for permissions, the package manager, settings and the
     * tracker.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestGateway.start();
        // Phone and storage permissions are granted so the main screen's startup work and the apk
        // download run without requests.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void tabsSwitchPagesSecondTapRefreshesBackTwiceLeaves() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The main screen opens on page 2.
        assertEquals(2, pager.getCurrentItem());
        // Tab indexes follow the order in which QMUITabViews appear in the view tree.
        tap(tab(main, 0));
        assertEquals(0, pager.getCurrentItem());
        tap(tab(main, 2));
        assertEquals(2, pager.getCurrentItem());
        // The refresh layout of the page now shown, as found by IAutoRefresh.
        SmartRefreshLayout list = IAutoRefresh.shown(pager, SmartRefreshLayout.class);
        assertNotNull(list);
        assertEquals(RefreshState.None, list.getState());
        // a quick second tap: the list pulls down to refresh
        press(tab(main, 2));
        // State is checked before idling, so the refresh is caught in its header phase.
        assertTrue(list.getState().isHeader);
        // Lets the started refresh run on.
        shadowOf(Looper.getMainLooper()).idle();

        // The extra STR_KEY_CHANGE_MAIN chooses the page a new intent switches to, here 4.
        controller.newIntent(new Intent().putExtra("STR_KEY_CHANGE_MAIN", 4));
        assertEquals(4, pager.getCurrentItem());
        // A new intent without that extra moves the pager to page 1.
        controller.newIntent(new Intent());
        assertEquals(1, pager.getCurrentItem());

        // The first back press only shows the exit hint toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second back press soon after finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRecreatedScreenKeepsOneHomePage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // the home page has loaded its channels before the screen turns
        TestGateway.await(() -> ((ViewPager) controller.get().findViewById(R.id.viewPager)).getAdapter() != null);
        // Recreates the activity the way a configuration change does, restoring its fragments.
        controller.recreate();
        TestGateway.await(() -> ((ViewPager) controller.get().findViewById(R.id.viewPager)).getAdapter() != null);
        int homes = 0;
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof RmShMainHomeManageFragment) {
                // Each home-manage fragment must hold exactly one RmShHomeFragment among its
                // children after restoration.
                assertEquals(1, page.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof RmShHomeFragment).count());
                homes++;
            }
        }
        // Makes sure the loop found at least one home-manage fragment to check.
        assertTrue(homes > 0);
    }

    @Test
    public void olderVersionOffersTheUpdateWhoseDownloadWritesTheApk() {
        // The installed version code is lowered before launch, so the version the gateway offers
        // counts as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 7;
        Robolectric.buildActivity(MainActivity.class).setup();
        // The dialog appears after the gateway answers the version check, so it is polled.
        TestGateway.await(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertTrue(dialog.isShowing());
        assertEquals("V1.0.8", ((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString());

        dialog.findViewById(R.id.tv_update_confirm).performClick();
        // Confirming dismisses the dialog before the download runs.
        assertFalse(dialog.isShowing());
        File apk = new File(Environment.getExternalStorageDirectory(), "shrmt-1.0.8.apk");
        // A partly written file fails to open as a zip, so the wait keeps polling until the whole
        // apk is there.
        TestGateway.await(() -> versionEntry(apk));
    }

    @Test
    public void screenViewsReachTheTrackerCallbackAndTheGateway() {
        // A fixed ANDROID_ID, expected back as the userId of the gateway's events.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        List<String> tracked = new ArrayList<>();
        ((TrafficApplication) app).getTracker().addTrackingCallback(trackMe -> {
            tracked.add(trackMe.get("name"));
            return trackMe;
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_click_search).performClick();
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> events = (List<Map<String, Object>>) TestGateway.gateway().get("trafficEvents");
        // Waits for both the start-count event and the search click's event to arrive at the
        // gateway.
        TestGateway.await(() -> find(events, "name", "启动次数") != null && find(events, "action", "搜索") != null);
        assertTrue(tracked.contains("版本号/8"));
        assertTrue(tracked.contains("启动次数"));
        Map<String, Object> start = find(events, "name", "启动次数");
        assertEquals("screen", start.get("type"));
        assertEquals("186", start.get("siteId"));
        assertEquals("a1b2c3", start.get("userId"));
        // The search click's event is recorded under the home category.
        assertEquals("首页", find(events, "action", "搜索").get("category"));
    }

    /** Whether the file is a whole zip with the apk's version entry. */
    private static boolean versionEntry(File file) {
        // try-with-resources closes the zip whether or not the entry is found.
        try (ZipFile zip = new ZipFile(file)) {
            return zip.getEntry("assets/version.txt") != null;
        } catch (Exception e) {
            return false;
        }
    }

    private static Dialog updateDialog() {
        // The first VersionUpdateDialog shown, or null, so it can serve as a wait condition.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof VersionUpdateDialog).findFirst().orElse(null);
    }

    private static Map<String, Object> find(List<Map<String, Object>> events, String key, String value) {
        // Locked because the gateway may add events while the list is searched.
        synchronized (events) {
            return events.stream().filter(e -> value.equals(e.get(key))).findFirst().orElse(null);
        }
    }

    private static View tab(MainActivity main, int index) {
        // Collects all tab views each call, so indexes stay right after layout changes.
        List<View> tabs = new ArrayList<>();
        collectTabs(main.findViewById(R.id.bottomMenutTab), tabs);
        return tabs.get(index);
    }

    private static void collectTabs(View view, List<View> tabs) {
        // A tab view is collected without looking inside it.
        if (view instanceof QMUITabView) {
            tabs.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTabs(((ViewGroup) view).getChildAt(i), tabs);
            }
        }
    }

    /** A finger's tap; taps 150 ms apart make a double tap. */
    private static void tap(View view) {
        press(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    }

    private static void press(View view) {
        // Both events share one down time, with the up event 50 ms later, as a short tap.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // Touches the view's centre; nothing is idled here, so spacing between taps is left to the
        // caller.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
