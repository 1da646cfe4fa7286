/*
 * Lets a user sign in with a phone number and an SMS code, or start a WeChat authorization, and
 * links to the user agreement, privacy policy and registration screens. A single click handler
 * validates the inputs for each button. getCode requests a code and, on success, starts a
 * countdown whose callbacks on this activity lock and relabel the code button.
 * userloginWithAuthCode posts the phone and code, stores the returned session and profile values
 * in SPUtils, and replaces this screen with MainActivity. Both login and WeChat require the
 * agreement box to be ticked.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvalor.day.R;
import com.torvalor.day.app.MineApplication;
import com.torvalor.day.bean.LoginModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.utils.TimeCountUtils;

public class LoginActivity extends BaseActivity implements TimeCountUtils.onHandleCountTime {

    @BindView(R.id.ll_close)
    LinearLayout mLlClose;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.cb_select)
    CheckBox checkBox;
    @BindView(R.id.tv_protocol)
    TextView mProtocol;
    @BindView(R.id.tv_policy)
    TextView mPolicy;
    @BindView(R.id.ll_code)
    LinearLayout mLlCode;

    /**
     * Countdown for the resend button; it is created in initData and cancelled in onDestroy.
     */
    private TimeCountUtils mTimeCountUtils;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        showStatusBarWhite(mLlClose);
    }

    @Override
    public void initData() {
        // Built with a count of 60 and a 1000 ms interval, and this activity receives its tick and
        // finish callbacks.
        mTimeCountUtils = new TimeCountUtils(60,1000L,this);
        // The agreement and policy names are coloured through Html.fromHtml. They sit in two
        // TextViews so that each can be tapped to open its own page.
        String source="登陆即表示同意  <font color='#E31937'>"+getString(R.string.protocol_u)+"</font>";
        String policySource="及<font color='#E31937'>"+getString(R.string.protocol_t)+"</font>";
        mProtocol.setText(Html.fromHtml(source));
        mPolicy.setText(Html.fromHtml(policySource));
    }

    @OnClick({R.id.tv_code, R.id.btn_login, R.id.ll_close, R.id.ll_wechat_login, R.id.tv_policy, R.id.tv_protocol, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // The checks run in order, and the first failure shows a toast and stops. Phone
                // text shorter than 11 characters after trimming, such as 10 digits, is rejected
                // before any request is made.
                if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())){
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (mEtPhone.getText().toString().trim().length()<11){
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }

                getCode();
                break;
            case R.id.btn_login:
                // The login path checks that the phone is non-empty, then the code, then the
                // agreement box, each stopping with its own toast.
                if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())){
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(mEtCode.getText().toString().trim())){
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                if (!checkBox.isChecked()){
                    ToastUtils.showShort("请先勾选用户协议和隐私政策");
                    return;
                }
                //验证码登陆
                userloginWithAuthCode();
                break;
            case R.id.ll_close:
                finish();
                break;
            case R.id.tv_register://注册账号
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.ll_wechat_login:
                if (!checkBox.isChecked()){
                    ToastUtils.showShort("请先勾选用户协议和隐私政策");
                    return;
                }
                //微信登陆
                IWXAPI api = WXAPIFactory.createWXAPI(MineApplication.getInstance()
                        .getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
                api.registerApp("YOUR_WECHAT_APP_ID");
                if (!api.isWXAppInstalled()) {
                    ToastUtils.showShort("您的设备未安装微信客户端");
                    return;
                }
                final SendAuth.Req req = new SendAuth.Req();
                // The snsapi_userinfo scope requests access to the user's profile.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo";
                api.sendReq(req);
                // Records on the shared application instance that a WeChat login was started;
                // nothing in this activity reads it back.
                MineApplication.getInstance().setWeChatLogin(true);
                break;
            case R.id.tv_protocol:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "http://portal.example/#/pages/login/service_terms?type=app");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.tv_policy:
                Intent policyIntent = new Intent(this, WebActivity.class);
                policyIntent.putExtra("url", "http://portal.example/#/pages/login/privacy?type=app");
                policyIntent.putExtra("title", "隐私政策");
                startActivity(policyIntent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer update the code button after the screen
        // is gone.
        mTimeCountUtils.cancelCountTime();
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        showLoadingDialog();
        // The trimmed phone text is sent, the value the checks above looked at.
        APIServer.get().doGetCode(ApiConstant.getCode(),mEtPhone.getText().toString().trim())
            .compose(RxHelper.handleResult())
            .subscribe(new RxObserver<String>() {
                @Override
                protected void doSuccess(String s) {
                    dialogDissmiss();
                    // The countdown starts only after the server accepts the request, so a failure
                    // leaves the button enabled for a retry.
                    mTimeCountUtils.startCountTime();
                    // The toast shows the success string the server returned.
                    ToastUtils.showShort(s);
                }

                @Override
                protected void doError(String message, int code) {
                    dialogDissmiss();
                    showTipsDialog(message);
                }
            });
    }

    /**
     * 验证码登陆
     */
    private void userloginWithAuthCode() {
        showLoadingDialog();
        // The phone is trimmed as it was in the checks, while the code is sent as typed.
        APIServer.get().doPostloginWithAuthCode(ApiConstant.getloginWithAuthCode(),mEtPhone.getText().toString().trim()
                ,mEtCode.getText().toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<LoginModel>() {
                    @Override
                    protected void doSuccess(LoginModel data) {
                        dialogDissmiss();
                        // These values are saved to the default SPUtils store under these keys
                        // before MainActivity is opened, so they are in place when it starts.
                        SPUtils.getInstance().put("token",data.getToken());
                        SPUtils.getInstance().put("tokenHead",data.getTokenHead());
                        SPUtils.getInstance().put("isTeacher",data.isIsTeacher());
                        SPUtils.getInstance().put("user_bang_wechat",data.isBindWeChat());
                        SPUtils.getInstance().put("wechat_nike_name",data.getWeChatAccount());
                        SPUtils.getInstance().put("weChatOpenId",data.getWeChatOpenId());
                        SPUtils.getInstance().put("userId",data.getUserId());
                        SPUtils.getInstance().put("username",data.getUserName());
                        SPUtils.getInstance().put("areacode",data.getAreaCode());
                        SPUtils.getInstance().put("invitationCode",data.getInvitationCode());
                        SPUtils.getInstance().put("citycode",data.getCityCode());
                        startActivity(new Intent(LoginActivity.this,MainActivity.class));
                        // Finishing removes the login screen from the back stack, so Back from
                        // MainActivity does not return here.
                        finish();
                    }

                    @Override
                    protected void doError(String message, int code) {
                        dialogDissmiss();
                        showTipsDialog(message);
                    }
                });
    }

    @Override
    public void doOnCountTime(int countTime) {
        // Each tick shows the remaining count followed by s, for example 42s, and keeps the button
        // disabled so it cannot be tapped again.
        mTvCode.setText(countTime + "s");
        mTvCode.setEnabled(false);
        mTvCode.setClickable(false);
    }

    @Override
    public void doAfterCountTime() {
        // When the countdown ends, the button gets its label back and can request a new code.
        mTvCode.setText("获取验证码");
        mTvCode.setEnabled(true);
        mTvCode.setClickable(true);
    }
}
