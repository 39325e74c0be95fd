/*
 * Reads and changes messaging data: app update info, message types, publishing, deletion, marking
 * all read, paged history, grouped messages, the contact book and a user's profile. Each public
 * method enqueues one MessageService call, building a JSON body first for publishing and profile
 * lookup, and the caller's SimpleCallback receives the result asynchronously. Most calls are
 * scoped to a project id placed in the URL path. History is exposed twice, once parsed into
 * MessageSwipeBean and once as a plain Map.
 */
package com.smart.community.property.repo;

import android.text.TextUtils;

import com.smart.community.common.model.Resp;
import com.smart.community.common.repository.BaseRepo;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.model.AddressBookBean;
import com.smart.community.property.model.MessageGroupBean;
import com.smart.community.property.model.MessageSwipeBean;
import com.smart.community.property.model.MessageTypeBean;
import com.smart.community.property.model.PersonInfoBean;
import com.smart.community.property.model.UpdateBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageRepo extends BaseRepo<MessageRepo.MessageService> {

    public MessageRepo() {
        super(MessageService.class);
    }

    public void getAppUpdate(final SimpleCallback<UpdateBean> callback) {
        getService().fetchAppUpdate().enqueue(callback);
    }

    /**
     * groupId fills the projectId path segment of getMsgTypeList.
     */
    public void getMsgTypes(final String groupId, final SimpleCallback<List<MessageTypeBean>> callback) {
        getService().fetchMsgTypes(groupId).enqueue(callback);
    }

    /**
     * msgType is always 1; subTitle is sent as abst, imgUrls as a single pictures string,
     * rangeType as scope and rangeKey as receiver.
     */
    public void publishMessage(String projectId, final String type, final String title, final String subTitle,
                               final String content, final String imgUrls, final String sendDate,
                               final int rangeType, final String rangeKey, SimpleCallback<Void> callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("msgType", 1);
            params.put("subTypeId", type);
            params.put("title", title);
            params.put("abst", subTitle);
            params.put("content", content);
            params.put("pictures", imgUrls);
            params.put("scheduleTime", sendDate);
            params.put("scope", rangeType);
            // JSONObject.put with a null value removes the key, so null text arguments are left
            // out of the body.
            params.put("receiver", rangeKey);
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json;charset=utf-8"),
                    params.toString());
            getService().publishMessage(projectId, requestBody).enqueue(callback);
        } catch (final JSONException e) {
            // A JSON error is printed only; no request is sent and the callback is not invoked.
            e.printStackTrace();
        }
    }

    /**
     * Deletion is a GET request with the message id in the path.
     */
    public void deleteMessage(final String messageId, SimpleCallback<Void> callback) {
        getService().deleteMessage(messageId).enqueue(callback);
    }

    /**
     * projectId is sent in the path, while houseId and msgType go as currentHouseId and msgType
     * query parameters.
     */
    public void markAllRead(String projectId, String houseId, int msgType, SimpleCallback<Void> callback) {
        getService().markAllRead(projectId, houseId, msgType).enqueue(callback);
    }

    /**
     * msgType fills the typeId path segment; page and num are sent as query parameters.
     */
    public void getHistoryMessages(final String projectId, final int msgType, int page, int num, SimpleCallback<MessageSwipeBean> callback) {
        getService().fetchHistoryMessages(projectId, msgType, page, num).enqueue(callback);
    }

    /**
     * The same history endpoint as getHistoryMessages, read as a plain map ("datas", "count").
     */
    public void getMessageList(final String projectId, final int msgType, int page, int num, SimpleCallback<Map> callback) {
        getService().fetchMessageList(projectId, msgType, page, num).enqueue(callback);
    }

    public void getMessageGroups(final String projectId, SimpleCallback<List<MessageGroupBean>> callback) {
        getService().fetchMessageGroups(projectId).enqueue(callback);
    }

    /**
     * The contact book is not scoped to a project; only page and num are sent.
     */
    public void getContacts(int page, int num, SimpleCallback<AddressBookBean> callback) {
        getService().fetchContacts(page, num).enqueue(callback);
    }

    /**
     * A null or empty userId sends an empty JSON object with no id key.
     */
    public void getPersonInfo(String userId, SimpleCallback<PersonInfoBean> callback) {
        try {
            JSONObject params = new JSONObject();
            if (!TextUtils.isEmpty(userId)) {
                params.put("id", userId);
            }
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json;charset=utf-8"),
                    params.toString());
            getService().fetchPersonInfo(requestBody).enqueue(callback);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    public interface MessageService {
        // 获取消息类型
        @GET("getMsgTypeList/{projectId}")
        Call<Resp<List<MessageTypeBean>>> fetchMsgTypes(@Path("projectId") String projectId);

        // 删除消息
        @GET("message/delete/{msgId}")
        Call<Resp<Void>> deleteMessage(@Path("msgId") String messageId);

        // 发布消息
        @POST("publishmsg/{projectId}")
        Call<Resp<Void>> publishMessage(@Path("projectId") String projectId, @Body RequestBody params);

        // 全部消息已读
        @GET("message/readAll/{projectId}")
        Call<Resp<Void>> markAllRead(@Path("projectId") String projectId, @Query("currentHouseId") String houseId, @Query("msgType") int msgType);

        // 获取历史消息
        @GET("historymessage/{projectId}/{typeId}")
        Call<Resp<MessageSwipeBean>> fetchHistoryMessages(@Path("projectId") String projectId, @Path("typeId") int typeId, @Query("page") int page, @Query("num") int num);

        /**
         * Same path and parameters as fetchHistoryMessages; only the parsed response type differs.
         */
        @GET("historymessage/{projectId}/{typeId}")
        Call<Resp<Map>> fetchMessageList(@Path("projectId") String projectId, @Path("typeId") int typeId, @Query("page") int page, @Query("num") int num);

        // 获取分组的消息
        @GET("message/group/{projectId}")
        Call<Resp<List<MessageGroupBean>>> fetchMessageGroups(@Path("projectId") String projectId);

        // 查看物业通讯录
        @GET("contacts")
        Call<Resp<AddressBookBean>> fetchContacts(@Query("page") int page, @Query("num") int num);

        /**
         * A POST with a JSON body, unlike the other read calls here, which use GET.
         */
        @POST("userInfo")
        Call<Resp<PersonInfoBean>> fetchPersonInfo(@Body RequestBody params);

        // 检查更新
        @GET("appVersion/latest")
        Call<Resp<UpdateBean>> fetchAppUpdate();
    }
}
