/*
 * Opens the picture-details screen for a gallery id and checks paging and saving. The "n/m"
 * counter stays empty until the gateway returns the gallery, then tracks the ViewPager. The save
 * button writes the shown picture into a shrmt folder under the public Pictures directory, and the
 * test waits for one non-empty .jpg to appear there.
 */
package com.telvalix.shrmt.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telvalix.common.android.api.TestGateway;
import com.telvalix.shrmt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RmShPictureDetailsActivityTest {

    @Test
    public void pagesThroughThePicturesAndSavesTheShownOne() {
        TestGateway.start();
        // Storage permissions are granted up front so saving does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = Robolectric.setupActivity(Activity.class);
        RmShPictureDetailsActivity.startRmShPictureDetailsActivity(home, "1008");
        Intent intent = shadowOf(home).getNextStartedActivity();
        RmShPictureDetailsActivity activity = Robolectric.buildActivity(RmShPictureDetailsActivity.class, intent).setup().get();
        TextView num = activity.findViewById(R.id.tv_num);
        // The counter is empty until the gallery loads, so any text means the data arrived.
        TestGateway.await(() -> num.length() > 0);
        assertEquals("1/3", num.getText().toString());
        assertEquals("图集｜初夏时节，湿地公园鸟语花香", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Page index 2 of three shows 3/3: the counter is the index plus one, over the count,
        // updated at once on the page change.
        assertEquals("3/3", num.getText().toString());

        // The folder is computed before the tap so the wait can look into it.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "shrmt");
        activity.findViewById(R.id.tv_save).performClick();
        // The folder may not exist yet and the file may still be written, so the wait needs
        // exactly one file with content.
        TestGateway.await(() -> dir.list() != null && dir.list().length == 1 && new File(dir, dir.list()[0]).length() > 0);
        assertTrue(dir.list()[0].endsWith(".jpg"));
    }
}
