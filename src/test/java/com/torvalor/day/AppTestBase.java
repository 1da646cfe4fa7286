package com.torvalor.day;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.torvalor.day.app.AppManager;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.HttpClientManager;
import com.torvalor.day.server.StubServer;
import com.torvalor.day.view.websocket.WSManager;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh replacement server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() {
        // utilcode and the app keep singletons across tests: start each test as a new install.
        SPUtils.getInstance().clear(true);
        AppManager.getAppManager().finishAllActivity();
        // The app's one server setting points at this machine; -Dstub.port moves it to another port.
        int port = Integer.getInteger("stub.port", StubServer.PORT);
        // The address is set before any screen starts, so every request goes to this test's
        // server.
        ApiConstant.BASE_URL = "http://127.0.0.1:" + port + "/";
        server = StubServer.start(port);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // What this test left running must not reach the next test's server, where its token is
        // unknown and a 401 would sign that test out: the push channel stays down, and requests
        // still on their way are cancelled now, while no server listens, until none has run for 200 ms.
        Field ws = WSManager.class.getDeclaredField("ws");
        ws.setAccessible(true);
        WSManager.getInstance().disconnect();
        ws.set(WSManager.getInstance(), null);
        Dispatcher calls = HttpClientManager.getInstance().getOkHttpClient().dispatcher();
        // The count lives in an array because a lambda can't assign a local; ten quiet polls 20 ms
        // apart make the 200 ms.
        int[] quiet = {0};
        waitFor(() -> {
            calls.cancelAll();
            quiet[0] = calls.runningCallsCount() == 0 ? quiet[0] + 1 : 0;
            return quiet[0] >= 10;
        });
    }

    /** Runs the main looper until the condition holds: the server answers on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs the main-thread callbacks that network threads have posted before
            // the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // The pause lets server and network threads move on between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the server holds n uploads and the screen has taken the answer (its loading dialog closed). */
    protected void waitForUploads(int n) {
        // The count alone can be reached before the screen has handled the answer, so both must
        // hold.
        waitFor(() -> server.files.size() == n && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The text of the toast shown last (utilcode's toasts carry it in their own view). */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown.
        return toast == null ? null : String.join("", texts(toast.getView()));
    }

    /** A user already signed in on this phone: the session a login leaves in the preferences. */
    protected StubServer.User signIn(String phone, boolean teacher) {
        StubServer.User u = server.userFor(phone);
        u.teacher = teacher;
        u.weChat = true;
        // Token and tokenHead come from the server's session for this user, so its requests pass
        // the server's check.
        Map<String, Object> s = server.session(u);
        SPUtils sp = SPUtils.getInstance();
        sp.put("token", u.token);
        sp.put("tokenHead", (String) s.get("tokenHead"));
        sp.put("isTeacher", teacher);
        sp.put("user_bang_wechat", true);
        sp.put("userId", u.id);
        sp.put("areacode", u.areaCode);
        sp.put("citycode", u.cityCode);
        return u;
    }

    /** Starts the activity that the given one started last, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // Fails with the name of the activity actually started when it is another one.
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        // setup runs create, start and resume, as a real launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the dialog shown last. */
    protected static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Every visible text under a view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The visible view under root that shows the text. */
    protected static View find(View root, String text) {
        // Only visible views match; the first match in depth-first order is returned.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view hides its whole subtree, so none of its texts are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
