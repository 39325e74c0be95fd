/*
 * Shows the staff who match a search typed in the hosting activity, and lets the user dispatch a
 * work order to one of them. onCreate reads the search type and work order id from the host
 * activity's intent. performSearch stores the text in this fragment's StaffListViewModel and asks
 * it for the list. The datas and error LiveData then drive showStaffs or handleError, and both
 * close the loading dialog that performSearch opened. Tapping a row's send button posts the order
 * to that staff member and then opens WorkOrderMainActivity.
 */
package com.smart.community.property.workorder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.android.architecture.utils.IntentUtil;
import com.pritania.android.architecture.utils.NetworkUtil;
import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.pritania.community.property.R;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.common.utils.DialogUtil;
import com.smart.community.property.BaseFragment;
import com.smart.community.property.databinding.FragmentSearchStaffBinding;
import com.smart.community.property.main.MainActivity;
import com.smart.community.property.model.Staff;
import com.smart.community.property.profile.AccountRepository;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class SearchStaffFragment extends BaseFragment {

    private FragmentSearchStaffBinding binding;
    private StaffListViewModel viewModel;
    private String workOrderId;
    private int searchType;
    /**
     * Kept so that showOfflineDialog can skip building a second dialog while one is still on
     * screen.
     */
    private AlertDialog offlineDialog;
    /**
     * Used to log out after a 401 error and after the offline dialog is confirmed.
     */
    private AccountRepository sessionHelper;

    /**
     * Adapter for the result rows. Each row registers its send button as a child click target, and
     * setupList routes those clicks to sendWorkOrder.
     */
    private BaseQuickAdapter<Staff, BaseViewHolder> staffAdapter = new BaseQuickAdapter<Staff, BaseViewHolder>(R.layout.recycler_item_work_order_send) {
        @Override
        protected void convert(BaseViewHolder helper, Staff item) {
            convertStaff(helper, item);
        }
        protected void convertStaff(BaseViewHolder holder, Staff staff) {
            ImageView avatar = holder.getView(R.id.avatar);
            // The same placeholder covers both loading and load failure, so a missing or broken
            // avatar URL still fills the slot.
            Glide.with(holder.itemView)
                    .load(staff.getAvatar())
                    .placeholder(com.smart.community.common.R.drawable.default_image_place_holder)
                    .error(com.smart.community.common.R.drawable.default_image_place_holder)
                    .centerCrop()
                    .into(avatar);
            holder.setText(R.id.name, staff.getName())
                    .setText(R.id.desc, staff.getDepartment() + " " + staff.getPosition())
                    .addOnClickListener(R.id.send_button);
        }
    };

    public SearchStaffFragment() {
        sessionHelper = new AccountRepository(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from the activity's intent, not from fragment arguments, so this fragment
        // depends on a host started through StaffListActivity.start.
        loadArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_staff, container, false);
        // ViewModelProviders.of(this) scopes this ViewModel to the fragment, so performSearch must
        // put the search text into it itself.
        viewModel = ViewModelProviders.of(this).get(StaffListViewModel.class);
        binding.setViewModel(viewModel);
        // Lets layout expressions bound to the ViewModel's LiveData update while this fragment is
        // alive.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are attached here rather than in onCreate because they use
        // getViewLifecycleOwner and touch the binding.
        setupList();
        observeViewModel();
    }

    private void loadArguments() {
        // Missing extras give type 0 and a null work order id.
        searchType = requireActivity().getIntent().getIntExtra("extra_type", 0);
        workOrderId = requireActivity().getIntent().getStringExtra("extra_work_order_id");
    }

    public void performSearch(String searchText) {
        // Empty or null text does nothing at all: no dialog, no request and no change to the tip.
        if (!TextUtils.isEmpty(searchText)){
            if (NetworkUtil.isNetworkAvailable()) {
                // Only showStaffs or handleError closes this dialog, so one of the two LiveData
                // must fire after the request.
                DialogUtil.showLoadingDialog(requireActivity(), "\u6b63\u5728\u641c\u7d22...");
                // The text must be set before requestStuffs, because that method reads searchText
                // as the query.
                viewModel.getSearchText().setValue(searchText);
                // Type 2 maps to request type 34. Every other value, including the default 0, maps
                // to 35, the same mapping StaffListActivity uses.
                int type = 2 == searchType ? 34 : 35;
                viewModel.requestStuffs(type);
            } else {
                ToastUtils.showMessage(requireContext(), com.smart.community.common.R.string.toast_network_not_available);
                // When offline, the tip is shown over whatever rows are already listed.
                binding.tipText.setVisibility(View.VISIBLE);
            }
        }
    }

    /** 设置列表
     */
    private void setupList() {
        binding.staffList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.staffList.setHasFixedSize(true);
        binding.staffList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(requireContext())
                .colorResId(com.smart.community.common.R.color.divider_color)
                .sizeResId(com.smart.community.common.R.dimen.px1)
                .marginResId(com.smart.community.common.R.dimen.px20)
                .showLastDivider()
                .build());
        staffAdapter.bindToRecyclerView(binding.staffList);
        // Only the send button is registered as a child click target, so this handler runs only
        // for that button and receives the row's position.
        staffAdapter.setOnItemChildClickListener((adapter, view, position) -> sendWorkOrder(adapter, view, position));
    }

    /** 发送工单
     */
    private void sendWorkOrder(BaseQuickAdapter adapter, View view, int position) {
        // When offline, only a toast is shown and nothing is sent.
        if (NetworkUtil.isNetworkAvailable()) {
            // The position indexes the data that showStaffs last set on the adapter.
            Staff staff = staffAdapter.getItem(position);
            // Only success is handled here; every other outcome is left to SimpleCallback, which
            // is built with this ViewModel.
            viewModel.send(workOrderId, staff.getId(), new SimpleCallback(viewModel) {
                @Override
                public void onSuccess(Object data) {
                    ToastUtils.showMessage(requireContext(), "\u5df2\u6d3e\u5355\uff0c\u8bf7\u7559\u610f\u5904\u7406\u8fdb\u5ea6");
                    // After dispatching, opens WorkOrderMainActivity with the same search type.
                    WorkOrderMainActivity.start(requireContext(), searchType);
                }
            });
        } else {
            ToastUtils.showMessage(requireContext(), com.smart.community.common.R.string.toast_network_not_available);
        }
    }

    private void observeViewModel() {
        // Both observers follow the view lifecycle, so they stop once the view is destroyed and
        // never update a stale binding.
        viewModel.getDatas().observe(getViewLifecycleOwner(), this::showStaffs);
        viewModel.getError().observe(getViewLifecycleOwner(), this::handleError);
    }

    /** 显示列表
     */
    private void showStaffs(List list) {
        DialogUtil.dismissDialog();
        // Replaces all rows, so each search shows only its own results.
        staffAdapter.setNewData(list);
        //列表为空时显示提示
        binding.tipText.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    private void handleError(BaseViewModel.Error error) {
        DialogUtil.dismissDialog();
        // The tip is shown for every error, whatever its code.
        binding.tipText.setVisibility(View.VISIBLE);
        // Codes are compared as strings. A 401 clears the session and restarts MainActivity.
        if ("401".equals(error.getCode())) {
            sessionHelper.logout();
            startActivity(IntentUtil.createClearTopIntent(requireContext(), MainActivity.class));
            ToastUtils.showMessage(requireContext(), "\u767b\u5f55\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
        } else if ("403".equals(error.getCode())) {
            // A 403 shows the blocking offline dialog instead of a toast.
            showOfflineDialog();
        } else if (error.getErrMsg() != null) {
            // Any other error shows the server's message if there is one, and otherwise a generic
            // network or server error string.
            ToastUtils.showMessage(requireContext(), error.getErrMsg());
        } else {
            ToastUtils.showMessage(requireContext(), com.smart.community.common.R.string.toast_network_or_server_error);
        }
    }

    private void showOfflineDialog() {
        // Returning early here stops repeated 403 errors from stacking dialogs.
        if (offlineDialog != null && offlineDialog.isShowing()) {
            return;
        }

        // The back key and outside touches cannot dismiss this dialog, so its positive button,
        // which logs out, is the only way out.
        offlineDialog = new AlertDialog.Builder(requireContext())
                .setTitle("\u4e0b\u7ebf\u901a\u77e5")
                .setMessage("\u60a8\u7684\u8d26\u53f7\u5df2\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55")
                .setCancelable(false)
                .setPositiveButton("\u6211\u77e5\u9053\u4e86", (dialog, which) -> onOfflineConfirmed(dialog, which))
                .show();
        offlineDialog.setCanceledOnTouchOutside(false);
    }

    private void onOfflineConfirmed(DialogInterface dialog, int which) {
        // Logs out first and then starts MainActivity, the same steps as the 401 branch in
        // handleError.
        sessionHelper.logout();
        startActivity(IntentUtil.createClearTopIntent(requireContext(), MainActivity.class));
    }
}
