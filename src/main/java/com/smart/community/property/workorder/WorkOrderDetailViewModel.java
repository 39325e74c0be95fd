/*
 * Holds the detail screen's state as LiveData fields that the activity and its layout bindings
 * read. requestWorkOrderDetail fetches an order through WorkOrderRepo. In fillDetail it turns the
 * order into formatted dates, handler names, section visibility flags and two image URL lists. The
 * activity sets isSend, status and type before the request, and fillDetail depends on isSend being
 * set. accept and close send an operation through the same repository and fetch the detail again
 * on success, so the derived fields are recomputed.
 */
package com.smart.community.property.workorder;

import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.repo.WorkOrderRepo;
import com.smart.community.property.model.WorkOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class WorkOrderDetailViewModel extends BaseViewModel {

    /**
     * Formats to minute precision without seconds. One static instance is shared by every detail
     * view model.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private final MutableLiveData<Boolean> isSend = new MutableLiveData<>();
    private final MutableLiveData<Integer> status = new MutableLiveData<>();
    private final MutableLiveData<Integer> type = new MutableLiveData<>();
    private final MutableLiveData<String> stateLabel = new MutableLiveData<>();
    private final MutableLiveData<Integer> stateLabelBg = new MutableLiveData<>();

    private final MutableLiveData<WorkOrder> workOrder = new MutableLiveData<>();
    private final MutableLiveData<String> createTime = new MutableLiveData<>();
    private final MutableLiveData<List<String>> contentImages = new MutableLiveData<>();
    private final MutableLiveData<List<String>> resolveImages = new MutableLiveData<>();
    /**
     * The five visibility flags start false, so their sections stay hidden until fillDetail sets
     * them.
     */
    private final MutableLiveData<Boolean> showSenderLayout = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> showReceiverLayout = new MutableLiveData<>(false);

    private final MutableLiveData<Boolean> showSendToLayout  = new MutableLiveData<>(false);


    private final MutableLiveData<Boolean> showResolvorLayout  = new MutableLiveData<>(false);

    private final MutableLiveData<Boolean> showCloseLayout  = new MutableLiveData<>(false);

    private final MutableLiveData<String> senderName = new MutableLiveData<>();
    private final MutableLiveData<String> sendDate = new MutableLiveData<>();
    private final MutableLiveData<String> receiverName = new MutableLiveData<>();
    private final MutableLiveData<String> receiveDate = new MutableLiveData<>();
    private final MutableLiveData<String> sendToName = new MutableLiveData<>();
    private final MutableLiveData<String> sendToDate = new MutableLiveData<>();
    private final MutableLiveData<String> resolveDate = new MutableLiveData<>();
    private WorkOrderRepo workOrderRepo;

    public WorkOrderDetailViewModel() {
        workOrderRepo = new WorkOrderRepo();
    }

    public MutableLiveData<Boolean> getIsSend() {
        return isSend;
    }

    public MutableLiveData<Integer> getStatus() {
        return status;
    }

    public MutableLiveData<Integer> getType() {
        return type;
    }

    public MutableLiveData<String> getStateLabel() {
        return stateLabel;
    }

    public MutableLiveData<Integer> getStateLabelBg() {
        return stateLabelBg;
    }

    public MutableLiveData<WorkOrder> getWorkOrder() {
        return workOrder;
    }

    public MutableLiveData<String> getCreateTime() {
        return createTime;
    }

    public MutableLiveData<List<String>> getContentImages() {
        return contentImages;
    }

    public MutableLiveData<List<String>> getResolveImages() {
        return resolveImages;
    }

    public MutableLiveData<Boolean> getShowSenderLayout() {
        return showSenderLayout;
    }

    public MutableLiveData<Boolean> getShowReceiverLayout() {
        return showReceiverLayout;
    }

    public MutableLiveData<Boolean> getShowSendToLayout() {
        return showSendToLayout;
    }

    public MutableLiveData<Boolean> getShowResolvorLayout() {
        return showResolvorLayout;
    }

    public MutableLiveData<Boolean> getShowCloseLayout() {
        return showCloseLayout;
    }

    public MutableLiveData<String> getSenderName() {
        return senderName;
    }

    public MutableLiveData<String> getSendDate() {
        return sendDate;
    }

    public MutableLiveData<String> getReceiverName() {
        return receiverName;
    }

    public MutableLiveData<String> getReceiveDate() {
        return receiveDate;
    }

    public MutableLiveData<String> getSendToName() {
        return sendToName;
    }

    public MutableLiveData<String> getSendToDate() {
        return sendToDate;
    }

    public MutableLiveData<String> getResolveDate() {
        return resolveDate;
    }

    public void requestWorkOrderDetail(String orderId) {
        // SimpleCallback is given this view model. onSuccess receives the result as an Object and
        // casts it, so the repository must deliver a WorkOrder here.
        workOrderRepo.getWorkOrder(orderId, new SimpleCallback(this) {
            @Override
            public void onSuccess(Object result) {
                fillDetail((WorkOrder) result);
            }

            public void fillDetail(WorkOrder order) {
                workOrder.setValue(order);
                createTime.setValue(DATE_FORMAT.format(order.getCreateTime()));


                // Process entries are scanned in order, and a later entry of the same handle type
                // overwrites an earlier one; types other than 1 and 2 are ignored. These name and
                // date fields are only ever set here. A reload after accept or close with no
                // matching entry therefore keeps the previous values.
                List<WorkOrder.Process> processList = order.getProcess();
                if(null != processList && ! processList.isEmpty()){
                    for (WorkOrder.Process item : processList){
                        // A type 1 entry fills both the sender pair and the send-to pair. Its
                        // handler becomes the sender, its receiver becomes the send-to name, and
                        // the one handle time is used for both dates.
                        if(1 == item.getHandleType()){
                            senderName.setValue(item.getHandler());
                            sendDate.setValue(DATE_FORMAT.format(item.getHandleTime()));
                            sendToName.setValue(item.getReceiver());
                            sendToDate.setValue(DATE_FORMAT.format(item.getHandleTime()));
                        }else if (2 ==  item.getHandleType()){
                            receiverName.setValue(item.getHandler());
                            receiveDate.setValue(DATE_FORMAT.format(item.getHandleTime()));
                        }

                    }
                }

                // The resolve date comes from the order's modification time, whatever the status.
                resolveDate.setValue(DATE_FORMAT.format(order.getModifyTime()));

                // 待处理0，处理中1，已处理2，已关闭3
                showSenderLayout.setValue(!isSend.getValue() && (senderName.getValue() != null || workOrder.getValue().getStatus() == 2));
                // Statuses 1, 2 and 3 show the receiver section. Status 3 alone shows the close
                // section, and status 2 alone shows the resolver section.
                showReceiverLayout.setValue(workOrder.getValue().getStatus() == 1 || workOrder.getValue().getStatus() == 3
                || workOrder.getValue().getStatus() == 2);
                showSendToLayout.setValue( isSend.getValue());
                showCloseLayout.setValue(workOrder.getValue().getStatus() == 3);
                showResolvorLayout.setValue(workOrder.getValue().getStatus() == 2);



                // A null image array becomes an empty list. The image LiveData therefore always
                // carries a list, and the grids are cleared rather than keeping old pictures.
                List<String> contents = new ArrayList<>();
                String[] imgs = order.getImgs();
                if (imgs != null) {
                    for (String item : imgs) {
                        contents.add(item);
                    }
                }
                getContentImages().setValue(contents);

                List<String> resolves = new ArrayList<>();
                String[] overImgs = order.getOverImgs();
                if (overImgs != null) {
                    for (String item : overImgs) {
                        resolves.add(item);
                    }
                }
                getResolveImages().setValue(resolves);
            }

        });
    }

    public void accept(String orderId) {
        // Sends operation code 2 with only the id. On success the detail is fetched again, which
        // emits a new work order and lets the screen close its loading dialog.
        workOrderRepo.operateWorkOrder(orderId, null, null, 2, null,
                null, null, new SimpleCallback(this) {

            @Override
            public void onSuccess(Object result) {
                requestWorkOrderDetail(orderId);
            }

        });
    }

    public void close(String orderId, String error) {
        // Makes the same call as accept, but with operation code 4 and the reason as the third
        // argument. Success again triggers a full reload.
        workOrderRepo.operateWorkOrder(orderId, null, error, 4, null, null, null, new SimpleCallback(this) {
            @Override
            public void onSuccess(Object result) {
                requestWorkOrderDetail(orderId);
            }
        });
    }
}
