/*
 * Static helpers for the avatar flow. They give a path in the app's external cache, delete two
 * fixed head-image files there, build a timestamped image file name, and start an activity that
 * picks a stored image.
 */
package com.smart.community.property.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.pritania.android.architecture.utils.FileUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AvatarImageHelper {
    private static final SimpleDateFormat timestampFormat =
            new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    public static String getCachePath(Context context) {
        return context.getExternalCacheDir().getAbsolutePath();
    }

    public static void deleteHeadImages(Context context) {
        // Both fixed names are removed from the same cache directory that getCachePath returns.
        FileUtil.deleteFile(getCachePath(context), "take_head_img.jpg");
        FileUtil.deleteFile(getCachePath(context), "crop_head_img.jpg");
    }

    public static String createImageFileName() {
        // Produces names like IMG_ followed by 14 digits in year, month, day, hour, minute, second
        // order, then .jpg. Two calls within the same second give the same name.
        return "IMG_" + timestampFormat.format(new Date()) + ".jpg";
    }

    public static void pickImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        // The chosen image comes back to the activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

}
