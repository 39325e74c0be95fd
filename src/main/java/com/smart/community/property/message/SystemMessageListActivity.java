/*
 * Shows system messages (msgType 4) in a RecyclerView with pull-to-refresh and load more, using
 * MessageListViewModel for data. initViews sets up the views and starts the first refresh. Refresh
 * and scroll-to-end both check the network before calling the view model. Observers on datas,
 * loadEnd and the error LiveData stop the refresh spinner, hand rows to the adapter and set its
 * load-more state. Each row shows a title, content and a date, with a mask for unread messages,
 * and a click hands the message's page and data fields to handleSystemMessage.
 */
package com.smart.community.property.message;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.android.architecture.utils.NetworkUtil;
import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.pritania.community.property.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.smart.community.property.BaseActivity2;
import com.smart.community.property.databinding.ActivitySystemMessageListBinding;

import java.util.List;
import java.util.Map;

public class SystemMessageListActivity extends BaseActivity2<ActivitySystemMessageListBinding, MessageListViewModel> {

    private BaseQuickAdapter<Map,BaseViewHolder> messageAdapter = new BaseQuickAdapter<Map, BaseViewHolder>(R.layout.recycler_item_system_message) {

        @Override
        protected void convert(BaseViewHolder helper, Map map) {

            // readStatus arrives as a Double, and only the value 1 counts as read.
            boolean read = ((Double) map.get("readStatus")).intValue() == 1;
            String day = (String) map.get("day");
            String content = (String) map.get("content");
            String title = (String) map.get("title");

            String date;
            // When day equals this fixed label, the row shows the time field instead; any other
            // day value is shown as it is.
            if ("今天".equals(day)) {
                date = (String) map.get("time");
            }
            else {
                date = day;
            }

            // setGone keeps the mask view visible only for unread rows and removes it from the
            // layout for read ones.
            helper.setText(R.id.title, title)
                    .setText(R.id.time, date)
                    .setText(R.id.content, content)
                    .setGone(R.id.mask, !read);
        }
    };

    @Override
    protected Class<MessageListViewModel> getViewModelClass() {
        return MessageListViewModel.class;
    }

    @Override
    protected void bindViewModel(ActivitySystemMessageListBinding binding, MessageListViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initViews() {

        getBinding().topbar.setOnLeftButtonClickListener(this::onBackPressed);

        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshRequested(refreshLayout));

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter.bindToRecyclerView(getBinding().recyclerView);
        messageAdapter.setEnableLoadMore(true);

        messageAdapter.setOnLoadMoreListener(() -> onLoadMoreRequested(), getBinding().recyclerView);
        messageAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        getBinding().topbar.setTitle("系统消息");

        // The type must be set before refreshData, since the view model reads msgType when it
        // builds each request.
        getViewModel().msgType.setValue(4);
        refreshData();
    }

    private void onRefreshRequested(RefreshLayout refreshlayout) {
        refreshData();
    }

    private void onLoadMoreRequested() {
        loadMoreData();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Map message = messageAdapter.getItem(position);
        Double page = (Double) message.get("systemMsgPage");
        String data = (String) message.get("systemMsgData");
        // Rows without systemMsgPage do nothing on click. systemMsgData may still be null when the
        // page is present.
        if (page != null) {
            handleSystemMessage(page.intValue(), data);
        }
    }

    @Override
    protected void observeError() {
        super.observeError();

        // These observers are added here, after the base class's own, and are tied to this
        // activity's lifecycle.
        getViewModel().datas.observe(this, datas -> showMessages(datas));
        getViewModel().loadEnd.observe(this, end -> updateLoadMoreState(end));
        getViewModel().getError().observe(this, error -> handleError(error));
    }

    private void showMessages(List<Map> datas) {
        getBinding().refreshLayout.finishRefresh();
        // Each update passes the whole accumulated list, so the adapter rebinds all rows after
        // both refresh and load more.
        messageAdapter.setNewData(datas);
    }

    private void updateLoadMoreState(Boolean end) {
        // loadMoreEnd marks the list as finished, so no further load more is triggered.
        // loadMoreComplete lets the next scroll to the end ask for another page.
        if (end) {
            messageAdapter.loadMoreEnd();
        }
        else {
            messageAdapter.loadMoreComplete();
        }
    }

    /**
     * The error is not shown to the user; the next scroll to the end asks for the page again.
     */
    private void handleError(BaseViewModel.Error error) {
        getBinding().refreshLayout.finishRefresh();
        messageAdapter.loadMoreComplete();
    }

    private void refreshData() {
        // Offline, no request is made: the spinner is stopped and a toast tells the user the
        // network is unavailable.
        if (NetworkUtil.isNetworkAvailable()) {
            getViewModel().refreshMessageList();
        }
        else {
            getBinding().refreshLayout.finishRefresh();
            ToastUtils.showMessage(getApplicationContext(), com.smart.community.common.R.string.toast_network_not_available);
        }
    }

    private void loadMoreData() {
        if (NetworkUtil.isNetworkAvailable()) {
            getViewModel().loadMessageList();
        }
        else {
            getBinding().refreshLayout.finishRefresh();
            ToastUtils.showMessage(getApplicationContext(), com.smart.community.common.R.string.toast_network_not_available);
        }
    }

    // No system message page type is handled.
    private void handleSystemMessage(int systemMsgPage, String systemMsgData) {}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message_list;
    }


}
