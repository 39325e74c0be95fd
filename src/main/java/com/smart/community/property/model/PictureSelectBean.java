/*
 * Pairs an image Uri with a selection flag and makes the pair Parcelable, so it can be put in a
 * Bundle or Intent. writeToParcel and CREATOR must handle the same fields in the same order: Uri
 * first, then the flag.
 */
package com.smart.community.property.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * <b> 图片选择对象 </b>
 */

public class PictureSelectBean implements Parcelable {
    /**
     * 图片URI
     */
    private Uri uri;
    /**
     * 选中标志
     */
    private boolean isSelect = false;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(uri, flags);
        // The flag goes out as a single byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (isSelect ? 1 : 0));
    }

    public static final Parcelable.Creator<PictureSelectBean> CREATOR = new Parcelable.Creator<PictureSelectBean>() {

        @Override
        public PictureSelectBean createFromParcel(Parcel source) {
            PictureSelectBean result = new PictureSelectBean();
            // Uri's class loader is passed so the Uri can be rebuilt from the parcel.
            result.uri = source.readParcelable(Uri.class.getClassLoader());
            // Any nonzero byte reads back as true.
            result.isSelect = source.readByte() != 0;
            return result;
        }

        @Override
        public PictureSelectBean[] newArray(int size) {
            return new PictureSelectBean[size];
        }
    };
}
