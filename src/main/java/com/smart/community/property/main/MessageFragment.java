/*
 * Shows four message categories, each with a title and an unread badge, filled from
 * MessageViewModel's message-group LiveData. The data is requested on each resume, and
 * showMessages writes each returned group into the row matching its msgType. Tapping a row opens
 * MessageActivity with that row's type number. The top bar's right button opens
 * PublishMessageActivity.
 */
package com.smart.community.property.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.pritania.android.architecture.widget.Topbar;
import com.pritania.community.property.R;
import com.smart.community.common.utils.DialogUtil;
import com.smart.community.property.App;
import com.smart.community.property.BaseFragment;
import com.smart.community.property.databinding.FragmentMessageBinding;
import com.smart.community.property.mine.MessageActivity;
import com.smart.community.property.mine.PublishMessageActivity;
import com.smart.community.property.model.MessageGroupBean;

import java.util.List;

public class MessageFragment extends BaseFragment implements View.OnClickListener {
    private MessageViewModel viewModel;
    private FragmentMessageBinding binding;
    /**
     * Holds the latest list delivered by the view model; it is only read inside showMessages.
     */
    private List<MessageGroupBean> messages;
    private Topbar topbar;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so badges follow messages read elsewhere. It uses the current
        // App.communityId, which changes when the community is switched.
        viewModel.getMessageGroup(App.communityId);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message, container, false);
        // Scoped to this fragment, so the same view model survives view recreation and
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(MessageViewModel.class);

        binding.setViewModel(viewModel);
        // Lets the layout's bindings observe LiveData on the view model.
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topbar = view.findViewById(R.id.top_bar);
        view.findViewById(R.id.ll_message).setOnClickListener(this);
        view.findViewById(R.id.ll_vote).setOnClickListener(this);
        view.findViewById(R.id.ll_activity).setOnClickListener(this);
        view.findViewById(R.id.ll_notice).setOnClickListener(this);

        // Bound to the view's lifecycle, so the observer is removed when the view is destroyed,
        // and a recreated view registers exactly one new observer. LiveData hands the last list to
        // a new observer at once.
        viewModel.getMessageGroupData().observe(getViewLifecycleOwner(), this::showMessages);

        topbar.setOnRightButtonClickListener(new Topbar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClicked() {
                openActivity(PublishMessageActivity.class);
            }
        });
    }

    /**
     * Rows are matched by msgType 1 to 4. Groups with any other type are ignored, and a type
     * missing from the list leaves its row as it was. For example, noReadCount 5 shows a badge
     * reading "5"; 0 or less hides it.
     */
    private void showMessages(List<MessageGroupBean> messages) {
        DialogUtil.dismissDialog();
        this.messages = messages;
        for (MessageGroupBean messageGroupBean : this.messages) {
            switch (messageGroupBean.msgType) {
                case 1:
                    binding.type1Title.setText(messageGroupBean.title);
                    if (messageGroupBean.noReadCount > 0) {
                        binding.type1Badge.setVisibility(View.VISIBLE);
                        // Appending "" passes text; setText with a plain int would be read as a
                        // string resource id.
                        binding.type1Badge.setText(messageGroupBean.noReadCount + "");
                    } else {
                        binding.type1Badge.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    binding.type2Title.setText(messageGroupBean.title);
                    if (messageGroupBean.noReadCount > 0) {
                        binding.type2Badge.setVisibility(View.VISIBLE);
                        binding.type2Badge.setText(messageGroupBean.noReadCount + "");
                    } else {
                        binding.type2Badge.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    binding.type3Title.setText(messageGroupBean.title);
                    if (messageGroupBean.noReadCount > 0) {
                        binding.type3Badge.setVisibility(View.VISIBLE);
                        binding.type3Badge.setText(messageGroupBean.noReadCount + "");
                    } else {
                        binding.type3Badge.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    binding.type4Title.setText(messageGroupBean.title);
                    if (messageGroupBean.noReadCount > 0) {
                        binding.type4Badge.setVisibility(View.VISIBLE);
                        binding.type4Badge.setText(messageGroupBean.noReadCount + "");
                    } else {
                        binding.type4Badge.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The type numbers sent here cover the same 1 to 4 range as the msgType cases in
        // showMessages: notice 1, activity 2, vote 3, message 4.
        switch (view.getId()) {
            case R.id.ll_message:
                MessageActivity.start(getContext(), 4);
                break;
            case R.id.ll_vote:
                MessageActivity.start(getContext(), 3);
                break;
            case R.id.ll_activity:
                MessageActivity.start(getContext(), 2);
                break;
            case R.id.ll_notice:
                MessageActivity.start(getContext(), 1);
                break;
        }
    }
}
