/*
 * Holds the community name, a list of count items and a list of person items, each in LiveData.
 * The two count requests ask IdentificationRepo for App.communityId and write into
 * identificationItems. The two person requests also take a residence or parking-space id and write
 * into identificationPersonItems. Failures go to SimpleCallback, which is built with this view
 * model. IdentificationMainFragment calls only the count requests and reads only
 * identificationItems and the error.
 */
package com.smart.community.property.identification;

import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.App;
import com.smart.community.property.repo.IdentificationRepo;
import com.smart.community.property.model.IdentificationItem;
import com.smart.community.property.model.IdentificationPersonItem;

import java.util.List;

public class IdentificationMainViewModel extends BaseViewModel {

    /**
     * Shared by the resident and parking-space count requests, so the answer that arrives later
     * replaces the earlier one.
     */
    private final MutableLiveData<List<IdentificationItem>> identificationItems = new MutableLiveData<>();
    /**
     * Filled only by the two person requests below.
     */
    private final MutableLiveData<List<IdentificationPersonItem>> identificationPersonItems = new MutableLiveData<>();
    private final MutableLiveData<String> communityName = new MutableLiveData<>();
    private IdentificationRepo repo = new IdentificationRepo();

    public MutableLiveData<List<IdentificationItem>> getIdentificationItems() {
        return identificationItems;
    }

    public MutableLiveData<List<IdentificationPersonItem>> getIdentificationPersonItems() {
        return identificationPersonItems;
    }

    public MutableLiveData<String> getCommunityName() {
        return communityName;
    }

    /**
     * Counts per residence for App.communityId; no residence is chosen here.
     */
    public void requestResidentIdentificationItems() {
        repo.getResidentCount(App.communityId, new SimpleCallback(this) {
            @Override
            public void onSuccess(Object data) {
                // The response is cast to a raw List without checking element types, so a mismatch
                // only fails when an item is read.
                updateItems((List) data);
            }

            public void updateItems(List<IdentificationItem> list) {
                // LiveData.setValue must be called on the main thread.
                identificationItems.setValue(list);
            }
        });
    }

    public void requestParkingSpaceIdentificationItems() {
        // Parking-space counts for App.communityId, written to the same identificationItems as the
        // resident counts.
        repo.getCarportCount(App.communityId, new SimpleCallback(this) {

            @Override
            public void onSuccess(Object data) {
                updateItems((List) data);
            }

            public void updateItems(List<IdentificationItem> list) {
                identificationItems.setValue(list);
            }
        });
    }

    public void requestResidentIdentificationPersonItems(String residenceId) {
        // Same repo call as in IdentificationListViewModel, but the answer goes into
        // identificationPersonItems.
        repo.getResidentList(App.communityId, residenceId, new SimpleCallback(this) {
            @Override
            public void onSuccess(Object data) {
                updateItems((List) data);
            }

            public void updateItems(List<IdentificationPersonItem> list) {
                identificationPersonItems.setValue(list);
            }
        });
    }

    public void requestParkingSpaceIdentificationPersonItems(String parkingSpaceId) {
        // Same repo call as the parking-space list request in IdentificationListViewModel, with
        // the answer stored in identificationPersonItems.
        repo.getCarportList(App.communityId, parkingSpaceId, new SimpleCallback(this) {
            @Override
            public void onSuccess(Object data) {
                updateItems((List) data);
            }

            public void updateItems(List<IdentificationPersonItem> list) {
                identificationPersonItems.setValue(list);
            }
        });
    }
}
