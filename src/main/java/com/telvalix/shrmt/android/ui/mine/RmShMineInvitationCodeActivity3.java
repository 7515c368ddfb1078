/*
 * Shows the submitted invitation code and unit name and lets the user save the card area as an
 * image. A save tap first asks for storage permission. Once permission is granted, a task started
 * through RxjavaUtis.newThread draws mFlBg into a bitmap, writes it under the app's external cache
 * directory, hands the file to the gallery helper and emits a message. The consumer finishes the
 * activity, shows the message and disposes the subscription.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvalix.common.utils.permit.AndPermissionAction;
import com.telvalix.common.utils.permit.AndPermissionUtils;
import com.telvalix.common.utils.photo.BitmapUtils;
import com.telvalix.common.utils.rxjava.RxjavaUtis;
import com.telvalix.shrmt.R;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

public class RmShMineInvitationCodeActivity3 extends RmShBaseMineActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_invitation_code)
    TextView mTvInvitationCode;
    @BindView(R.id.tv_unit_name)
    TextView mTvUnitName;
    @BindView(R.id.fl_bg)
    FrameLayout mFlBg;

    private MineBundleData mBundleData;
    /**
     * Assigned from RxjavaUtis.newThread and disposed by the consumer once it handles a message.
     */
    private Disposable mDisposable;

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
        mTvInvitationCode.setText(getValue(mBundleData.getInvitationCode()));
        mTvUnitName.setText(getValue(mBundleData.getUnitName()));
    }

    @OnClick(R.id.view_click_save)
    void onClickSave() {
        // The action overrides only onGranted, so the save work starts only after storage
        // permission is granted.
        AndPermissionUtils.storage(thisActivity, new AndPermissionAction() {

            @Override
            public void onGranted() {

                mDisposable = RxjavaUtis.newThread(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                        // Captures mFlBg at its current laid-out size.
                        Bitmap bp = captureWebView(mFlBg);
                        if (bp != null) {
                            File file = null;
                            try {
                                // Writes to a DCIM folder inside the app's own external cache
                                // directory, not the shared DCIM folder.
                                String path = getExternalCacheDir().getAbsolutePath() + "/DCIM";
                                file = BitmapUtils.saveToFile(bp, new File(path));
                                BitmapUtils.displayToGallery(thisActivity, file);
                                emitter.onNext("保存成功!");

                            } catch (Exception e) {
                                e.printStackTrace();
                                // the first message wins: the consumer disposes after it
                                emitter.onNext("保存失败!");
                            }
                        }
                        emitter.onNext("保存成功!");
                    }
                }, new Consumer<String>() {

                    @Override
                    public void accept(String s) throws Exception {
                        // Any message, success or failure, ends this screen.
                        finish();
                        showErrorMessage(s);
                        mDisposable.dispose();
                    }

                });
            }
        });
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's current width and height. A view
     * that has not been laid out has zero width or height, and createBitmap rejects that.
     */
    public Bitmap captureWebView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bp);
        // Paints the view and its children onto the bitmap through the canvas.
        view.draw(canvas);
        canvas.save();
        canvas.restore();
        view.destroyDrawingCache();
        return bp;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_activity_mine_invitation_code_3;
    }

}
