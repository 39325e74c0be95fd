package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge: answers a call back to the page. Only the members this app calls.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
