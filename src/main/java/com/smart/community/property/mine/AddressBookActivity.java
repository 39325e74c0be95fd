/*
 * Shows one person's contact card. It reads a person id from the launching intent and asks
 * AddressBookViewModel to fetch that person's details. When the LiveData delivers them, it fills
 * the avatar, name, phone, company, department and post views. A loading dialog opens before the
 * request and is closed by either the data observer or the error observer. The error observer
 * shows the server message as a toast, or a generic network error when there is none.
 * onDialClicked reuses the last delivered value to open the phone dialer.
 */
package com.smart.community.property.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.pritania.community.property.R;
import com.github.a.a.e_2;
import com.smart.community.common.utils.DialogUtil;
import com.smart.community.property.TopbarActivity;
import com.smart.community.property.profile.AccountRepository;
import com.smart.community.property.databinding.ActivityAddressBookBinding;
import com.smart.community.property.model.PersonInfoBean;

/**
 * @details 描述:通讯获取
 */

public class AddressBookActivity extends TopbarActivity {
    private ActivityAddressBookBinding binding;
    private e_2 immersionBar;
    private AddressBookViewModel viewModel;
    /**
     * Taken from the "intent_id" extra. When it is null or empty, no request is sent and the views
     * keep their layout defaults.
     */
    public String personId;
    private AccountRepository delegate = new AccountRepository(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_address_book, null, false);
        setContentView(binding.getRoot());

        personId = getIntent().getStringExtra("intent_id");

        viewModel = getViewModel(this, AddressBookViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);


        immersionBar = new e_2(this);
        immersionBar.a(com.smart.community.common.R.color.white, true, false);
        binding.ivBack.setOnClickListener(this::onBackClicked);

        // The loading dialog is shown only when a request is actually sent, so there is something
        // for showPersonInfo or handleError to dismiss.
        if (!TextUtils.isEmpty(personId)) {
            DialogUtil.showLoadingDialog(this, "正在加载...");
            viewModel.personInfo(personId);
        }

        // Observers are attached after the request starts. LiveData still hands a value set
        // earlier to this owner once it is active, so a fast response is not lost.
        viewModel.getPersonInfoData().observe(this, this::showPersonInfo);

        viewModel.getError().observe(this, this::handleError);
    }

    private void onBackClicked(View view) {
        finish();
    }


    private void showPersonInfo(PersonInfoBean personInfoBean) {
        DialogUtil.dismissDialog();
        // Glide shows the default face while loading and again if the icon URL fails to load.
        Glide.with(this)
                .load(personInfoBean.icon)
                .placeholder(R.drawable.img_default_face)
                .error(R.drawable.img_default_face)
                .into(binding.ivHead);

        binding.tvName.setText(personInfoBean.name);
        binding.tvPhone.setText(personInfoBean.phone);
        binding.tvCompanyName.setText(personInfoBean.companyName);
        binding.tvDept.setText(personInfoBean.dept);
        binding.tvPost.setText(personInfoBean.post);
    }

    private void handleError(BaseViewModel.Error error) {
        DialogUtil.dismissDialog();
        if (error.getErrMsg() != null) {
            ToastUtils.showMessage(this, error.getErrMsg());
        } else {
            ToastUtils.showMessage(this, getResources().getString(com.smart.community.common.R.string.toast_network_or_server_error));
        }
    }

    /**
     * Reads the current LiveData value rather than a field, so it does nothing until person data
     * has arrived with a non-empty phone. ACTION_DIAL only opens the dialer with the number filled
     * in; it does not place the call.
     */
    public void onDialClicked(View v) {
        PersonInfoBean personInfoBean = viewModel.getPersonInfoData().getValue();
        if (personInfoBean != null && !TextUtils.isEmpty(personInfoBean.phone)) {


            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + personInfoBean.phone);
            intent.setData(data);
            startActivity(intent);
        }
    }
}
