/*
 * Base RecyclerView adapter. Rows come from mListData, onCreateViewHolder inflates getLayoutId
 * into a BaseRecyclerHolder, and onBindViewHolder installs a whole-row click listener before
 * calling the subclass's bindViewHolder. Row clicks and clicks on child views wired to
 * mOnClickListener both end in the one OnItemClickListener. addListData and clearList change
 * mListData and refresh the whole list, and the image helpers load through GlideUtils with a
 * placeholder.
 */
package com.telvalix.common.android.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.telvalix.common.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：数据在 mListData，条目布局为 getLayoutId()（多布局时重写 onCreateViewHolder），
 * 子类在 bindViewHolder 里绑定；整行点击和 mOnClickListener（tag 为行号）都交给 OnItemClickListener
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final String TAG = getClass().getSimpleName();
    protected Context context;
    protected List<T> mListData = new ArrayList<>();
    protected OnItemClickListener<T> onItemClickListener;

    /**
     * 给行内子控件用的点击监听：控件的 tag 为行号时带上该行数据，否则行号为 -1、数据为 null
     */
    protected View.OnClickListener mOnClickListener = v -> {
        if (onItemClickListener == null) {
            return;
        }
        Object tag = v.getTag();
        // For the row's data to be passed, bindViewHolder must set the child's tag to its row
        // index, for example view.setTag(position).
        if (tag instanceof Integer) {
            int position = (Integer) tag;
            onItemClickListener.onItemClick(v, position, mListData.get(position));
        } else {
            onItemClickListener.onItemClick(v, -1, null);
        }
    };

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId();

    public abstract void bindViewHolder(BaseRecyclerHolder holder, int position);

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout for every view type; viewType is not used here.
        return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BaseRecyclerHolder holder = (BaseRecyclerHolder) viewHolder;
        // The listener is replaced on every bind and reads the position at click time, so a row
        // that moved after binding still reports its current index and data.
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            // Clicks are dropped while the row's position is unknown, such as after a data change
            // before the next layout.
            if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, adapterPosition, mListData.get(adapterPosition));
            }
        });
        bindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Null-safe, so a subclass that sets mListData to null shows an empty list.
        return mListData == null ? 0 : mListData.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<T> getListData() {
        return mListData;
    }

    /**
     * 追加到末尾并刷新
     */
    public void addListData(List<T> listData) {
        addListData(listData, getItemCount());
    }

    /**
     * 从 position 处插入并刷新
     */
    public void addListData(List<T> listData, int position) {
        // Null or empty input changes nothing and triggers no refresh.
        if (listData == null || listData.isEmpty()) {
            return;
        }
        if (mListData == null) {
            mListData = new ArrayList<>();
        }
        // position must lie between 0 and the current size; with 3 rows, adding two at 3 appends
        // them as rows 3 and 4.
        mListData.addAll(position, listData);
        // Refreshes every row rather than only the inserted range.
        notifyDataSetChanged();
    }

    /**
     * 清空数据并刷新
     */
    public void clearList() {
        if (mListData != null) {
            mListData.clear();
        }
        // Refreshes even when the list was already empty.
        notifyDataSetChanged();
    }

    public String getValue(String value) {
        return value == null ? "" : value;
    }

    public void setText(TextView textView, String text) {
        textView.setText(text);
    }

    public void setImageResource(ImageView imageView, String url, int defaultDrawableId) {
        GlideUtils.loadImageWithPlaceholder(context, url, defaultDrawableId, imageView);
    }

    /**
     * 显示控件并加载圆角图片
     */
    public void setImageInRound(ImageView imageView, String url, int defaultDrawableId) {
        imageView.setVisibility(View.VISIBLE);
        setImageInRoundCircle(imageView, url, defaultDrawableId);
    }

    public void setImageInRoundCircle(ImageView imageView, String url, int defaultDrawableId) {
        // The corner radius is 4dp converted to pixels for the screen.
        GlideUtils.loadImageInRoundCircle(context, url, imageView, defaultDrawableId, SizeUtils.dp2px(4));
    }

    public void setImageloadImageInCircle(ImageView imageView, String url, int defaultDrawableId) {
        GlideUtils.loadImageInCircle(context, url, defaultDrawableId, imageView);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }

    /**
     * 按 id 缓存子控件的 ViewHolder
     */
    public static class BaseRecyclerHolder extends RecyclerView.ViewHolder {

        private final SparseArray<View> mViews = new SparseArray<>();

        public BaseRecyclerHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            // Caches each looked-up view by id, so repeated binds skip findViewById; an id that is
            // not found stores null and is searched again on the next call.
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            // Unchecked cast: the caller's expected type must match the view's class, or a
            // ClassCastException is thrown where the result is assigned.
            return (V) view;
        }

        public View getItemView() {
            return itemView;
        }
    }
}
