/*
 * Backs MessageActivity with four MessageRepo calls. The first-page load and the load-more call
 * publish into two separate LiveData, so the activity can tell a replacement from an append.
 * Read-all reports success through a single OnReadAllListener, and delete passes the caller's own
 * callback straight through. Errors are handled by SimpleCallback, tagged per request and bound to
 * this view model.
 */
package com.smart.community.property.mine;

import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.repo.MessageRepo;
import com.smart.community.property.model.MessageSwipeBean;

public class MessageViewModel extends BaseViewModel {
    private MessageRepo mineRepo = new MessageRepo();


    /**
     * Receives page results that replace the list, including refreshes.
     */
    private MutableLiveData<MessageSwipeBean> messageList = new MutableLiveData<>();
    /**
     * Receives later pages. Both fetch methods call the same repository method and differ only in
     * which LiveData they set.
     */
    private MutableLiveData<MessageSwipeBean> messageListLoadMore = new MutableLiveData<>();
    /**
     * Only one listener is kept, so setting another replaces it. With none set, a successful
     * read-all changes nothing on screen.
     */
    private OnReadAllListener onReadAllListener;

    public MutableLiveData<MessageSwipeBean> getMessageListData() {
        return messageList;
    }

    public MutableLiveData<MessageSwipeBean> getMessageListLoadMoreData() {
        return messageListLoadMore;
    }

    public void getMessageList(String projectId, int msgType, int page, int pagesize) {

        mineRepo.getHistoryMessages(projectId, msgType, page, pagesize, new SimpleCallback<MessageSwipeBean>("message_list", this) {

            @Override
            public void onSuccess(MessageSwipeBean data) {
                setMessageList(data);
            }

            private void setMessageList(MessageSwipeBean data) {
                messageList.setValue(data);
            }

        });
    }

    public void getMessageListLoadMore(String projectId, int msgType, int page, int pagesize) {
        // Tagged "message_list", the same as the first-page request.
        mineRepo.getHistoryMessages(projectId, msgType, page, pagesize, new SimpleCallback<MessageSwipeBean>("message_list", this) {

            @Override
            public void onSuccess(MessageSwipeBean data) {
                setMessageListLoadMore(data);
            }

            private void setMessageListLoadMore(MessageSwipeBean data) {
                messageListLoadMore.setValue(data);
            }
        });
    }

    public void readAll(String projectId, String userId, int msgType) {
        mineRepo.markAllRead(projectId, userId, msgType, new SimpleCallback<Void>("read_all", this) {
            @Override
            public void onSuccess(Void data) {
                onAllRead(data);
            }

            private void onAllRead(Void data) {
                if (onReadAllListener != null) {
                    onReadAllListener.onReadAllSuccess();
                }
            }
        });
    }

    /**
     * No LiveData is involved here: the caller's callback receives the result directly and is
     * responsible for the UI update.
     */
    public void deleteMessage(String messageId, SimpleCallback<Void> callback) {
        mineRepo.deleteMessage(messageId, callback);
    }

    public void setOnReadAllListener(OnReadAllListener listener) {
        onReadAllListener = listener;
    }

    public interface OnReadAllListener {
        void onReadAllSuccess();
    }
}
