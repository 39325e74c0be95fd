/*
 * Holds the data for the parking-space identification screen as LiveData that the layout binds to.
 * requestIdentificationDetail fetches the record through the repo's carport detail call and, on
 * success, publishes the item, its date formatted for display and its state. identify sends an
 * approve or refuse request for a parking space record, passing the caller's callback straight to
 * the repo.
 */
package com.smart.community.property.identification;

import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.repo.AppConfigRepo;
import com.smart.community.property.repo.IdentificationRepo;
import com.smart.community.property.model.IdentificationPersonItem;

import java.text.SimpleDateFormat;

public class ParkingSpaceIdentificationViewModel extends BaseViewModel {
    /**
     * Formats epoch milliseconds in the device's default time zone, with hours on a 24-hour clock.
     */
    private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private final MutableLiveData<IdentificationPersonItem> data = new MutableLiveData<>();

    private final MutableLiveData<String> date = new MutableLiveData<>();

    /**
     * Filled from the item's getState when the detail arrives.
     */
    private final MutableLiveData<String> useState = new MutableLiveData<>();

    private IdentificationRepo repo = new IdentificationRepo();

    private AppConfigRepo dictCodesRepo = new AppConfigRepo();

    public MutableLiveData<IdentificationPersonItem> getData() {
        return data;
    }

    public MutableLiveData<String> getDate() {
        return date;
    }

    public MutableLiveData<String> getUseState() {
        return useState;
    }
    public void requestIdentificationDetail(String id) {
        repo.getCarportDetail(id, new SimpleCallback(this) {

            @Override
            public void onSuccess(Object data) {
                // The callback's data must be an IdentificationPersonItem, or the cast throws.
                showDetail((IdentificationPersonItem) data);
            }

            public void showDetail(IdentificationPersonItem data) {
                ParkingSpaceIdentificationViewModel.this.data.setValue(data);
                // getDate must hold epoch milliseconds as decimal digits; a null or non-numeric
                // value makes Long.parseLong throw.
                ParkingSpaceIdentificationViewModel.this.date.setValue(SDF.format(Long.parseLong(data.getDate())));
                ParkingSpaceIdentificationViewModel.this.useState.setValue(data.getState());
            }
        });
    }

    // The second argument 1 marks a parking space record
    public void identify(String id, String remark, int state, SimpleCallback callback) {
        // The fixed 1 sends the request as a parking space record; state and remark come from the
        // caller.
        repo.operateOrder(id, 1, remark,  state, callback);
    }
}
