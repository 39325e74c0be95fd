/*
 * Runs the property-management home tab: tiles that open the work-order, identification, epidemic
 * and community-switch screens, a looping image banner, and pull-to-refresh. When the view is
 * created it wires the clicks, observes the CommunityViewModel, and asks it for the default
 * community and for push tags keyed by the JPush registration ID. The returned tags are applied to
 * JPush. Pull-to-refresh and both local refresh broadcasts repeat the same community request. The
 * receiver is registered in onCreate and unregistered in onDestroy. Errors end the refresh and map
 * the codes 401 and 403 to logout or a forced-offline dialog; anything else becomes a toast.
 */
package com.smart.community.property.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.pritania.android.architecture.utils.IntentUtil;
import com.pritania.android.architecture.utils.NetworkUtil;
import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.pritania.community.property.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.smart.community.property.BaseFragment;
import com.smart.community.property.databinding.FragmentCommunityBinding;
import com.smart.community.property.epidemic.EpidemicStasticsActivity;
import com.smart.community.property.identification.IdentificationMainActivity;
import com.smart.community.property.model.Announcement;
import com.smart.community.property.model.Community;
import com.smart.community.property.profile.AccountRepository;
import com.smart.community.property.workorder.WorkOrderMainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CommunityFragment extends BaseFragment {

    private CommunityViewModel viewModel;
    private FragmentCommunityBinding binding;

    private AlertDialog logoutDialog;
    private AccountRepository sessionManager;

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view exists. The 401 and forced-offline paths use it to
        // log the user out.
        sessionManager = new AccountRepository(CommunityFragment.this);
        // Prepare the Local Broadcast for the refreshReceiver
        IntentFilter broadcastFilter = new IntentFilter("com.smart.community.ACTION_REFRESH_MAIN_PAGE");
        broadcastFilter.addAction("com.smart.community.ACTION_REFRESH_IDENTIFICATION_LIST");
        // Registered for the whole life of the fragment rather than its view, matching the
        // unregister in onDestroy. Both actions lead to the same reload.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(refreshReceiver,
                broadcastFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_community, container, false);
        // Scoped to this fragment, so the ViewModel and its loaded data survive view recreation
        // while the fragment lives.
        viewModel = ViewModelProviders.of(CommunityFragment.this).get(CommunityViewModel.class);
        binding.setViewModel(viewModel);
        // The fragment itself is the binding's lifecycle owner here, while observeData uses the
        // view lifecycle owner.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.switchCommunity.setOnClickListener(this::onSwitchCommunityClicked);
        binding.complaintManagement.setOnClickListener(this::onWorkOrderComplaintClicked);
        binding.repairmentManagement.setOnClickListener(this::onWorkOrderRepairClicked);
        binding.identificationManagement.setOnClickListener(this::onIdentificationClicked);
        binding.announcementManagement.setOnClickListener(this::onNoticeClicked);
        binding.epidemicStatistics.setOnClickListener(this::onEpidemicClicked);
        binding.moreAnnouncement.setOnClickListener(this::onMoreClicked);

        initRefresh();

        observeData();

        // The first load uses requestDefaultCommunity, the same call that refresh and the
        // broadcast receiver make.
        viewModel.requestDefaultCommunity();

        // Sends the registration ID to the server. The tags the ViewModel publishes in return are
        // installed by applyPushTags.
        viewModel.requestPushTags(JPushInterface.getRegistrationID(requireContext()));

        initBanner();
    }

    private void onSwitchCommunityClicked(View v) {
        SwitchCommunityActivity.start(requireContext());
    }

    private void onWorkOrderComplaintClicked(View v) {
        // The complaint tile passes 2 and the repair tile below passes 1 to the same work-order
        // screen.
        WorkOrderMainActivity.start(requireContext(), 2);
    }

    private void onWorkOrderRepairClicked(View v) {
        WorkOrderMainActivity.start(requireContext(), 1);
    }

    private void onIdentificationClicked(View v) {
        IdentificationMainActivity.start(requireContext());
    }

    /**
     * The announcement tile and the more link both switch the host to tab 1. The cast requires
     * this fragment to be hosted by MainActivity.
     */
    private void onNoticeClicked(View v) {
        ((MainActivity) requireActivity()).selectTab(1);
    }

    private void onEpidemicClicked(View v) {
        EpidemicStasticsActivity.start(requireContext());
    }

    private void onMoreClicked(View v) {
        ((MainActivity) requireActivity()).selectTab(1);
    }

    //region Refresh
    private void initRefresh() {
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // With no network the refresh spinner stops at once. With a network it runs until
        // onCommunityLoaded or onError ends it.
        if (NetworkUtil.isNetworkAvailable()) {
            viewModel.requestDefaultCommunity();
        } else {
            refreshLayout.finishRefresh();
            ToastUtils.showMessage(requireContext(),
                    com.smart.community.common.R.string.toast_network_not_available);
        }
    }
    //endregion

    private void initBanner() {
        // The banner pages are these fixed image addresses, not the announcements the ViewModel
        // loads.
        List<String> urls = new ArrayList<>();
        urls.add("http://img.zcool.cn/community/01f0305541db6800000115417f56ae.jpg"
                + "@1280w_1l_2o_100sh.jpg");
        urls.add("http://img.zcool.cn/community/01d5df581afa62a84a0e282b976455.JPG@2o.jpg");
        urls.add("http://img.zcool.cn/community/015b2158258c9ba84a0e282ba3ebb7.jpg");
        // Turning stops before the pages are replaced and restarts at the end, after looping is
        // turned on.
        binding.banner.stopTurning();
        // setPages
        binding.banner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                // Each banner page is inflated from this layout and bound by LocalImageHolderView.
                return R.layout.item_announcement_list;
            }
        }, urls);
        // indicator
        binding.banner.setPageIndicator(new int[]{R.drawable.banner_indicator_unselected,
                R.drawable.banner_indicator_selected});
        binding.banner.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        binding.banner.setCanLoop(true);
        binding.banner.startTurning();
    }

    private void observeData() {
        // All observers use the view lifecycle, so they are removed when the view is destroyed and
        // added again for the new view.
        viewModel.getCommunity().observe(getViewLifecycleOwner(), this::onCommunityLoaded);
        viewModel.getAnnouncements().observe(getViewLifecycleOwner(), CommunityFragment::onAnnouncementsChanged);
        viewModel.getPushTags().observe(getViewLifecycleOwner(), this::applyPushTags);
        viewModel.getError().observe(getViewLifecycleOwner(), this::onError);
    }

    private void onCommunityLoaded(Community community) {
        binding.refreshLayout.finishRefresh();
        // A successful response with no default community sends the user to choose one.
        if (community == null) {
            SwitchCommunityActivity.start(requireContext());
        }
    }

    private static void onAnnouncementsChanged(List<Announcement> announcements) {
    }

    private void applyPushTags(Set<String> tags) {
        // Hands JPush this set as the device's tags, with 0 as the call's sequence number.
        JPushInterface.setTags(requireContext(), 0, tags);
    }

    private void onError(BaseViewModel.Error err) {
        binding.refreshLayout.finishRefresh();
        // Codes are compared as strings. 401 clears the session, restarts MainActivity and shows a
        // session-expired toast. 403 shows the single kicked dialog. Anything else shows the
        // server message or the generic error.
        if ("401".equals(err.getCode())) {
            sessionManager.logout();
            startActivity(IntentUtil.createClearTopIntent(requireContext(), MainActivity.class));
            ToastUtils.showMessage(requireContext(), "登录过期，请重新登录");
        } else if ("403".equals(err.getCode())) {
            showKickedDialog();
        } else if (err.getErrMsg() != null) {
            ToastUtils.showMessage(requireContext(), err.getErrMsg());
        } else {
            ToastUtils.showMessage(requireContext(),
                    com.smart.community.common.R.string.toast_network_or_server_error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver that onCreate registered.
        LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(refreshReceiver);
        binding.banner.stopTurning();
    }

    /**
     * Both registered actions trigger the same default-community reload. That reload also fetches
     * announcements and pending tasks when a community comes back.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            viewModel.requestDefaultCommunity();
        }
    };

    private void showKickedDialog() {
        // Returns early while a dialog is already showing, so repeated 403 errors give only one
        // dialog.
        if (logoutDialog != null && logoutDialog.isShowing()) {
            return;
        }

        // Back and outside touches cannot close it, so the button is the only way out. The button
        // logs out and restarts MainActivity clear-top.
        logoutDialog = new AlertDialog.Builder(requireContext())
                .setTitle("下线通知")
                .setMessage("您的账号已在其他设备登录")
                .setCancelable(false)
                .setPositiveButton("我知道了", (DialogInterface dialog, int which) -> {
                    sessionManager.logout();
                    startActivity(IntentUtil.createClearTopIntent(requireContext(), MainActivity
                            .class));
                })
                .show();
        logoutDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Banner page holder. initView finds the image view once, and updateUI loads each page's
     * address into it with Glide, center-cropped. The common placeholder image shows both while
     * loading and on failure.
     */
    public class LocalImageHolderView extends Holder<String> {
        private ImageView imageView;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = itemView.findViewById(com.yalantis.ucrop.R.id.image);
        }

        @Override
        public void updateUI(String data) {
            com.bumptech.glide.Glide.with(imageView)
                    .load(data)
                    .placeholder(com.smart.community.common.R.drawable.default_image_place_holder)
                    .centerCrop()
                    .error(com.smart.community.common.R.drawable.default_image_place_holder)
                    .into(imageView);
        }
    }
}
