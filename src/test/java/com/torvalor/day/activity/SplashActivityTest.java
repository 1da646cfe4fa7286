/*
 * Tests SplashActivity's start routes. On first launch a consent dialog either stores consent and
 * opens login or closes the app, and its two agreement links open WebActivity. On later launches a
 * timer or the skip button opens login or the main screen, depending on whether a user is signed
 * in.
 */
package com.torvalor.day.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.torvalor.day.AppTestBase;
import com.torvalor.day.R;
import com.torvalor.day.app.AppManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void firstLaunchAgreeingStoresConsentAndOpensLogin() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        // Consent is stored as isfirst = true; with that flag set, a launch shows no dialog.
        assertTrue(SPUtils.getInstance().getBoolean("isfirst"));
        next(splash, LoginActivity.class);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void firstLaunchDecliningClosesTheApp() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // getBoolean defaults to false here, so this shows nothing was stored.
        assertFalse(SPUtils.getInstance().getBoolean("isfirst"));
    }

    @Test
    public void agreementLinksOpenTheWebPageWithItsTitle() {
        SplashActivity splash = launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content);
        Spanned text = (Spanned) content.getText();
        // The spans come in text order: index 0 is the user agreement and index 1 the privacy
        // policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        // Calls the privacy link's handler directly, as a tap on the span would.
        links[1].onClick(content);
        WebActivity web = next(splash, WebActivity.class);
        assertTrue(texts(web.findViewById(R.id.title_bar)).contains("隐私政策"));
    }

    @Test
    public void laterLaunchSkipsTheDialogAndRoutesByToken() {
        SPUtils.getInstance().put("isfirst", true);
        SplashActivity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // After 2200 ms the splash delay has run out; with no token, login opens.
        ShadowLooper.idleMainLooper(2200, TimeUnit.MILLISECONDS);
        next(splash, LoginActivity.class);

        // With a signed-in user the same delay leads to the main screen instead.
        signIn("13800000009", false);
        splash = launch();
        ShadowLooper.idleMainLooper(2200, TimeUnit.MILLISECONDS);
        next(splash, MainActivity.class);
    }

    @Test
    public void skipOpensTheNextScreenOnce() {
        SPUtils.getInstance().put("isfirst", true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.get().findViewById(R.id.fra_jump).performClick();
        // The looper runs past the delay, so a timer still pending would start a second screen;
        // only one start is recorded.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        Intent first = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), first.getComponent().getClassName());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // a destroyed screen leaves the app's activity stack
        controller.destroy();
        assertNull(AppManager.getAppManager().getActivity(SplashActivity.class));
    }
}
