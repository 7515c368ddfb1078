/*
 * Reads the invitation code from the code boxes. Once every box is filled, it passes the code in a
 * MineBundleData to the next step.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.widget.Inputbox.VerificationCodeView;
import com.telvalix.shrmt.R;

/**
 * First step: the code is typed into the boxes; a complete code goes on to the confirm step.
 */
public class RmShMineInvitationCodeActivity1 extends RmShBaseMineActivity {

    TextView mTvTile;
    VerificationCodeView mVerificationCodeView;
    TextView mTvClickNextStep;

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_activity_mine_invitation_code_1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvTile.setText("填写邀请码");
    }

    void onClickNextStep() {
        String code = mVerificationCodeView.getInputContent();
        // A code shorter than VerificationCodeView.COUNT stops here with an error message.
        if (code.length() < VerificationCodeView.COUNT) {
            showErrorMessage("请输入完整的邀请码");
            return;
        }
        MineBundleData bundleData = new MineBundleData();
        bundleData.setInvitationCode(code);
        ActivityUtils.startActivity(this, RmShMineInvitationCodeActivity2.class, bundleData);
        // Finished after starting the next step, so going back from that step skips this one.
        finish();
    }
}
