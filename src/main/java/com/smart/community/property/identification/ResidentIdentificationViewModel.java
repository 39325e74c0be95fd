/*
 * Holds the resident identification record and its display date as LiveData for the resident
 * screen. requestIdentificationDetail loads the record through the repo and, on success, publishes
 * the item and its date formatted from epoch milliseconds. identify sends an approve or refuse
 * request for a resident record.
 */
package com.smart.community.property.identification;

import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.repo.IdentificationRepo;
import com.smart.community.property.model.IdentificationPersonItem;

import java.text.SimpleDateFormat;

public class ResidentIdentificationViewModel extends BaseViewModel {
    /**
     * Turns epoch milliseconds into a display string in the device's time zone.
     */
    private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private final MutableLiveData<IdentificationPersonItem> data = new MutableLiveData<>();

    private final MutableLiveData<String> date = new MutableLiveData<>();

    private IdentificationRepo repo = new IdentificationRepo();

    public MutableLiveData<IdentificationPersonItem> getData() {
        return data;
    }

    public MutableLiveData<String> getDate() {
        return date;
    }

    public void requestIdentificationDetail(String id) {
        repo.getResidentDetail(id, new SimpleCallback(this) {

            @Override
            public void onSuccess(Object data) {
                // The callback data must be an IdentificationPersonItem for the cast to succeed.
                showDetail((IdentificationPersonItem) data);
            }

            public void showDetail(IdentificationPersonItem data) {
                ResidentIdentificationViewModel.this.data.setValue(data);
                // getDate must be decimal epoch milliseconds, or Long.parseLong throws.
                ResidentIdentificationViewModel.this.date.setValue(SDF.format(Long.parseLong(data.getDate())));
            }
        });
    }

    // The second argument 0 marks a resident record
    public void identify(String id, String remark, int state, SimpleCallback callback) {
        // The fixed 0 sends the request as a resident record; the caller's callback gets the
        // result.
        repo.operateOrder(id, 0, remark,  state, callback);
    }
}
