/*
 * Loads update info from MessageRepo into LiveData and streams an APK over HTTP into external
 * storage. getUpdate sets the server's UpdateBean on the LiveData the activity observes, passing
 * this view model and the tag "update" to SimpleCallback. download runs asynchronously on a lazily
 * built OkHttp client. It reports onStart, onProgress, onFinish and onFail to the caller's
 * listener on OkHttp's callback thread, so callers must move to the UI thread themselves.
 */
package com.smart.community.property.mine;

import android.os.Environment;

import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.listener.ActionListener;
import com.smart.community.property.model.UpdateBean;
import com.smart.community.property.repo.MessageRepo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateViewModel extends BaseViewModel {

    private MessageRepo mineRepo = new MessageRepo();

    private MutableLiveData<UpdateBean> update = new MutableLiveData<>();

    public MutableLiveData<UpdateBean> getUpdateData() {
        return update;
    }

    /**
     * Created on the first getOkHttpClient call and reused by later downloads.
     */
    private OkHttpClient mOkHttpClient;


    public OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            // Allows 10 seconds to connect and 30 seconds for each read or write.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return mOkHttpClient;
    }


    public void getUpdate() {
        mineRepo.getAppUpdate(new SimpleCallback<UpdateBean>("update", this) {
            @Override
            public void onSuccess(UpdateBean value) {
                update.setValue(value);
            }
        });
    }


    public void download(String url, ActionListener actionListener) {
        Request request = new Request.Builder().url(url).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx response or a missing body reports onFail without ever calling
                // onStart.
                if (!response.isSuccessful() || response.body() == null) {
                    actionListener.onFail();
                } else {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len;
                    FileOutputStream fos = null;
                    try {
                        // onStart fires before the file is created, so any error from here on
                        // reports onFail after onStart.
                        actionListener.onStart();
                        is = response.body().byteStream();
                        long total = response.body().contentLength();
                        File file = createFile();
                        fos = new FileOutputStream(file);
                        long sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Float math avoids integer division: 2,048 of 4,096 bytes gives 0.5 ×
                            // 100 = 50, while long division would give 0 until the end.
                            int progress = (int) (sum * 1.0f / total * 100);
                            // With no content length (total -1) there is no progress to show.
                            if (total > 0) {
                                actionListener.onProgress(progress);
                            }
                        }
                        // onFinish is called only after the whole stream has been written and
                        // flushed.
                        fos.flush();
                        actionListener.onFinish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        actionListener.onFail();
                    } finally {
                        // Both streams are closed whatever the outcome; an exception while closing
                        // also reports onFail.
                        try {
                            if (is != null) {
                                is.close();
                            }

                            if (fos != null) {
                                fos.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            actionListener.onFail();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Connection-level failures, such as timeouts or an unreachable host, report
                // onFail.
                actionListener.onFail();
            }
        });
    }

    /**
     * Uses the fixed path SmartCommunity/smart_community.apk under the external storage root,
     * deleting any existing copy so each download starts from an empty file; returns null if
     * createNewFile throws.
     */
    private static File createFile() {
        String dir = Environment.getExternalStorageDirectory().getPath() + "/SmartCommunity";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        String fileName = "smart_community.apk";
        File apk = new File(dir, fileName);
        if (apk.exists()) {
            apk.delete();
        }
        try {
            apk.createNewFile();
            return apk;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
