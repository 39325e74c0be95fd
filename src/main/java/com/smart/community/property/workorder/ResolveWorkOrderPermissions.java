/*
 * Gates the photo and gallery actions of ResolveWorkOrderActivity behind Android runtime
 * permissions. Each request method runs the action at once when the permission is already held,
 * asks the activity to show an explanation when the system says a rationale is due, and otherwise
 * starts a system permission request. The activity has to pass its permission result callback on
 * to onRequestPermissionsResult, which matches request code 0 to storage and 1 to camera, then
 * either resumes the action or picks which tip to show.
 */
package com.smart.community.property.workorder;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ResolveWorkOrderPermissions {

    private static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] cameraPermissions = new String[] {Manifest.permission.CAMERA};

    static void requestCamera(ResolveWorkOrderActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraPermissions)) {
            activity.takePhoto();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraPermissions)) {
            activity.showCameraPermissionTip();
        } else {
            // Request code 1 must match the camera case in onRequestPermissionsResult, or the
            // result of this request would never reach takePhoto.
            ActivityCompat.requestPermissions(activity, cameraPermissions, 1);
        }
    }

    static void requestStorage(ResolveWorkOrderActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.pickFromGallery();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
            activity.showStoragePermissionTip();
        } else {
            // Request code 0 pairs with the storage case below.
            ActivityCompat.requestPermissions(activity, storagePermissions, 0);
        }
    }
    static void onRequestPermissionsResult(ResolveWorkOrderActivity activity, int requestCode, int[] grantResults) {
        // Any other request code falls through with no action.
        switch (requestCode) {
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.pickFromGallery();
                } else {
                    // After a denial, a false rationale flag usually means the user chose not to
                    // be asked again, so the retry tip is shown; true means a plain denial,
                    // answered with the again tip.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
                        activity.showStoragePermissionTipRetry();
                    } else {
                        activity.showStoragePermissionTipAgain();
                    }
                }
                break;
            case 1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.takePhoto();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraPermissions)) {
                        activity.showCameraPermissionTipRetry();
                    } else {
                        activity.showCameraPermissionTipAgain();
                    }
                }
                break;
        }
    }
}
