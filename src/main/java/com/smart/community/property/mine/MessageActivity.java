/*
 * Lists the user's messages of one type, given by the "message_type" extra. It supports
 * pull-to-refresh, paging, a mark-all-read top-bar button and a swipe-to-delete menu. The first
 * page and each further page arrive through two separate LiveData in MessageViewModel. The first
 * replaces the list and resets the page counter; the second is appended only while the server's
 * count exceeds what is held. Tapping a message opens WebActivity with a URL built from the
 * configured base URLs, the message id and the logged-in token. The messages list is shared by the
 * adapter, the read-all handler and the delete handler.
 */
package com.smart.community.property.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pritania.android.architecture.utils.BuildConfigUtil;
import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.pritania.community.property.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.common.utils.DialogUtil;
import com.smart.community.property.App;
import com.smart.community.property.TopbarActivity;
import com.smart.community.property.adapter.MessageSwipeAdapter;
import com.smart.community.property.profile.AccountRepository;
import com.smart.community.property.databinding.ActivityMessageBinding;
import com.smart.community.property.model.MessageSwipeBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/****
 * @details 描述: 我的消息列表
 */

public class MessageActivity extends TopbarActivity {
    private ActivityMessageBinding binding;
    private MessageViewModel viewModel;
    /**
     * Stays -1 when the extra is missing. In that case onCreate returns before setting up the
     * list, observers or refresh listeners.
     */
    private int messageType = -1;

    /**
     * Last page successfully loaded. Load-more asks for page + 1, and this grows only when a
     * non-empty page arrives.
     */
    private int page = 1;
    private MessageSwipeBean messageBean;
    /**
     * The held message list. Later pages are appended to it, read-all and delete change it in
     * place, and each change is pushed to the adapter again or notified.
     */
    private List<MessageSwipeBean.DatasBean> messages;
    private MessageSwipeAdapter adapter;
    private AccountRepository delegate = new AccountRepository(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_message, null, false);
        setContentView(binding.getRoot());
        initTopbar();
        viewModel = getViewModel(this, MessageViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);


        final Intent intent = getIntent();

        messageType = intent.getIntExtra("message_type", -1);


        if (messageType == -1) {
            return;
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(com.smart.community.common.R.color.color_F0F0F0)));
        binding.recyclerView.setSwipeMenuCreator(swipeMenuCreator);

        // 菜单点击监听。
        binding.recyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);

        adapter = new MessageSwipeAdapter(messages);
        binding.recyclerView.setAdapter(adapter);
        // Requests the first page of 10 before observers are attached. LiveData passes the value
        // on once the observer is registered.
        viewModel.getMessageList(App.communityId, messageType, 1, 10);
        viewModel.getMessageListData().observe(this, this::showMessageList);
        viewModel.getMessageListLoadMoreData().observe(this, this::appendMessages);
        viewModel.setOnReadAllListener(this::markAllRead);

        viewModel.getError().observe(this, this::handleError);

        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        adapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * A refresh replaces the held list with the new first page, so page returns to 1 and the next
     * load-more asks for page 2.
     */
    private void showMessageList(MessageSwipeBean firstPage) {
        binding.refreshLayout.finishRefresh();
        page = 1;
        messageBean = firstPage;
        messages = messageBean.datas;
        adapter.setItems(messages);
    }

    private void appendMessages(MessageSwipeBean nextPage) {
        binding.refreshLayout.finishLoadMore();
        if (messageBean != null && messages != null) {
            // count is the server's total. With count 25 and 20 held, the next page is appended;
            // with 20 of 20, a "no more data" toast is shown instead.
            if (messageBean.count > messages.size()) {
                if (nextPage != null && nextPage.datas != null) {
                    if (nextPage.datas.size() > 0) {
                        page++;
                        messages.addAll(nextPage.datas);
                    }
                }
                adapter.setItems(messages);
            } else {
                ToastUtils.showMessage(this, "没有更多数据");
            }
        }
    }

    /**
     * Sets readStatus to 1 on every held message locally instead of refetching, then redraws the
     * list.
     */
    private void markAllRead() {
        DialogUtil.dismissDialog();
        for (MessageSwipeBean.DatasBean message : messages) {
            message.readStatus = 1;
        }
        adapter.setItems(messages);
    }

    /**
     * Both the refresh and load-more animations are finished because the error may come from
     * either request.
     */
    private void handleError(BaseViewModel.Error error) {
        DialogUtil.dismissDialog();
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        if (error.getErrMsg() != null) {
            ToastUtils.showMessage(this, error.getErrMsg());
        } else {
            ToastUtils.showMessage(this, getResources().getString(com.smart.community.common.R.string.toast_network_or_server_error));
        }
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        viewModel.getMessageList(App.communityId, messageType, 1, 10);
    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        // page itself changes only in appendMessages, so a failed request asks for the same page
        // next time.
        viewModel.getMessageListLoadMore(App.communityId, messageType, page + 1, 10);
    }

    MessageSwipeAdapter.OnItemClickListener onItemClickListener = new MessageSwipeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(MessageSwipeBean.DatasBean messageBean) {


            // Types 1, 2 and 4 open the detail page, and type 3 also passes a vote endpoint. Any
            // other type does nothing on tap.
            switch (messageBean.msgType) {
                case 1:
                case 2:
                case 4: {
                    WebActivity.start(MessageActivity.this, buildDetailUrl(1, messageBean.msgId), messageBean.title);
                    break;
                }

                case 3: {
                    WebActivity.start(MessageActivity.this, buildVoteUrl(1, messageBean.msgId), messageBean.title);
                    break;
                }
            }
        }
    };

    /**
     * Builds the HTML base URL with the query parameters userType, detailUrl (API base +
     * "message/" + msgId) and lgtk (the account token). Each nested value is URL-encoded as UTF-8,
     * and the catch only prints the stack trace.
     */
    private String buildDetailUrl(int userType, String msgId) {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(BuildConfigUtil.getHtmlUrl());
            sb.append("?userType=" + userType);
            sb.append("&detailUrl=" + URLEncoder.encode(BuildConfigUtil.getApiUrl() + "message/" + msgId, "utf-8"));
            sb.append("&lgtk=" + URLEncoder.encode(delegate.findLoggedInAccount().getToken(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * Same as buildDetailUrl, with an extra voteUrl parameter pointing at the API's "message/vote"
     * endpoint.
     */
    private String buildVoteUrl(int userType, String msgId) {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(BuildConfigUtil.getHtmlUrl());
            sb.append("?userType=" + userType);
            sb.append("&detailUrl=" + URLEncoder.encode(BuildConfigUtil.getApiUrl() + "message/" + msgId, "utf-8"));
            sb.append("&voteUrl=" + URLEncoder.encode(BuildConfigUtil.getApiUrl() + "message/vote", "utf-8"));
            sb.append("&lgtk=" + URLEncoder.encode(delegate.findLoggedInAccount().getToken(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    private void initTopbar() {
        setTopbarVisible(true);
        setTopbarTitle("我的消息");
        setLeftButtonImage(com.smart.community.common.R.drawable.topbar_back_dark);
        setRightButtonText("全部已读");
    }

    /**
     * Marks all messages of the current type read, passing userId as null. The list updates
     * through markAllRead once the view model reports success.
     */
    @Override
    public void onRightButtonClick() {
        viewModel.readAll(App.communityId, null, messageType);
    }

    @Override
    public void showOfflineDialog() {
        onBackPressed();
    }

    /**
     * 跳转 页面
     */
    public static void start(Context context, int msgType) {
        Intent starter = new Intent(context, MessageActivity.class);
        starter.putExtra("message_type", msgType);
        context.startActivity(starter);
    }


    /**
     * 侧滑删除菜单
     */
    SwipeMenuCreator swipeMenuCreator = this::createSwipeMenu;


    /**
     * 在右侧菜单添加删除按钮。
     */
    private void createSwipeMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

        // One delete item, px150 wide and full row height, is added to the right menu of every
        // row.
        int width = (int) getResources().getDimension(com.smart.community.common.R.dimen.px150);

        SwipeMenuItem rightItem = new SwipeMenuItem(this)
                .setBackground(com.smart.community.common.R.color.color_F66D38)
                .setTextColor(Color.WHITE)
                .setText("删除")
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        rightMenu.addMenuItem(rightItem);
    }


    /**
     * 菜单点击监听。
     */
    SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge bridge) {
            // 先关闭菜单。
            bridge.closeMenu();
            int position = bridge.getAdapterPosition();// 当前关闭菜单的Item Position。

            int menuPosition = bridge.getPosition();// 菜单在Item中的Position。
            // Only the first right-menu item is handled. Deletion goes ahead only when the screen
            // shows type 4; other types get a toast.
            if (menuPosition == 0) {
                if (messageType == 4) {
                    DialogUtil.showLoadingDialog(MessageActivity.this, "正在删除...");
                    viewModel.deleteMessage(messages.get(position).msgId, new SimpleCallback<Void>("delete_message", viewModel) {
                        @Override
                        public void onSuccess(Void data) {
                            DialogUtil.dismissDialog();
                            ToastUtils.showMessage(MessageActivity.this, "删除成功");
                            // position was captured when the menu item was tapped and is removed
                            // only after the server confirms. notifyDataSetChanged then redraws
                            // all rows.
                            messages.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    ToastUtils.showMessage(MessageActivity.this, "不能删除");
                }
            }
        }
    };
}
