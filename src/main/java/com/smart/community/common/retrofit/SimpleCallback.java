/*
 * Adapts the base Retrofit callback to Resp-wrapped replies: a successful Resp hands its data to
 * the subclass's onSuccess, while a failed one reports its state code and message to the view
 * model's error under this callback's request tag, so subclasses handle only the success path.
 */
package com.smart.community.common.retrofit;

import com.pritania.android.architecture.retrofit.SimpleRetrofitCallback;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.model.Resp;

public abstract class SimpleCallback<D> extends SimpleRetrofitCallback<Resp<D>> {

    public SimpleCallback(BaseViewModel viewModel) {
        super(viewModel);
    }

    public SimpleCallback(String reqTag, BaseViewModel viewModel) {
        super(reqTag, viewModel);
    }

    @Override
    public void onResponse(Resp<D> resp) {
        if (resp.isSuccessful()) {
            onSuccess(resp.getData());
        } else {
            mViewModel.setError(mReqTag, resp.getStateCode(), resp.getMessage(), null);
        }
    }

    public abstract void onSuccess(D t);
}
