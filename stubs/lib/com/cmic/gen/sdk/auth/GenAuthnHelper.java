// Stand-in for the China Mobile one-tap sign-in SDK (com.cmic.gen.sdk): there is no carrier here, so it answers that one-tap sign-in is not available.
package com.cmic.gen.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GenAuthnHelper {
    // 103000 为成功; 这里总是失败
    public static final String RESULT_UNAVAILABLE = "200010";
    private static GenAuthnHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int requestCode;

    private GenAuthnHelper() {
    }

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null) instance = new GenAuthnHelper();
        return instance;
    }

    // 预取号
    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener) {
        answer(listener);
    }

    // 一键登录 (本应打开授权页)
    public void loginAuth(String appId, String appKey, GenTokenListener listener) {
        answer(listener);
    }

    // 没有授权页可关
    public void quitAuthActivity() {
    }

    private void answer(GenTokenListener listener) {
        int code = ++requestCode;
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", RESULT_UNAVAILABLE);
            result.put("desc", "一键登录不可用");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(() -> listener.onGetTokenComplete(code, result));
    }
}
