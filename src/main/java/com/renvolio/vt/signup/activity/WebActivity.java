/*
 * Shows a web page whose URL arrives as a string extra, with a progress bar and the page title in
 * the toolbar. initView reads the URL and, only when it is not empty, sets up the WebView and
 * loads it. Links open inside the same WebView, and Back steps through its history before leaving
 * the activity. The WebView is paused and resumed along with the activity.
 */
package com.renvolio.vt.signup.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.cn.belnotix.baselib.util.ValidateUtil;
import com.renvolio.vt.signup.BaseActivity;
import com.renvolio.vt.signup.R;

public class WebActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private WebSettings webSettings;

    private String url;

    @Override
    protected void initView() {
        showLeftIcon(R.drawable.ic_action_back);
        setLeftTitleRes(R.string.app_name);

        // The URL is the extra that startActivityWithString put. If it is missing or empty, the
        // screen closes immediately.
        url = getExtraString();
        if (ValidateUtil.isNotEmpty(url)) {
            initWebView();
            webView.loadUrl(url);
        } else {
            finish();
        }
    }

    private void initWebView() {
        progressBar.setMax(100);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                // The bar is made visible on every progress update and hidden again once progress
                // reaches 100.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The toolbar title is replaced with the loaded page's title each time a page
                // finishes.
                setTitle(view.getTitle());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        webSettings = webView.getSettings();
        configureWebSettings();

        webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
    }

    private void configureWebSettings() {
        webSettings.setJavaScriptEnabled(true);
        // The file-URL access setters exist from API 16 and mixed-content mode from API 21, so
        // older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
    }

    @Override
    protected void loadData(boolean isPullRefresh) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void setListeners() {
        // The left title finishes the activity directly. The left button goes through
        // onBackPressed, so it first steps back through the web history.
        getLeftTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void bindViews() {
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
    }

    @Override
    public void onBackPressed() {
        // Back moves through the pages visited in the WebView; only when it has no history left
        // does the activity handle Back itself.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }
}
