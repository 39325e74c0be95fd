/*
 * Static helpers for photos: naming a new picture, reading its EXIF rotation, turning and saving a
 * bitmap, and starting the gallery or camera activity. A caller can pair getPictureDegree with
 * rotateBitmap to show a photo upright, then save it; the methods share no state.
 */
package com.pritania.android.architecture.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ImageUtil {

    /**
     * "IMG_" then the time to the millisecond, then ".jpg".
     */
    public static String generateDefaultImageName() {
        // Locale.US keeps the digits ASCII whatever the device language; two calls in the same
        // millisecond give the same name.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date())
                + ".jpg";
    }

    /**
     * The rotation, in degrees, that the image's EXIF orientation asks for; 0 when there is none.
     */
    public static int getPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing orientation tag falls back to ORIENTATION_NORMAL and so to 0; mirrored or
            // transposed orientations also land in default.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // Zero returns the very same bitmap, so the result must not be recycled as if it were a
        // separate copy.
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // For 90 degrees a 400x300 bitmap comes back as 300x400; the final true filters the pixels
        // while transforming.
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void saveBitmapToFile(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // The error is printed and swallowed, so the method returns normally whether or not
            // the file was written.
            e.printStackTrace();
        }
    }

    /**
     * The picked image comes back to onActivityResult under requestCode, its uri in the data.
     */
    public static void selectPictureFromGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The camera writes the photo to dir/fileName through the app's FileProvider (authority
     * "<package>.fileprovider"), then returns to onActivityResult under requestCode.
     */
    public static void takePictureFromCamera(Activity activity, int requestCode, String dir, String fileName) {
        File file = new File(dir, fileName);
        // The authority must match a FileProvider declared in the manifest whose paths cover dir,
        // otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These flags let the camera app write through the content uri it receives.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
