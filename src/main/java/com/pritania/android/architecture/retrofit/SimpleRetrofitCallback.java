package com.pritania.android.architecture.retrofit;

import com.pritania.android.architecture.viewmodel.BaseViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a successful body to onResponse(T). An HTTP error reaches the view model with the status
 * code as its code, and a failed call with a null code; both carry no message, so screens show
 * their own text.
 */
public abstract class SimpleRetrofitCallback<T> implements Callback<T> {

    protected BaseViewModel mViewModel;
    protected String mReqTag;

    public SimpleRetrofitCallback(BaseViewModel viewModel) {
        this(null, viewModel);
    }

    public SimpleRetrofitCallback(String reqTag, BaseViewModel viewModel) {
        mReqTag = reqTag;
        mViewModel = viewModel;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (response.isSuccessful() && body != null) {
            onResponse(body);
        } else {
            mViewModel.setError(mReqTag, String.valueOf(response.code()), null, call);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        mViewModel.setError(mReqTag, null, null, call);
    }

    public abstract void onResponse(T body);
}
