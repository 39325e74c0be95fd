/*
 * Fetches one message by id, putting the id into the request path and handing the parsed Message
 * to the caller's callback asynchronously.
 */
package com.smart.community.property.repo;

import com.smart.community.common.model.Resp;
import com.smart.community.common.repository.BaseRepo;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.model.Message;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class MessageDetailRepo extends BaseRepo<MessageDetailRepo.MessageDetailService> {
    public MessageDetailRepo() {
        super(MessageDetailService.class);
    }

    /**
     * messageId fills the {messageId} path segment.
     */
    public void getMessage(final String messageId, final SimpleCallback<Message> callback) {
        getService().fetchMessage(messageId).enqueue(callback);
    }

    public interface MessageDetailService {
        // 获取消息详情
        @GET("message/{messageId}")
        Call<Resp<Message>> fetchMessage(@Path("messageId") String id);
    }
}
