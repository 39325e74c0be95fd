/*
 * One entry of the reply from FileUploadRepository.upload. Check getState before using getKey,
 * since state 1 alone marks success.
 */
package com.smart.community.property.model;

/**
 * <b> 上传的文件 </b>
 */

public class UploadedFile {
    /**
     * 文件地址
     */
    private String url;
    /**
     * 文件KEY，提交时使用
     */
    private String key;
    /**
     * 上传状态，1为成功
     */
    private int state;

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }

    public int getState() {
        return state;
    }
}
