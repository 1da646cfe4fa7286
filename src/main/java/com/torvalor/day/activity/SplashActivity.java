/*
 * Acts as the entry screen and decides where the app goes next. On first run it shows an agreement
 * dialog with two tappable policy links. Accepting stores a first-run flag and continues;
 * declining closes the app screen. On later runs it continues after a fixed delay. The next screen
 * depends on whether a token is saved, whether mobile data is on, and the phone state permission.
 * A skip tap, a countdown finish or the delayed post all run the same startMain.
 */
package com.torvalor.day.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.torvalor.day.R;
import com.torvalor.day.utils.TimeCountUtils;
import com.torvalor.day.view.CustomDialog;

public class SplashActivity extends BaseActivity implements TimeCountUtils.onHandleCountTime {


    /**
     * Request code that ties the phone state permission request to onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE_DISPLAY_LOGIN = 3000;

    private TimeCountUtils mTimeCountUtils;
    /**
     * Read once in initView, so a change of mobile data state later does not change the login
     * route.
     */
    private boolean mobileDataEnabled;
    /**
     * Holds the delayed startMain post so startMain can cancel it.
     */
    private final Handler mHandler = new Handler();

    @BindView(R.id.ll_img)
    LinearLayout llSplash;
    @BindView(R.id.fra_jump)
    FrameLayout mFrajump;
    @BindView(R.id.tv_jump)
    TextView mTvjump;
    @BindView(R.id.iv_advert)
    ImageView mIvadvert;


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        mobileDataEnabled = NetworkUtils.getMobileDataEnabled();
        // Set up for 5 counts at 1000 ms each; doOnCountTime and doAfterCountTime receive its
        // callbacks.
        mTimeCountUtils = new TimeCountUtils(5, 1000, this);
    }

    @Override
    public void initData() {
        // The flag is false until the user accepts the agreement, so the dialog shows on every
        // launch until then.
        if (!SPUtils.getInstance().getBoolean("isfirst", false)) {
            showAgreenmentDialog();
        } else {
            // On later runs the next screen opens 2200 ms after initData.
            mHandler.postDelayed(() -> startMain(), 2200);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled on destroy so no countdown callback runs on a finished screen.
        mTimeCountUtils.cancelCountTime();
    }



    @OnClick({R.id.fra_jump})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fra_jump:
                startMain();
                break;
        }
    }

    public void startMain() {
        // A tap on skip comes before the delayed call, which must not open the next screen again.
        mHandler.removeCallbacksAndMessages(null);
        // Routing: a saved token opens MainActivity. Without one, mobile data on leads to
        // CMCCLoginActivity, and mobile data off leads to LoginActivity. On API 23 and up without
        // phone state permission, the permission is requested first and the result handler opens
        // CMCCLoginActivity. Every branch except that request finishes this screen at once.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            if (mobileDataEnabled) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        this.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSIONS_REQUEST_READ_PHONE_STATE_DISPLAY_LOGIN);
                    } else {
                        startActivity(new Intent(this, CMCCLoginActivity.class));
                        finish();
                    }
                } else {
                    startActivity(new Intent(this, CMCCLoginActivity.class));
                    finish();
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    private void loadImageUrl() {
    }

    @Override
    public void doOnCountTime(int timeNum) {
        // Shows the given count after the skip label, for example 3 as the trailing number.
        mTvjump.setText("跳过广告 " + timeNum);
    }

    @Override
    public void doAfterCountTime() {
        startMain();
    }


    /**
     * Dialog width is three quarters of the screen width (1080 px gives 810 px). A touch outside
     * does not close it, so the user must tap accept or cancel.
     */
    public void showAgreenmentDialog() {
        CustomDialog mCustomDialog = new CustomDialog(this,
                ScreenUtils.getScreenWidth() * 3 / 4,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                R.layout.dialog_agreement, R.style.Theme_dialog, Gravity.CENTER);
        mCustomDialog.setCanceledOnTouchOutside(false);
        mCustomDialog.show();
        TextView mTvConfirm = mCustomDialog.findViewById(R.id.tv_dialog_confirm);
        TextView mTvCancel = mCustomDialog.findViewById(R.id.tv_dialog_cancel);
        TextView mTvTip = mCustomDialog.findViewById(R.id.tv_dialog_content);


        // Span offsets below are character indices into agreementText; editing the text moves the
        // clickable links.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        //第一部分正常显示
        String agreementText = "请你务必审慎阅读、充分理解\u201d用户协议\u201c和\u201d隐私政策\u201c各条款，包括但不限于：为了向你提供即时通讯、扫描车牌等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在\u201d设置\u201c查看、变更、删除个人信息并管理你的授权。\r\n" +
                "你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击\u201d同意\u201c开始接受我们的服务。";
        builder.append(agreementText);
        // 《用户协议》
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://agreement.example/#/pages/login/service_terms?type=app");

                startActivity(intent);
            }
        }, 113, 119, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FC4457")), 113, 119, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTip.setMovementMethod(LinkMovementMethod.getInstance()); //必需设置这一句，才能响应点击
        mTvTip.setText(builder);

        // 《隐私政策》
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "http://agreement.example/#/pages/login/privacy?type=app");

                startActivity(intent);

            }
        }, 120, 126, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FC4457")), 120, 126, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTip.setMovementMethod(LinkMovementMethod.getInstance()); //必需设置这一句，才能响应点击
        mTvTip.setText(builder);


        mTvConfirm.setOnClickListener(v -> {
            // The flag is saved before navigating so the dialog is not shown again on the next
            // launch.
            SPUtils.getInstance().put("isfirst", true);
            startMain();
            mCustomDialog.dismiss();
        });
        // 取消
        mTvCancel.setOnClickListener(v -> {
            mCustomDialog.dismiss();
            finish();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_READ_PHONE_STATE_DISPLAY_LOGIN) {
            // CMCCLoginActivity opens whether or not the permission was granted, since
            // grantResults is not checked.
            startActivity(new Intent(this, CMCCLoginActivity.class));
            finish();
        }
    }
}
