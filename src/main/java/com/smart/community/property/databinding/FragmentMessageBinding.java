/*
 * Keeps direct references to the message tab's four row containers, its top bar, and the title and
 * badge text of each row, plus the bound MessageViewModel. A generated subclass maps the layout
 * and passes these views in through the constructor, then implements setViewModel to store the
 * model in viewModel.
 */
package com.smart.community.property.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pritania.android.architecture.widget.Topbar;
import com.smart.community.property.main.MessageViewModel;

/**
 * Base binding for the message tab. The four rows follow msgType: 1 notice, 2 activity, 3 vote,
 * 4 message; each has a title (tv_x_tip) and an unread badge (tv_num_x).
 */
public abstract class FragmentMessageBinding extends ViewDataBinding {
    /**
     * Row containers are named by content, not by type number: llNotice holds type 1, llActivity
     * type 2, llVote type 3 and llMessage type 4.
     */
    public final LinearLayout llActivity;
    public final LinearLayout llMessage;
    public final LinearLayout llNotice;
    public final LinearLayout llVote;
    public final Topbar topbar;
    /**
     * typeNBadge and typeNTitle share their number N with the msgType of their row, so one index
     * picks both the badge and the title of a row.
     */
    public final TextView type1Badge;
    public final TextView type1Title;
    public final TextView type2Badge;
    public final TextView type2Title;
    public final TextView type3Badge;
    public final TextView type3Title;
    public final TextView type4Badge;
    public final TextView type4Title;

    @Bindable
    protected MessageViewModel viewModel;

    /**
     * The text views arrive in id order: tv_activity_tip, tv_message_tip, tv_notice_tip,
     * tv_num_activity, tv_num_message, tv_num_notice, tv_num_vote, tv_vote_tip.
     */
    protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llActivity, LinearLayout llMessage, LinearLayout llNotice, LinearLayout llVote
        , Topbar topbar
        , TextView type2Title, TextView type4Title, TextView type1Title
        , TextView type2Badge, TextView type4Badge, TextView type1Badge, TextView type3Badge
        , TextView type3Title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llActivity = llActivity;
        this.llMessage = llMessage;
        this.llNotice = llNotice;
        this.llVote = llVote;
        this.topbar = topbar;
        // Each parameter is stored under the field of the same name. All eight TextView parameters
        // share one type, so swapping two at the call site still compiles and binds the wrong row.
        this.type1Badge = type1Badge;
        this.type1Title = type1Title;
        this.type2Badge = type2Badge;
        this.type2Title = type2Title;
        this.type3Badge = type3Badge;
        this.type3Title = type3Title;
        this.type4Badge = type4Badge;
        this.type4Title = type4Title;
    }

    /**
     * Abstract so the generated subclass decides what setting the model triggers.
     */
    public abstract void setViewModel(MessageViewModel viewModel);
}
