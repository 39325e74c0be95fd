/*
 * Requests a community's message groups from MessageRepo and publishes the returned list to
 * messageGroup, which MessageFragment observes. Each call replaces the previous value.
 */
package com.smart.community.property.main;

import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.repo.MessageRepo;
import com.smart.community.property.model.MessageGroupBean;

import java.util.List;

public class MessageViewModel extends BaseViewModel {
    private MessageRepo mineRepo = new MessageRepo();
    private final MutableLiveData<List<MessageGroupBean>> messageGroup = new MutableLiveData<>();

    public MutableLiveData<List<MessageGroupBean>> getMessageGroupData() {
        return messageGroup;
    }

    public void getMessageGroup(String communityId) {
        mineRepo.getMessageGroups(communityId, new SimpleCallback("message_group", this) {
            @Override
            public void onSuccess(Object data) {
                // The raw List cast is unchecked: the success data is assumed to hold
                // MessageGroupBean items.
                setGroups((List) data);
            }

            public void setGroups(List<MessageGroupBean> result) {
                // setValue must run on the main thread, so this relies on onSuccess being
                // delivered there.
                messageGroup.setValue(result);
            }

        });
    }

}
