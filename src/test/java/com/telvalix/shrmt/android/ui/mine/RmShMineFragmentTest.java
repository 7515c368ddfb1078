/*
 * Shows the mine fragment in a bare AppCompatActivity and checks both login states. Logged out,
 * the name row offers login and opens the login screen; logged in, the name and points come from
 * the test gateway and the rows open user info and messages.
 */
package com.telvalix.shrmt.android.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvalix.common.android.api.TestGateway;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.login.RmShLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RmShMineFragmentTest {

    /**
     * commitNow adds a fresh fragment over the content view synchronously, so its views exist when
     * this returns; the invitation-code test reuses this helper.
     */
    static AppCompatActivity showPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RmShMineFragment.newInstance()).commitNow();
        return activity;
    }

    @Test
    public void loggedOutThePageOffersLogin() {
        CacheUtils.putAccessToken(null); // blankj's SPUtils outlives a test
        AppCompatActivity activity = showPage();
        // The name row's text when no one is logged in.
        assertEquals("点击登录", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        activity.findViewById(R.id.llyt_click_user).performClick();
        assertEquals(RmShLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInThePageShowsTheUserAndPointsFromTheGateway() {
        // Caches a token and user for this number, so the page asks the gateway for that member's
        // profile.
        MineLogin.login("13912345678");
        AppCompatActivity activity = showPage();
        TextView name = activity.findViewById(R.id.tv_user_name);
        TextView points = activity.findViewById(R.id.tv_user_points);
        // Waits until the gateway's name is shown and the points label is non-empty before reading
        // the points.
        TestGateway.await(() -> name.getText().toString().equals("市民小王") && points.length() > 0);
        assertEquals("积分 120", points.getText().toString());
        // The shared click helper idles the looper after each tap, so both debounced taps
        // register.
        RmShMineSettingActivityTest.click(activity, R.id.llyt_click_user);
        assertEquals(RmShMineUserInfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        RmShMineSettingActivityTest.click(activity, R.id.llyt_click_message);
        assertEquals(RmShMineMessageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
