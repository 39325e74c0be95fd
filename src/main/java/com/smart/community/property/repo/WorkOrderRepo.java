/*
 * Lists, reads and acts on work orders for a project, and looks up staff who can take an order.
 * Listing is paged through the page and size query parameters and returns PageData.
 * operateWorkOrder builds a JSON body from its arguments and posts it. Each method enqueues one
 * WorkOrderService call with the caller's SimpleCallback, so results arrive asynchronously.
 */
package com.smart.community.property.repo;

import com.smart.community.common.model.PageData;
import com.smart.community.common.model.Resp;
import com.smart.community.common.repository.BaseRepo;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.model.Staff;
import com.smart.community.property.model.WorkOrder;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class WorkOrderRepo extends BaseRepo<WorkOrderRepo.WorkOrderService> {

    public WorkOrderRepo() {
        super(WorkOrderService.class);
    }

    /**
     * isSend is sent as 1 or 0. projectId goes to the server as itemId.
     */
    public void getWorkOrders(boolean isSend, int type, int status, String projectId, int page, int size, SimpleCallback<PageData<WorkOrder>> callback) {
        // Example: isSend true with page 1 and size 20 sends isSend=1&page=1&size=20 along with
        // type, status and itemId.
        getService().fetchWorkOrders(isSend ? 1 : 0, type, status, projectId, page, size).enqueue(callback);
    }

    public void getWorkOrder(String id, SimpleCallback<WorkOrder> callback) {
        getService().fetchWorkOrder(id).enqueue(callback);
    }

    public void getStaffList(String projectId, int workOrderType, String query, SimpleCallback<PageData<Staff>> callback) {
        // Asks for page 1 with 1000 entries per page in a single call and never requests further
        // pages.
        getService().fetchStaff(projectId, workOrderType, query, 1, 1000).enqueue(callback);
    }

    // 工单处理
    public void operateWorkOrder(String orderId, String staffId, String reason, int type, String submitReason, String suggestion, String imgUrls, SimpleCallback callback) {
        // Keys differ from parameter names: staffId goes as assigneeId, reason as desc,
        // submitReason as reason and imgUrls as overImgs.
        try {
            JSONObject params = new JSONObject();
            params.putOpt("workOrderId", orderId);
            params.putOpt("assigneeId", staffId);
            params.putOpt("desc", reason);
            // type is an int, so it is always written; putOpt leaves out only the string arguments
            // that are null.
            params.putOpt("type", type);
            params.putOpt("reason", submitReason);
            params.putOpt("suggestion", suggestion);
            params.putOpt("overImgs", imgUrls);
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json;charset=utf-8"),
                    params.toString());
            getService().operateWorkOrder(requestBody).enqueue(callback);
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the callback is not invoked.
            e.printStackTrace();
        }
    }

    public interface WorkOrderService {
        /**
         * Paging here uses the size query parameter, whereas fetchStaff uses num.
         */
        @GET("home/management/order")
        Call<Resp<PageData<WorkOrder>>> fetchWorkOrders(
                @Query("isSend") int isSend,
                @Query("type") int type,
                @Query("status") int status,
                @Query("itemId") String projectId,
                @Query("page") int page,
                @Query("size") int size);

        // 工单详情
        @GET("home/management/order/detail")
        Call<Resp<WorkOrder>> fetchWorkOrder(@Query("id") String orderId);

        /**
         * Returns an untyped Resp, which is why operateWorkOrder takes a raw SimpleCallback.
         */
        @POST("home/management/order/operate")
        Call<Resp> operateWorkOrder(@Body RequestBody requestBody);

        // 获取派单人列表
        @GET("order/staff/list/{projectId}")
        Call<Resp<PageData<Staff>>> fetchStaff(@Path("projectId") String projectId,
                                               @Query("typeId") int typeId,
                                               @Query("query") String name,
                                               @Query("page") int page,
                                               @Query("num") int num);
    }
}
