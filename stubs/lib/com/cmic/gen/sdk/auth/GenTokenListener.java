// Stand-in for the China Mobile one-tap sign-in SDK (com.cmic.gen.sdk): there is no carrier here, so it answers that one-tap sign-in is not available.
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {
    // 在主线程回调; result 含 resultCode ("103000" 为成功) 与 desc
    void onGetTokenComplete(int requestCode, JSONObject result);
}
