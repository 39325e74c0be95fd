/*
 * Lets staff compose and publish a message: a type chosen from a server list, a title, summary and
 * body, a publish range, an optional publish time and up to three images. Images come from the
 * camera or the gallery after a runtime permission check. They are compressed on a background
 * task, uploaded through PublishMessageViewModel, and shown in a four-column grid whenever the
 * view model's image list changes. The local path of the image being handled waits in
 * pendingImagePath until the upload result arrives, and is then recorded in the view model's path
 * list so the same gallery file cannot be picked twice. Submitting checks every field, joins the
 * uploaded image keys and hands everything to the view model, which closes the screen on success.
 */
package com.smart.community.property.mine;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TimePicker;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.android.architecture.utils.BrandUtil;
import com.pritania.android.architecture.utils.FileUtil;
import com.pritania.android.architecture.utils.ImageUtil;
import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.pritania.community.property.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smart.community.common.utils.DialogUtil;
import com.smart.community.property.App;
import com.smart.community.property.TopbarActivity;
import com.smart.community.property.databinding.ActivityPublishMessageBinding;
import com.smart.community.property.dialog.MessageImgDialog;
import com.smart.community.property.dialog.MessageLimitDialog;
import com.smart.community.property.dialog.MessageTypeDialog;
import com.smart.community.property.imgpreview.ImagePreviewActivity;
import com.smart.community.property.model.MessageLimitBean;
import com.smart.community.property.model.MessageTypeBean;
import com.smart.community.property.model.UploadedFile;
import com.smart.community.property.profile.AvatarImageHelper;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import id.zelory.compressor.Compressor;
import rx.functions.Action1;

/**
 * 发布消息
 */

public class PublishMessageActivity extends TopbarActivity {

    private ActivityPublishMessageBinding binding;
    private PublishMessageViewModel viewModel;
    /**
     * Null until the user picks a type; onRightButtonClick refuses to submit while it is null.
     */
    private MessageTypeBean selectedType;
    private MessageTypeDialog typeDialog;
    private MessageLimitDialog limitDialog;
    /**
     * Set by the listener of limitDialog. Submission is blocked while it is null, and its id is
     * sent as the publish range type.
     */
    private MessageLimitBean selectedLimit;
    private MessageImgDialog imgDialog;
    /**
     * Stays empty until a date and time are picked, so a message without a chosen time is sent
     * with an empty time string.
     */
    private String publishTime = "";
    /**
     * Name of the photo file the camera is asked to write into the app's img directory; it is read
     * back when the result for request code 257 arrives.
     */
    private String cameraFileName;
    /**
     * Local path of the image now being compressed and uploaded. onActivityResult sets it,
     * showImages moves it into uploadedPaths, and showImages or onError clears it.
     */
    private String pendingImagePath;
    /**
     * Paths of images already uploaded, in the order they were added; used to turn away a gallery
     * pick whose path is already listed.
     */
    private List<String> uploadedPaths;

    MessageLimitDialog.MessageLimitSelectListener limitListener = bean -> setLimit(bean);
    MessageTypeDialog.MessageTypeSelectListener typeListener = bean -> setType(bean);
    /**
     * The source choices in MessageImgDialog lead to the same permission requests as the bottom
     * sheet options.
     */
    MessageImgDialog.ImageSourceListener imgListener = new MessageImgDialog.ImageSourceListener() {
        @Override
        public void onChoose() {
            requestGalleryPermission();
        }

        @Override
        public void onTake() {
            requestCameraPermission();
        }
    };

    /**
     * Each cell loads the uploaded file's URL with Glide, showing the placeholder both while
     * loading and on failure. It registers clicks on the image and on its delete button, and
     * onImageItemChildClick tells the two apart by view id.
     */
    private BaseQuickAdapter<UploadedFile, BaseViewHolder> imageAdapter = new BaseQuickAdapter<UploadedFile, BaseViewHolder>(R.layout.upload_image_item) {
        protected void convertImage(BaseViewHolder baseViewHolder, UploadedFile imageRecord) {
            ImageView imageView = baseViewHolder.getView(R.id.image);
            Glide.with(baseViewHolder.itemView)
                    .load(imageRecord.getUrl())
                    .placeholder(com.smart.community.common.R.drawable.default_image_place_holder)
                    .centerCrop()
                    .error(com.smart.community.common.R.drawable.default_image_place_holder)
                    .into(imageView);
            baseViewHolder.addOnClickListener(R.id.image);
            baseViewHolder.addOnClickListener(R.id.delete_image);
        }

        @Override
        protected void convert(BaseViewHolder helper, UploadedFile item) {
            convertImage(helper, item);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_publish_message, null, false);
        setContentView(binding.getRoot());
        initTopbar();
        initRecyclerView();

        viewModel = getViewModel(this, PublishMessageViewModel.class);
        // Takes the view model's list itself, not a copy, so adds and removes made here are seen
        // through the view model.
        uploadedPaths = viewModel.getUploadedPaths();
        // The camera may still be writing the photo named here when this screen is recreated.
        if (savedInstanceState != null) {
            cameraFileName = savedInstanceState.getString("camera_file_name");
        }
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        typeDialog = new MessageTypeDialog(this);
        typeDialog.setListener(typeListener);
        limitDialog = new MessageLimitDialog(this);
        limitDialog.setListener(limitListener);
        imgDialog = new MessageImgDialog(this);
        imgDialog.setListener(imgListener);

        // This observer also fires with the view model's initial empty list, before any upload has
        // happened.
        viewModel.getImages().observe(this, images -> showImages(images));
        viewModel.getMessageTypeData().observe(this, messageTypeBeans -> showTypeList(messageTypeBeans));
        viewModel.getError().observe(this, error -> onError(error));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_file_name", cameraFileName);
    }

    private void showImages(List<UploadedFile> images) {
        DialogUtil.dismissDialog();
        // The adapter is given the view model's current list, so the grid shows exactly the
        // uploaded images.
        imageAdapter.setNewData(images);
        // A path is recorded only when an upload was pending, and the contains check keeps the
        // same path from being listed twice.
        if (pendingImagePath != null) {
            if (!uploadedPaths.contains(pendingImagePath)) {
                uploadedPaths.add(pendingImagePath);
            }
        }
        // Cleared on every emission, so a later change to the list is not credited to the same
        // image.
        pendingImagePath = null;
    }

    private void showTypeList(List<MessageTypeBean> messageTypeBeans) {
        DialogUtil.dismissDialog();
        // The dialog is shown first and then given the types just loaded; each tap on the type row
        // loads the list again.
        typeDialog.show();
        typeDialog.setTypes(messageTypeBeans);
    }

    private void onError(BaseViewModel.Error error) {
        DialogUtil.dismissDialog();
        // A failed request drops the pending path, so a failed upload is not recorded as uploaded
        // and the same gallery image can be picked again.
        pendingImagePath = null;
        if (error.getErrMsg() != null) {
            ToastUtils.showMessage(this, error.getErrMsg());
        } else {
            ToastUtils.showMessage(this,
                    getResources().getString(com.smart.community.common.R.string.toast_network_or_server_error));
        }
    }

    private void setLimit(MessageLimitBean bean) {
        selectedLimit = bean;
        binding.tvMessageLimit.setText(selectedLimit.name);
    }

    private void setType(MessageTypeBean bean) {
        selectedType = bean;
        binding.tvMessageType.setText(selectedType.name);
    }

    private void initTopbar() {
        setTopbarVisible(true);
        setTopbarTitle("发布消息");
        setLeftButtonImage(com.smart.community.common.R.drawable.topbar_back_dark);
        setRightButtonText("提交");
        setRightButtonTextColor(getResources().getColorStateList(com.smart.community.common.R.color.color_4A91E8));
    }

    @Override
    public void onLeftButtonClick() {
        onBackPressed();
    }

    @Override
    public void onRightButtonClick() {
        // The checks run in a fixed order: type, title, summary, content, range. The first one
        // that fails shows its prompt and stops. Text fields are trimmed, so input made only of
        // spaces counts as empty.
        super.onRightButtonClick();
        if (selectedType == null) {
            ToastUtils.showMessage(this, "请选择消息类型");
            return;
        }
        if (TextUtils.isEmpty(binding.etTitle.getText().toString().trim())) {
            ToastUtils.showMessage(this, "请输入主题");
            return;
        }
        if (TextUtils.isEmpty(binding.etAbstract.getText().toString().trim())) {
            ToastUtils.showMessage(this, "请输入摘要");
            return;
        }
        if (TextUtils.isEmpty(binding.etContent.getText().toString().trim())) {
            ToastUtils.showMessage(this, "请输入消息内容");
            return;
        }
        if (selectedLimit == null) {
            ToastUtils.showMessage(this, "请选择发布范围");
            return;
        }

        // Joins the keys of all uploaded images with commas. Keys a and b give "a,b,", and the
        // trailing comma is then cut to leave "a,b". With no images the builder stays empty and
        // imgStr remains the empty string.
        StringBuilder imageKeys = new StringBuilder();
        for (UploadedFile img : viewModel.getImages().getValue()) {
            imageKeys.append(img.getKey() + ",");
        }

        String imgStr = "";
        if (!TextUtils.isEmpty(imageKeys)) {
            imgStr = imageKeys.substring(0, imageKeys.length() - 1);
        }
        DialogUtil.showLoadingDialog(this, "正在提交...");
        // App.communityId is sent both as the project id and as the range key, and the publish
        // time may be empty.
        viewModel.publishMessage(this, App.communityId,
                selectedType.id,
                binding.etTitle.getText().toString().trim(),
                binding.etAbstract.getText().toString().trim(),
                binding.etContent.getText().toString().trim(),
                imgStr,
                publishTime,
                selectedLimit.id,
                App.communityId);
    }

    private void requestCameraPermission() {
        RxPermissions.getInstance(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        onCameraPermissionResult(granted);
                    }
                });
    }

    private void onCameraPermissionResult(Boolean granted) {
        // The file name is chosen before the camera starts and kept in cameraFileName, because the
        // result intent is not used to find the photo. The img directory is created if it is
        // missing, so the camera has somewhere to write.
        if (granted) {
            cameraFileName = AvatarImageHelper.createImageFileName();
            String cameraImgDir = getFilesDir().getAbsolutePath() + "/img";
            File saveDir = new File(cameraImgDir);
            if (!saveDir.exists()) {
                saveDir.mkdir();
            }
            ImageUtil.takePictureFromCamera(this, 257, getFilesDir().getAbsolutePath() + "/img", cameraFileName);
        } else {
            ToastUtils.showMessage(this, "请打开摄像头和文件存储权限");
        }
    }

    private void requestGalleryPermission() {
        RxPermissions.getInstance(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        onGalleryPermissionResult(granted);
                    }
                });
    }

    private void onGalleryPermissionResult(Boolean granted) {
        if (granted) {
            AvatarImageHelper.pickImage(this, 258);
        } else {
            ToastUtils.showMessage(this, "请打开文件存储权限");
        }
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Four images per row in the upload grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter.bindToRecyclerView(recyclerView);
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> onImageItemChildClick(adapter, view, position));
    }

    private void onImageItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.delete_image: {
                // Removes the cell from the adapter and the path at the same index from
                // uploadedPaths, relying on both lists sharing positions.
                imageAdapter.remove(position);
                uploadedPaths.remove(position);
                break;
            }
            case R.id.image: {
                // Opens a preview of the image at this position, using its uploaded URL.
                ImagePreviewActivity.start(this, viewModel.getImages().getValue().get(position).getUrl());
                break;
            }
        }
    }


    private void compressImage(Uri uri) {
        // Turns the URI into a file path, then compresses and uploads that file off the main
        // thread.
        final String imgPath = FileUtil.getRealPathFromURI(this, uri);
        new ImageCompressTask(imgPath).execute();
    }

    private void uploadImage(String fileName) {
        viewModel.uploadImage(fileName);
    }

    private File compressImageFile(String imgPath) {
        // Scales the image down to at most 1334 by 750 at quality 75, writing it into the
        // compressed_img directory. On an IOException it returns null, and the caller then uploads
        // the original file.
        File compressedFile = null;
        try {
            compressedFile = new Compressor(this)
                    .setQuality(75)
                    .setMaxWidth(1334)
                    .setMaxHeight(750)
                    .setDestinationDirectoryPath(getFilesDir().getAbsolutePath() + "/compressed_img")
                    .compressToFile(new File(imgPath));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return compressedFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and leave pendingImagePath unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 257: {
                    // Rebuilds the photo path from the same directory and cameraFileName used when
                    // the camera was launched. Camera photos are not checked against
                    // uploadedPaths.
                    Uri uri = Uri.fromFile(new File(getFilesDir().getAbsolutePath() + "/img", cameraFileName));
                    pendingImagePath = uri.getPath();
                    compressImage(uri);
                    break;
                }
                case 258: {
                    if (data != null) {
                        Uri uri = data.getData();
                        // A gallery image whose path is already in uploadedPaths gets a toast and
                        // is not uploaded again.
                        if (!uploadedPaths.contains(uri.getPath())) {
                            pendingImagePath = uri.getPath();
                            compressImage(uri);
                        } else {
                            ToastUtils.showMessage(this, "照片已存在");
                        }
                    }
                    break;
                }
            }
        }
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.re_message_type: {
                // The type list is fetched each time this row is tapped; showTypeList closes this
                // loading dialog and opens the picker.
                DialogUtil.showLoadingDialog(this, "正在加载...");
                viewModel.getMsgTypeList(App.communityId);
                break;
            }
            case R.id.re_message_limit: {
                limitDialog.show();
                break;
            }
            case R.id.re_message_time: {
                onSetMessageTime(v);
                break;
            }
        }
    }

    public void onSetMessageTime(View tv) {
        // Both pickers start at the current date and time. The time picker opens only after a date
        // is set, and it uses the 24-hour view.
        final Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        new TimePickerDialog(PublishMessageActivity.this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert,
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                        // Builds the time string sent to the server without zero
                                        // padding. Month index 2 is written as 3, and hour 9 with
                                        // minute 5 gives "9:5:00". The seconds are always 00.
                                        StringBuilder sb = new StringBuilder();
                                        sb.append(year);
                                        sb.append("-");
                                        sb.append(monthOfYear + 1);
                                        sb.append("-");
                                        sb.append(dayOfMonth);
                                        sb.append(" ");
                                        sb.append(hourOfDay);
                                        sb.append(":");
                                        sb.append(minute);
                                        sb.append(":");
                                        sb.append("00");

                                        publishTime = sb.toString();

                                        // The text on screen uses the same unpadded numbers, shown
                                        // with 年, 月, 日, 时 and 分 markers.
                                        String timeText = String.format("%d年%d月%d日%d时%d分",
                                                year, monthOfYear + 1, dayOfMonth, hourOfDay, minute);
                                        binding.tvMessageTime.setText(timeText);
                                    }
                                },
                                c.get(Calendar.HOUR_OF_DAY),
                                c.get(Calendar.MINUTE),
                                true).show();
                    }
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void onAddImageButtonClicked(View view) {
        // The add button refuses once three images are shown; the check counts the adapter's
        // items, not uploadedPaths.
        if (imageAdapter.getData() != null && imageAdapter.getData().size() == 3) {
            ToastUtils.showMessage(this, "最多上传3张图片");
            return;
        }
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_upload_image, null, false);
        bottomSheetView.findViewById(R.id.camera).setOnClickListener(v -> onCameraOptionClick(mBottomSheetDialog, v));
        bottomSheetView.findViewById(R.id.gallery).setOnClickListener(v -> onGalleryOptionClick(mBottomSheetDialog, v));
        bottomSheetView.findViewById(R.id.cancel).setOnClickListener(v -> onCancelOptionClick(mBottomSheetDialog, v));
        mBottomSheetDialog.setContentView(bottomSheetView);
        // Tapping outside the sheet or pressing back closes it without choosing a source.
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.show();
    }

    private void onCameraOptionClick(Dialog bottomSheetDialog, View option) {
        // The sheet closes right after the permission request starts, and the answer is handled
        // later in onCameraPermissionResult.
        requestCameraPermission();
        bottomSheetDialog.dismiss();
    }

    private void onGalleryOptionClick(Dialog bottomSheetDialog, View option) {
        requestGalleryPermission();
        bottomSheetDialog.dismiss();
    }

    private static void onCancelOptionClick(Dialog bottomSheetDialog, View option) {
        bottomSheetDialog.dismiss();
    }

    /**
     * Runs compression, plus orientation correction on Samsung devices, in doInBackground, then
     * starts the upload on the main thread in onPostExecute. imagePath starts as the picked file
     * and is replaced by the compressed file's path when compression succeeds.
     */
    private class ImageCompressTask extends AsyncTask<Void, Void, Void> {

        String imagePath;

        private ImageCompressTask(String imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        protected Void doInBackground(Void... params) {
            File compressedFile = compressImageFile(imagePath);
            if (compressedFile != null) {
                imagePath = compressedFile.getAbsolutePath();
            }
            // On Samsung devices the bitmap is rotated by the angle read from the file and written
            // back over the same path, so the upload gets an upright image. A file that cannot be
            // decoded is left as it is.
            if (BrandUtil.checkBrand(BrandUtil.BRAND.SAMSUNG)) {
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                if (bitmap != null) {
                    int degree = ImageUtil.getPictureDegree(imagePath);
                    bitmap = ImageUtil.rotateBitmap(bitmap, degree);
                    ImageUtil.saveBitmapToFile(bitmap, imagePath);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // showImages or onError closes this loading dialog when the upload finishes.
            DialogUtil.showLoadingDialog(PublishMessageActivity.this, "正在上传...");
            uploadImage(imagePath);
        }
    }
}
