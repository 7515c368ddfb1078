package com.telvalix.shrmt.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.telvalix.common.android.api.TestGateway;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.widget.RmShHomeAvVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RmShHomeAvActivityTest {

    @Test
    public void listsTheChannelsAndPlaysTheSelectedOne() {
        TestGateway.start();
        RmShHomeAvActivity activity = Robolectric.setupActivity(RmShHomeAvActivity.class);
        assertEquals("看电视", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestGateway.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("生活服务频道", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        RmShHomeAvVideo video = row.findViewById(R.id.homeTvVideo);
        startButton(video).performClick();
        assertSame(video, GSYVideoManager.getCurrentPlayer());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, video.getCurrentState());
        assertEquals("https://live.mediaplatform.example/tv/life.m3u8", video.getVideo().getVideoUrl());
    }

    /** The player's start icon: its clickable image other than the fullscreen button. */
    private static View startButton(RmShHomeAvVideo video) {
        for (int i = 0; i < video.getChildCount(); i++) {
            View child = video.getChildAt(i);
            if (child instanceof ImageView && child.hasOnClickListeners() && child != video.getFullscreenButton()) return child;
        }
        throw new AssertionError("no start icon in " + ((ViewGroup) video).getChildCount() + " children");
    }
}
