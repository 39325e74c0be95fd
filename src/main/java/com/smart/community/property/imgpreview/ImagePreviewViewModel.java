/*
 * Holds the image path as LiveData; ImagePreviewActivity writes it from its intent for the
 * data-bound layout.
 */
package com.smart.community.property.imgpreview;

import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.viewmodel.BaseViewModel;

public class ImagePreviewViewModel extends BaseViewModel {
    private final MutableLiveData<String> path = new MutableLiveData<>();

    public MutableLiveData<String> getPath() {
        return path;
    }
}
