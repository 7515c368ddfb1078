/*
 * Shows the general dialog from a Gson-parsed DialogBean, once with hideTitle false and once with
 * true, and checks the title's visibility in the newest dialog's window. text finds a view by its
 * exact text.
 */
package com.telvalix.common.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogManageTest {

    private static TextView text(View view, String text) {
        // Depth-first, returns the first TextView whose whole text equals the given one.
        // Visibility is not checked, so a hidden title is still found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aDialogFromABeanShowsItsTitleUnlessItAsksToHideIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (boolean hideTitle : new boolean[]{false, true}) {
            DialogBean bean = new Gson().fromJson("{\"title\":\"版本更新\",\"content\":\"发现新版本\",\"hideTitle\":" + hideTitle
                    + ",\"cancelText\":\"取消\",\"confirmText\":\"确定\"}", DialogBean.class);
            DialogManage.showTongYongDialog(activity, bean, null);
            TextView title = text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "版本更新");
            // A title that is not in the window at all counts as GONE, so hideTitle true passes
            // whether the view is hidden or left out.
            assertEquals(hideTitle ? View.GONE : View.VISIBLE, title == null ? View.GONE : title.getVisibility());
            // closed by its button, so no dialog is left for the next test
            text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        }
    }
}
