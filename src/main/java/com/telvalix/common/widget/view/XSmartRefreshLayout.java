/*
 * Builds a pull-to-refresh container that supplies its own classic header and footer around a
 * content layout holding a nested scroll view, a header container and a recycler with an
 * empty-state tip. Construction inflates and adds the three children, then looks up the inner
 * views. It then reads optional XML attributes to tint the header and footer, set the tip's text,
 * color and icon, and inflate up to four extra layouts into the header container at chosen
 * positions. The getters and find helpers expose those views afterwards, while the setters only
 * replace stored references and leave the view tree as it is.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.telvalix.common.R;
import com.telvalix.common.utils.UIHelper;
import com.telvalix.common.widget.EmptyRecyclerView;

public class XSmartRefreshLayout extends SmartRefreshLayout{

    private EmptyRecyclerView mEmptyRecyclerView;
    private int mRefreshHeaderColor;
    private int mRefreshFooterColor;
    private String mHint;
    private int mHintColor = UIHelper.getColor(R.color.color_text_666666);
    private int mDrawableId = R.drawable.common_icon_prompt;
    private View mRl_tips;
    private TextView mTv_value_hint;
    private ImageView mIv_icon;
    public FrameLayout mRoot;
    public NestedScrollView nestedScrollView;
    public LinearLayout llyt_add_view;

    //新增控件
    private View mView1;
    private View mView2;
    private View mView3;
    private View mBannerView;
    //banner
    private int mBannerLayoutId;
    private int mViewBannerIndex;
    private int mViewLayoutId1;
    private int mViewLayoutId2;
    private int mViewLayoutId3;

    private int mViewIndex1;
    private int mViewIndex2;
    private int mViewIndex3;

    public XSmartRefreshLayout(Context context) {
        super(context);
        init(context, null);
    }

    public XSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The children must be added before the lookups below, because findViewById on this layout
     * searches only views already attached to it.
     */
    private void init(Context context, AttributeSet attrs) {
        ClassicsHeader header = new ClassicsHeader(getContext());
        ClassicsFooter footer = new ClassicsFooter(getContext());

        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_layout_recyclerview_1, null, false);
        this.addView(header);
        this.addView(view);
        this.addView(footer);

        mRoot = findViewById(R.id.fl_root);
        mRl_tips = findViewById(R.id.rl_tips);
        nestedScrollView = findViewById(R.id.nested_scrollview);
        mEmptyRecyclerView = findViewById(R.id.emptyRecyclerView);
        mIv_icon = findViewById(R.id.iv_icon);
        mTv_value_hint = findViewById(R.id.tv_value_hint);
        // Binds the tip view to the recycler as its empty view.
        mEmptyRecyclerView.setEmptyView(mRl_tips);
        llyt_add_view = view.findViewById(R.id.llyt_add_view);

        // With the one-argument constructor attrs is null, so the field initializers apply:
        // default tip color and icon, no hint, no tint and no extra layouts.
        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XSmartRefreshLayout, 0, 0);
            mHint = typedArray.getString(R.styleable.XSmartRefreshLayout_refresh_hint);
            mDrawableId = typedArray.getResourceId(R.styleable.XSmartRefreshLayout_refresh_hint_img, R.drawable.common_icon_prompt);
            mHintColor = typedArray.getColor(R.styleable.XSmartRefreshLayout_refresh_hint_color, UIHelper.getColor(R.color.color_text_666666));
            mRefreshHeaderColor = typedArray.getColor(R.styleable.XSmartRefreshLayout_refresh_header_color, 0);
            mRefreshFooterColor = typedArray.getColor(R.styleable.XSmartRefreshLayout_refresh_footer_color, 0);

            //banner
            mBannerLayoutId = typedArray.getResourceId(R.styleable.XSmartRefreshLayout_refresh_banner_layoutid,0);
            mViewLayoutId1 = typedArray.getResourceId(R.styleable.XSmartRefreshLayout_refresh_view_layoutid_1,0);
            mViewLayoutId2 = typedArray.getResourceId(R.styleable.XSmartRefreshLayout_refresh_view_layoutid_2,0);
            mViewLayoutId3 = typedArray.getResourceId(R.styleable.XSmartRefreshLayout_refresh_view_layoutid_3,0);

            mViewBannerIndex = typedArray.getInteger(R.styleable.XSmartRefreshLayout_refresh_banner_index,0);
            mViewIndex1 = typedArray.getInteger(R.styleable.XSmartRefreshLayout_refresh_view_index_1,1);
            mViewIndex2 = typedArray.getInteger(R.styleable.XSmartRefreshLayout_refresh_view_index_2,2);
            mViewIndex3 = typedArray.getInteger(R.styleable.XSmartRefreshLayout_refresh_view_index_3,3);
        }
        // A color of 0 stands for an absent attribute, so a fully transparent tint, which is also
        // 0, cannot be applied and the header keeps its own accent.
        if(mRefreshHeaderColor != 0){
            header.setAccentColor(mRefreshHeaderColor);
        }
        if(mRefreshFooterColor != 0){
            footer.setAccentColor(mRefreshFooterColor);
        }
        // A null or empty hint leaves whatever text the inflated layout gives the tip.
        if(!TextUtils.isEmpty(mHint)){
            mTv_value_hint.setText(mHint);
        }
        // Each extra layout is inflated only when its resource id is non-zero, and inserted in the
        // order banner, view 1, view 2, view 3. ViewGroup.addView throws IndexOutOfBoundsException
        // when the index exceeds the current child count, so each index must fit the count left by
        // earlier inserts. With the defaults and an empty container, banner at 0 then view 1 at 1
        // works, but declaring view 1 alone puts index 1 above a count of 0.
        if(mBannerLayoutId != 0){
            mBannerView = LayoutInflater.from(getContext()).inflate(mBannerLayoutId, null, false);
            llyt_add_view.addView(mBannerView,mViewBannerIndex);
        }
        if(mViewLayoutId1 != 0){
            mView1 = LayoutInflater.from(getContext()).inflate(mViewLayoutId1, null, false);
            llyt_add_view.addView(mView1,mViewIndex1);
        }
        if(mViewLayoutId2 != 0){
            mView2 = LayoutInflater.from(getContext()).inflate(mViewLayoutId2, null, false);
            llyt_add_view.addView(mView2,mViewIndex2);
        }
        if(mViewLayoutId3 != 0){
            mView3 = LayoutInflater.from(getContext()).inflate(mViewLayoutId3, null, false);
            llyt_add_view.addView(mView3,mViewIndex3);
        }
        // Color and icon are applied on every path, using the defaults when no attributes were
        // read.
        mTv_value_hint.setTextColor(mHintColor);
        mIv_icon.setImageResource(mDrawableId);
    }

    public EmptyRecyclerView getEmptyRecyclerView() {
        return mEmptyRecyclerView;
    }

    /**
     * 获取RootNestedScrollView
     */
    public NestedScrollView getNestedScrollView(){
        return nestedScrollView;
    }

    /**
     * Only replaces the stored reference; the recycler in the layout and its empty view stay
     * unchanged.
     */
    public void setEmptyRecyclerView(EmptyRecyclerView emptyRecyclerView) {
        mEmptyRecyclerView = emptyRecyclerView;
    }

    /**
     * Null unless a banner layout id was declared.
     */
    public View getBannerView() {
        return mBannerView;
    }

    public View getView1() {
        return mView1;
    }
    /**
     * Returns the container holding the inflated extra layouts, not a single header view.
     */
    public View getHeadView() {
        return llyt_add_view;
    }

    /**
     * Like the other setters, this adds nothing to and removes nothing from the header container.
     */
    public void setView1(View mView1) {
        this.mView1 = mView1;
    }

    public View getView2() {
        return mView2;
    }

    public void setView2(View mView2) {
        this.mView2 = mView2;
    }

    public View getView3() {
        return mView3;
    }

    /**
     * Requires a declared banner layout; otherwise mBannerView is null and this call throws
     * NullPointerException.
     */
    public <V extends View> V findViewBannerById(int id){
        return mBannerView.findViewById(id);
    }
    public <V extends View> V findViewHeadById(int id){
        return llyt_add_view.findViewById(id);
    }
    /**
     * Overload that searches inside the given view, unlike the inherited one-argument
     * findViewById.
     */
    public <V extends View> V findViewById(View view,int id){
        return view.findViewById(id);
    }

    /**
     * Children added without params get MATCH_PARENT in both directions. generateLayoutParams
     * copies only width and height, so any margins in the given params are dropped.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width,p.height);
    }
}
