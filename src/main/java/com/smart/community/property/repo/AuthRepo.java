/*
 * Sends sign-in and password requests: fetching an image code, SMS login, account login and
 * password change. Each public method builds a JSON body where needed and enqueues the matching
 * AuthService call, so the caller's SimpleCallback receives the result asynchronously. All calls
 * go to the common base URL passed to BaseRepo.
 */
package com.smart.community.property.repo;

import com.pritania.android.architecture.utils.BuildConfigUtil;
import com.smart.community.common.model.Resp;
import com.smart.community.common.repository.BaseRepo;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.model.GraphCode;
import com.smart.community.property.model.Login;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthRepo extends BaseRepo<AuthRepo.AuthService> {

    public AuthRepo() {
        // Passes the common URL as the base, where several other repos here pass only the service
        // class.
        super(AuthService.class, BuildConfigUtil.getCommonUrl());
    }

    public void getGraphCode(final SimpleCallback<GraphCode> callback) {
        getService().fetchGraphCode().enqueue(callback);
    }

    /**
     * The body carries the keys phone, code and key, taken from mobile, verificationCode and key
     * in that order.
     */
    public void loginBySms(final String mobile, final String verificationCode,
                           final String key, final SimpleCallback<Login> callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("phone", mobile);
            params.put("code", verificationCode);
            params.put("key", key);
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json;charset=utf-8"),
                    params.toString());
            getService().smsLogin(requestBody).enqueue(callback);
        } catch (final JSONException e) {
            // If building the JSON fails, the error is only printed and the callback is never
            // invoked.
            e.printStackTrace();
        }
    }

    /**
     * account and password go in the JSON body as userId and password, while imageCode and
     * sessionId are sent as the valid-code and session query parameters.
     */
    public void loginByAccount(final String account, final String password,
                               final String imageCode, final String sessionId, final SimpleCallback<Login> callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("userId", account);
            params.put("password", password);
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json;charset=utf-8"),
                    params.toString());
            getService().login(imageCode, sessionId, requestBody).enqueue(callback);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    public void changePassword(final String oldPassword,
                               final String newPassword, final SimpleCallback<Void> callback) {
        try {
            JSONObject params = new JSONObject();
            // The current password goes under oldpwd and the new one under password.
            params.put("oldpwd", oldPassword);
            params.put("password", newPassword);
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json;charset=utf-8"),
                    params.toString());
            getService().resetPassword(requestBody).enqueue(callback);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Paths are relative to the common base URL; every response is wrapped in Resp with the
     * payload type shown.
     */
    public interface AuthService {
        // 获取图形验证码
        @GET("validCode")
        Call<Resp<GraphCode>> fetchGraphCode();

        // 短信验证码登录
        @POST("smsCodeLogin/ESTATE_APP")
        Call<Resp<Login>> smsLogin(@Body RequestBody body);

        // 密码登录
        @POST("login/ESTATE_APP")
        Call<Resp<Login>> login(@Query("valid-code") String validCode, @Query("session") String sessionId,
                                @Body RequestBody loginParams);

        // 修改密码
        @POST("modifypwd/ESTATE_APP")
        Call<Resp<Void>> resetPassword(@Body RequestBody body);
    }
}
