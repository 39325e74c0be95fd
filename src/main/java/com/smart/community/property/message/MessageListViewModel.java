/*
 * Loads messages of the type held in msgType for App.communityId through MessageRepo and publishes
 * them as LiveData for a paged list screen. loadMessageList appends one page of LIMIT rows and
 * advances page. refreshMessageList reloads everything loaded so far, starting from page 1, and
 * then sets page to follow it. Both callbacks share the messages list. They set loadEnd by
 * comparing its size with the server's count, or to true when the list is empty.
 */
package com.smart.community.property.message;

import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.App;
import com.smart.community.property.repo.MessageRepo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageListViewModel extends BaseViewModel {

    private static final int LIMIT = 1000;

    /**
     * Next page number that load more asks for. It starts at 1 and moves only when a response
     * carries a datas list, so after a failed request the same page is asked for again.
     */
    private int page = 1;

    public final MutableLiveData<List<Map>> datas = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadEnd = new MutableLiveData<>();
    public final MutableLiveData<Integer> msgType = new MutableLiveData<>(1);

    private MessageRepo messageRepo = new MessageRepo();

    /**
     * The one list that both loads fill. It is handed to datas as the same instance each time.
     */
    private List<Map> messages = new ArrayList<>();

    public void refreshMessageList() {
        // Refresh re-fetches every page already loaded, in one page: with 37 messages loaded it
        // asks for page 1 with limit LIMIT, with 1,500 loaded for limit 2 * LIMIT, and load more
        // then goes on from page 2 or 3 at LIMIT. Rows and page stay as they are until it succeeds.
        int pages = messages.isEmpty() ? 1 : (messages.size() + LIMIT - 1) / LIMIT;
        int limit = pages * LIMIT;

        messageRepo.getMessageList(App.communityId, msgType.getValue(), 1, limit,
                new SimpleCallback<Map>(this) {
                    @Override
                    public void onSuccess(Map map) {

                        List<Map> datas = (List<Map>) map.get("datas");
                        if (datas != null) {
                            // The rows shown are replaced only once the new ones have arrived.
                            messages.clear();
                            messages.addAll(datas);
                            MessageListViewModel.this.datas.setValue(messages);
                            page = pages + 1;
                        }

                        if (!messages.isEmpty()) {
                            // count is read as a Double and compared with all rows held. With
                            // 1,000 loaded and a count of 1,037, loadEnd is false; after the next
                            // page brings 37 more, 1,037 >= 1,037 makes it true.
                            int count = ((Double) map.get("count")).intValue();
                            loadEnd.setValue(messages.size() >= count);
                        }

                        else {
                            loadEnd.setValue(true);
                        }
                    }
                }
        );
    }

    public void loadMessageList() {
        messageRepo.getMessageList(App.communityId, msgType.getValue(), page, LIMIT,
                new SimpleCallback<Map>(this) {
                    @Override
                    public void onSuccess(Map map) {

                        List<Map> datas = (List<Map>) map.get("datas");
                        if (datas != null) {
                            messages.addAll(datas);
                            MessageListViewModel.this.datas.setValue(messages);
                            page++;
                        }

                        if (!messages.isEmpty()) {
                            int count = ((Double) map.get("count")).intValue();
                            loadEnd.setValue(messages.size() >= count);
                        }

                        else {
                            loadEnd.setValue(true);
                        }
                    }
                }
        );
    }

}
