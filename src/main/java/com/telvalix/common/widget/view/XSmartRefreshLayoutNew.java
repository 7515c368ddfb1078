/*
 * Builds a pull-to-refresh container with its own classic header and footer around a layout
 * holding a recycler and an empty-state tip, without extra header layouts. Construction adds the
 * three children, looks up the recycler and tip views, then reads optional XML attributes for
 * tints, tip text, color and icon, and for the recycler's padding and margins. autoRefreshs
 * scrolls the recycler to its top and then starts a refresh from a later message on the UI thread.
 */
package com.telvalix.common.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.telvalix.common.R;
import com.telvalix.common.utils.UIHelper;
import com.telvalix.common.widget.EmptyRecyclerView;

public class XSmartRefreshLayoutNew extends SmartRefreshLayout{

    private EmptyRecyclerView mEmptyRecyclerView;
    private int mRefreshHeaderColor;
    private int mRefreshFooterColor;
    private String mHint;
    private int mHintColor = UIHelper.getColor(R.color.color_text_666666);
    private int mDrawableId = R.drawable.common_icon_prompt;
    private View mRl_tips;
    private TextView mTv_value_hint;
    private ImageView mIv_icon;

    public XSmartRefreshLayoutNew(Context context) {
        super(context);
        init(context, null);
    }

    public XSmartRefreshLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        ClassicsHeader header = new ClassicsHeader(getContext());
        ClassicsFooter footer = new ClassicsFooter(getContext());
        //开启底部跟随事件
        setEnableFooterFollowWhenNoMoreData(true);
        // Header, content and footer are added in that order, and before the lookups, which search
        // only attached children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_layout_recyclerview_new, null, false);
        this.addView(header);
        this.addView(view);
        this.addView(footer);

        mRl_tips = findViewById(R.id.rl_tips);
        mEmptyRecyclerView = findViewById(R.id.emptyRecyclerView);
        mIv_icon = findViewById(R.id.iv_icon);
        mTv_value_hint = findViewById(R.id.tv_value_hint);
        mEmptyRecyclerView.setEmptyView(mRl_tips);

        // Without attributes the recycler keeps the padding and margins from its layout. When
        // attributes are present, every undeclared side becomes 0, so declaring only paddingTop
        // gives padding (0, top, 0, 0) and clears any other padding the layout set.
        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XSmartRefreshLayoutNew, 0, 0);
            mHint = typedArray.getString(R.styleable.XSmartRefreshLayoutNew_refresh_hint);
            mDrawableId = typedArray.getResourceId(R.styleable.XSmartRefreshLayoutNew_refresh_hint_img, R.drawable.common_icon_prompt);
            mHintColor = typedArray.getColor(R.styleable.XSmartRefreshLayoutNew_refresh_hint_color, UIHelper.getColor(R.color.color_text_666666));
            mRefreshHeaderColor = typedArray.getColor(R.styleable.XSmartRefreshLayoutNew_refresh_header_color, 0);
            mRefreshFooterColor = typedArray.getColor(R.styleable.XSmartRefreshLayoutNew_refresh_footer_color, 0);

            int paddingTop = typedArray.getDimensionPixelSize(R.styleable.XSmartRefreshLayoutNew_refresh_recyclerview_paddingTop, 0);
            int paddingBottom = typedArray.getDimensionPixelSize(R.styleable.XSmartRefreshLayoutNew_refresh_recyclerview_paddingBottom, 0);
            int paddingStart = typedArray.getDimensionPixelSize(R.styleable.XSmartRefreshLayoutNew_refresh_recyclerview_paddingStart, 0);
            int paddingEnd = typedArray.getDimensionPixelSize(R.styleable.XSmartRefreshLayoutNew_refresh_recyclerview_paddingEnd, 0);

            int marginTop = typedArray.getDimensionPixelSize(R.styleable.XSmartRefreshLayoutNew_refresh_recyclerview_marginTop, 0);
            int marginBottom = typedArray.getDimensionPixelSize(R.styleable.XSmartRefreshLayoutNew_refresh_recyclerview_marginBottom, 0);
            int marginStart = typedArray.getDimensionPixelSize(R.styleable.XSmartRefreshLayoutNew_refresh_recyclerview_marginStart, 0);
            int marginEnd = typedArray.getDimensionPixelSize(R.styleable.XSmartRefreshLayoutNew_refresh_recyclerview_marginEnd, 0);

            // The cast requires the recycler's parent in that layout to be a FrameLayout. The
            // params object is changed in place, and start and end go to the left and right slots,
            // so they do not swap in right-to-left layouts.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mEmptyRecyclerView.getLayoutParams();
            layoutParams.setMargins(marginStart,marginTop,marginEnd,marginBottom);
            mEmptyRecyclerView.setPadding(paddingStart,paddingTop,paddingEnd,paddingBottom);
        }
        // 0 stands for an absent color, so a fully transparent tint cannot be set.
        if(mRefreshFooterColor != 0){
            footer.setAccentColor(mRefreshFooterColor);
        }
        if(mRefreshHeaderColor != 0){
            header.setAccentColor(mRefreshHeaderColor);
        }
        // A null or empty hint keeps the layout's own tip text.
        if(!TextUtils.isEmpty(mHint)){
            mTv_value_hint.setText(mHint);
        }
        mTv_value_hint.setTextColor(mHintColor);
        mIv_icon.setImageResource(mDrawableId);
    }

    public EmptyRecyclerView getEmptyRecyclerView() {
        return mEmptyRecyclerView;
    }

    /**
     * Only swaps the reference returned by getEmptyRecyclerView, which autoRefreshs also uses; the
     * view tree and the empty view binding are untouched.
     */
    public void setEmptyRecyclerView(EmptyRecyclerView emptyRecyclerView) {
        mEmptyRecyclerView = emptyRecyclerView;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Only width and height are copied, so margins in the given params are lost; default params
     * fill the parent in both directions.
     */
    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width,p.height);
    }

    /**
     * 自动下拉刷新
     */
    public void autoRefreshs(){
        // The scroll is requested first; post queues autoRefresh on the recycler's message queue,
        // so the refresh starts from a separate message after this call returns rather than inside
        // it.
        getEmptyRecyclerView().scrollToPosition(0);
        getEmptyRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });
    }
}
