/*
 * Checks the platform's latest app version and offers an update when it is newer.
 * requestAppVersion sends the request with one shared listener. On success, the listener compares
 * the answer's version code with the installed one, and only a newer code builds the dialog. One
 * click handler serves both of the dialog's buttons.
 */
package com.telvalix.shrmt.android.ui.main;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.telvalix.common.android.api.FocusApi;
import com.telvalix.common.android.api.RequestListener;
import com.telvalix.common.android.api.protocol.AppVersionVo;
import com.telvalix.common.android.api.protocol.EntityResponse;
import com.telvalix.common.android.base.BasePresenter;
import com.telvalix.common.android.base.IBaseView;
import com.telvalix.common.download.DownloadUtils;
import com.telvalix.common.utils.AppUtils;
import com.telvalix.common.widget.dialog.VersionUpdateDialog;
import com.telvalix.shrmt.R;

import okhttp3.Response;

/**
 * The main screen's version check: when the platform's latest version is newer than the
 * installed one, the update dialog offers it, and its confirm button downloads the apk.
 */
public class MainPresenter extends BasePresenter<IBaseView> {

    public MainPresenter(IBaseView view) {
        super(view);
    }

    public void requestAppVersion() {
        FocusApi.requestAppVersion(requestListener);
    }

    /**
     * Kept in a field, so every requestAppVersion call reuses this same listener.
     */
    private final RequestListener<EntityResponse<AppVersionVo>> requestListener = new RequestListener<EntityResponse<AppVersionVo>>() {
        @Override
        public void onSuccess(Response response, EntityResponse<AppVersionVo> result) {
            Activity activity = getActivity();
            // A refused or empty answer, or a finishing activity, shows nothing.
            if (result == null || !result.isSuccess() || result.getData() == null || activity.isFinishing()) {
                return;
            }
            AppVersionVo version = result.getData();
            // Compares integer version codes, not version names. For example, 12 against an
            // installed 11 shows the dialog, while 11 or lower does not.
            if (version.getVersionCode() > AppUtils.getCurrentVersionCode(activity)) {
                showUpdateDialog(activity, version);
            }
        }
    };

    private void showUpdateDialog(Activity activity, AppVersionVo version) {
        VersionUpdateDialog dialog = VersionUpdateDialog.newInstance(activity, R.layout.rmsh_dialog_version_update, R.style.VersionUpdateDialog);
        dialog.showDialog(R.id.tv_update_cancel, R.id.tv_update_confirm, R.id.tv_update_version, R.id.tv_update_content,
                version.getVersionName(), version.getUpdateContent(), v -> {
                    // Both cancel and confirm close the dialog; only confirm starts downloading
                    // the answer's url.
                    dialog.dismiss();
                    if (v.getId() == R.id.tv_update_confirm) {
                        new DownloadUtils((AppCompatActivity) activity).start(version.getDownloadUrl());
                    }
                });
    }
}
