/*
 * Connects SearchActivity's annotated fields and handlers to the views of its layout. The
 * constructor finds each view by id and casts it into the matching activity field. It then
 * attaches listeners that forward clicks and text changes to the activity's methods, keeping each
 * listened view so unbind can detach it. unbind may run only once: it clears the activity fields,
 * removes every listener and drops this object's own references.
 */
package com.telvalix.shrmt.android.ui.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvalix.shrmt.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private SearchActivity target;

  private View viewBack;

  private View viewKeyword;

  private TextWatcher keywordTextWatcher;

  private View viewSearch;

  private View viewClose;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method involved, so an absent id yields an error that
    // points at them.
    view = Utils.findRequiredView(source, R.id.iv_click_back, "field 'mivClickBack' and method 'onBackClick'");
    target.mivClickBack = Utils.castView(view, R.id.iv_click_back, "field 'mivClickBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_input, "field 'mEtKeyword' and method 'onTextChanged'");
    target.mEtKeyword = Utils.castView(view, R.id.et_input, "field 'mEtKeyword'", EditText.class);
    viewKeyword = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on the
    // activity's onTextChanged. The watcher is kept so unbind can remove this exact instance.
    keywordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(keywordTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_click_search, "field 'mtvClickSearch' and method 'OnSearchClick'");
    target.mtvClickSearch = Utils.castView(view, R.id.tv_click_search, "field 'mtvClickSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSearchClick(p0);
      }
    });
    // These views have no handlers, so only the activity field is filled and no view reference is
    // kept here.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.ns_search, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.llyt_content, "field 'mContentContainer'", LinearLayout.class);
    target.mHistoryContainer = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'mHistoryContainer'", FrameLayout.class);
    target.mHistoryView = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'mHistoryView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // Stored as a plain View because the field type is View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.view_click_close, "field 'mViewClickClose' and method 'onClickClose'");
    target.mViewClickClose = view;
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second call fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivClickBack = null;
    target.mEtKeyword = null;
    target.mtvClickSearch = null;
    target.mNestedScrollView = null;
    target.mContentContainer = null;
    target.mHistoryContainer = null;
    target.mHistoryView = null;
    target.mViewPager = null;
    target.mViewClickClose = null;

    // Listeners are removed so the views stop calling into the activity once unbound.
    viewBack.setOnClickListener(null);
    viewBack = null;
    ((TextView) viewKeyword).removeTextChangedListener(keywordTextWatcher);
    keywordTextWatcher = null;
    viewKeyword = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

  }
}
