/*
 * Runs the search screen against the TestGateway. It seeds ten stored keywords, searches, and
 * checks the results, the history order and size, and the URL a tapped result opens. It then
 * covers a search with no match, a repeat search, a server answer with no body, and the close
 * button. search() settles pending work before and after each query, so every check reads the
 * screen after it has reacted.
 */
package com.telvalix.shrmt.android.ui.search;

import static com.telvalix.shrmt.android.FragmentHost.count;
import static com.telvalix.shrmt.android.FragmentHost.openedUrl;
import static com.telvalix.shrmt.android.FragmentHost.settle;
import static com.telvalix.shrmt.android.FragmentHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.telvalix.common.android.api.TestGateway;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.shrmt.android.ui.search.adapter.SearchAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchListsMatchesKeepsTheHistoryAndOpensAResult() throws Exception {
        TestGateway.start();
        List<String> stored = new ArrayList<>();
        // Ten words, 词1 to 词10, fill the history to the size the screen keeps.
        for (int i = 1; i <= 10; i++) stored.add("词" + i);
        CacheUtils.putSearchKeywords(stored);
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(10, count(a.mHistoryView));
        SearchContentFragment f = (SearchContentFragment) a.getSupportFragmentManager().getFragments().get(0);
        // The fragment loads a first list before any search; waiting for it keeps that list from
        // being mistaken for search results later.
        TestGateway.await(() -> count(f.mRecyclerView) > 0);

        search(a, "地铁");
        TestGateway.await(() -> results(f).size() > 0 && results(f).get(0).getTitle().contains("地铁"));
        assertEquals(View.GONE, a.mHistoryContainer.getVisibility());
        // the word goes first and the oldest drops out: the history keeps its 10
        List<String> history = CacheUtils.getSearchKeywords();
        assertEquals(10, history.size());
        assertEquals("地铁", history.get(0));
        // Before the search the history was 词1…词10; 地铁 takes index 0, 词1…词9 shift to 1…9 and 词10
        // drops, so index 9 holds 词9.
        assertEquals("词9", history.get(9));
        assertEquals(10, count(a.mHistoryView));
        tap(f.mRecyclerView, 0);
        // Tapping the first result must open that result's own URL.
        assertEquals(results(f).get(0).getUrl(), openedUrl(f));

        search(a, "没有这样的内容");
        // A search with no match shows the tips view and empties the list.
        TestGateway.await(() -> f.mRlTips.getVisibility() == View.VISIBLE);
        assertEquals(0, count(f.mRecyclerView));
        // a search after one without a match runs again
        search(a, "地铁");
        TestGateway.await(() -> results(f).size() > 0);

        // an answer without a body is let go
        List<String> paths = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Replaces the gateway with a server that answers every path with an empty body and
        // records each path it was asked for.
        com.sun.net.httpserver.HttpServer server = TestGateway.answerAll("", paths);
        try {
            search(a, "地铁");
            TestGateway.await(() -> paths.size() > 0);
            // Gives the empty answer time to reach the client before pending work is settled; the
            // step passes if nothing throws.
            Thread.sleep(300);
            settle();
        } finally {
            server.stop(0);
            // Restores the normal gateway so the close-button step and later tests are not served
            // empty bodies.
            TestGateway.start();
        }

        // Close clears the keyword and brings the history back into view.
        a.mViewClickClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", a.mEtKeyword.getText().toString());
        assertEquals(View.VISIBLE, a.mHistoryContainer.getVisibility());
    }

    private static void search(SearchActivity a, String word) {
        settle();
        a.mEtKeyword.setText(word);
        a.mtvClickSearch.performClick();
        settle();
    }

    private static List<Content> results(SearchContentFragment f) {
        return ((SearchAdapter) f.mRecyclerView.getAdapter()).getListData();
    }
}
