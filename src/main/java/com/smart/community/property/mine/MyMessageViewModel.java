/*
 * Loads the message groups of a project through MessageRepo and publishes them in a LiveData that
 * MyMessageActivity observes. Requests go through a SimpleCallback tagged "message_group" that has
 * this view model as its owner.
 */
package com.smart.community.property.mine;

import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.repo.MessageRepo;
import com.smart.community.property.model.MessageGroupBean;

import java.util.List;

public class MyMessageViewModel extends BaseViewModel {

    private MessageRepo mineRepo = new MessageRepo();
    private final MutableLiveData<List<MessageGroupBean>> messageGroup = new MutableLiveData<>();


    public MutableLiveData<List<MessageGroupBean>> getMessageGroupData() {
        return messageGroup;
    }

    /**
     * Each call sends a new request, and a successful reply replaces the whole list held in
     * messageGroup.
     */
    public void getMessageGroup(String projectId) {
        mineRepo.getMessageGroups(projectId, new SimpleCallback<List<MessageGroupBean>>("message_group", this) {

            @Override
            public void onSuccess(List<MessageGroupBean> messageGroupBeans) {
                onGroupsLoaded(messageGroupBeans);
            }

            public void onGroupsLoaded(List<MessageGroupBean> response) {
                messageGroup.setValue(response);
            }
        });
    }
}
