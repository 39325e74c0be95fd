/*
 * Holds the resolve screen's state as LiveData for data binding and for the activity's observers.
 * It uploads one image per call through FileUploadRepository and submits the result through
 * WorkOrderRepo. Each successful upload is appended to the list inside uploadImages. submit joins
 * those files' keys in that same order. uploadedImagePaths is a plain list that the activity edits
 * directly.
 */
package com.smart.community.property.workorder;

import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.repo.FileUploadRepository;
import com.smart.community.property.repo.WorkOrderRepo;
import com.smart.community.property.model.UploadedFile;
import com.smart.community.property.model.WorkOrder;

import java.util.ArrayList;
import java.util.List;

public class ResolveWorkOrderViewModel extends BaseViewModel {
    private final MutableLiveData<Integer> type = new MutableLiveData<>();
    private final MutableLiveData<String> stateLabel = new MutableLiveData<>();
    private final MutableLiveData<Integer> stateLabelBg = new MutableLiveData<>();
    private final MutableLiveData<WorkOrder> workOrder = new MutableLiveData<>();
    private final MutableLiveData<String> createTime = new MutableLiveData<>();
    private final MutableLiveData<List<String>> contentImages = new MutableLiveData<>();
    private final MutableLiveData<String> overDesc = new MutableLiveData<>();
    private final MutableLiveData<String> dealSuggestion = new MutableLiveData<>();

    /**
     * Starts with an empty list, so uploadImage and submit can call getValue without a null check.
     */
    private final MutableLiveData<List<UploadedFile>> uploadImages = new MutableLiveData<>(new ArrayList<>());
    // Local paths of the uploaded images, kept beside uploadImages so both outlive the screen
    private final List<String> uploadedImagePaths = new ArrayList<>();

    private FileUploadRepository fileUploadRepo = new FileUploadRepository();
    private WorkOrderRepo workOrderRepo = new WorkOrderRepo();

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

    public MutableLiveData<String> getOverDesc() {
        return overDesc;
    }

    public MutableLiveData<String> getDealSuggestion() {
        return dealSuggestion;
    }

    public MutableLiveData<List<UploadedFile>> getUploadImages() {
        return uploadImages;
    }

    public List<String> getUploadedImagePaths() {
        return uploadedImagePaths;
    }

    public void uploadImage(String imagePath) {
        fileUploadRepo.upload(imagePath, new SimpleCallback("file_upload", this) {
            @Override
            public void onSuccess(Object result) {
                onUploadResult((List<UploadedFile>) result);
            }

            public void onUploadResult(List<UploadedFile> uploadedFiles) {
                // A null or empty result changes nothing, so the upload list and observers stay as
                // they were.
                if (null == uploadedFiles || uploadedFiles.isEmpty()) {
                    return;
                }

                UploadedFile uploadedFile = uploadedFiles.get(0);
                // Only the first returned file is used, and only when its state is 1. Other states
                // leave the list unchanged.
                if (1 == uploadedFile.getState()) {
                    List<UploadedFile> files = uploadImages.getValue();
                    // The same list instance is changed in place and then set again, so observers
                    // are notified of the new item.
                    files.add(uploadedFile);
                    uploadImages.setValue(files);
                }
            }
        });
    }

    /**
     * Joins file keys with commas: keys a and b give "a,b", and no uploads give an empty string.
     */
    public void submit(SimpleCallback callback) {
        StringBuilder builder = new StringBuilder();
        for (UploadedFile file : uploadImages.getValue()) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(file.getKey());
        }
        String images = builder.toString();
        // The order id comes from workOrder, which the activity must have set before submit is
        // called.
        workOrderRepo.operateWorkOrder(workOrder.getValue().getId(), null, null, 3, overDesc.getValue(), dealSuggestion.getValue(), images, callback);
    }
}
