/*
 * Shows and edits the logged-in user's profile: avatar, nickname, sex, birthday and phone.
 * initView fills the screen from the cached User, showing the nickname and birthday as hints. A
 * date picker writes the birthday as text, and the photo action sheet either opens the camera or
 * picks an image from the album. The compressed image is previewed and then uploaded through
 * mPresenter, which reports the URL back in onUploadImgUrlSuccess. The save button sends the
 * nickname, sex, avatar URL and birthday through the presenter, and the activity finishes when
 * onModifyUserInformationSuccess is called.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvalix.common.entity.User;
import com.telvalix.common.utils.BasisTimesUtils;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.GlideUtils;
import com.telvalix.common.utils.UIHelper;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.common.utils.photo.CameraUtils;
import com.telvalix.common.widget.dialog.FlycoDialogUtils;
import com.telvalix.shrmt.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class RmShMineUserInfoActivity extends RmShBaseMineActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_user_picture)
    ImageView mIvUserIcon;

    @BindView(R.id.et_user_name)
    EditText mEtUserName;

    @BindView(R.id.rb_user_male)
    RadioButton mRbUserMale;

    @BindView(R.id.rb_user_female)
    RadioButton mRbUserFemale;

    @BindView(R.id.tv_user_birthday)
    TextView mTvUserBirthday;

    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;

    /**
     * 头像图片地址
     */
    private String mUserImgUrl;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvTitle.setText("个人资料");
        // The tags hold the sex value that is sent on save, so changing them changes what the
        // request carries, not what the radio buttons show.
        mRbUserFemale.setTag("女");
        mRbUserMale.setTag("男");

        // When no user is logged in, the views keep whatever the layout defines and nothing here
        // is filled in.
        if (CacheUtils.isLogin()) {
            User user = CacheUtils.getUser();

            //用户头像
            GlideUtils.loadImageInCircle(this, user.getAvatarUrl(), R.drawable.rmsh_icon_mine_user, mIvUserIcon);

            //用户呢称
            if (StringUtils.isEmpty(user.getNickname())) {
                // The current nickname is set only as a hint, so it is not part of getText; unless
                // the user types, the saved nickname is the empty string.
                mEtUserName.setHint("编辑呢称");
            } else {
                mEtUserName.setHint(user.getNickname());
            }

            //用户生日
            if (StringUtils.isEmpty(user.getBirthday())) {
                mTvUserBirthday.setHint("点击添加生日");
            } else {
                // As with the nickname, the stored birthday is only a hint, and the text stays
                // empty until the date picker sets it.
                mTvUserBirthday.setHint(user.getBirthday());
            }

            //用户性别
            if (user.isFemale())
                mRbUserFemale.setChecked(true);
            else
                mRbUserMale.setChecked(true);

            //用户手机号
            mTvUserPhone.setText(user.getMobile());
        }

    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        super.activityResult(requestCode, resultCode, data);
        // Passes every activity result to CameraUtils so that it can handle the results of the
        // camera and album screens it opens.
        CameraUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_activity_mine_user_info;
    }

    @OnClick(R.id.tv_click_save)
    void onClickModifyUserInformation() {
        // This is the trimmed typed text only, for example "  Tom " becomes "Tom".
        String nickname = mEtUserName.getText().toString().trim();

        // sex stays null if neither button is checked. The female check comes second, so if both
        // were checked, its tag would win.
        String sex = null;
        if (mRbUserMale.isChecked()) {
            sex = (String) mRbUserMale.getTag();
        }
        if (mRbUserFemale.isChecked()) {
            sex = (String) mRbUserFemale.getTag();
        }

        String birthday = mTvUserBirthday.getText().toString().trim();
        // mUserImgUrl is still null unless an upload has succeeded, so a save made without a new
        // picture passes null for the avatar.
        mPresenter.requestModifyUserInformation(nickname, sex, mUserImgUrl, birthday);
    }

    /**
     * 选择出生年月
     */
    @OnClick(R.id.llyt_click_user_birthday)
    void onClickDate() {
        // The picker opens on 2015, 1, 1, whatever birthday the user already has.
        BasisTimesUtils.showDatePickerDialog(this, BasisTimesUtils.THEME_HOLO_LIGHT,
            "请选择年月日", 2015, 1, 1, new BasisTimesUtils.OnDatePickerListener() {
                @Override
                public void onConfirm(int year, int month, int dayOfMonth) {
                    // Month and day are padded to two digits, so year 1990, month 3 and day 7
                    // become "1990-03-07".
                    String monthString = String.format(Locale.getDefault(), "%02d", month);
                    String dayOfMonthString = String.format(Locale.getDefault(), "%02d", dayOfMonth);
                    mTvUserBirthday.setText(String.format(Locale.getDefault(), "%d-%s-%s", year, monthString, dayOfMonthString));
                }

                @Override
                public void onCancel() {

                }
            });
    }

    /**
     * 上传用户头像
     */
    @OnClick(R.id.llyt_click_user_picture)
    void onClickUploadUseRPicture() {
        // The click lambda finds the action by comparing the label text, so these labels and the
        // strings in the branches below must stay identical.
        String[] items = new String[]{"拍照", "相册"};
        new FlycoDialogUtils.Builder().setContext(this)
            .setItems(items)
            .setCancelText("取消")
            .setContentTextColor(UIHelper.getColor(R.color.color_text_333333))
            .setTitleShow(false)
            .setOnOperItemClickL((parent, view, position, id) -> {
                if (items[position].equals("拍照")) {
                    uploadPhotograph();
                } else if (items[position].equals("相册")) {
                    uploadAlbum();
                }
            })
            .build()
            .createActionSheetDialog()
            .show();
    }

    // 上传拍照
    private void uploadPhotograph() {
        // Only onCompressPath acts; onPath ignores the raw paths, so nothing happens unless a
        // compressed file is delivered.
        CameraUtils.openCamera(thisActivity, true, new CameraUtils.PicturePath() {
            @Override
            public void onPath(ArrayList<String> imgPaths) {

            }

            @Override
            public void onCompressPath(File file) {
                // The local file is shown right away as a preview; mUserImgUrl changes only later,
                // when the upload reports its URL.
                GlideUtils.loadImageInCircle(thisActivity, file.getAbsolutePath(), R.drawable.rmsh_icon_mine_user, mIvUserIcon);
                mPresenter.requestUploadResourcesOne(file);
            }

            @Override
            public void onError(String string) {
                // Camera failures are shown as an error message and nothing is uploaded.
                showErrorMessage(string);
            }
        });
    }

    // 上传相册
    private void uploadAlbum() {
        // Follows the same path as the camera: preview the compressed file, then upload it.
        CameraUtils.selectPicture(thisActivity, true, false, new CameraUtils.PicturePath() {
            @Override
            public void onPath(ArrayList<String> imgPaths) {

            }

            @Override
            public void onCompressPath(File file) {
                // Logs the compressed file's path before it is previewed and uploaded.
                Log.i(TAG, file.getAbsolutePath());
                GlideUtils.loadImageInCircle(thisActivity, file.getAbsolutePath(), R.drawable.rmsh_icon_mine_user, mIvUserIcon);
                mPresenter.requestUploadResourcesOne(file);
            }

            @Override
            public void onError(String string) {
                showErrorMessage(string);
            }
        });
    }

    @Override
    public void onModifyUserInformationSuccess() {
        // Closes the screen once the presenter reports that the profile was saved.
        finish();
    }

    @Override
    public void onUploadImgUrlSuccess(String url) {
        // Called with the URL of the uploaded avatar, which the next save sends. A later upload
        // replaces the earlier URL.
        mUserImgUrl = url;
    }
}
