/*
 * Hosts a WebView that loads the URL and title given as intent extras by start. With a non-empty
 * URL it turns on JavaScript, DOM storage, database and file access and cache-first loading. It
 * shows a progress bar until loading reaches 100, and registers a downloadFile bridge handler that
 * passes the page's data to FileDownloader. Back navigation walks the WebView history before
 * leaving the screen.
 */
package com.smart.community.property.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.pritania.community.property.R;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.smart.community.property.TopbarActivity;
import com.smart.community.property.databinding.ActivityWebBinding;
import com.smart.community.property.profile.FileDownloader;

public class WebActivity extends TopbarActivity {
    /**
     * Starts empty, but getStringExtra replaces it with null when the extra is absent.
     */
    private String url = "";
    private String title = "";

    /**
     * Puts url and title under the keys web_url and web_title, which onCreate reads back; both
     * sides must use the same keys.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        bundle.putString("web_title",title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private ActivityWebBinding binding;
    private WebViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_web, null, false);
        setContentView(binding.getRoot());

        url = getIntent().getStringExtra("web_url");
        // Read before initTopbar, which uses the title as the top bar text.
        title = getIntent().getStringExtra("web_title");

        initTopbar();
        viewModel = getViewModel(this, WebViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // A null or empty URL skips all setup, leaving a blank WebView with no bridge handler.
        if (!TextUtils.isEmpty(url)) {
            binding.webView.getSettings().setJavaScriptEnabled(true);//是否允许执行js默认为false。设置true时，会提醒可能造成XSS漏洞

            // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it has expired, and goes to the
            // network only when no copy exists.
            binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            binding.webView.getSettings().setDomStorageEnabled(true);// DOM storage API 是否打开，默认false
            binding.webView.getSettings().setDatabaseEnabled(true); // 数据库缓存API是否打开，默认false。如果打开，WebView 会自动设置数据库的路径，默认false
            binding.webView.getSettings().setAllowFileAccess(true);// 设置可以访问文件
            binding.webView.getSettings().setAllowContentAccess(true);//是否启用 WebView 对 Content URL 的访问支持,默认true
            binding.webView.getSettings().setAppCacheEnabled(true);

            binding.webView.getSettings().setTextZoom(100);//WebView 的文本缩放百分比，默认100
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);//设置LayerType
            binding.webView.loadUrl(url);

            binding.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int newProgress) {
                    // At 100 the bar is hidden; any lower value, such as 40, shows the bar and
                    // sets it to that value.
                    if (newProgress == 100) {
                        binding.progressBar.setVisibility(View.GONE);
                    } else {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        binding.progressBar.setProgress(newProgress);
                    }
                }
            });

            binding.webView.registerHandler("downloadFile", new BridgeHandler() {
                @Override
                public void handler(String data,  CallBackFunction function) {
                    // The page's data string is handed to FileDownloader unchanged.
                    FileDownloader.downloadFile(WebActivity.this, data);
                }
            });
        }
    }

    private void initTopbar() {
        setTopbarVisible(true);
        setTopbarTitle(title);
        setLeftButtonImage(com.smart.community.common.R.drawable.topbar_back_dark);
    }

    @Override
    public void showOfflineDialog() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web history and leaves the screen only when no history is
        // left; showOfflineDialog also goes through this override.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
