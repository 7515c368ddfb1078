package com.telvalix.shrmt.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.telvalix.common.android.api.TestGateway;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.widget.RmShHomeMediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RmShHomeRadioActivityTest {

    @Test
    public void selectingABroadcastMakesItThePlayingItemWithItsTitle() {
        TestGateway.start();
        RmShHomeRadioActivity activity = Robolectric.setupActivity(RmShHomeRadioActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TextView title = activity.findViewById(R.id.tv_title);
        TestGateway.await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        assertEquals("城市之声 FM93.5", title.getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_click_play_state).performClick();
        RmShHomeMediaPlayer player = activity.findViewById(R.id.homeMediaPlayer);
        assertEquals(1, player.getPlayPosition());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals("交通广播 FM101.2", title.getText().toString());
        assertEquals("实时路况，出行好帮手", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_device_name)).getText().toString().contains("交通广播 FM101.2"));

        activity.findViewById(R.id.iv_click_pause_play).performClick();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
    }
}
