package com.telvalix.shrmt.android.ui.share;

import com.telvalix.common.android.base.IBaseView;

/**
 * Results of the share screen's requests (report).
 */
public interface IShareView extends IBaseView {

    void onReportSuccess();
}
