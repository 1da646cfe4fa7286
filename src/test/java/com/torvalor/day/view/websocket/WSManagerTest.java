/*
 * Robolectric tests of the push channel's connection life and of its URL. The first test grants
 * location, signs in and starts MainActivity. It then stops the StubServer and starts a fresh one
 * on the same port that accepts the old token, checking that the client is still away after 1 s
 * but back once 20 s of looper time have passed, and that after WSManager.disconnect it does not
 * come back. A push result of 1 is read as a connected client and 0 as none. The second test
 * checks that WS_URL follows BASE_URL's scheme and port.
 */
package com.torvalor.day.view.websocket;

import android.Manifest;

import com.torvalor.day.AppTestBase;
import com.torvalor.day.activity.MainActivity;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WSManagerTest extends AppTestBase {

    /** Runs the main looper for a while of real time: the push channel dials on its own threads. */
    private static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void connectsWithTheTokenAndRedialsWithPausesAfterADrop() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StubServer.User u = signIn("13900000001", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> server.push(u, 301, "") == 1);

        // The server goes away: three quick redials fail, the fourth waits 20 s.
        server.stop();
        idleFor(1500);
        // The same port as before, from the stub.port system property or else StubServer.PORT, so
        // the client's redials reach the new server.
        server = StubServer.start(Integer.getInteger("stub.port", StubServer.PORT));
        // The new server starts without users, so the user is made again with the old token and
        // put into the private usersByToken map by reflection, letting the client's stored token
        // be accepted when it redials.
        StubServer.User back = server.userFor(u.phone);
        back.token = u.token;
        Field tokens = StubServer.class.getDeclaredField("usersByToken");
        tokens.setAccessible(true);
        ((Map<String, StubServer.User>) tokens.get(server)).put(u.token, back);
        idleFor(1000);
        // About 2.5 s of real time after the drop, the client should be in its 20 s pause, so
        // nothing is connected yet.
        assertEquals(0, server.push(back, 301, ""));
        // Moves the main looper's clock on by 20 s so the delayed redial runs now instead of after
        // a real wait.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        waitFor(() -> server.push(back, 301, "") == 1);

        // Closed on purpose (back twice leaves the app), it stays closed.
        WSManager.getInstance().disconnect();
        idleFor(1000);
        assertEquals(0, server.push(back, 301, ""));
    }

    @Test
    public void pushChannelIsEncryptedWhenTheApiIs() {
        // BASE_URL is a mutable static, so it is saved here and put back in finally; later tests
        // then see the original value.
        String base = ApiConstant.BASE_URL;
        ApiConstant.BASE_URL = "https://127.0.0.1:8866/";
        try {
            // From https on port 8866, the push URL must be wss on the next port, 8867, with the
            // path /ws.
            assertEquals("wss://127.0.0.1:8867/ws", ApiConstant.WS_URL());
        } finally {
            ApiConstant.BASE_URL = base;
        }
    }
}
