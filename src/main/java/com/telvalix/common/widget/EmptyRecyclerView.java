/*
 * A RecyclerView that drives an external empty-state view. It keeps one observer on whichever
 * adapter is set, and on each data change it shows the empty view when there is no adapter or no
 * items and hides it otherwise. setAdapter moves the observer from the old adapter to the new one,
 * and both setAdapter and setEmptyView recheck at once, so either can be called first.
 */
package com.telvalix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 没有条目时显示 setEmptyView 给出的提示控件、有条目时隐藏它的 RecyclerView
 */
public class EmptyRecyclerView extends RecyclerView {

    private View mEmptyView;

    /**
     * Only onChanged, insertions and removals are handled: range changes and moves keep the item
     * count the same, so they cannot change emptiness.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public EmptyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void checkIfEmpty() {
        if (mEmptyView != null) {
            // No adapter counts as empty. A hidden empty view is GONE rather than INVISIBLE, so it
            // takes no layout space.
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // Unregistering stops the replaced adapter from driving the empty view. It also lets the
        // same adapter be set again, since registering one observer twice would throw
        // IllegalStateException.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        // Swapping adapters does not notify the observer, so the state is checked here.
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        // A null view takes the empty view out of this control, and the previous view keeps its
        // last visibility.
        mEmptyView = emptyView;
        checkIfEmpty();
    }
}
