/*
 * Shows an AlertDialog listing the fixed publish ranges and reports the picked one as a
 * MessageLimitBean with its id and name filled in. setListener must be called before show, because
 * the click handler calls the listener without a null check.
 */
package com.smart.community.property.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.smart.community.property.model.MessageLimitBean;

/**
 * Picks the publish range. The ranges are fixed: the id of each is its position + 1.
 */
public class MessageLimitDialog {

    /**
     * Array order fixes the ids, so inserting an entry before another shifts every later id.
     */
    private static final String[] LIMITS = {"全部住户", "全部员工"};

    private final Context context;
    private MessageLimitSelectListener listener;

    public MessageLimitDialog(Context context) {
        this.context = context;
    }

    public void setListener(MessageLimitSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setItems(LIMITS, (dialog, which) -> {
                    MessageLimitBean bean = new MessageLimitBean();
                    bean.id = which + 1;
                    bean.name = LIMITS[which];
                    listener.onSelect(bean);
                })
                .show();
    }

    public interface MessageLimitSelectListener {
        void onSelect(MessageLimitBean bean);
    }
}
