/*
 * Shows a statistics web page in a WebView below the shared top bar. onCreate sets the layout,
 * sets up the top bar and then configures the WebView, which loads a fixed https address.
 * Redirects, and links whose address starts with "http", are loaded again in the same WebView
 * after clearing its history, with the loading indicator shown until progress reaches 100. Back
 * first walks the WebView's history and only then closes the screen. onDestroy detaches and
 * destroys the WebView.
 */
package com.smart.community.property.epidemic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritania.android.architecture.utils.IntentUtil;
import com.pritania.community.property.R;
import com.smart.community.property.TopbarActivity;

public class EpidemicStasticsActivity extends TopbarActivity {

    /**
     * Assigned only in initWebView, so onBackPressed and onDestroy check it for null first.
     */
    private WebView webView;

    public static void start(Context context) {
        context.startActivity(IntentUtil.createIntent(context, EpidemicStasticsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initWebView, because its findViewById looks up the webview
        // inside this layout.
        setContentView(R.layout.activity_epidemic_stastics);
        initTopbar();
        initWebView();
    }

    private void initTopbar() {
        setTopbarVisible(true);
        setDividerVisible(true);
        setLeftButtonImage(com.smart.community.common.R.drawable.topbar_back_dark);
        setTopbarTitle("疫统计");
    }

    // 拦截长按事件
    private static boolean consumeLongClick(View v) {
        // Returning true consumes the long click, so the WebView's default long-press handling
        // never starts.
        return true;
    }

    private void initWebView() {
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        // Fixes page text at 100% so the system font-size setting does not scale it.
        webView.getSettings().setTextZoom(100);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only the final progress value hides the indicator. Intermediate values leave it
                // as it is.
                if (100 == newProgress) {
                    setLoadingVisible(false);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A scheme starting with "http" matches both http and https. Returning true stops
                // the WebView's own navigation, because the address is loaded here instead.
                // Requests that are not redirects go to the default handling.
                if (request.isRedirect() && request.getUrl().getScheme().startsWith("http")) {//特殊处理有redirect的请求
                    webView.clearHistory();
                    setLoadingVisible(true);
                    webView.loadUrl(request.getUrl().toString());
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // In this overload every address starting with "http" is loaded in place, whether
                // or not it is a redirect. Other schemes go to the default handling.
                if (url.startsWith("http")) {
                    webView.clearHistory();
                    setLoadingVisible(true);
                    webView.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setOnLongClickListener(view -> consumeLongClick(view));
        webView.loadUrl("https://stats.example/ncov/iot?from=singlemessage#/index");
    }
    @Override
    public void showOfflineDialog() {
        // Instead of showing a dialog, the offline case goes through onBackPressed. That steps
        // back through the page history first and closes the screen only when there is none.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (null != webView && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent, its children are cleared, and then it is
        // destroyed. It must not be used after destroy.
        if (null != webView) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
