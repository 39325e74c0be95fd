package com.smart.community.property.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.smart.community.property.jpush.MessageDetailViewModel;

/**
 * Base binding for the message detail screen: the page's progress bar and the JS bridge web view,
 * plus the view model set through setViewModel.
 */
public abstract class ActivityMessageDetailBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final BridgeWebView webView;

    @Bindable
    protected MessageDetailViewModel mViewModel;

    protected ActivityMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar, BridgeWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public abstract void setViewModel(MessageDetailViewModel viewModel);
}
