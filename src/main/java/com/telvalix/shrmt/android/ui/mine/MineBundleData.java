package com.telvalix.shrmt.android.ui.mine;

import com.telvalix.common.android.base.BaseBundleData;

/**
 * Carries the invitation code and its unit name from one invitation code step to the next.
 */
public class MineBundleData extends BaseBundleData {

    private String invitationCode;
    private String unitName;

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
