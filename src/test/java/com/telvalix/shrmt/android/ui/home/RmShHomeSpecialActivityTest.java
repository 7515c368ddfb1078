/*
 * Opens the special-topic screen through its static starter with a long topic text and an image
 * URL, then checks the ExpandableTextView header and the list under it. The header starts
 * collapsed with its toggle visible, grows taller on the first tap and collapses again on the
 * second. The list inside the XSmartRefreshLayout fills from the gateway with the topic's two
 * contents in order.
 */
package com.telvalix.shrmt.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telvalix.common.android.api.TestGateway;
import com.telvalix.common.entity.Content;
import com.telvalix.common.widget.ExpandableTextView;
import com.telvalix.common.widget.view.XSmartRefreshLayout;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.adapter.RmShHomeContentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.stream.Collectors;

/**
 * Native graphics give text real measurements, so the header's height can differ between collapsed
 * and expanded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RmShHomeSpecialActivityTest {

    @Test
    public void showsTheTopicTextThatExpandsAndCollapsesAboveItsContents() {
        TestGateway.start();
        Activity home = Robolectric.setupActivity(Activity.class);
        // One sentence repeated eight times, long enough that the header must collapse it and show
        // the toggle.
        String text = String.join("", java.util.Collections.nCopies(8, "本期专题收录了多位非遗传承人的访谈，讲述他们几十年如一日守护传统技艺的故事。"));
        RmShHomeSpecialActivity.startRmShHomeSpecialActivity(home, "1007", text, "https://img.mediaplatform.example/news/1007.jpg");
        RmShHomeSpecialActivity activity = Robolectric.buildActivity(RmShHomeSpecialActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Runs the main looper's pending work so the header finishes laying out before its height
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        ExpandableTextView header = activity.findViewById(R.id.tv_content);
        // The toggle is taken as the header's second child, since it has no id here.
        TextView toggle = (TextView) header.getChildAt(1);
        assertEquals(text, header.getText().toString());
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertEquals("展开全文", toggle.getText().toString());
        // Height is recorded while collapsed so the expanded height can be compared against it.
        int collapsed = header.getHeight();
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(header.isExpanded() && header.getHeight() > collapsed);
        assertEquals("收起", toggle.getText().toString());
        toggle.performClick();
        // The second tap collapses the header again; only the flag is checked, not the height.
        assertFalse(header.isExpanded());

        XSmartRefreshLayout list = activity.findViewById(R.id.xSmartRefreshLayout);
        // The adapter sits on the refresh layout's inner recycler view.
        RmShHomeContentAdapter adapter = (RmShHomeContentAdapter) list.getEmptyRecyclerView().getAdapter();
        // Contents arrive from the gateway after setup, so the count is polled.
        TestGateway.await(() -> adapter.getItemCount() == 2);
        assertEquals("剪纸传承人：一把剪刀剪出百样生活,老茶馆里的评弹声",
                adapter.getListData().stream().map(Content::getTitle).collect(Collectors.joining(",")));
    }
}
