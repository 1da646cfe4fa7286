/*
 * Opens the phone-binding screen in settings mode, the password screen, or a logout confirmation,
 * depending on which row's id reaches onClick.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.torvalor.day.R;
import com.torvalor.day.app.MineApplication;

/**
 * 设置: 更换绑定手机号、修改密码、退出登录
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        showStatusBarWhite();
    }

    /**
     * Nothing to load: the screen is a set of fixed rows.
     */
    @Override
    public void initData() {
    }

    @OnClick({R.id.ll_bang_phone, R.id.ll_update_pwd, R.id.btn_logout})
    public void onClick(View view) {
        // Each case matches one id listed in @OnClick; an id added there needs a case here, or its
        // click does nothing.
        switch (view.getId()) {
            case R.id.ll_bang_phone:
                // isSetting makes PhoneBangActivity close itself after binding instead of
                // restarting at the main screen.
                Intent intent = new Intent(this, PhoneBangActivity.class);
                intent.putExtra("isSetting", true);
                startActivity(intent);
                break;
            case R.id.ll_update_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.btn_logout:
                // Not cancelable, so back or a tap outside will not close it; the user must pick
                // 取消 or 确定.
                MessageDialog.build(this)
                        .setCancelable(false)
                        .setTitle("提示信息")
                        .setTitleTextInfo(new TextInfo().setFontSize(15))
                        .setMessage("确定退出登录吗?")
                        .setMessageTextInfo(new TextInfo().setFontSize(14))
                        .setCancelButton("取消")
                        .setOkButton("确定", (dialog, v) -> {
                            // Clears the session, closes every screen and opens the login screen.
                            MineApplication.getInstance().toLogin();
                            // Returning false lets the dialog dismiss itself after the callback.
                            return false;
                        }).show();
                break;
        }
    }
}
