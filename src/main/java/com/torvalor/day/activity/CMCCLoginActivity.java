/*
 * Starts carrier one-tap authentication as soon as the screen's data is initialised and, given a
 * token, trades it with the server for a session. A success writes the session fields to SPUtils
 * and opens MainActivity; a non-success result code or a server error goes through toLogin
 * instead. Both outcomes call finish, so this screen does not stay on the back stack.
 */
package com.torvalor.day.activity;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.torvalor.day.R;
import com.torvalor.day.bean.LoginModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;

/**
 * 本机号码一键登录 (opened by Splash while mobile data is on). When the carrier gives no token, or
 * the server refuses it, the SMS-code login screen takes over.
 */
public class CMCCLoginActivity extends BaseActivity {

    private static final String CMCC_APP_ID = "YOUR_CMCC_APP_ID";
    private static final String CMCC_APP_KEY = "YOUR_CMCC_APP_KEY";
    /**
     * The SDK's resultCode for a token obtained.
     */
    private static final String RESULT_SUCCESS = "103000";

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_cmcc_login;
    }

    @Override
    public void initView() {
        showStatusBarWhite();
    }

    @Override
    public void initData() {
        // The listener is called on the main thread with the result JSON (resultCode, token).
        GenAuthnHelper.getInstance(this).loginAuth(CMCC_APP_ID, CMCC_APP_KEY, (requestCode, result) -> {
            // Any other or missing resultCode falls back to toLogin.
            if (RESULT_SUCCESS.equals(result.optString("resultCode"))) {
                mobileLogin(result.optString("token"));
            } else {
                toLogin();
            }
        });
    }

    /**
     * finish keeps Back from returning to the one-tap screen.
     */
    private void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * 一键登录: the carrier token is exchanged for a session, stored as LoginActivity does.
     */
    private void mobileLogin(String token) {
        // The dialog is closed first on both success and error.
        showLoadingDialog();
        APIServer.get().doPostMobileLogin(ApiConstant.getMobileLogin(), token, "android")
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<LoginModel>() {
                    @Override
                    protected void doSuccess(LoginModel data) {
                        dialogDissmiss();
                        // Eleven values are stored before MainActivity starts, so it can read them
                        // from SPUtils; the key names have to stay identical to LoginActivity's.
                        SPUtils.getInstance().put("token", data.getToken());
                        SPUtils.getInstance().put("tokenHead", data.getTokenHead());
                        SPUtils.getInstance().put("isTeacher", data.isIsTeacher());
                        SPUtils.getInstance().put("user_bang_wechat", data.isBindWeChat());
                        SPUtils.getInstance().put("wechat_nike_name", data.getWeChatAccount());
                        SPUtils.getInstance().put("weChatOpenId", data.getWeChatOpenId());
                        SPUtils.getInstance().put("userId", data.getUserId());
                        SPUtils.getInstance().put("username", data.getUserName());
                        SPUtils.getInstance().put("areacode", data.getAreaCode());
                        SPUtils.getInstance().put("invitationCode", data.getInvitationCode());
                        SPUtils.getInstance().put("citycode", data.getCityCode());
                        GenAuthnHelper.getInstance(CMCCLoginActivity.this).quitAuthActivity();
                        startActivity(new Intent(CMCCLoginActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    protected void doError(String message, int code) {
                        // A server refusal shows its message and then sends the user to the SMS
                        // login, just as a carrier failure does.
                        dialogDissmiss();
                        ToastUtils.showShort(message);
                        toLogin();
                    }
                });
    }
}
