/*
 * Loads a user's community (project) data and changes which one is managed: announcements, the
 * default community, the full list, pending tasks and push tags. Each method enqueues one
 * CommunityService call, passing the caller's SimpleCallback, so results arrive asynchronously.
 * Calls that depend on a community take its project id, sent either in the path or as the itemId
 * query.
 */
package com.smart.community.property.repo;

import com.smart.community.common.model.Resp;
import com.smart.community.common.repository.BaseRepo;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.model.Announcement;
import com.smart.community.property.model.Community;
import com.smart.community.property.model.PendingTask;
import com.smart.community.property.model.PushTags;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CommunityRepo extends BaseRepo<CommunityRepo.CommunityService> {
    public CommunityRepo() {
        // Only the service class is passed, so the base URL comes from BaseRepo's single-argument
        // constructor.
        super(CommunityService.class);
    }

    public void getAnnouncements(final String projectId, final SimpleCallback<List<Announcement>> callback) {
        getService().fetchAnnouncements(projectId).enqueue(callback);
    }

    public void getDefaultCommunity(final SimpleCallback<Community> callback) {
        getService().fetchDefaultCommunity().enqueue(callback);
    }

    public void getCommunityList(final SimpleCallback<List<Community>> callback) {
        getService().fetchCommunityList().enqueue(callback);
    }

    /**
     * Only the community's id and name are sent; the callback is raw because the endpoint returns
     * an untyped Resp.
     */
    public void changeDefaultCommunity(final Community community, final SimpleCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("id", community.getId());
            params.put("name", community.getName());
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json;charset=utf-8"),
                    params.toString());
            getService().changeDefaultProject(requestBody).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * projectId is sent to the server as the itemId query parameter.
     */
    public void getPendingTasks(final String projectId, final SimpleCallback<List<PendingTask>> callback) {
        getService().fetchPendingTasks(projectId).enqueue(callback);
    }

    public void getPushTags(final String registrationId, final SimpleCallback<PushTags> callback) {
        getService().fetchPushTags(registrationId).enqueue(callback);
    }

    public interface CommunityService {
        // 首页公告
        @GET("home/announcement/{projectId}")
        Call<Resp<List<Announcement>>> fetchAnnouncements(@Path("projectId") String projectId);

        // 获取默认社区
        @GET("home/defaultProject")
        Call<Resp<Community>> fetchDefaultCommunity();

        // 获取当前用户所有社区
        @GET("home/project/list")
        Call<Resp<List<Community>>> fetchCommunityList();

        // 设置当前管理的社区
        @POST("home/changeDefaultProject")
        Call<Resp> changeDefaultProject(@Body RequestBody changeCommunityParams);

        // 获取待处理事务
        @GET("home/management/list")
        Call<Resp<List<PendingTask>>> fetchPendingTasks(@Query("itemId") String projectId);

        /**
         * registrationId is passed as a query parameter and the reply is parsed into PushTags.
         */
        @GET("home/pushtags")
        Call<Resp<PushTags>> fetchPushTags(@Query("registrationId") String registrationId);
    }
}
