/*
 * Reads resident and carport certification data for a project and sends review decisions. Count
 * calls return per-building or per-park totals, list calls return the applications in one building
 * or car park, and detail calls return one application by id. Count and list calls send the
 * project id as itemId. operateOrder posts a JSON body built from its arguments. Every method
 * enqueues one IdentificationService call with the caller's callback.
 */
package com.smart.community.property.repo;

import com.smart.community.common.model.Resp;
import com.smart.community.common.repository.BaseRepo;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.model.IdentificationItem;
import com.smart.community.property.model.IdentificationPersonItem;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class IdentificationRepo extends BaseRepo<IdentificationRepo.IdentificationService> {
    public IdentificationRepo() {
        super(IdentificationService.class);
    }

    /**
     * Returns one IdentificationItem per building, sharing that type with the carport counts.
     */
    public void getResidentCount(final String projectId, final SimpleCallback<List<IdentificationItem>> callback) {
        getService().fetchResidentCount(projectId).enqueue(callback);
    }

    public void getCarportCount(final String projectId, final SimpleCallback<List<IdentificationItem>> callback) {
        getService().fetchCarportCount(projectId).enqueue(callback);
    }

    /**
     * projectId goes as itemId and buildingId as buildingId.
     */
    public void getResidentList(final String projectId, final String buildingId, final SimpleCallback<List<IdentificationPersonItem>> callback) {
        getService().fetchResidentList(projectId, buildingId).enqueue(callback);
    }

    /**
     * parkId is sent under the query name garageId.
     */
    public void getCarportList(final String projectId, final String parkId, final SimpleCallback<List<IdentificationPersonItem>> callback) {
        getService().fetchCarportList(projectId, parkId).enqueue(callback);
    }

    /**
     * Resident and carport details use separate endpoints but parse into the same
     * IdentificationPersonItem type.
     */
    public void getResidentDetail(final String id, final SimpleCallback<IdentificationPersonItem> callback) {
        getService().fetchResidentDetail(id).enqueue(callback);
    }

    public void getCarportDetail(final String id, final SimpleCallback<IdentificationPersonItem> callback) {
        getService().fetchCarportDetail(id).enqueue(callback);
    }

    /**
     * type is sent as "type" and operateCode as "operateType". Swapping them changes the
     * request's meaning.
     */
    public void operateOrder(final String authId, final int type, final String refuseReason, final int operateCode, final SimpleCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("authId", authId);
            params.put("type", type);
            // putOpt skips a null value, so passing no refusal reason leaves desc out of the body
            // entirely.
            params.putOpt("desc", refuseReason);
            params.put("operateType", operateCode);
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json;charset=utf-8"),
                    params.toString());
            getService().operateOrder(requestBody).enqueue(callback);
        } catch (Exception e) {
            // Any exception while building the body is printed and swallowed, so the callback is
            // not invoked.
            e.printStackTrace();
        }
    }

    /**
     * The list and detail responses share IdentificationPersonItem for both residents and
     * carports.
     */
    public interface IdentificationService {
        // 住户各楼栋认证数量
        @GET("home/certification/resident/count")
        Call<Resp<List<IdentificationItem>>> fetchResidentCount(@Query("itemId") String projectId);

        // 车位各车场认证数量
        @GET("home/certification/carport/count")
        Call<Resp<List<IdentificationItem>>> fetchCarportCount(@Query("itemId") String projectId);

        // 住户各楼栋申请列表
        @GET("home/certification/resident/list")
        Call<Resp<List<IdentificationPersonItem>>> fetchResidentList(@Query("itemId") String projectId, @Query("buildingId") String buildingId);

        // 车位各车场申请列表
        @GET("home/certification/carport/list")
        Call<Resp<List<IdentificationPersonItem>>> fetchCarportList(@Query("itemId") String projectId, @Query("garageId") String parkId);

        // 住户申请详情
        @GET("home/certification/resident/detail")
        Call<Resp<IdentificationPersonItem>> fetchResidentDetail(@Query("id") String id);

        // 车位申请详情
        @GET("home/certification/carport/detail")
        Call<Resp<IdentificationPersonItem>> fetchCarportDetail(@Query("id") String id);

        // 审核订单操作
        @POST("home/certification/order/operate")
        Call<Resp> operateOrder(@Body RequestBody operateParams);
    }
}
