package com.torvalor.day.activity;

import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torvalor.day.R;

/**
 * 网页展示 (用户协议、隐私政策): extras "url" and "title".
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.web_content)
    LinearLayout mWebContent;

    private WebView mWebView;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        showStatusBarWhite();
        mTitleBar.getTitle().setText(getIntent().getStringExtra("title"));
        // The WebView is created here rather than in the layout so it can be destroyed with the
        // screen.
        mWebView = new WebView(this);
        mWebContent.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//协议页是单页应用(#/pages/...)
        // Turned on alongside JavaScript for the single-page agreement pages.
        settings.setDomStorageEnabled(true);
        // Links open inside this page instead of the system browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // Runs after initView, which created mWebView; the address comes only from the "url"
        // extra.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first, then closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Detached from the layout before destroy so the destroyed view is no longer in the
        // hierarchy.
        mWebContent.removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
    }
}
