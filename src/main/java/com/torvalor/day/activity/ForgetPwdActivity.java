/*
 * Resets a password with an SMS code. The code button checks the phone number and requests a code.
 * Once the server accepts, it starts a countdown that shows the remaining seconds and keeps the
 * button disabled until doAfterCountTime restores it. The submit button checks the four fields in
 * order, stopping with a toast at the first problem, and then calls forgetPwd, which closes the
 * screen on success. The countdown is created in initData and cancelled in onDestroy.
 */
package com.torvalor.day.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.torvalor.day.R;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.utils.TimeCountUtils;

public class ForgetPwdActivity extends BaseActivity implements TimeCountUtils.onHandleCountTime {

    @BindView(R.id.tv_code)
    TextView mTvCode;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_second)
    EditText etPwdSecond;

    /**
     * Countdown whose callbacks are this activity's doOnCountTime and doAfterCountTime; it is
     * started only after a code request succeeds.
     */
    private TimeCountUtils mTimeCountUtils;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {
        showStatusBarWhite();
    }

    @Override
    public void initData() {
        mTimeCountUtils = new TimeCountUtils(60, 1000L, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the tick callbacks from touching the code button after the screen is
        // gone; it relies on initData having created the timer.
        mTimeCountUtils.cancelCountTime();
    }

    @OnClick({R.id.tv_code, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // After trimming, the phone number is checked only for being empty and for being
                // shorter than 11 characters, so a longer value still passes.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("请输入电话号码");
                    return;
                }

                if (etPhone.getText().toString().trim().length() < 11) {
                    ToastUtils.showShort("请输入正确的手机号码");
                    return;
                }

                // The countdown starts in getCode's success callback, so a failed request leaves
                // the button enabled for another try.
                getCode();
                break;
            // The submit button uses the btn_login id; it does not repeat the length check on the
            // phone number.
            case R.id.btn_login:
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("请输入电话号码");
                    return;
                }

                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }

                if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                    ToastUtils.showShort("请输入密码");
                    return;
                }

                if (TextUtils.isEmpty(etPwdSecond.getText().toString().trim())) {
                    ToastUtils.showShort("请输入确认密码");
                    return;
                }

                // Both password entries are compared after trimming, and forgetPwd sends the
                // trimmed text.
                if (!etPwdSecond.getText().toString().trim().equals(etPwd.getText().toString().trim())) {
                    ToastUtils.showShort("两次密码不一致");
                    return;
                }

                forgetPwd();
                break;
        }
    }

    @Override
    public void doOnCountTime(int time) {
        // Each tick shows the remaining time, for example 42s, and keeps the button unclickable.
        mTvCode.setText(time + "s");
        mTvCode.setEnabled(false);
        mTvCode.setClickable(false);
    }

    @Override
    public void doAfterCountTime() {
        mTvCode.setText("获取验证码");
        mTvCode.setEnabled(true);
        mTvCode.setClickable(true);
    }


    private void getCode() {
        showLoadingDialog();
        APIServer.get().doGetCode(ApiConstant.getCode(), etPhone.getText().toString().trim())
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String str) {
                        dialogDissmiss();
                        mTimeCountUtils.startCountTime();
                        ToastUtils.showShort(str);
                    }

                    @Override
                    protected void doError(String string, int code) {
                        dialogDissmiss();
                        showTipsDialog(string);
                    }
                });
    }

    private void forgetPwd() {
        showLoadingDialog();
        // Phone and password are trimmed, but the code is sent as typed.
        APIServer.get().doPostForgetPwd(ApiConstant.getForgetPwd(), etPhone.getText().toString().trim(), etPwd.getText().toString().trim(), etCode.getText().toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String str) {
                        dialogDissmiss();
                        // The server's message is not shown here; a fixed success toast appears
                        // before the screen closes.
                        ToastUtils.showShort("修改成功,请登录");
                        finish();
                    }

                    @Override
                    protected void doError(String string, int code) {
                        dialogDissmiss();
                        showTipsDialog(string);
                    }
                });
    }

}
