/*
 * Boots the app as a device would and dumps what ends up on screen. start polls the main looper,
 * builds each activity the app asks for and makes at most one tap. It then walks the windows that
 * roots returns: printTexts prints what each shows, and each window is drawn into one bitmap at
 * its gravity position. find and printTexts share the same depth-first walk over a window's views.
 */
package com.telvalix.shrmt.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.telvalix.common.android.api.TestGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): starts the gateway, launches the manifest's launcher activity under the
 * manifest's application, and lets the loopers run for start.seconds (8), starting each activity
 * the app asks for as the system would; -Dstart.tap=TEXT taps the view showing TEXT after the first
 * second. Then prints the current activity and the texts on screen and writes the window to
 * target/start.png. Run: mvn -B -q test -Dtest=StartApp [-Dstart.seconds=8] [-Dstart.tap=同意]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Set before the launcher activity exists, so the app's first requests already go to the
        // in-process gateway.
        System.out.println("gateway: " + TestGateway.start());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<Activity> activities = new ArrayList<>();
        // setup takes the activity through create, start and resume, so it is on screen before the
        // loop begins.
        activities.add(Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get());
        String tap = System.getProperty("start.tap");
        long start = System.currentTimeMillis();
        // With the default of 8, the loop runs until start + 8000 ms of wall time.
        long end = start + 1000 * Long.getLong("start.seconds", 8);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            // Robolectric records startActivity calls rather than launching them. This drains
            // every recorded intent after each idle, so an activity that starts another in turn is
            // built on a later pass.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // An intent without an explicit component names no class to build, so it is only
                // reported.
                if (next.getComponent() == null) {
                    System.out.println("not started (no screen of the app): " + next);
                    continue;
                }
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activities.add(Robolectric.buildActivity(type, next).setup().get());
                System.out.println("started: " + type.getName());
            }
            // Clearing tap after the first match keeps it to one tap; until a shown view with that
            // text appears, each pass tries again.
            if (tap != null && System.currentTimeMillis() > start + 1000) {
                for (View root : roots()) {
                    View view = find(root, tap);
                    if (view != null) {
                        System.out.println("tap: " + tap + " -> " + view.performClick());
                        tap = null;
                        break;
                    }
                }
            }
            // Real sleeps let background threads, such as network calls to the gateway, make
            // progress between idles.
            Thread.sleep(50);
        }
        Activity current = null;
        // The last unfinished activity in start order counts as current.
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                current = activity;
            }
        }
        System.out.println("current activity: " + (current == null ? null : current.getClass().getName()));
        Bitmap bitmap = null;
        for (View root : roots()) {
            // Windows that are not shown or not yet laid out are left out of both the picture and
            // the text dump.
            if (!root.isShown() || root.getWidth() == 0) {
                continue;
            }
            // The first window kept, bottom first, sets the bitmap size; later windows are drawn
            // over it.
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.BLACK);
            }
            printTexts(root);
            Rect frame = new Rect();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            // Places the window inside the bitmap by its gravity and x/y offsets, with 0 taken as
            // top-start. For example, a 300x200 CENTER window over a 720x1280 bitmap lands at left
            // 210, top 540.
            Gravity.apply(params.gravity == 0 ? Gravity.TOP | Gravity.START : params.gravity, root.getWidth(), root.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, frame, View.LAYOUT_DIRECTION_LTR);
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(frame.left, frame.top);
            root.draw(canvas);
        }
        if (bitmap != null) {
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("window: " + png.getAbsolutePath());
        }
    }

    /** The windows' root views, bottom first. */
    private static List<View> roots() {
        // WindowManagerGlobal is a hidden platform class that Robolectric's Android classes
        // expose; it gives every attached window by name.
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            roots.add(global.getRootView(name));
        }
        return roots;
    }

    private static View find(View view, String text) {
        // Only a shown TextView with exactly this text matches, so hidden copies of the same label
        // are never tapped.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        // Stops at a view that is hidden or wholly clipped off screen, skipping its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
