/*
 * Holds the staff list, the search text and the mask and cancel-button flags for the staff
 * screens, and forwards requests to WorkOrderRepo. requestStuffs reads the current searchText as
 * its query, so callers set the text first. On success it posts the page's items into datas. Other
 * outcomes go through SimpleCallback, which is built with this ViewModel.
 */
package com.smart.community.property.workorder;

import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.model.PageData;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.App;
import com.smart.community.property.model.Staff;
import com.smart.community.property.repo.WorkOrderRepo;

import java.util.List;

public class StaffListViewModel  extends BaseViewModel {

    /**
     * Set from the page's item list on success. A null page yields null, which the screens show as
     * empty.
     */
    private final MutableLiveData<List<Staff>> datas = new MutableLiveData<>();
    /**
     * Has no value until something sets it, so a request made before then passes null as the
     * search text.
     */
    private final MutableLiveData<String> searchText = new MutableLiveData<>();
    /**
     * Both flags start as false, so the screen opens with no mask and no cancel button.
     */
    private final MutableLiveData<Boolean> showMask  = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> showCancelButton = new MutableLiveData<>(false);
    private WorkOrderRepo repo;

    public StaffListViewModel() {
        repo = new WorkOrderRepo();
    }
    public MutableLiveData<List<Staff>> getDatas() {
        return datas;
    }

    public MutableLiveData<String> getSearchText() {
        return searchText;
    }

    public MutableLiveData<Boolean> getShowMask() {
        return showMask;
    }

    public MutableLiveData<Boolean> getShowCancelButton() {
        return showCancelButton;
    }

    /**
     * 按类型和搜索文字请求员工列表
     */
    public void requestStuffs(int type) {
        // App.communityId is read when the request is made, so the request uses whatever value it
        // holds at that moment.
        repo.getStaffList(App.communityId, type, searchText.getValue(), new SimpleCallback(this) {
            @Override
            public void onSuccess(Object data) {
                // The cast expects the repo to deliver a PageData of Staff.
                setDatasFromPage((PageData<Staff>)data);
            }

            public void setDatasFromPage(PageData<Staff> data) {
                datas.setValue(data != null ? data.getDatas() : null);
            }
        });
    }

    public void send(String orderId, String staffId, SimpleCallback callback) {
        // Passes the order id, the staff id and the value 1, with null for every other argument,
        // and hands the result to the caller's callback.
        repo.operateWorkOrder(orderId, staffId, null, 1, null, null, null, callback);
    }
}
