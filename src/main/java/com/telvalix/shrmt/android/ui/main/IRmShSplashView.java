/*
 * Splash view contract: the boot page is handed over once its request succeeds.
 */
package com.telvalix.shrmt.android.ui.main;

import com.telvalix.common.android.base.IBaseView;
import com.telvalix.common.entity.SplashImageEntity;

public interface IRmShSplashView extends IBaseView {

    /** The boot page has arrived. */
    void onDataArriveds(SplashImageEntity response);
}
