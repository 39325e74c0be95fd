/*
 * Fetches a Message by id through MessageDetailRepo and publishes it on the message LiveData that
 * MessageDetailActivity observes. The SimpleCallback is given this view model, and a successful
 * result goes through postMessage.
 */
package com.smart.community.property.jpush;

import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.repo.MessageDetailRepo;
import com.smart.community.property.model.Message;

public class MessageDetailViewModel extends BaseViewModel {
    private final MutableLiveData<Message> message = new MutableLiveData<>();

    private MessageDetailRepo repo = new MessageDetailRepo();

    /**
     * Each call sends a new request. A later success replaces the earlier value, and observers
     * receive the latest one.
     */
    public void requestMessageDetail(String messageId) {
        repo.getMessage(messageId, new SimpleCallback<Message>(this) {
            @Override
            public void onSuccess(Message message) {
                postMessage(message);
            }

            public void postMessage(Message message) {
                MessageDetailViewModel.this.message.setValue(message);
            }
        });
    }

    public MutableLiveData<Message> getMessage() {
        return message;
    }
}
