package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for JsBridge: a WebView whose page calls native handlers by name. The page sends its
 * queued calls as a "yy://return/_fetchQueue/" URL holding a JSON array of
 * {handlerName, data, callbackId}; each goes to the handler registered under that name, and an
 * answer goes back to the page's bridge for the callbackId. Only the members this app (and its
 * tests) call.
 */
public class BridgeWebView extends WebView {
    private static final String RETURN_DATA = "yy://return/";
    private static final String FETCH_QUEUE = RETURN_DATA + "_fetchQueue/";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(RETURN_DATA)) {
                    handlerReturnData(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    /**
     * Dispatches the calls of a queue URL to their handlers. Calls to unknown handlers are dropped.
     */
    public void handlerReturnData(String url) {
        if (!url.startsWith(FETCH_QUEUE)) {
            return;
        }
        try {
            JSONArray messages = new JSONArray(URLDecoder.decode(url.substring(FETCH_QUEUE.length()), "UTF-8"));
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                BridgeHandler handler = messageHandlers.get(message.optString("handlerName"));
                if (handler != null) {
                    String callbackId = message.optString("callbackId");
                    handler.handler(message.optString("data"), data -> respond(callbackId, data));
                }
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void respond(String callbackId, String data) {
        if (callbackId.isEmpty()) {
            return;
        }
        try {
            JSONObject response = new JSONObject();
            response.put("responseId", callbackId);
            response.put("responseData", data);
            String json = response.toString().replace("\\", "\\\\").replace("'", "\\'");
            loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative('" + json + "');");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
