/*
 * Tests the sign-in screen end to end against a stub server: requesting an SMS code, checking
 * fields and the agreement box, signing in and opening the main screen. logInAndOpenMain runs the
 * full path and returns the main screen's tab texts, so the student and teacher tests differ only
 * in the server's teacher flag set beforehand. Other tests cover the screen's own refusals, a
 * wrong code, the agreement link, WeChat sign-in without the client and the one-tap screen handing
 * over to SMS sign-in.
 */
package com.torvalor.day.activity;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.torvalor.day.AppTestBase;
import com.torvalor.day.R;
import com.torvalor.day.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    private LoginActivity login;

    private void open() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void click(int id) {
        login.findViewById(id).performClick();
    }

    /** Types the phone, asks for the code and waits for the server to send it. */
    private String requestCode(String phone) {
        type(R.id.et_phone, phone);
        click(R.id.tv_code);
        waitFor(() -> server.smsCodes.containsKey(phone));
        return server.smsCodes.get(phone);
    }

    private List<String> logInAndOpenMain(String phone) {
        String code = requestCode(phone);
        TextView codeButton = login.findViewById(R.id.tv_code);
        // Once the code is sent, the button shows a countdown ending in "s" and is disabled.
        waitFor(() -> codeButton.getText().toString().endsWith("s"));
        assertFalse(codeButton.isEnabled());
        type(R.id.et_code, code);
        ((CheckBox) login.findViewById(R.id.cb_select)).setChecked(true);
        click(R.id.btn_login);
        // Success finishes the sign-in screen.
        waitFor(() -> login.isFinishing());
        // The token saved on the device is the one the server issued for this phone.
        assertEquals(server.usersByPhone.get(phone).token, SPUtils.getInstance().getString("token"));
        MainActivity main = next(login, MainActivity.class);
        return texts(main.findViewById(R.id.navigation_container));
    }

    @Test
    public void studentLogsInBySmsCodeAndGetsThreeTabs() {
        open();
        List<String> tabs = logInAndOpenMain("13800000001");
        assertTrue(tabs.containsAll(List.of("首页", "学习", "我的")));
        assertFalse(tabs.contains("发布"));
        assertFalse(SPUtils.getInstance().getBoolean("isTeacher"));
    }

    @Test
    public void teacherLogsInAndGetsFiveTabs() {
        // The teacher flag is set on the server before sign-in, so the login reply carries it.
        server.userFor("13800000002").teacher = true;
        open();
        List<String> tabs = logInAndOpenMain("13800000002");
        assertTrue(tabs.containsAll(List.of("首页", "学习", "发布", "课程", "我的")));
        assertTrue(SPUtils.getInstance().getBoolean("isTeacher"));
    }

    @Test
    public void screenChecksShowTheirMessageAndSendNothing() {
        open();
        // An empty phone, then a phone that is too short, are each refused on the screen.
        click(R.id.tv_code);
        assertEquals("请输入手机号", toast());
        type(R.id.et_phone, "1380000");
        click(R.id.tv_code);
        assertEquals("请输入正确的手机号", toast());
        waitFor(() -> true);
        // No code was requested from the server for either bad phone.
        assertTrue(server.smsCodes.isEmpty());

        type(R.id.et_phone, "13800000003");
        // With a phone but no code, and then a code but no ticked agreement, login is refused each
        // time.
        click(R.id.btn_login);
        assertEquals("请输入验证码", toast());
        type(R.id.et_code, "123456");
        click(R.id.btn_login);
        assertEquals("请先勾选用户协议和隐私政策", toast());
        waitFor(() -> true);
        // No user was created on the server.
        assertTrue(server.usersByPhone.isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        open();
        String code = requestCode("13800000004");
        // Uses a code that cannot match the sent one: "000000", or "111111" if "000000" was the
        // one sent.
        type(R.id.et_code, code.equals("000000") ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.cb_select)).setChecked(true);
        click(R.id.btn_login);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(dialogTexts().contains("验证码错误"));
        // No token is saved and the screen stays open.
        assertNull(SPUtils.getInstance().getString("token", null));
        assertFalse(login.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheWebPage() {
        open();
        click(R.id.tv_protocol);
        WebActivity web = next(login, WebActivity.class);
        assertTrue(texts(web.findViewById(R.id.title_bar)).contains("用户协议"));
    }

    @Test
    public void weChatSignInSaysTheClientIsMissing() {
        open();
        ((CheckBox) login.findViewById(R.id.cb_select)).setChecked(true);
        click(R.id.ll_wechat_login);
        assertEquals("您的设备未安装微信客户端", toast());
    }

    @Test
    public void oneTapSignInHandsOverToTheSmsLogin() {
        CMCCLoginActivity oneTap = Robolectric.buildActivity(CMCCLoginActivity.class).setup().get();
        // The one-tap screen finishes on its own and starts LoginActivity.
        waitFor(oneTap::isFinishing);
        next(oneTap, LoginActivity.class);
    }
}
