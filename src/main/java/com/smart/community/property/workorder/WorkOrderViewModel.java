/*
 * Loads work orders page by page and publishes them for the UI. A refresh asks WorkOrderRepo for
 * page 1, while a load-more asks for page + 1; both use App.communityId and a page size of 10.
 * Results collect in tempDatas, which workOrders publishes, and noMoreDatas tells observers
 * whether another page may exist. The handlers on success keep page in step with the last page
 * that was loaded.
 */
package com.smart.community.property.workorder;

import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.model.PageData;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.App;
import com.smart.community.property.model.WorkOrder;
import com.smart.community.property.repo.WorkOrderRepo;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderViewModel extends BaseViewModel {

    private final MutableLiveData<List<WorkOrder>> workOrders = new MutableLiveData<>();

    private final MutableLiveData<Boolean> noMoreDatas = new MutableLiveData<>();

    /**
     * The same list object is published on every update, so observers always get the same
     * reference.
     */
    private List<WorkOrder> tempDatas = new ArrayList<>();

    private int page = 1;

    private WorkOrderRepo workOrderRepo = new WorkOrderRepo();

    public MutableLiveData<List<WorkOrder>> getWorkOrders() {
        return workOrders;
    }

    public MutableLiveData<Boolean> getNoMoreDatas() {
        return noMoreDatas;
    }

    public void refreshComplaintList(boolean isSend, int type, int status) {
        // A page size of 10 matches the size checks in both handlers.
        workOrderRepo.getWorkOrders(isSend, type, status, App.communityId, 1, 10, new SimpleCallback(this) {
            @Override
            public void onSuccess(Object data) {
                handleRefreshData((PageData<WorkOrder>) data);
            }
        });
    }

    public void loadMoreComplaintList(boolean isSend, int type, int status) {
        workOrderRepo.getWorkOrders(isSend, type, status, App.communityId, page + 1, 10, new SimpleCallback(this) {
            @Override
            public void onSuccess(Object data) {
                handleLoadMoreData((PageData<WorkOrder>) data);
            }
        });
    }

    private void handleLoadMoreData(PageData<WorkOrder> data) {
        if (data.getDatas() != null && data.getDatas().size() > 0) {
            // The page number comes from the response rather than being counted locally. For
            // example, after a refresh, a load-more asks for page 2; 10 items set page to 2 and
            // leave more pages possible, while 4 items set noMoreDatas to true.
            page = data.getPage();
            tempDatas.addAll(data.getDatas());
            workOrders.setValue(tempDatas);
            noMoreDatas.setValue(data.getDatas().size() >= 10 ? false : true);
        } else {
            // A null or empty load-more result leaves page and the list as they were, and only
            // marks the end.
            noMoreDatas.setValue(true);
        }
    }

    private void handleRefreshData(PageData<WorkOrder> data) {
        // The list is cleared first, so a refresh replaces what was loaded before instead of
        // adding to it.
        page = 1;
        tempDatas.clear();
        if (data.getDatas() != null) {
            tempDatas.addAll(data.getDatas());
            workOrders.setValue(tempDatas);
            noMoreDatas.setValue(data.getDatas().size() >= 10 ? false : true);
        } else {
            // A null list still publishes the now-empty list, so observers clear what they show.
            workOrders.setValue(tempDatas);
            noMoreDatas.setValue(true);
        }
    }

}
