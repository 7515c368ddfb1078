/*
 * Drives the home page's two hot shortcuts end to end under Robolectric against the TestGateway.
 * fromHome hosts the home content fragment in a bare FragmentActivity, waits for the hot row's two
 * entries, taps one and builds the activity named by the recorded intent. Each test then waits for
 * the gateway's list before touching rows. The TV test checks that a row's start icon makes that
 * row's player the GSY current player and raises the shown read count by one. The radio test
 * checks that picking a broadcast moves the title, description and device name to it, and that the
 * pause control pauses the same player.
 */
package com.telvalix.shrmt.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.telvalix.common.android.api.TestGateway;
import com.telvalix.common.android.api.protocol.ChannelVo;
import com.telvalix.common.entity.Channel;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.widget.RmShHomeAvVideo;
import com.telvalix.shrmt.android.ui.home.widget.RmShHomeMediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The TV and radio screens, opened from the hot shortcuts under the home page's banner. */
@RunWith(RobolectricTestRunner.class)
public class RmShHomeMediaActivitiesTest {

    @Test
    public void theTvScreenListsChannelsAndPlaysTheSelectedOne() {
        // Index 0 of the hot row is the TV shortcut; the helper fails unless the started intent
        // names this class.
        RmShHomeAvActivity activity = fromHome(0, RmShHomeAvActivity.class);
        assertEquals("看电视", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Child count is awaited too, because findViewHolderForAdapterPosition returns null for a
        // row that has not been laid out yet.
        TestGateway.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("生活服务频道", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        TextView reads = row.findViewById(R.id.tv_read_num);
        // The count shown before playback, so the later wait for 2101 proves an increase of
        // exactly one.
        assertEquals("2100", reads.getText().toString());

        RmShHomeAvVideo video = row.findViewById(R.id.homeTvVideo);
        // The start icon has no id to look it up by, so the helper finds it by shape among the
        // player's children.
        startIcon(video).performClick();
        // After the click, the GSY manager holds this row's player as its current one.
        assertSame(video, GSYVideoManager.getCurrentPlayer());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, video.getCurrentState());
        assertEquals("https://live.mediaplatform.example/tv/life.m3u8", video.getVideo().getVideoUrl());
        // the gateway counts the read, and the row shows the channel's new count
        TestGateway.await(() -> "2101".equals(reads.getText().toString()));
    }

    @Test
    public void selectingABroadcastMakesItThePlayingItemWithItsTitle() {
        RmShHomeRadioActivity activity = fromHome(1, RmShHomeRadioActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TextView title = activity.findViewById(R.id.tv_title);
        // With no selection yet, the header title shows the broadcast at position 0.
        TestGateway.await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        assertEquals("城市之声 FM93.5", title.getText().toString());

        // Taps the play button of the row at position 1, the second broadcast.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_click_play_state).performClick();
        RmShHomeMediaPlayer player = activity.findViewById(R.id.homeMediaPlayer);
        // The player's play position follows the tapped row's adapter index.
        assertEquals(1, player.getPlayPosition());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals("交通广播 FM101.2", title.getText().toString());
        assertEquals("实时路况，出行好帮手", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        // contains is used because the device label holds more text than the broadcast name.
        assertTrue(((TextView) activity.findViewById(R.id.tv_device_name)).getText().toString().contains("交通广播 FM101.2"));

        // The header's pause control acts on the same player that the row started.
        activity.findViewById(R.id.iv_click_pause_play).performClick();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
    }

    /** Opens the 首页 channel's list and taps the hot shortcut under the banner; starts what it opened. */
    private static <T extends Activity> T fromHome(int shortcut, Class<T> expected) {
        // Started first, so the fragment's loads after commitNow have a gateway to answer them.
        TestGateway.start();
        // The channel is built from JSON through ChannelVo, the same way gateway data is parsed.
        Channel home = Channel.create(new Gson().fromJson("{\"id\":\"1\",\"name\":\"首页\"}", ChannelVo.class));
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment synchronously, so its views can be found right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, RmShHomeContentFragment.newInstance(home, 0)).commitNow();
        // rv_hot is null-checked because it may not be inflated yet when polling starts.
        TestGateway.await(() -> {
            RecyclerView hot = host.findViewById(R.id.rv_hot);
            return hot != null && hot.getChildCount() == 2;
        });
        ((RecyclerView) host.findViewById(R.id.rv_hot)).getChildAt(shortcut).performClick();
        // Robolectric records started activities instead of launching them; this takes the one the
        // tap just started.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built with the recorded intent so the new screen gets the extras the home page put in
        // it.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The player's start icon: its clickable image other than the fullscreen button. */
    private static View startIcon(RmShHomeAvVideo video) {
        for (int i = 0; i < video.getChildCount(); i++) {
            View child = video.getChildAt(i);
            // The first ImageView in child order that has a click listener and is not the
            // fullscreen button.
            if (child instanceof ImageView && child.hasOnClickListeners() && child != video.getFullscreenButton()) return child;
        }
        // No such child means the player's layout changed, and the test fails here.
        throw new AssertionError("no start icon");
    }
}
