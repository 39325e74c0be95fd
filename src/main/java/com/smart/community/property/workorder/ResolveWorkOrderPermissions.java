package com.smart.community.property.workorder;

import android.Manifest;
import android.content.Context;

import androidx.core.app.ActivityCompat;

final class ResolveWorkOrderPermissions {

    private static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] cameraPermissions = new String[] {Manifest.permission.CAMERA};

    /**
     * Request code 1 must match the camera case in onRequestPermissionsResult.
     */
    static void requestCamera(ResolveWorkOrderActivity activity) {
        if (d.a.a_2.a((Context) activity, cameraPermissions)) {
            activity.takePhoto();
        } else if (d.a.a_2.a(activity, cameraPermissions)) {
            activity.initTopbar();
        } else {
            ActivityCompat.requestPermissions(activity, cameraPermissions, 1);
        }
    }

    /**
     * Request code 0 must match the storage case in onRequestPermissionsResult.
     */
    static void requestStorage(ResolveWorkOrderActivity activity) {
        if (d.a.a_2.a((Context) activity, storagePermissions)) {
            activity.pickFromGallery();
        } else if (d.a.a_2.a(activity, storagePermissions)) {
            activity.showStoragePermissionTip();
        } else {
            ActivityCompat.requestPermissions(activity, storagePermissions, 0);
        }
    }
    /**
     * Routes a permission result back to the activity by request code. Any other code is ignored.
     */
    static void onRequestPermissionsResult(ResolveWorkOrderActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (d.a.a_2.a(grantResults)) {
                    activity.pickFromGallery();
                } else {
                    if (!d.a.a_2.a(activity, storagePermissions)) {
                        activity.showStoragePermissionTipRetry();
                    } else {
                        activity.showStoragePermissionTipAgain();
                    }
                }
                break;
            case 1:
                if (d.a.a_2.a(grantResults)) {
                    activity.takePhoto();
                } else {
                    if (!d.a.a_2.a(activity, cameraPermissions)) {
                        activity.showCameraPermissionTipRetry();
                    } else {
                        activity.showCameraPermissionTipAgain();
                    }
                }
                break;
        }
    }
}
