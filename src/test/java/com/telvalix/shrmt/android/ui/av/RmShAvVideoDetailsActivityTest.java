/*
 * Opens the video details screen for content 6105 as a logged-in user and checks its loading,
 * commenting, liking, favouriting and sharing against the test gateway. The test builds the intent
 * with a BundleData extra, waits until the title has loaded and the favourite button's tag reads
 * "1", and checks that the player has not started and the comment area is hidden. It then checks
 * that a blank comment is refused with a toast and a written one appears with the user's name, and
 * that a comment like shows 1. Likes and favourites are checked on the screen through button tags
 * and also on the gateway, through the post helper, which sends form requests with the same token.
 */
package com.telvalix.shrmt.android.ui.av;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.telvalix.common.android.api.TestGateway;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.widget.AvDetailsVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class RmShAvVideoDetailsActivityTest {

    /**
     * Set by the test's login and sent by post as the token header, so the gateway answers for the
     * same user as the screen.
     */
    private String token;

    @Test
    public void detailsShowTheVideoAndTakeCommentsLikesFavouritesAndShares() throws Exception {
        String gateway = TestGateway.start();
        // Logs in a test user on the gateway; the comment row later shows this user's name.
        token = TestGateway.login("13800000105");
        CacheUtils.putAccessToken(token);
        RmShAvVideoDetailsActivity.BundleData data = new RmShAvVideoDetailsActivity.BundleData();
        data.setContentId("6105");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RmShAvVideoDetailsActivity.class);
        intent.putExtra("BASE_BUNDLE_DATA", data);
        RmShAvVideoDetailsActivity activity = Robolectric.buildActivity(RmShAvVideoDetailsActivity.class, intent).setup().get();

        TextView title = activity.findViewById(R.id.tv_title);
        View sc = activity.findViewById(R.id.btn_click_sc);
        // Waiting for the favourite tag as well as the title means the favourite state has arrived
        // before the button is clicked later.
        TestGateway.await(() -> title.length() > 0 && "1".equals(sc.getTag()));
        assertEquals("视频｜社区里的百岁老人", title.getText().toString());
        assertEquals("老人分享长寿秘诀", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        // The details player stays in its normal state on open, so playback does not start by
        // itself.
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, ((AvDetailsVideo) activity.findViewById(R.id.avDetailsVideo)).getCurrentState());
        // With no comments yet, the comment area is gone and only appears once the first comment
        // is listed.
        assertEquals(View.GONE, activity.findViewById(R.id.llyt_comment).getVisibility());

        // an empty comment is refused, a written one joins the list
        activity.findViewById(R.id.view_click_comment).performClick();
        // The comment sheet is reached through the activity's customCommentBottomPopup field once
        // the comment entry has been clicked.
        EditText input = activity.customCommentBottomPopup.findViewById(R.id.view_value_comment);
        // Two spaces count as an empty comment, so publishing is refused.
        input.setText("  ");
        activity.customCommentBottomPopup.findViewById(R.id.view_click_publish).performClick();
        // Idling lets the refusal's toast be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("请输入你要说的内容!", ((TextView) toast.findViewById(android.R.id.message)).getText().toString());
        input.setText("老人家真精神");
        activity.customCommentBottomPopup.findViewById(R.id.view_click_publish).performClick();
        RecyclerView comments = activity.findViewById(R.id.recyclerView);
        // One row: the published comment is the only comment on this content.
        TestGateway.await(() -> comments.getChildCount() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llyt_comment).getVisibility());
        View row = comments.getChildAt(0);
        assertEquals("老人家真精神", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("用户0105", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        TextView commentLikes = row.findViewById(R.id.tv_good);
        commentLikes.performClick();
        // The comment's like count goes from its starting value to 1 once the gateway answers.
        TestGateway.await(() -> "1".equals(commentLikes.getText().toString()));

        View like = activity.findViewById(R.id.btn_click_like);
        like.performClick();
        // The like button's tag reads "2" when the like has been applied; the gateway's goodCount
        // for 6105 is checked next to match.
        TestGateway.await(() -> "2".equals(like.getTag()));
        // Asking the gateway directly shows the like was stored, not only drawn on the screen.
        assertTrue(post(gateway, "article/getCountInfo", "contentIds=6105").contains("\"goodCount\":2"));

        sc.performClick();
        TestGateway.await(() -> "2".equals(sc.getTag()));
        // The favourite tag moves from "1" to "2", and the gateway reports the content as kept for
        // this user.
        assertTrue(post(gateway, "article/isKeep", "contentId=6105&type=2").contains("\"favorite\":true"));

        activity.findViewById(R.id.bnt_click_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle(); // lets the debounce open again for later tests
    }

    /**
     * POSTs a form body to the gateway's API path and returns the raw response text. setDoOutput
     * must come before getOutputStream. Reading the input stream completes the request, and
     * HttpURLConnection throws there on an error status, which fails the test. try-with-resources
     * closes the response stream.
     */
    private String post(String gateway, String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(gateway + "/media-basic-port/api/" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("token", token);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
