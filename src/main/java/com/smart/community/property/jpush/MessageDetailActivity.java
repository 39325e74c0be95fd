/*
 * Shows one pushed message in a WebView. onCreate reads the message id from the intent, sets up
 * the top bar and WebView, subscribes to the view model and then asks it to fetch the message.
 * When the Message arrives, showMessage sets the title and loads an HTML page. That page's query
 * string carries the encoded detail API address, for type 3 also the vote address, and the
 * logged-in account's token. The page can call back into the app through the "downloadFile" bridge
 * handler. Back steps through WebView history before closing the screen.
 */
package com.smart.community.property.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.pritania.android.architecture.utils.BuildConfigUtil;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.pritania.community.property.R;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.smart.community.property.TopbarActivity;
import com.smart.community.property.databinding.ActivityMessageDetailBinding;
import com.smart.community.property.model.Message;
import com.smart.community.property.profile.AccountRepository;
import com.smart.community.property.profile.FileDownloader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MessageDetailActivity extends TopbarActivity {
    private ActivityMessageDetailBinding binding;
    private MessageDetailViewModel viewModel;

    private String messageId;
    /**
     * Read by both URL builders to get the token of the logged-in account.
     */
    private AccountRepository userStore = new AccountRepository(this);

    public static void start(Context context, String messageId) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        // The JPush receiver starts this screen from a receiver context, not an activity, and
        // Android needs a new-task flag for that.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_message_id", messageId);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_message_detail, null, false);
        setContentView(binding.getRoot());

        viewModel = getViewModel(this, MessageDetailViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // messageId must be read before requestMessageDetail uses it, and the WebView and its
        // bridge handler are set up before showMessage can load a page.
        readMessageId();
        setupTopbar();
        setupWebView();
        observeViewModel();
        viewModel.requestMessageDetail(messageId);
    }

    private void readMessageId() {
        Intent intent = getIntent();
        messageId = intent.getStringExtra("extra_message_id");
    }

    private void setupTopbar() {
        setTopbarVisible(true);
        setLeftButtonImage(com.smart.community.common.R.drawable.topbar_back_dark);
    }

    private void observeViewModel() {
        viewModel.getMessage().observe(this, this::showMessage);
        viewModel.getError().observe(this, this::handleError);
    }

    /**
     * Called for each Message the view model publishes. For any type other than 1 to 4 only the
     * title changes and no page is loaded.
     */
    private void showMessage(Message message) {
        setTopbarTitle(message.getTitle());

        // Type 3 pages also get the vote endpoint; types 1, 2 and 4 only the detail endpoint
        int type = message.getType();
        if (type == 3) {
            binding.webView.loadUrl(buildUrlWithVote(message.getId()));
        } else if (type == 1 || type == 2 || type == 4) {
            binding.webView.loadUrl(buildUrl(message.getId()));
        }
    }

    private void handleError(BaseViewModel.Error error) {
        // A failed fetch only hides the progress bar; nothing is shown to the user.
        binding.progressBar.setVisibility(View.GONE);
    }

    private void setupWebView() {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setDatabaseEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setAllowContentAccess(true);
        binding.webView.getSettings().setAppCacheEnabled(true);
        // Pinning text zoom at 100 keeps the page's font size independent of the system font-scale
        // setting.
        binding.webView.getSettings().setTextZoom(100);
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the load is finished and the bar hides. Any lower value shows the bar
                // with that percentage, so it reappears for every later page load, including back
                // navigation.
                if(newProgress == 100){
                    binding.progressBar.setVisibility(View.GONE);
                }else{
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(newProgress);
                }
            }
        });

        // The page's data string is handed to FileDownloader as-is. The CallBackFunction is not
        // invoked, so the page gets no reply.
        binding.webView.registerHandler("downloadFile", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                FileDownloader.downloadFile(MessageDetailActivity.this, data);
            }
        });
    }

    @Override
    public void showOfflineDialog() {
        // Going offline behaves like back: it steps back in web history if possible, otherwise it
        // closes the screen.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the page URL for type 3 messages. Each parameter value is URL-encoded as UTF-8. For
     * messageId "42", detailUrl is the encoded form of the API base + "message/42", and voteUrl is
     * the encoded API base + "message/vote". The catch cannot trigger for "utf-8", which every
     * Java platform supports; if it did, the partly built string would be returned.
     */
    private String buildUrlWithVote(String messageId) {
        StringBuilder builder = new StringBuilder();
        try {
            builder.append(BuildConfigUtil.getHtmlUrl());
            builder.append("?userType=2");
            builder.append("&detailUrl=" + URLEncoder.encode(BuildConfigUtil.getApiUrl() + "message/" + messageId, "utf-8"));
            builder.append("&voteUrl=" + URLEncoder.encode(BuildConfigUtil.getApiUrl() + "message/vote", "utf-8"));
            builder.append("&lgtk=" + URLEncoder.encode(userStore.findLoggedInAccount().getToken(),"utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

    /**
     * Same layout as buildUrlWithVote but without voteUrl; used for message types 1, 2 and 4.
     */
    private String buildUrl(String messageId) {
        StringBuilder builder = new StringBuilder();
        try {
            builder.append(BuildConfigUtil.getHtmlUrl());
            builder.append("?userType=2");
            builder.append("&detailUrl=" + URLEncoder.encode(BuildConfigUtil.getApiUrl() + "message/" + messageId, "utf-8"));
            builder.append("&lgtk=" + URLEncoder.encode(userStore.findLoggedInAccount().getToken(),"utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return builder.toString();
    }
}
