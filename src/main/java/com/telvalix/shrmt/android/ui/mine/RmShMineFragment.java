package com.telvalix.shrmt.android.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telvalix.common.android.base.BaseFragment;
import com.telvalix.common.entity.User;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.GlideUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.shrmt.R;

/**
 * 我的: the user header (the cached user, refreshed from the gateway with the points on every
 * resume, or a login entry when logged out) and the entries to user info, the invitation code and
 * the settings. Logged out, the user's entries open the login.
 */
public class RmShMineFragment extends BaseFragment implements IRmShMineView {

    /** 登录页 */
    private static final String LOGIN_ACTIVITY = "com.telvalix.shrmt.android.ui.login.RmShLoginActivity";

    private ImageView mIvUserPicture;
    private TextView mTvUserName;
    private TextView mTvUserPoints;

    private RmShMinePresenter mPresenter;

    public static RmShMineFragment newInstance() {
        Bundle args = new Bundle();
        RmShMineFragment fragment = new RmShMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_fragment_mine;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        mIvUserPicture = view.findViewById(R.id.iv_user_picture);
        mTvUserName = view.findViewById(R.id.tv_user_name);
        mTvUserPoints = view.findViewById(R.id.tv_user_points);
        view.findViewById(R.id.llyt_click_user).setOnClickListener(v -> {
            if (checkLogin()) ActivityUtils.startActivity(this, RmShMineUserInfoActivity.class);
        });
        view.findViewById(R.id.llyt_click_invitation_code).setOnClickListener(v -> {
            if (checkLogin()) onInvitationCodeClick();
        });
        view.findViewById(R.id.llyt_click_setting).setOnClickListener(v ->
                ActivityUtils.startActivity(this, RmShMineSettingActivity.class));
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RmShMinePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser(CacheUtils.isLogin() ? CacheUtils.getUser() : null);
        if (CacheUtils.isLogin()) {
            mPresenter.requestUserInfo();
            mPresenter.requestUserPoints();
        }
    }

    /** Null shows the login entry. */
    private void showUser(User user) {
        if (user == null) {
            mTvUserName.setText(CacheUtils.isLogin() ? "" : "点击登录");
            mIvUserPicture.setImageResource(R.drawable.rmsh_icon_mine_user);
            mTvUserPoints.setVisibility(View.GONE);
            return;
        }
        mTvUserName.setText(StringUtils.isEmpty(user.getNickname()) ? user.getMobile() : user.getNickname());
        GlideUtils.loadImageInCircle(mActivity, user.getAvatarUrl(), R.drawable.rmsh_icon_mine_user, mIvUserPicture);
    }

    @Override
    public void onUserInfoArrived(User user) {
        showUser(user);
    }

    @Override
    public void onUserPointsArrived(int points) {
        mTvUserPoints.setText(String.format("积分 %d", points));
        mTvUserPoints.setVisibility(View.VISIBLE);
    }

    /** 已填写邀请码时显示它, 否则去填写 */
    private void onInvitationCodeClick() {
        User user = CacheUtils.getUser();
        if (user != null && StringUtils.isNotEmpty(user.getUnitInviteCode())) {
            MineBundleData bundleData = new MineBundleData();
            bundleData.setInvitationCode(user.getUnitInviteCode());
            bundleData.setUnitName(user.getUnitName());
            ActivityUtils.startActivity(this, RmShMineInvitationCodeActivity3.class, bundleData);
        } else {
            ActivityUtils.startActivity(this, RmShMineInvitationCodeActivity1.class);
        }
    }

    /** True when logged in; otherwise opens the login. */
    private boolean checkLogin() {
        if (CacheUtils.isLogin()) return true;
        startActivity(new Intent().setClassName(mActivity, LOGIN_ACTIVITY));
        return false;
    }
}
