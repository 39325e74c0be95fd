/*
 * Holds a reply's state code, message and payload; isSuccessful compares the code with "200" as a
 * string.
 */
package com.smart.community.common.model;

/**
 * The server's reply envelope: {"stateCode": "200", "message": "...", "data": ...}.
 */
public class Resp<T> {

    public static final String CODE_SUCCESS = "200";

    private String stateCode;
    private String message;
    private T data;

    public boolean isSuccessful() {
        // The constant comes first, so a missing state code counts as failure instead of throwing.
        return CODE_SUCCESS.equals(stateCode);
    }

    public String getStateCode() {
        return stateCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
