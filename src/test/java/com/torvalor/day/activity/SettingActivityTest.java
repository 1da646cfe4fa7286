/*
 * Tests the account screens reached from SettingActivity against the stub server: binding another
 * phone, changing the password by SMS code, logging out, and the checks that refuse a password
 * change or a bind. fromSettings opens the settings screen, taps one entry and returns the
 * activity that tap started.
 */
package com.torvalor.day.activity;

import android.app.AlertDialog;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.torvalor.day.R;
import com.torvalor.day.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends UserScreens {

    private static final String PHONE = "13800000061";

    private <T extends android.app.Activity> T fromSettings(int entry, Class<T> type) {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(s, entry);
        return next(s, type);
    }

    @Test
    public void anotherPhoneIsBoundBySmsCode() {
        StubServer.User u = signIn(PHONE, false);
        PhoneBangActivity a = fromSettings(R.id.ll_bang_phone, PhoneBangActivity.class);
        smsCode(a, "13900000061");
        click(a, R.id.btn_band);
        waitFor(a::isFinishing);
        assertEquals("绑定成功", toast());
        // The server moves the same user to the new phone: the old key is gone and the token the
        // app keeps is unchanged.
        assertEquals("13900000061", u.phone);
        assertSame(u, server.usersByPhone.get("13900000061"));
        assertFalse(server.usersByPhone.containsKey(PHONE));
        assertEquals(u.token, SPUtils.getInstance().getString("token"));
    }

    @Test
    public void passwordIsChangedBySmsCode() {
        StubServer.User u = signIn(PHONE, false);
        ForgetPwdActivity a = fromSettings(R.id.ll_update_pwd, ForgetPwdActivity.class);
        smsCode(a, PHONE);
        type(a, R.id.et_pwd, "run2024");
        type(a, R.id.et_pwd_second, "run2024");
        click(a, R.id.btn_login);
        waitFor(a::isFinishing);
        assertEquals("修改成功,请登录", toast());
        assertEquals("run2024", u.password);
    }

    @Test
    public void logOutClearsTheSessionAndOpensTheLogin() {
        signIn(PHONE, false);
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(s, R.id.btn_logout);
        assertTrue(dialogTexts().contains("确定退出登录吗?"));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(s::isFinishing);
        // The token and userId are removed from the shared preferences, not just set to empty
        // values.
        assertNull(SPUtils.getInstance().getString("token", null));
        assertFalse(SPUtils.getInstance().contains("userId"));
        // The login screen's intent is read from the application's record of started activities.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void passwordsMustMatchBeStrongAndCarryTheRightCode() {
        StubServer.User u = signIn(PHONE, false);
        ForgetPwdActivity a = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        smsCode(a, PHONE);
        String code = server.smsCodes.get(PHONE);
        type(a, R.id.et_pwd, "run2024");
        type(a, R.id.et_pwd_second, "run2025");
        // Unequal passwords are caught on the phone, so the toast is there right after the click
        // without waiting.
        click(a, R.id.btn_login);
        assertEquals("两次密码不一致", toast());
        type(a, R.id.et_pwd, "123456");
        type(a, R.id.et_pwd_second, "123456");
        click(a, R.id.btn_login);
        // The server rejects 123456 as too simple; the next line checks that this leaves the sent
        // code in place.
        waitFor(() -> dialogTexts().contains("密码过于简单，请重新设置"));
        assertEquals(code, server.smsCodes.get(PHONE));
        type(a, R.id.et_pwd, "run2024");
        type(a, R.id.et_pwd_second, "run2024");
        // A code sure to differ from the real one: if the server sent 000000 the test types
        // 111111, otherwise 000000.
        type(a, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.btn_login);
        waitFor(() -> dialogTexts().contains("验证码错误"));
        // None of the three attempts set a password.
        assertNull(u.password);
        assertFalse(a.isFinishing());

        // Another account already holds this phone, so binding it is refused; the typed code was
        // never sent, yet the refusal still names the taken phone.
        server.userFor("13900000062");
        PhoneBangActivity b = Robolectric.buildActivity(PhoneBangActivity.class).setup().get();
        type(b, R.id.et_phone, "13900000062");
        type(b, R.id.et_code, "123456");
        click(b, R.id.btn_band);
        waitFor(() -> dialogTexts().contains("该手机号已被绑定"));
        assertEquals(PHONE, u.phone);
    }
}
