/*
 * Holds the eight text views of the my-messages screen as final public fields, set once by the
 * constructor. It also holds the view model slot that the concrete subclass fills through
 * setViewModel; nothing here reads or writes the views.
 */
package com.smart.community.property.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smart.community.property.mine.MyMessageViewModel;

/**
 * Base binding for the "my messages" screen. Each of the four message groups has a title and an
 * unread-count text, which the activity fills in code.
 */
public abstract class ActivityMyMessageBinding extends ViewDataBinding {
    public final TextView activityCount;
    public final TextView activityTitle;
    public final TextView messageCount;
    public final TextView messageTitle;
    public final TextView noticeCount;
    public final TextView noticeTitle;
    public final TextView voteCount;
    public final TextView voteTitle;

    @Bindable
    protected MyMessageViewModel mViewModel;

    /**
     * The views arrive in alphabetical field order, with count before title for activity, message,
     * notice and vote. Swapping two of these same-typed arguments still compiles but wires the
     * wrong view.
     */
    protected ActivityMyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView activityCount, TextView activityTitle, TextView messageCount, TextView messageTitle
        , TextView noticeCount, TextView noticeTitle, TextView voteCount, TextView voteTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityCount = activityCount;
        this.activityTitle = activityTitle;
        this.messageCount = messageCount;
        this.messageTitle = messageTitle;
        this.noticeCount = noticeCount;
        this.noticeTitle = noticeTitle;
        this.voteCount = voteCount;
        this.voteTitle = voteTitle;
    }

    /**
     * The concrete binding stores the model in mViewModel.
     */
    public abstract void setViewModel(MyMessageViewModel viewModel);
}
