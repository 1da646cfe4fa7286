/*
 * Runs the app's launcher screen once inside Robolectric so a person can inspect it. It starts the
 * stub server, resolves the launcher activity from the manifest and drives it through setup. It
 * then prints every visible non-empty text on the screen, and on any dialog still showing, and
 * writes a PNG snapshot of both. The server is stopped in a finally block, so a failed launch or
 * file write still releases it.
 */
package com.torvalor.day;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.torvalor.day.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part. Starts the replacement server, launches the manifest's launcher
 * activity under Robolectric, prints the activity and the texts on screen and saves the screen as
 * target/start.png. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Started before any activity is built, so it is already running when the launched screen
        // is set up.
        StubServer server = StubServer.start();
        try {
            // Builds the same request a device launcher sends: MAIN plus LAUNCHER, limited to this
            // app's package so only its own activity can match.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
            // resolveActivity returns null when nothing matches; the next line would then throw
            // NullPointerException and fail the run.
            ResolveInfo launcher = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(main, 0);
            Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            // setup() runs create, start, resume and makes the window visible, so the decor view
            // is attached and laid out before it is read and drawn.
            Activity activity = Robolectric.buildActivity(type, main).setup().get();
            // Runs work posted to the main looper during setup, so the printed texts and the
            // picture show the settled screen.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Activity: " + activity.getClass().getName());
            View screen = activity.getWindow().getDecorView();
            printTexts(screen);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a dialog that is still showing is used; a dismissed one is neither printed nor
            // drawn.
            View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
            if (top != null) {
                System.out.println("Dialog:");
                printTexts(top);
            }
            // The bitmap takes the decor view's laid-out size; a zero width or height would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            if (top != null) {
                // A half-transparent black fill dims the screen, as behind a dialog, before the
                // dialog is drawn on top.
                canvas.drawColor(0x99000000);
                // Centres the dialog. For example, a 1080-wide screen and an 800-wide dialog shift
                // it by (1080 - 800) / 2 = 140 pixels; the float division keeps the half pixel for
                // odd differences.
                canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
            }
            // The path is relative to the directory the test runs in, and the target directory
            // must already exist or the stream throws.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to target/start.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first walk in child order. A view that is not VISIBLE is skipped together with all its
     * children, so texts in hidden or gone containers never print. Empty TextViews are skipped,
     * while buttons and edit fields print because they are TextViews too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
