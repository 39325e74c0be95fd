/*
 * Shows the logged-in user's profile and a paged contact list with pull-to-refresh and load-more.
 * Each resume reloads the profile and the first page of 10 contacts. Refresh results replace the
 * list through the book LiveData, while load-more results are appended through a separate
 * LiveData. pageIndex records the last page loaded, and tapping a contact opens
 * AddressBookActivity with its id.
 */
package com.smart.community.property.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.pritania.community.property.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.smart.community.common.utils.DialogUtil;
import com.smart.community.property.BaseFragment;
import com.smart.community.property.adapter.AddressBookAdapter;
import com.smart.community.property.databinding.FragmentMineBinding;
import com.smart.community.property.mine.AddressBookActivity;
import com.smart.community.property.mine.SettingActivity;
import com.smart.community.property.model.AddressBookBean;
import com.smart.community.property.model.PersonInfoBean;
import com.smart.community.property.profile.AccountRepository;

import java.util.List;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private MineViewModel viewModel;
    private FragmentMineBinding binding;
    private AccountRepository accountManager = new AccountRepository(this);
    /**
     * Null until the first page arrives; afterwards it is the list inside the last refreshed
     * response, which appends extend in place.
     */
    private List<AddressBookBean.DataListBean> addressBookList;
    private AddressBookAdapter adapter;

    /**
     * Number of the last page merged into addressBookList, counted from 1.
     */
    private int pageIndex = 1;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requires a logged-in account, since getId is called on the result directly.
        viewModel.personInfo(accountManager.findLoggedInAccount().getId());
        // Goes through the refresh LiveData, so showAddressBook replaces the list and resets
        // pageIndex.
        viewModel.getBook(1, 10);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        viewModel = ViewModelProviders.of(this).get(MineViewModel.class);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_setting).setOnClickListener(this);

        // The adapter may receive a null list here on the first view; data arrives later through
        // setData.
        adapter = new AddressBookAdapter(getContext(), addressBookList);
        binding.listView.setAdapter(adapter);


        viewModel.getPersonInfoData().observe(getViewLifecycleOwner(), this::showPersonInfo);

        viewModel.getBookData().observe(getViewLifecycleOwner(), this::showAddressBook);
        // Keeping the two results on separate LiveData lets replacement and appending be handled
        // apart.
        viewModel.getBookLoadMoreData().observe(getViewLifecycleOwner(), this::appendAddressBook);
        // A failed request ends the pull-to-refresh or load-more that asked for it.
        viewModel.getError().observe(getViewLifecycleOwner(), error -> {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        });

        // 下拉刷新和加载更多监听
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // The listener is a field set at construction, so it already exists when the list view is
        // wired.
        binding.listView.setOnItemClickListener(itemClickListener);
    }

    private void showPersonInfo(PersonInfoBean personInfoBean) {
        DialogUtil.dismissDialog();
        binding.nameText.setText(personInfoBean.name);
        binding.phoneText.setText(personInfoBean.phone);
        // The company, department and post are joined with four spaces between them.
        binding.descriptionText.setText(personInfoBean.companyName + "    " + personInfoBean.dept + "    " + personInfoBean.post);
        // Glide is tied to this fragment's lifecycle; the default face shows while loading and if
        // loading fails.
        Glide
                .with(this)
                .load(personInfoBean.icon)
                .placeholder(R.drawable.img_default_face)
                .error(R.drawable.img_default_face)
                .into(binding.avatarImage);
    }

    private void showAddressBook(AddressBookBean addressBookBean) {
        binding.refreshLayout.finishRefresh();
        // The response is page 1, so counting starts over.
        pageIndex = 1;
        addressBookList = addressBookBean.datas;
        adapter.setData(addressBookList);
    }

    private void appendAddressBook(AddressBookBean addressBookBean) {
        binding.refreshLayout.finishLoadMore();
        // Appends only when a list exists and the page has items. Example: pageIndex 2, load-more
        // asks for page 3, 10 items arrive, so pageIndex becomes 3 and the list grows by 10. With
        // an empty page, pageIndex stays 2, so the next load-more asks for page 3 again.
        if (addressBookList != null && addressBookBean != null && addressBookBean.datas != null && addressBookBean.datas.size() > 0) {
            pageIndex++;
            addressBookList.addAll(addressBookBean.datas);
        }
        // Runs even when nothing was appended, so the adapter is always re-set with the current
        // list.
        adapter.setData(addressBookList);

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        viewModel.getBook(1, 10);
    }


    private void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex itself advances only when appendAddressBook receives a non-empty page.
        viewModel.getBookLoadMore(pageIndex + 1, 10);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                openActivity(SettingActivity.class);
                break;
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), AddressBookActivity.class);
            // position indexes addressBookList directly, so this depends on the adapter showing
            // that same list in the same order.
            intent.putExtra("intent_id", addressBookList.get(position).id);
            startActivity(intent);
        }

    };

}
