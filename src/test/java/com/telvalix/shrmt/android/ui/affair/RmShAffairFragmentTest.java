package com.telvalix.shrmt.android.ui.affair;

import static com.telvalix.shrmt.android.FragmentHost.awaitIdle;
import static com.telvalix.shrmt.android.FragmentHost.count;
import static com.telvalix.shrmt.android.FragmentHost.openedUrl;
import static com.telvalix.shrmt.android.FragmentHost.settle;
import static com.telvalix.shrmt.android.FragmentHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvalix.common.android.api.TestGateway;
import com.telvalix.shrmt.android.bean.AffairJsonBean;
import com.telvalix.shrmt.android.FragmentHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RmShAffairFragmentTest {

    @Test
    public void showsConfigAndPagedContentsRefreshesAndOpensItems() {
        TestGateway.start();
        RmShAffairFragment f = FragmentHost.show(RmShAffairFragment.newInstance());
        TestGateway.await(() -> count(f.mRvContent) == 10 && count(f.mRvPopular) > 0);
        assertEquals(3, count(f.mRvWebShortcut));
        // the first popular entry is the header image, the other four fill the grid
        assertEquals(4, count(f.mRvPopular));
        assertEquals(0, ((FragmentHost) f.getActivity()).progress);

        f.mSmartRefreshLayout.autoLoadMore();
        settle();
        TestGateway.await(() -> count(f.mRvContent) == 12);
        settle();
        // past the last page the gateway answers an empty page: the load more ends all the same
        assertTrue(f.mSmartRefreshLayout.autoLoadMore());
        settle();
        awaitIdle(f.mSmartRefreshLayout);
        assertEquals(12, count(f.mRvContent));
        assertTrue(f.mSmartRefreshLayout.autoRefresh());
        settle();
        // the pull from the top reloads the config too (its progress is hidden again)
        TestGateway.await(() -> count(f.mRvContent) == 10 && ((FragmentHost) f.getActivity()).progress == 0);
        assertEquals(4, count(f.mRvPopular));

        tap(f.mRvContent, 0);
        assertEquals("https://www.mediaplatform.example/gov/6001.html", openedUrl(f));
        tap(f.mRvWebShortcut, 1);
        assertEquals("https://wz.mediaplatform.example/complain", openedUrl(f));
        tap(f.mRvPopular, 0);
        assertEquals("https://zwfw.mediaplatform.example/shebao", openedUrl(f));
        // an entry without url opens nothing
        tap(f.mRvPopular, 3);
        assertNull(openedUrl(f));
        f.mViewTitleImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://zwfw.mediaplatform.example/", openedUrl(f));

        // the title bar is opaque once the page has scrolled by the image's height less its own
        settle();
        f.mXNestedScrollView.scrollTo(0, f.mivParallax.getHeight() - f.mllytTitleBar.getHeight());
        assertEquals(1f, f.mllytTitleBar.getAlpha(), 0.001f);

        // a popular section without entries leaves the grid empty
        f.onJsonResult(new Gson().fromJson("[{\"type\":\"热门推荐\",\"content\":[]}]", new TypeToken<List<AffairJsonBean>>() {
        }.getType()));
        assertEquals(0, count(f.mRvPopular));
    }
}
