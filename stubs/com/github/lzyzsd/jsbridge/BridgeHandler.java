package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge: a native handler a page calls by name. Only the members this app calls.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
