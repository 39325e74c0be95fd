/*
 * Holds the header text and the person list for IdentificationListActivity. Both request methods
 * ask IdentificationRepo for App.communityId plus a residence or parking-space id, and write the
 * answer into datas. Failures are passed to SimpleCallback, which is built with this view model.
 * Both requests share datas, so observers see whichever answer arrives last.
 */
package com.smart.community.property.identification;

import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.App;
import com.smart.community.property.repo.IdentificationRepo;
import com.smart.community.property.model.IdentificationPersonItem;

import java.util.List;

public class IdentificationListViewModel extends BaseViewModel {

    /**
     * Set by IdentificationListActivity to the community name followed by desc.
     */
    private final MutableLiveData<String> communityName = new MutableLiveData<>();
    private final MutableLiveData<List<IdentificationPersonItem>> datas = new MutableLiveData<>();
    private IdentificationRepo repo = new IdentificationRepo();

    public MutableLiveData<String> getCommunityName() {
        return communityName;
    }

    public MutableLiveData<List<IdentificationPersonItem>> getDatas() {
        return datas;
    }

    public void requestResidentIdentificationPersonItems(String residenceId) {
        repo.getResidentList(App.communityId, residenceId, new SimpleCallback(this) {
            @Override
            public void onSuccess(Object data) {
                // The response arrives as Object and is cast to a raw List. Element types are not
                // checked, so a wrong element type only fails when an item is read.
                updateDatas((List) data);
            }

            public void updateDatas(List<IdentificationPersonItem> list) {
                // LiveData.setValue must be called on the main thread.
                datas.setValue(list);
            }
        });
    }

    public void requestParkingSpaceIdentificationPersonItems(String parkingSpaceId) {
        repo.getCarportList(App.communityId, parkingSpaceId, new SimpleCallback(this) {
            @Override
            public void onSuccess(Object data) {
                // The same unchecked cast as in the resident request, writing into the same datas.
                updateDatas((List) data);
            }

            public void updateDatas(List<IdentificationPersonItem> list) {
                datas.setValue(list);
            }
        });
    }
}
