package com.smart.community.property.dialog;

import android.content.Context;

/**
 * Holds the camera/gallery listener of the image source chooser. Nothing shows this dialog (the
 * publish screen uses its own bottom sheet), so it has no show().
 */
public class MessageImgDialog {

    private ImageSourceListener listener;

    public MessageImgDialog(Context context) {
    }

    public void setListener(ImageSourceListener listener) {
        this.listener = listener;
    }

    public interface ImageSourceListener {
        void onChoose();

        void onTake();
    }
}
