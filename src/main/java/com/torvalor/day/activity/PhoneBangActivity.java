/*
 * Binds a phone number to the account using an SMS code. The code button validates the number and
 * requests a code. On success it starts a countdown that keeps the button disabled, showing the
 * seconds left, until doAfterCountTime re-enables it. The bind button checks both fields, posts
 * the number and code, and on success saves the returned token and token head to shared
 * preferences. What happens next depends on the "isSetting" intent flag. From settings, it closes
 * the auth page and this screen. Otherwise it clears the tracked activities and opens
 * MainActivity.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.torvalor.day.R;
import com.torvalor.day.app.AppManager;
import com.torvalor.day.app.MineApplication;
import com.torvalor.day.bean.BindPhoneModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.utils.TimeCountUtils;

public class PhoneBangActivity extends BaseActivity implements TimeCountUtils.onHandleCountTime {


    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    private TimeCountUtils mTimeCountUtils;
    private boolean isSetting;//是否从设置绑定手以入口来的

    @Override
    public void initView() {
        showStatusBarWhite();
        // Created here so both getCode and onDestroy can reach it. This activity receives its tick
        // and finish callbacks.
        mTimeCountUtils = new TimeCountUtils(60, 1000, this);
        // Defaults to false, so an intent without the extra takes the clear-and-open-MainActivity
        // path after binding.
        isSetting = getIntent().getBooleanExtra("isSetting", false);
    }

    @Override
    public void initData() {


    }

    @Override
    protected int getActivityLayout() {
        return R.layout.phone_bang_activity;
    }

    @OnClick({R.id.ll_close, R.id.btn_band, R.id.tv_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.btn_band:
                // Only emptiness is checked before binding. The 11-character length check applies
                // only to the code request.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {

                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                bandPhone();

                break;
            case R.id.tv_code:

                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }

                // A trimmed number shorter than 11 characters is rejected, for example a 10-digit
                // entry. Longer entries pass.
                if (etPhone.getText().toString().trim().length() < 11) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                getCode();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any countdown started in getCode so it ends together with the activity.
        mTimeCountUtils.cancelCountTime();
    }

    @Override
    public void doOnCountTime(int countTime) {
        tvCode.setText(countTime + "s");
        // Disabled and unclickable for the whole count, so no second code can be requested until
        // doAfterCountTime runs.
        tvCode.setEnabled(false);
        tvCode.setClickable(false);
    }

    @Override
    public void doAfterCountTime() {
        tvCode.setText("获取验证码");
        tvCode.setEnabled(true);
        tvCode.setClickable(true);
    }

    private void getCode() {

        showLoadingDialog();
        APIServer.get().doGetCode(ApiConstant.getCode(),etPhone.getText().toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String message) {
                        dialogDissmiss();
                        // The countdown starts only after the server accepts the request. A failed
                        // request leaves the button usable at once.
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

    /**
     * 绑定用户手机号接口
     */
    private void bandPhone() {
        showLoadingDialog();
        APIServer.get().doPostBindPhone(ApiConstant.getBindUserPhone(), etPhone.getText().toString(), etCode.getText().toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<BindPhoneModel>() {
                    @Override
                    protected void doSuccess(BindPhoneModel bindPhoneModel) {
                        dialogDissmiss();
                        ToastUtils.showShort("绑定成功");
                        // The new token pair replaces the stored one before any navigation
                        // happens.
                        SPUtils.getInstance().put("token", bindPhoneModel.getToken());
                        SPUtils.getInstance().put("tokenHead", bindPhoneModel.getTokenHead());

                        if (isSetting) {
                            // Closes the GenAuthnHelper auth page and then this screen, returning
                            // the user to whatever lies beneath.
                            GenAuthnHelper.getInstance(PhoneBangActivity.this).quitAuthActivity();
                            finish();
                        } else {
                            // Every activity tracked by AppManager is finished before MainActivity
                            // starts, so MainActivity is left as the only tracked screen.
                            AppManager.getAppManager().finishAllActivity();
                            startActivity(new Intent(MineApplication.getInstance().getApplicationContext(), MainActivity.class));
                        }


                    }

                    @Override
                    protected void doError(String errMsg, int code) {
                        dialogDissmiss();
                        showTipsDialog(errMsg);
                    }
                });
    }

}
