/*
 * Search screen that switches between a wrapping list of past keywords and a results pager holding
 * a single SearchContentFragment. A keyword from the input box or from a history chip is moved to
 * the front of the history, saved through CacheUtils, and passed to the fragment's refresh, which
 * loads the results. The two panels are switched only through toggleContainer. Back, clear and
 * emptied text return to history, while a submitted search shows results.
 */
package com.telvalix.shrmt.android.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.telvalix.common.android.base.BaseActivity;
import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.blankj.KeyboardUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.TabFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements ISearchView {

    /**
     * Cap on stored keywords; updateHistoryList trims the list back toward this length after each
     * insertion.
     */
    private static final int MAX_HISTORY_SIZE = 10;
    @BindView(R.id.iv_click_back)
    ImageView mivClickBack;
    @BindView(R.id.et_input)
    EditText mEtKeyword;
    @BindView(R.id.tv_click_search)
    TextView mtvClickSearch;
    @BindView(R.id.ns_search)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.llyt_content)
    LinearLayout mContentContainer;
    @BindView(R.id.fl_history)
    FrameLayout mHistoryContainer;
    @BindView(R.id.rl_search_history)
    RecyclerView mHistoryView;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.view_click_close)
    View mViewClickClose;
    /**
     * Only page of the pager; searches run by calling its refresh directly.
     */
    private SearchContentFragment mContentFragment;
    private HistoryAdapter mHistoryAdapter;
    /**
     * Re-runs a past keyword. The text is set before toggleContainer(false) because setting it
     * fires onTextChanged, which switches to history when the text is empty; the later call makes
     * the results panel win.
     */
    private BaseRecyclerAdapter.OnItemClickListener mOnHistoryItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<String>() {
        @Override
        public void onItemClick(View itemView, int position, String keyword) {
            updateHistoryList(keyword);
            mEtKeyword.setText(keyword);
            toggleContainer(false);
            if (TextUtils.isEmpty(keyword)) {
                mEtKeyword.setText(" ");
            }
            mEtKeyword.setSelection(getValue(keyword).length());
            // The chip's keyword goes to the fragment directly, skipping the two-character minimum
            // that OnSearchClick applies.
            mContentFragment.refresh(keyword);
            KeyboardUtils.hideSoftInput(SearchActivity.this);
        }
    };
    /**
     * Last trimmed input taken by OnSearchClick, stored even when the attempt is then rejected as
     * too short.
     */
    private String mKeyword;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_activity_search;
    }

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // History is loaded from CacheUtils, which updateHistoryList writes back to after every
        // accepted keyword.
        List<String> searchKeywords = CacheUtils.getSearchKeywords();
        mHistoryAdapter = new HistoryAdapter(this);
        mHistoryAdapter.addListData(searchKeywords);
        mHistoryAdapter.setOnItemClickListener(mOnHistoryItemClickListener);
        // Chips flow left to right and wrap onto a new row when a row fills.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mHistoryView.setLayoutManager(flexboxLayoutManager);
        mHistoryView.setAdapter(mHistoryAdapter);
        mContentFragment = SearchContentFragment.newInstance();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mContentFragment);
        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // Limit equals the page count, so the single fragment is kept rather than rebuilt.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action runs the same path as the search button; returning
                // false leaves the event to default handling too.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(thisActivity);
                    OnSearchClick(mEtKeyword);
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_click_back})
    void onBackClick(View view) {
        // Back first leaves the results panel for history; only a press while history is showing
        // closes the screen.
        if (mContentContainer.getVisibility() == View.VISIBLE) {
            toggleContainer(true);
        } else {
            finish();
        }
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_input)
    public void onTextChanged(Editable s) {
        // Emptying the text by any means returns to history and hides the clear button.
        if (TextUtils.isEmpty(s.toString())) {
            toggleContainer(true);
            mViewClickClose.setVisibility(View.GONE);
        } else {
            mViewClickClose.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_click_search})
    void OnSearchClick(View view) {
        mKeyword = mEtKeyword.getText().toString().trim();
        // Spaces are trimmed before the check, so " a " becomes "a" (length 1) and is rejected
        // with a toast, leaving history and results untouched.
        if (mKeyword.length() < 2) {
            showMessage("关键词过短");
            return;
        }
        // Only a keyword that passes the check is recorded. The keyboard is then hidden and
        // results are shown before the fragment starts loading.
        updateHistoryList(mKeyword);
        KeyboardUtils.hideSoftInput(this);
        toggleContainer(false);
        mContentFragment.refresh(mKeyword);
    }

    /**
     * Emptying the input also fires onTextChanged. The explicit hide and toggle give the same end
     * state either way.
     */
    @OnClick({R.id.view_click_close})
    void onClickClose() {
        mViewClickClose.setVisibility(View.GONE);
        mEtKeyword.setText("");
        toggleContainer(true);
    }

    /**
     * Exactly one of the two panels is visible after each call.
     */
    private void toggleContainer(boolean showHistory) {
        if (showHistory) {
            mHistoryContainer.setVisibility(View.VISIBLE);
            mContentContainer.setVisibility(View.GONE);
        } else {
            mHistoryContainer.setVisibility(View.GONE);
            mContentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves keyword to the front without duplicates. Example: [b, a, c] with a becomes [a, b, a,
     * c] after insertion. The scan from the end down to index 1 removes the old a at index 2,
     * giving [a, b, c]. Scanning backwards keeps the remaining indices valid as items are removed,
     * and stopping before index 0 keeps the new entry. Blank keywords change nothing.
     */
    private void updateHistoryList(String keyword) {
        if (StringUtils.isNotBlank(keyword)) {
            List<String> listData = mHistoryAdapter.getListData();
            listData.add(0, keyword);
            for (int i = listData.size() - 1; i > 0; i--) {
                if (StringUtils.equals(keyword, listData.get(i))) {
                    listData.remove(i);
                }
            }
            // Only the entry at index MAX_HISTORY_SIZE is dropped, so an 11-item list returns to
            // 10.
            if (listData.size() > MAX_HISTORY_SIZE) {
                listData.remove(MAX_HISTORY_SIZE);
            }
            // The edited list is saved and the chips redrawn on every accepted keyword.
            CacheUtils.putSearchKeywords(listData);
            mHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds each history keyword into a chip. As a non-static inner class it holds a reference to
     * the activity.
     */
    public class HistoryAdapter extends BaseRecyclerAdapter<String> {

        public HistoryAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        public int getLayoutId() {
            return R.layout.rmsh_item_search_history;
        }

        @Override
        public void bindViewHolder(BaseRecyclerHolder holder, int position) {
            String keyword = mListData.get(position);
            if (StringUtils.isNotBlank(keyword)) {
                holder.<TextView>getView(R.id.tv_content).setText(keyword);
            }
        }
    }
}
