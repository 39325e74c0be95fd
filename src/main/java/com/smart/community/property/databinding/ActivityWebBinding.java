/*
 * Holds the web page screen's progress bar and JS bridge web view, plus a view model that is only
 * stored. ActivityWebBindingImpl finds both views by id, in slots 1 and 2. Its setViewModel
 * requests no rebind, since no expression reads the model.
 */
package com.smart.community.property.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.smart.community.property.mine.WebViewModel;

/**
 * Base binding for the web page screen: the page's progress bar and the JS bridge web view.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final BridgeWebView webView;

    @Bindable
    protected WebViewModel mViewModel;

    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar, BridgeWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public abstract void setViewModel(WebViewModel viewModel);
}
