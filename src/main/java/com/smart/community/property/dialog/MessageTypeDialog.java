/*
 * Lists the names of MessageTypeBean items in an AlertDialog and hands the tapped bean to the
 * listener. setTypes fills the adapter and the types list together, so a tap position indexes both
 * the same way. The listener must be set before any tap, since it is called without a null check.
 */
package com.smart.community.property.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.smart.community.property.model.MessageTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one message type. The types may be set after show(): the shown list follows them.
 */
public class MessageTypeDialog {

    private final Context context;
    private final ArrayAdapter<String> adapter;
    private final List<MessageTypeBean> types = new ArrayList<>();
    private MessageTypeSelectListener listener;

    public MessageTypeDialog(Context context) {
        this.context = context;
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
    }

    public void setListener(MessageTypeSelectListener listener) {
        this.listener = listener;
    }

    public void setTypes(List<MessageTypeBean> types) {
        // The beans are copied into this list rather than the caller's list being kept, so later
        // changes by the caller cannot move positions out of step with the adapter.
        this.types.clear();
        this.types.addAll(types);
        adapter.clear();
        for (MessageTypeBean type : types) {
            adapter.add(type.name);
        }
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setAdapter(adapter, (dialog, which) -> listener.onSelect(types.get(which)))
                .show();
    }

    public interface MessageTypeSelectListener {
        void onSelect(MessageTypeBean bean);
    }
}
