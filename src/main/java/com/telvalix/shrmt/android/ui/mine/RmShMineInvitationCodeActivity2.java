/*
 * Shows the invitation code handed over from the previous screen, asks the presenter which unit
 * owns that code, and lets the user submit it. mBundleData must be set before initView and
 * initPresenter run, because both read from it. initView shows a generic prompt, and
 * onUnitNameSuccess replaces it with a prompt that names the unit. Submitting goes through the
 * presenter. onInvitationCodeSuccess then opens the third screen with the code and the stored unit
 * name, and closes this one.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.telvalix.common.entity.User;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.shrmt.R;

public class RmShMineInvitationCodeActivity2 extends RmShBaseMineActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_invitation_code)
    TextView mTvInvitationCode;
    @BindView(R.id.tv_unit_name)
    TextView mTvUnitName;

    private MineBundleData mBundleData;
    /**
     * Holds the raw unit name from the last onUnitNameSuccess. It stays null until that call
     * arrives and is stored even when it is empty.
     */
    private String mUnitName;

    @Override
    protected void initData() {
        super.initData();
        mBundleData = getBundleData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mTvTitle.setText("我的邀请码");

        // 设置文本
        mTvInvitationCode.setText(mBundleData.getInvitationCode());
        // Placeholder prompt shown until a unit name arrives in onUnitNameSuccess.
        SpanUtils.with(mTvUnitName)
                .append("请确认后提交")
                .setForegroundColor(ColorUtils.getColor(R.color.color_text_666666))
                .create();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The answer comes back through onUnitNameSuccess.
        mPresenter.requestGetUnitNameByInviteCode(mBundleData.getInvitationCode());
    }

    @Override
    public void onUnitNameSuccess(User user) {
        // 完善单位名称
        mUnitName = user.getUnitName();
        // A null or empty name keeps the placeholder prompt, although mUnitName has already taken
        // that value.
        if (!TextUtils.isEmpty(user.getUnitName())) {
            // Three spans: the surrounding words in the normal text colour and the unit name in
            // its own highlight colour.
            SpanUtils.with(mTvUnitName)
                    .append("所属")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_text_666666))
                    .append(user.getUnitName())
                    .setForegroundColor(ColorUtils.getColor(R.color.color_text_9F1528))
                    .append(",请确认后提交")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_text_666666))
                    .create();
        }
    }

    @OnClick({R.id.tv_click_submission})
    void onClickStartActivity() {
        // 提交邀请码
        mPresenter.requestUpdateUnitInviteCode(mBundleData.getInvitationCode());

    }

    @Override
    public void onInvitationCodeSuccess() {
        MineBundleData bundleData = new MineBundleData();
        bundleData.setInvitationCode(mBundleData.getInvitationCode());
        // The unit name that onUnitNameSuccess received, without the prompt's words.
        bundleData.setUnitName(mUnitName);
        ActivityUtils.startActivity(this, RmShMineInvitationCodeActivity3.class, bundleData);

        // Finishing removes this screen from the back stack, so pressing back on the third screen
        // skips the confirmation step.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_activity_mine_invitation_code_2;
    }

}
