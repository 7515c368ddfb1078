/*
 * Drives the user-info screen under Robolectric as a logged-in user. It edits the nickname, sex
 * and birthday, then picks a generated picture through the album entry of the picture sheet. It
 * checks that an album answer without a picture shows a toast, saves, and compares the cached user
 * and the downloaded avatar with what was entered. The avatar URL is read from the activity's
 * mUserImgUrl field by reflection, and the final check requires the saved avatar to be that same
 * URL. Native graphics mode is used so Bitmap encoding writes real PNG and JPEG bytes.
 */
package com.telvalix.shrmt.android.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvalix.common.android.api.TestGateway;
import com.telvalix.common.entity.User;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.shrmt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RmShMineUserInfoActivityTest {

    @Test
    public void changesNicknameSexBirthdayAndUploadsTheCompressedPictureAsAvatar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so the shadow application reports these three permissions as held when
        // the activity checks them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MineLogin.login("13700000001");
        RmShMineUserInfoActivity activity = Robolectric.buildActivity(RmShMineUserInfoActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.et_user_name)).setText("新昵称");
        activity.findViewById(R.id.rb_user_female).performClick();
        RmShMineSettingActivityTest.click(activity, R.id.llyt_click_user_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so (1990, 2, 7) is 7 March 1990, which shows as
        // "1990-03-07".
        date.updateDate(1990, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper by the date callback before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1990-03-07", ((TextView) activity.findViewById(R.id.tv_user_birthday)).getText().toString());

        // 相册: the picked picture comes back as the album's result
        File picture = picture(app);
        RmShMineSettingActivityTest.click(activity, R.id.llyt_click_user_picture);
        // The dialog's content view holds the ActionSheetDialog root LinearLayout as child 0, and
        // that root's children are title (0), list (1) and cancel (2).
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ListView items = (ListView) sheet.getChildAt(1);
        // Item 1 is the album entry; the next assertion proves it by the ACTION_GET_CONTENT intent
        // it starts.
        items.performItemClick(null, 1, 1);
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // Answers the album request with RESULT_OK and the picture's file URI, as a gallery app
        // would.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Field url = RmShMineUserInfoActivity.class.getDeclaredField("mUserImgUrl");
        url.setAccessible(true);
        // Polls until the activity has stored an avatar URL for the picked picture.
        TestGateway.await(() -> get(url, activity) != null);
        // an album answer that brings no picture says so
        RmShMineSettingActivityTest.click(activity, R.id.llyt_click_user_picture);
        ((ListView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).performItemClick(null, 1, 1);
        // RESULT_OK with a null data intent stands for an album answer that carries no picture.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // The toast text is read from the android.R.id.message TextView inside the latest toast's
        // view.
        assertEquals("获取图片失败", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());

        RmShMineSettingActivityTest.click(activity, R.id.tv_click_save);
        // Saving closes the screen, so isFinishing marks the end of the save.
        TestGateway.await(activity::isFinishing);
        User user = CacheUtils.getUser();
        assertEquals("新昵称", user.getNickname());
        assertTrue(user.isFemale());
        assertEquals("1990-03-07", user.getBirthday());
        // Still the URL from the first pick, so the failed second pick did not replace the stored
        // avatar.
        assertEquals(get(url, activity), user.getAvatarUrl());
        // Downloads the saved avatar with a blocking OkHttp call.
        byte[] avatar = new OkHttpClient().newCall(new Request.Builder().url(user.getAvatarUrl()).build()).execute().body().bytes();
        // Shorter than the picked PNG file, which proves the picture was recompressed before
        // upload.
        assertTrue(avatar.length > 0 && avatar.length < picture.length());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the upload was re-encoded as JPEG.
        assertEquals((byte) 0xFF, avatar[0]);
        assertEquals((byte) 0xD8, avatar[1]);
    }

    /** A noisy 1200×1200 PNG, well over the 100 KB below which pictures are not compressed. */
    private static File picture(Application app) throws Exception {
        // 1200 × 1200 = 1,440,000 pixels, each given one random colour.
        int[] pixels = new int[1200 * 1200];
        Random random = new Random(1);
        // Alpha is forced to 0xFF and the colour comes from a fixed seed, so the noise is opaque
        // and the same on every run; noise barely shrinks under PNG, which keeps the file large.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        Bitmap bitmap = Bitmap.createBitmap(pixels, 1200, 1200, Bitmap.Config.ARGB_8888);
        File file = new File(app.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Wraps the checked IllegalAccessException in an AssertionError so the read can be used inside
     * the await lambda.
     */
    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
