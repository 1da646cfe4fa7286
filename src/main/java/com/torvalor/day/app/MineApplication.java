/*
 * Holds app-wide state. onCreate stores the singleton and initialises the utility library. initSdk
 * switches on the map and WeChat SDKs once privacy consent is given. toLogin wipes the saved login
 * keys, closes every tracked activity and opens the login screen.
 */
package com.torvalor.day.app;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvalor.day.activity.LoginActivity;

/**
 * 应用入口：初始化工具类，保存登录状态相关的全局信息
 */
public class MineApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null if called before the Application is created.
     */
    private static MineApplication instance;
    // 是否由微信登录发起的授权（微信回调页据此区分登录与绑定）
    private boolean weChatLogin;

    public static MineApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    /**
     * 用户同意隐私政策后才初始化的第三方SDK（MainActivity 调用）
     */
    public void initSdk() {
        // 高德地图隐私合规
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        // 将应用注册到微信
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 登录时保存的老师标识
     */
    public boolean isIsTeacher() {
        // Reads the shared preference. SPUtils returns false when the key was never saved or was
        // removed by toLogin.
        return SPUtils.getInstance().getBoolean("isTeacher");
    }

    public void setWeChatLogin(boolean weChatLogin) {
        this.weChatLogin = weChatLogin;
    }

    /**
     * 登录失效(401)：清除登录信息，关闭所有页面，跳转登录页。可在子线程调用。
     */
    public void toLogin() {
        // Posting to the main looper lets background callers trigger the logout. The work runs
        // later on the main thread, not before this method returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            SPUtils sp = SPUtils.getInstance();
            // Every saved login-related key. A new key saved at login must be added here, or it
            // survives the logout.
            for (String key : new String[]{"token", "tokenHead", "isTeacher", "user_bang_wechat", "wechat_nike_name",
                    "weChatOpenId", "userId", "username", "areacode", "invitationCode", "citycode", "user_phone"}) {
                sp.remove(key);
            }
            // Tracked activities are finished before the login screen starts.
            AppManager.getAppManager().finishAllActivity();
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK is required because this starts from the Application context rather than
            // from an activity. CLEAR_TASK makes the login screen the only one in the new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
    }
}
