/*
 * Tests registration on RegisterActivity against the stub server: a new phone gets an account with
 * the typed password and the screen closes, while a phone that already has an account gets a
 * dialog and keeps its old password.
 */
package com.torvalor.day.activity;

import com.torvalor.day.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class RegisterActivityTest extends UserScreens {

    @Test
    public void aNewPhoneRegistersFromTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        RegisterActivity a = next(login, RegisterActivity.class);
        smsCode(a, "13800000071");
        type(a, R.id.et_pwd, "run2024");
        type(a, R.id.et_pwd_second, "run2024");
        click(a, R.id.btn_login);
        waitFor(a::isFinishing);
        assertEquals("注册成功,请登录", toast());
        // The account is stored under the phone with the password exactly as typed.
        assertEquals("run2024", server.usersByPhone.get("13800000071").password);
        // The password goes in the request body, not in the URL.
        assertFalse(server.requests.toString().contains("password"));
    }

    @Test
    public void aPhoneWithAnAccountIsNotRegisteredAgain() {
        // An existing account for the phone, with a password the test can check stays unchanged.
        server.userFor("13800000072").password = "old2024";
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        smsCode(a, "13800000072");
        type(a, R.id.et_pwd, "run2024");
        type(a, R.id.et_pwd_second, "run2024");
        click(a, R.id.btn_login);
        waitFor(() -> dialogTexts().contains("该手机号已注册，请直接登录"));
        assertEquals("old2024", server.usersByPhone.get("13800000072").password);
        // The refused registration leaves the screen open.
        assertFalse(a.isFinishing());
    }
}
