package com.pritania.android.architecture.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import retrofit2.Call;

/**
 * View model base that reports failed requests through one error LiveData.
 */
public class BaseViewModel extends ViewModel {

    private final MutableLiveData<Error> mError = new MutableLiveData<>();

    public LiveData<Error> getError() {
        return mError;
    }

    /**
     * code is the server's state code or the HTTP status code, both as strings; it is null when
     * the request failed before any response. call may be null.
     */
    public void setError(String reqTag, String code, String msg, Call<?> call) {
        mError.setValue(new Error(reqTag, code, msg, call));
    }

    public static class Error {
        private final String reqTag;
        private final String code;
        private final String errMsg;
        private final Call<?> call;

        public Error(String reqTag, String code, String errMsg, Call<?> call) {
            this.reqTag = reqTag;
            this.code = code;
            this.errMsg = errMsg;
            this.call = call;
        }

        public String getReqTag() {
            return reqTag;
        }

        public String getCode() {
            return code;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public Call<?> getCall() {
            return call;
        }
    }
}
