/*
 * Sends a local file to the upload server through a Retrofit service that BaseRepo builds against
 * the upload base url. The parsed list of UploadedFile reaches the caller's SimpleCallback. upload
 * builds the multipart part from the path, enqueues the call and returns at once.
 */
package com.smart.community.property.repo;

import com.pritania.android.architecture.utils.BuildConfigUtil;
import com.smart.community.common.model.Resp;
import com.smart.community.common.repository.BaseRepo;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.model.UploadedFile;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Uploads one local file to the upload server. The reply lists the stored files.
 */
public class FileUploadRepository extends BaseRepo<FileUploadRepository.FileUploadService> {

    public FileUploadRepository() {
        super(FileUploadService.class, BuildConfigUtil.getUploadUrl());
    }

    /**
     * The file at path goes as the multipart part "file".
     */
    public void upload(String path, SimpleCallback<List<UploadedFile>> callback) {
        File file = new File(path);
        // The body is read from the file only when the request is written, so the file must still
        // exist when the call runs. The octet-stream type sends it without guessing a content
        // type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        getService().upload(part).enqueue(callback);
    }

    public interface FileUploadService {
        // 上传文件
        @Multipart
        @POST("upload")
        Call<Resp<List<UploadedFile>>> upload(@Part MultipartBody.Part file);
    }
}
