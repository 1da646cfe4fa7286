/*
 * Registers an account using a phone number, an SMS code and a password. The code button validates
 * the number and requests a code. On success it starts a countdown that keeps the button disabled
 * until doAfterCountTime restores it. The register button checks that the phone, code, password
 * and confirmation are all filled and that the two passwords match, then posts them. Success
 * closes the screen with a prompt to log in. Failures from either request appear in a tips dialog.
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
import com.torvalor.day.view.TitleBar;

public class RegisterActivity extends BaseActivity implements TimeCountUtils.onHandleCountTime {


    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.et_pwd_second)
    EditText etPwdSecond;
    private TimeCountUtils mTimeCountUtils;


    @Override
    public void initView() {
        // The title bar is passed so the white status bar styling can take it into account.
        showStatusBarWhite(mTitleBar);
    }

    @Override
    public void initData() {

        // Created in initData, and onDestroy cancels it, so onDestroy relies on initData having
        // run first.
        mTimeCountUtils = new TimeCountUtils(60, 1000, this);

    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimeCountUtils.cancelCountTime();
    }

    @OnClick({R.id.tv_code, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("请输入电话号码");
                    return;
                }

                // A trimmed number shorter than 11 characters is rejected, for example a 10-digit
                // entry. Longer entries pass.
                if (etPhone.getText().toString().trim().length() < 11) {
                    ToastUtils.showShort("请输入正确的手机号码");
                    return;
                }
                getCode();
                break;

            case R.id.btn_login:

                // Checks run in order: phone, code, password, confirmation. The first empty field
                // stops the flow with its own toast.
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

                // The two passwords are compared after trimming, and the trimmed password is
                // what gets sent.
                if (!etPwdSecond.getText().toString().trim().equals(etPwd.getText().toString().trim())) {
                    ToastUtils.showShort("两次密码不一致");
                    return;
                }


                registerUser();
                break;
        }
    }


    /**
     * 返回当前还剩余多少秒
     *
     * @param countTime 剩余秒数
     */
    @Override
    public void doOnCountTime(int countTime) {
        mTvCode.setText(countTime + "s");
        // Disabled and unclickable while counting, so no new code can be requested until
        // doAfterCountTime.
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
        APIServer.get().doGetCode(ApiConstant.getCode(),etPhone.getText().toString().trim())
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String message) {
                        dialogDissmiss();

                        // The countdown starts only once the server has accepted the code request.
                        // A failed request leaves the button enabled.
                        mTimeCountUtils.startCountTime();
                        ToastUtils.showShort(message);

                    }

                    @Override
                    protected void doError(String errMsg, int code) {
                        dialogDissmiss();
                        showTipsDialog(errMsg);
                    }
                });
    }

    private void registerUser(){
        showLoadingDialog();
        // The phone and password are sent trimmed, while the code is sent exactly as typed.
        APIServer.get().doPostRegister(ApiConstant.getRegister(), etPhone.getText().toString().trim(),  etPwd.getText().toString().trim(), etCode.getText().toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String  o) {
                        dialogDissmiss();
                        ToastUtils.showShort("注册成功,请登录");
                        // Finishing returns to the previous screen. Registering does not log the
                        // user in here.
                        finish();

                    }

                    @Override
                    protected void doError(String errMsg, int code) {
                        dialogDissmiss();
                        showTipsDialog(errMsg);
                    }
                });
    }
}
