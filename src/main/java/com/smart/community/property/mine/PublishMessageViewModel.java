/*
 * Holds the publish screen's state that outlives the activity: the uploaded images, their local
 * paths and the loaded message types. It uses FileUploadRepository for uploads of one image at a
 * time, and MessageRepo for the type list and the publish call. Each request goes through a
 * SimpleCallback that has this view model as its owner.
 */
package com.smart.community.property.mine;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.common.utils.DialogUtil;
import com.smart.community.property.repo.FileUploadRepository;
import com.smart.community.property.repo.MessageRepo;
import com.smart.community.property.model.MessageTypeBean;
import com.smart.community.property.model.UploadedFile;

import java.util.ArrayList;
import java.util.List;

public class PublishMessageViewModel extends BaseViewModel {

    private MessageRepo mineRepo = new MessageRepo();
    private FileUploadRepository commonFileUploadRepo = new FileUploadRepository();
    private MutableLiveData<List<MessageTypeBean>> messageType = new MutableLiveData<>();
    /**
     * Starts as an empty list so that getValue() is not null before any upload. The activity loops
     * over it on submit, and onUploaded adds to it.
     */
    private MutableLiveData<List<UploadedFile>> images = new MutableLiveData<>(new ArrayList());
    // Local paths of the uploaded images, kept beside images so both outlive the screen
    private final List<String> uploadedPaths = new ArrayList<>();

    public MutableLiveData<List<MessageTypeBean>> getMessageTypeData() {
        return messageType;
    }

    public MutableLiveData<List<UploadedFile>> getImages() {
        return images;
    }

    public List<String> getUploadedPaths() {
        return uploadedPaths;
    }

    /**
     * Only the first returned file is used, and only when its state is 1. It is then added to the
     * existing list, and the same list is set again so the observers receive it. Any other reply
     * leaves images unchanged.
     */
    public void uploadImage(String imagePath) {
        commonFileUploadRepo.upload(imagePath, new SimpleCallback<List<UploadedFile>>("file_upload", this) {
            @Override
            public void onSuccess(List<UploadedFile> uploadedFiles) {
                onUploaded(uploadedFiles);
            }

            public void onUploaded(List<UploadedFile> uploadedFiles) {
                if (uploadedFiles != null && !uploadedFiles.isEmpty()) {
                    UploadedFile uploadedFile = uploadedFiles.get(0);
                    if (1 == uploadedFile.getState()) {
                        List<UploadedFile> imgList = images.getValue();
                        imgList.add(uploadedFile);
                        images.setValue(imgList);
                    }
                }
            }
        });
    }

    public void publishMessage(Activity activity, String projectId,
                               String typeIds,
                               String title,
                               String summary,
                               String content,
                               String imgFiles,
                               String effectingtime,
                               int effectingtype,
                               String rangeKey) {
        // effectingtype carries the id of the chosen range, and effectingtime carries the picked
        // time, which may be empty.
        mineRepo.publishMessage(projectId, typeIds, title, summary, content, imgFiles, effectingtime,
                effectingtype, rangeKey, new SimpleCallback<Void>("publish_message", this) {
                    @Override
                    public void onSuccess(Void value) {
                        onPublished(value);
                    }

                    // On success the loading dialog is closed, a toast confirms the message was
                    // published, and the calling activity is finished.
                    public void onPublished(Void response) {
                        DialogUtil.dismissDialog();
                        ToastUtils.showMessage(activity, "发布成功");
                        activity.finish();
                    }
                });
    }

    /**
     * Every call requests the type list again and replaces messageType with the reply, which the
     * activity turns into the type picker.
     */
    public void getMsgTypeList(String projectId) {
        mineRepo.getMsgTypes(projectId, new SimpleCallback<List<MessageTypeBean>>("type_message", this) {

            @Override
            public void onSuccess(List<MessageTypeBean> messageTypeBeans) {
                onTypesLoaded(messageTypeBeans);
            }

            public void onTypesLoaded(List<MessageTypeBean> response) {
                messageType.setValue(response);
            }
        });
    }
}
