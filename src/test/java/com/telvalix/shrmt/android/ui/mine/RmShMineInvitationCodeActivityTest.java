/*
 * Runs the invitation-code flow from start to end. Step 1 rejects a short code and passes a full
 * one, step 2 shows the code and looks up its unit at the gateway, and submitting leads to step 3.
 * Each step is built from the intent the previous one started, so extras pass as the app passes
 * them. Afterwards the mine page's entry opens step 3 with the user's own code. The test ends by
 * saving the code picture under external cache DCIM, then replacing that folder with a file and
 * checking the failure toast.
 */
package com.telvalix.shrmt.android.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvalix.common.android.api.TestGateway;
import com.telvalix.shrmt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RmShMineInvitationCodeActivityTest {

    @Test
    public void submitsACompleteCodeAndShowsTheUsersOwn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any step is built, so no step stops at a permission request; the save at
        // the end writes to external storage.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MineLogin.login("13700000002");
        RmShMineInvitationCodeActivity1 step1 = Robolectric.buildActivity(RmShMineInvitationCodeActivity1.class).setup().get();
        // The code is entered through the verification view's second child.
        EditText input = (EditText) ((ViewGroup) step1.findViewById(R.id.verificationCodeView)).getChildAt(1);
        // Four digits is short of a full code: step 1 shows a toast and starts nothing.
        input.setText("2024");
        RmShMineSettingActivityTest.click(step1, R.id.tv_click_next_step);
        assertEquals("请输入完整的邀请码", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(step1).getNextStartedActivity());
        // Six digits is accepted, and step 1 finishes.
        input.setText("202401");
        RmShMineSettingActivityTest.click(step1, R.id.tv_click_next_step);
        assertTrue(step1.isFinishing());

        // Step 2 is built from step 1's started intent, so the code arrives as step 1 sent it.
        RmShMineInvitationCodeActivity2 step2 = Robolectric.buildActivity(RmShMineInvitationCodeActivity2.class,
                shadowOf(step1).getNextStartedActivity()).setup().get();
        assertEquals("202401", ((TextView) step2.findViewById(R.id.tv_invitation_code)).getText().toString());
        TextView unit = step2.findViewById(R.id.tv_unit_name);
        // The unit name comes from the gateway; step 2's label holds more text than the bare name,
        // so the check uses contains.
        TestGateway.await(() -> unit.getText().toString().contains("市融媒体中心"));
        RmShMineSettingActivityTest.click(step2, R.id.tv_click_submission);
        // Submitting finishes step 2 only once the gateway has answered, so the test waits for
        // that.
        TestGateway.await(step2::isFinishing);
        // step 3 shows the bare unit name, without step 2's prompt
        Intent submitted = shadowOf(step2).getNextStartedActivity();
        RmShMineInvitationCodeActivity3 shown = Robolectric.buildActivity(RmShMineInvitationCodeActivity3.class, submitted).setup().get();
        assertEquals("市融媒体中心", ((TextView) shown.findViewById(R.id.tv_unit_name)).getText().toString());

        // the mine page's entry now shows the user's own code
        AppCompatActivity page = RmShMineFragmentTest.showPage();
        RmShMineSettingActivityTest.click(page, R.id.llyt_click_invitation_code);
        // After submission, the mine page's entry leads straight to step 3 instead of step 1.
        Intent own = shadowOf(page).getNextStartedActivity();
        assertEquals(RmShMineInvitationCodeActivity3.class.getName(), own.getComponent().getClassName());
        RmShMineInvitationCodeActivity3 step3 = Robolectric.buildActivity(RmShMineInvitationCodeActivity3.class, own).setup().get();
        assertEquals("202401", ((TextView) step3.findViewById(R.id.tv_invitation_code)).getText().toString());
        assertEquals("市融媒体中心", ((TextView) step3.findViewById(R.id.tv_unit_name)).getText().toString());

        // The save finishes the activity when it is done, so waiting for isFinishing covers the
        // write.
        RmShMineSettingActivityTest.click(step3, R.id.view_click_save);
        TestGateway.await(step3::isFinishing);
        File[] saved = new File(step3.getExternalCacheDir(), "DCIM").listFiles();
        // Exactly one picture is written, and it must be a non-empty png.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);

        // a save that fails says so: the folder's place is taken by a file
        saved[0].delete();
        File folder = new File(step3.getExternalCacheDir(), "DCIM");
        // A plain file at the folder's path makes the next save fail.
        assertTrue(folder.delete() && folder.createNewFile());
        // Rebuilt from the same intent, so the new save uses the same code.
        RmShMineInvitationCodeActivity3 again = Robolectric.buildActivity(RmShMineInvitationCodeActivity3.class, own).setup().get();
        RmShMineSettingActivityTest.click(again, R.id.view_click_save);
        TestGateway.await(again::isFinishing);
        assertEquals("保存失败!", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    }
}
