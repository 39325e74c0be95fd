package com.smart.community.property.listener;

/**
 * Callbacks a host raises; onSelect receives the chosen position.
 */
public interface ActionListener {
    void onSelect(int position);

    void onReload();

    void onConfirm();

    void onDismiss();
}
