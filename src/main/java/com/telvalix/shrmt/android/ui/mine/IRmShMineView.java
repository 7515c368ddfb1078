package com.telvalix.shrmt.android.ui.mine;

import com.telvalix.common.android.api.protocol.MyMessageList2Vo;
import com.telvalix.common.android.base.IBaseView;
import com.telvalix.common.entity.User;

import java.util.List;

/**
 * Every callback has an empty default body, so a mine screen overrides only the results it asks
 * for.
 */
public interface IRmShMineView extends IBaseView {

    default void onUserInfoArrived(User user) {

    }

    default void onUserPointsArrived(int points) {

    }

    default void onModifyUserInformationSuccess() {

    }

    default void onUploadImgUrlSuccess(String url) {

    }

    default void onUnitNameSuccess(User user) {

    }

    default void onInvitationCodeSuccess() {

    }

    default void onMyMessageArrived(List<MyMessageList2Vo.RecordsBean> data) {

    }
}
