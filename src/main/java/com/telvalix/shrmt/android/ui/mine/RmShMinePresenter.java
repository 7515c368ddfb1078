/*
 * Each public method reads the cached access token, sends one request and reports only a
 * successful answer to the view. A null answer is dropped silently, and a refused one goes through
 * checked, which shows the server's message. Answers to user info, profile edits and invitation
 * code updates that carry a user also replace the cached user, which other screens read. The
 * avatar upload is a chain of three private requests, each started from the previous step's
 * success with the same token. A refused or empty step stops the chain without a view callback.
 */
package com.telvalix.shrmt.android.ui.mine;

import com.telvalix.common.android.api.FocusApi;
import com.telvalix.common.android.api.RequestListener;
import com.telvalix.common.android.api.protocol.EntityResponse;
import com.telvalix.common.android.api.protocol.MaterialUrlVo;
import com.telvalix.common.android.api.protocol.MyMessageList2Vo;
import com.telvalix.common.android.api.protocol.UploadTokenVo;
import com.telvalix.common.android.base.BasePresenter;
import com.telvalix.common.entity.User;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Sends the mine screens' requests through FocusApi with the cached token and passes the results
 * to an IRmShMineView. A failed answer shows its message.
 */
public class RmShMinePresenter extends BasePresenter<IRmShMineView> {

    public RmShMinePresenter(IRmShMineView view) {
        super(view);
    }

    /** 用户信息: the answer is cached as the logged-in user */
    public void requestUserInfo() {
        FocusApi.requestUserInfo(CacheUtils.getAccessToken(), new RequestListener<EntityResponse<User>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<User> result) {
                if (!checked(result) || result.getData() == null) return;
                // Cached before the view is told, so the view and later screens read the fresh
                // user from CacheUtils.
                CacheUtils.putUser(result.getData());
                getView().onUserInfoArrived(result.getData());
            }
        });
    }

    /** 可用积分 */
    public void requestUserPoints() {
        FocusApi.requestQueryUserIntegral(CacheUtils.getAccessToken(), new RequestListener<EntityResponse<Integer>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<Integer> result) {
                if (!checked(result) || result.getData() == null) return;
                // The Integer is unboxed here; a null was already filtered out above.
                getView().onUserPointsArrived(result.getData());
            }
        });
    }

    /** 修改个人信息 */
    public void requestModifyUserInformation(String nickname, String gender, String avatarUrl, String birthday) {
        FocusApi.requestMoDifyUserInformation(CacheUtils.getAccessToken(), nickname, gender, avatarUrl, birthday,
                new RequestListener<EntityResponse<User>>() {
                    @Override
                    public void onSuccess(Response response, EntityResponse<User> result) {
                        if (!checked(result)) return;
                        // A success without data still reports success, and the cache keeps the
                        // old user.
                        if (result.getData() != null) {
                            CacheUtils.putUser(result.getData());
                        }
                        getView().onModifyUserInformationSuccess();
                    }
                });
    }

    /**
     * 上传头像: the upload token, the file under the token's key, then the key's material url
     */
    public void requestUploadResourcesOne(File file) {
        // Read once and reused by all three upload steps, so they send the same token even if the
        // cache changes in between.
        String token = CacheUtils.getAccessToken();
        FocusApi.requestUploadResourcesOne(token, file.getName(), new RequestListener<EntityResponse<List<UploadTokenVo>>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<List<UploadTokenVo>> result) {
                if (!checked(result) || CollectionUtils.isEmpty(result.getData())) return;
                // Only the first entry's key is used; the list was checked non-empty above.
                requestUploadResourcesTwo(token, result.getData().get(0).getKey(), file);
            }
        });
    }

    private void requestUploadResourcesTwo(String token, String key, File file) {
        FocusApi.requestUploadResourcesTwo(token, key, file, file.getName(), new RequestListener<EntityResponse<UploadTokenVo>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<UploadTokenVo> result) {
                if (!checked(result) || result.getData() == null) return;
                // The url lookup uses the key from the upload's answer, not the key that was sent.
                requestUploadResourcesThree(token, result.getData().getKey());
            }
        });
    }

    private void requestUploadResourcesThree(String token, String key) {
        FocusApi.requestUploadResourcesThree(token, key, new RequestListener<EntityResponse<List<MaterialUrlVo>>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<List<MaterialUrlVo>> result) {
                if (!checked(result) || CollectionUtils.isEmpty(result.getData())) return;
                // Only the first material's url goes to the view.
                getView().onUploadImgUrlSuccess(result.getData().get(0).getUrl());
            }
        });
    }

    /** 邀请码所属单位 */
    public void requestGetUnitNameByInviteCode(String invitationCode) {
        FocusApi.requestGetUnitNameByInviteCode(CacheUtils.getAccessToken(), invitationCode, new RequestListener<EntityResponse<User>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<User> result) {
                if (!checked(result) || result.getData() == null) return;
                // Unlike the other answers that carry a User, this one is not cached.
                getView().onUnitNameSuccess(result.getData());
            }
        });
    }

    /** 提交邀请码 */
    public void requestUpdateUnitInviteCode(String invitationCode) {
        FocusApi.requestUpdateUnitInviteCode(CacheUtils.getAccessToken(), invitationCode, new RequestListener<EntityResponse<User>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<User> result) {
                if (!checked(result)) return;
                if (result.getData() != null) {
                    CacheUtils.putUser(result.getData());
                }
                getView().onInvitationCodeSuccess();
            }
        });
    }

    /** 消息列表: one page of the user's messages */
    public void requestMyMessageList(int pageNo) {
        // Each page holds 10 records; pageNo is passed through unchanged.
        FocusApi.requestUserMessageList(CacheUtils.getAccessToken(), pageNo, 10, new RequestListener<EntityResponse<MyMessageList2Vo>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<MyMessageList2Vo> result) {
                if (!checked(result)) return;
                List<MyMessageList2Vo.RecordsBean> records = result.getData() == null ? null : result.getData().getRecords();
                // A success without data or records reports an empty list, so the view always gets
                // a non-null list.
                getView().onMyMessageArrived(records == null ? new ArrayList<>() : records);
            }
        });
    }

    /** True for a successful answer; a failed one shows its message. */
    private boolean checked(EntityResponse<?> result) {
        // A null answer returns false without showing anything.
        if (result == null) return false;
        if (!result.isSuccess()) {
            getView().showErrorMessage(result.getMsg());
            return false;
        }
        return true;
    }
}
