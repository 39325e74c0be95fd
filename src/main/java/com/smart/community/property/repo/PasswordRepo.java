/*
 * Requests an SMS verification code for a phone number and submits a new password. Both methods
 * enqueue PasswordService calls, so the caller's callback is invoked asynchronously.
 */
package com.smart.community.property.repo;

import com.smart.community.common.model.Resp;
import com.smart.community.common.repository.BaseRepo;
import com.smart.community.common.retrofit.SimpleCallback;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PasswordRepo extends BaseRepo<PasswordRepo.PasswordService> {

    public PasswordRepo() {
        super(PasswordService.class);
    }

    /**
     * mobile is sent as the phone query parameter, and the reply payload is parsed as a String.
     */
    public void sendVerifyCode(final String mobile, final SimpleCallback<String> callback) {
        getService().fetchVerifyCode(mobile).enqueue(callback);
    }

    /**
     * The same value fills both newPwd and ensurePwd, so any match check must happen before this
     * call; putOpt leaves out both keys when it is null.
     */
    public void resetPassword(final String newPassword, final SimpleCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.putOpt("newPwd", newPassword);
            params.putOpt("ensurePwd", newPassword);
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json;charset=utf-8"),
                    params.toString());
            getService().resetPassword(requestBody).enqueue(callback);
        } catch (Exception e) {
            // Any exception is printed only, and the callback is not invoked.
            e.printStackTrace();
        }
    }

    public interface PasswordService {
        // 获取手机验证码
        @GET("validCode/phone")
        Call<Resp<String>> fetchVerifyCode(@Query("phone") String mobile);

        // 重置密码
        @POST("forgetpwd")
        Call<Resp> resetPassword(@Body RequestBody params);
    }
}
