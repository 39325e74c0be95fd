package com.smart.community.property.listener;

/**
 * Callbacks of a file download; onProgress receives the percentage done.
 */
public interface ActionListener {
    void onProgress(int progress);

    void onStart();

    void onFail();

    void onFinish();
}
