/*
 * Shows the four message categories with their titles and unread counts, and opens the message
 * list for a category when its row is tapped. Each time the screen resumes it shows a loading
 * dialog and asks MyMessageViewModel for the groups of App.communityId. The observers set up in
 * onCreate then either fill the rows or show an error toast, and both paths close the dialog. The
 * type codes 1 to 4 link the groups from the server to the rows and to the codes passed to
 * MessageActivity.
 */
package com.smart.community.property.mine;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.pritania.community.property.R;
import com.smart.community.common.utils.DialogUtil;
import com.smart.community.property.App;
import com.smart.community.property.TopbarActivity;
import com.smart.community.property.databinding.ActivityMyMessageBinding;
import com.smart.community.property.model.MessageGroupBean;

import java.util.List;

/**
 * 我的消息
 */

public class MyMessageActivity extends TopbarActivity {

    private ActivityMyMessageBinding binding;
    private MyMessageViewModel viewModel;
    /**
     * Holds the last list delivered by the view model; each reload replaces it.
     */
    private List<MessageGroupBean> messageGroupBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_my_message, null, false);
        setContentView(binding.getRoot());
        initTopbar();

        viewModel = getViewModel(this, MyMessageViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        viewModel.getMessageGroupData().observe(this, groups -> showMessageGroups(groups));
        viewModel.getError().observe(this, error -> onError(error));
    }

    private void showMessageGroups(List<MessageGroupBean> groups) {
        // Closes the loading dialog opened in onResume before the rows are updated.
        DialogUtil.dismissDialog();
        messageGroupBeans = groups;
        for (MessageGroupBean messageGroupBean : messageGroupBeans) {
            // msgType picks the row: 1 notice, 2 activity, 3 vote, 4 message. Any other code is
            // skipped, and a row with no group in the list keeps its previous title and badge.
            switch (messageGroupBean.msgType) {
                case 1:
                    binding.noticeTitle.setText(messageGroupBean.title);
                    // The badge is shown only for a positive count. A noReadCount of 3 shows "3",
                    // while 0 hides the badge with GONE so it takes no space.
                    if (messageGroupBean.noReadCount > 0) {
                        binding.noticeCount.setVisibility(View.VISIBLE);
                        binding.noticeCount.setText("" + messageGroupBean.noReadCount);
                    } else {
                        binding.noticeCount.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    binding.activityTitle.setText(messageGroupBean.title);
                    if (messageGroupBean.noReadCount > 0) {
                        binding.activityCount.setVisibility(View.VISIBLE);
                        binding.activityCount.setText("" + messageGroupBean.noReadCount);
                    } else {
                        binding.activityCount.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    binding.voteTitle.setText(messageGroupBean.title);
                    if (messageGroupBean.noReadCount > 0) {
                        binding.voteCount.setVisibility(View.VISIBLE);
                        binding.voteCount.setText("" + messageGroupBean.noReadCount);
                    } else {
                        binding.voteCount.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    binding.messageTitle.setText(messageGroupBean.title);
                    if (messageGroupBean.noReadCount > 0) {
                        binding.messageCount.setVisibility(View.VISIBLE);
                        binding.messageCount.setText("" + messageGroupBean.noReadCount);
                    } else {
                        binding.messageCount.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    private void onError(BaseViewModel.Error error) {
        DialogUtil.dismissDialog();
        // Prefers the message from the server; a null message falls back to the generic network or
        // server error text.
        if (error.getErrMsg() != null) {
            ToastUtils.showMessage(this, error.getErrMsg());
        } else {
            ToastUtils.showMessage(this,
                    getResources().getString(com.smart.community.common.R.string.toast_network_or_server_error));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the counts refresh after the user returns
        // from a category list.
        DialogUtil.showLoadingDialog(this, "加载...");
        viewModel.getMessageGroup(App.communityId);
    }

    private void initTopbar() {
        setTopbarVisible(true);
        setTopbarTitle("我的消息");
        setLeftButtonImage(com.smart.community.common.R.drawable.topbar_back_dark);
    }

    @Override
    public void onLeftButtonClick() {
        onBackPressed();
    }

    public void onViewClick(View v) {
        // Uses the same type codes as showMessageGroups, so each row opens the list for the
        // category it displays.
        switch (v.getId()) {
            case R.id.ll_notice: {
                MessageActivity.start(this, 1);
                break;
            }
            case R.id.ll_activity: {
                MessageActivity.start(this, 2);
                break;
            }
            case R.id.ll_vote: {
                MessageActivity.start(this, 3);
                break;
            }
            case R.id.ll_message: {
                MessageActivity.start(this, 4);
                break;
            }
        }
    }
}
