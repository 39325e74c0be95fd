/*
 * Builds OkHttp clients that attach a shared login token to requests and, in debug builds, log
 * full request and response bodies. The token lives in a static field written by setToken and read
 * by the interceptor on every request, so a token set after a client is built still applies to
 * that client's later calls.
 */
package com.smart.community.common.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pritania.android.architecture.utils.BuildConfigUtil;
import com.pritania.android.architecture.utils.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpClientUtil {

  private static String sToken;
  private static HttpLoggingInterceptor.Logger sHttpLoggingInterceptor =
      Logger::i;
  private static Interceptor mTokenInterceptor = new Interceptor() {

    @NonNull
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
      Request.Builder builder = chain.request().newBuilder();
      // With a null or empty token no header is added, so the request goes out unauthenticated.
      if (!TextUtils.isEmpty(sToken)) {
        builder.addHeader("Login-Token", sToken);
      }
      return chain.proceed(builder.build());
    }
  };

  public static void setToken(String token) {
    sToken = token;
  }

  public static String getToken() {
    return sToken;
  }

  public static OkHttpClient getDefaultOkHttpClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    if (BuildConfigUtil.isDebug()) {
      HttpLoggingInterceptor httpLoggingInterceptor =
          new HttpLoggingInterceptor(sHttpLoggingInterceptor);
      httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
      // As a network interceptor the logger runs after the application-level token interceptor, so
      // logged requests include the Login-Token header.
      builder.addNetworkInterceptor(httpLoggingInterceptor);
    }

    // Writes get 30 seconds while connect and read each get 15.
    builder
        .addInterceptor(mTokenInterceptor)
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS);

    return builder.build();
  }
}
