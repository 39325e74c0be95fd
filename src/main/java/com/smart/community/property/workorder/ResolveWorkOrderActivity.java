/*
 * Shows a work order's details and lets the handler attach up to six photos, write a result and
 * submit it. A photo from the camera or gallery arrives in onActivityResult. UploadImageTask then
 * compresses it off the main thread and, on one brand, re-rotates it, before passing it to the
 * view model's uploadImage. The view model's uploadImages LiveData refills the upload grid through
 * onUploadImagesChanged. The local path of the image being uploaded waits in pendingImagePath: it
 * moves into uploadedImagePaths when the list changes and is dropped on error, which is how the
 * gallery branch rejects a repeated pick.
 */
package com.smart.community.property.workorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritania.android.architecture.utils.BrandUtil;
import com.pritania.android.architecture.utils.FileUtil;
import com.pritania.android.architecture.utils.ImageUtil;
import com.pritania.android.architecture.utils.NetworkUtil;
import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.pritania.community.property.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.common.utils.DialogUtil;
import com.smart.community.property.TopbarActivity;
import com.smart.community.property.databinding.ActivityResolveWorkOrderBinding;
import com.smart.community.property.imgpreview.ImagePreviewActivity;
import com.smart.community.property.model.UploadedFile;
import com.smart.community.property.model.WorkOrder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import id.zelory.compressor.Compressor;

public class ResolveWorkOrderActivity extends TopbarActivity {
    /**
     * Request codes tell camera results from gallery results in onActivityResult.
     */
    private static final int REQ_CODE_TAKE_PHOTO = 0x101;
    private static final int REQ_CODE_PICK_FROM_GALLERY = 0x102;

    /**
     * Turns the work order's creation time into the text stored in the view model by initData, to
     * minute precision.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private ActivityResolveWorkOrderBinding binding;

    private ResolveWorkOrderViewModel viewModel;

    /**
     * Name of the photo file the camera writes into the files/img directory. It is set in
     * takePhoto, read back in onActivityResult and kept across recreation by onSaveInstanceState.
     */
    private String imageFileName;

    // Local path of the image currently being uploaded
    private String pendingImagePath;

    /**
     * Read from the launch intent in initData. After a successful submit it is passed on to
     * WorkOrderMainActivity.
     */
    private int type;
    private WorkOrder workOrder;

    // Local paths of the successfully uploaded images, in the same order as the upload list; the
    // view model holds both, so they stay aligned when the screen is recreated
    private List<String> uploadedImagePaths;

    /**
     * Grid of uploaded images, refilled from the view model's uploadImages list. Its positions
     * therefore line up with uploadedImagePaths, which delete relies on. Taps on the image and on
     * its delete button both go to onUploadItemChildClick.
     */
    private BaseQuickAdapter<UploadedFile, BaseViewHolder> uploadAdapter =
            new BaseQuickAdapter<UploadedFile, BaseViewHolder>(R.layout.recycler_item_upload_image) {
        @Override
        protected void convert(BaseViewHolder holder, UploadedFile file) {
            ImageView image = holder.getView(R.id.image);
            Glide.with(holder.itemView)
                    .load(file.getUrl())
                    .placeholder(com.smart.community.common.R.drawable.default_image_place_holder)
                    .centerCrop()
                    .error(com.smart.community.common.R.drawable.default_image_place_holder)
                    .into(image);
            holder.addOnClickListener(R.id.image);
            holder.addOnClickListener(R.id.delete_image);
        }
    };

    /**
     * The extra keys here must match the ones initData reads.
     */
    public static void start(Context context, WorkOrder workOrder, int type) {
        Intent intent = new Intent(context, ResolveWorkOrderActivity.class);
        intent.putExtra("extra_work_order", workOrder);
        intent.putExtra("extra_type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_resolve_work_order, null, false);
        setContentView(binding.getRoot());

        viewModel = getViewModel(this, ResolveWorkOrderViewModel.class);
        // The activity and the view model share this one list, so adds and removes made here
        // survive recreation.
        uploadedImagePaths = viewModel.getUploadedImagePaths();
        // The camera may still be writing the photo named here when this screen is recreated.
        if (savedInstanceState != null) {
            imageFileName = savedInstanceState.getString("image_file_name");
        }
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // initRecyclerViews must run before observeViewModel, because showContentImages casts the
        // adapter already set on contentImageList.
        initData();
        setupTopbar();
        initRecyclerViews();
        observeViewModel();
    }

    private void initData() {
        // workOrder must not be null: its creation time and images are read right away.
        workOrder = getIntent().getParcelableExtra("extra_work_order");
        type = getIntent().getIntExtra("extra_type", 0);

        viewModel.getWorkOrder().setValue(workOrder);
        viewModel.getType().setValue(type);
        viewModel.getCreateTime().setValue(dateFormat.format(workOrder.getCreateTime()));
        // A missing image array becomes an empty list, so the grid and preview always get a list.
        viewModel.getContentImages().setValue(workOrder.getImgs() != null ? Arrays.asList(workOrder.getImgs()) : new ArrayList<>());
    }

    private void setupTopbar() {
        setTopbarVisible(true);
        setTopbarTitle("接单");
        setLeftButtonImage(com.smart.community.common.R.drawable.topbar_back_dark);
    }

    private void initRecyclerViews() {
        ContentImageAdapter contentImageAdapter = new ContentImageAdapter();

        binding.contentImageList.setLayoutManager(new GridLayoutManager(this, 4));
        binding.contentImageList.setAdapter(contentImageAdapter);

        contentImageAdapter.setOnItemClickListener(this::previewContentImage);

        binding.resolveImageList.setLayoutManager(new GridLayoutManager(this, 4));
        // Attaches the adapter to the resolve image list as well as setting it as the list's data
        // source.
        uploadAdapter.bindToRecyclerView(binding.resolveImageList);
        uploadAdapter.setOnItemChildClickListener(this::onUploadItemChildClick);
    }

    private void previewContentImage(BaseQuickAdapter adapter, View view, int position) {
        ImagePreviewActivity.start(this, viewModel.getContentImages().getValue().get(position));
    }

    private void onUploadItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.image:
                ImagePreviewActivity.start(this, viewModel.getUploadImages().getValue().get(position).getUrl());
                break;
            case R.id.delete_image:
                // The path is removed at the same index so the path list stays aligned with the
                // grid.
                uploadAdapter.remove(position);
                uploadedImagePaths.remove(position);
                break;

            default:
                break;
        }
    }

    private void observeViewModel() {
        // Each observer dismisses the loading dialog, except the content-image one. A loading
        // dialog opened for an upload is therefore closed by either an upload result or an error.
        viewModel.getWorkOrder().observe(this, this::updateStatusLabel);
        viewModel.getContentImages().observe(this, this::showContentImages);
        viewModel.getUploadImages().observe(this, this::onUploadImagesChanged);
        viewModel.getError().observe(this, this::handleError);
    }

    /**
     * Status codes 0 to 3 each set their own label text and background. Any other value leaves the
     * label as it was.
     */
    private void updateStatusLabel(WorkOrder workOrder) {
        DialogUtil.dismissDialog();

        switch (workOrder.getStatus()) {
            case 0:
                binding.statusLabel.setText("待处理");
                binding.statusLabel.setBackgroundResource(R.drawable.label_pending_bg);
                break;


            case 1:
                binding.statusLabel.setText("处理中");
                binding.statusLabel.setBackgroundResource(R.drawable.label_resolving_bg);
                break;


            case 2:
                binding.statusLabel.setText("已处理");
                binding.statusLabel.setBackgroundResource(R.drawable.label_resolved_bg);
                break;


            case 3:
                binding.statusLabel.setText("已关闭");
                binding.statusLabel.setBackgroundResource(R.drawable.label_closed_bg);
                break;


            default:
                break;
        }
    }

    /**
     * The cast holds only because initRecyclerViews put a ContentImageAdapter on this list.
     */
    private void showContentImages(List<String> contentImages) {
        BaseQuickAdapter<String, BaseViewHolder> adapter =
                (BaseQuickAdapter<String, BaseViewHolder>) binding.contentImageList.getAdapter();
        adapter.setNewData(contentImages);
    }

    /**
     * Runs after a successful upload and also when LiveData redelivers the list. The contains
     * check keeps a path from being recorded twice. Clearing pendingImagePath stops a later
     * redelivery from recording it again.
     */
    private void onUploadImagesChanged(List<UploadedFile> uploadedFiles) {
        DialogUtil.dismissDialog();
        uploadAdapter.setNewData(uploadedFiles);

        if (null != pendingImagePath && !uploadedImagePaths.contains(pendingImagePath)) {
            uploadedImagePaths.add(pendingImagePath);
        }
        pendingImagePath = null;
    }

    /**
     * Clearing the pending path keeps a failed image out of uploadedImagePaths on the next list
     * change.
     */
    private void handleError(BaseViewModel.Error error) {
        DialogUtil.dismissDialog();

        pendingImagePath = null;

        // An empty error message falls back to the generic network-or-server toast.
        if (!TextUtils.isEmpty(error.getErrMsg())) {
            ToastUtils.showMessage(this, error.getErrMsg());
        } else {
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_or_server_error);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission outcome is handed to ResolveWorkOrderPermissions with the request code
        // and grant results.
        ResolveWorkOrderPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The three camera tip methods show the same rationale dialog, and so do the three storage
     * ones.
     */
    void showCameraPermissionTip() {
        DialogUtil.showRationaleDialog(this, "请在\"设置\"-\"智慧社区\"中打开\"相机\"权限");
    }

    void showCameraPermissionTipAgain() {
        DialogUtil.showRationaleDialog(this, "请在\"设置\"-\"智慧社区\"中打开\"相机\"权限");
    }

    void showCameraPermissionTipRetry() {
        DialogUtil.showRationaleDialog(this, "请在\"设置\"-\"智慧社区\"中打开\"相机\"权限");
    }

    void showStoragePermissionTip() {
        DialogUtil.showRationaleDialog(this, "请在\"设置\"-\"智慧社区\"中打开\"读写手机存储\"权限");

    }

    void showStoragePermissionTipAgain() {
        DialogUtil.showRationaleDialog(this, "请在\"设置\"-\"智慧社区\"中打开\"读写手机存储\"权限");
    }

    void showStoragePermissionTipRetry() {
        DialogUtil.showRationaleDialog(this, "请在\"设置\"-\"智慧社区\"中打开\"读写手机存储\"权限");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the photo's file name if the screen is destroyed while the camera is open, so
        // onActivityResult can still find the file.
        outState.putString("image_file_name", imageFileName);
    }

    /**
     * The file name is kept in a field, and in the saved state, because onActivityResult rebuilds
     * the same path from it to find the photo.
     */
    void takePhoto() {
        // Each shot gets a freshly generated name, stored before the camera starts.
        imageFileName = ImageUtil.generateDefaultImageName();

        // 用于拍照时的文件夹建立
        File dir = new File(getFilesDir().getAbsolutePath() + "/img");
        // Creates only the img directory under the app files directory, which already exists.
        if (!dir.exists()) {
            dir.mkdir();
        }

        ImageUtil.takePictureFromCamera(this, REQ_CODE_TAKE_PHOTO, getFilesDir().getAbsolutePath() + "/img", imageFileName);
    }

    void pickFromGallery() {
        ImageUtil.selectPictureFromGallery(this, REQ_CODE_PICK_FROM_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results return early, leaving pendingImagePath and the upload list
        // untouched.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case REQ_CODE_TAKE_PHOTO:
                // Rebuilds exactly the directory and name used in takePhoto, so imageFileName must
                // still be set here.
                Uri uri = Uri.fromFile(new File(getFilesDir().getAbsolutePath() + "/img", imageFileName));
                pendingImagePath = uri.getPath();
                uploadFile(uri);
                break;


            case REQ_CODE_PICK_FROM_GALLERY:
                if (null != data) {
                    Uri imageUri = data.getData();
                    // A gallery pick whose URI path is already recorded shows a toast and is not
                    // uploaded again.
                    if (uploadedImagePaths.contains(imageUri.getPath())) {
                        ToastUtils.showMessage(this, "照片已存在");
                    } else {
                        pendingImagePath = imageUri.getPath();
                        uploadFile(imageUri);
                    }
                }
                break;

            default:
                break;
        }
    }

    private void uploadFile(Uri uri) {
        // Resolves the URI to a file path before compressing. Compressor and the decode step work
        // on file paths.
        String imagePath = FileUtil.getRealPathFromURI(this, uri);
        (new UploadImageTask(imagePath)).execute();
    }

    /**
     * Compression and rotation run in doInBackground. The loading dialog and the upload call run
     * in onPostExecute on the main thread.
     */
    private class UploadImageTask extends AsyncTask<Void, Void, Void> {
        String imagePath;

        private UploadImageTask(String imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            File compressedImage = compressImage(imagePath);
            // If compression fails and returns null, the original file is used unchanged.
            if (null != compressedImage) {
                imagePath = compressedImage.getAbsolutePath();
            }
            // Samsung devices need the picture rotated to its stored orientation
            if (BrandUtil.checkBrand(BrandUtil.BRAND.SAMSUNG)) {
                // If the file can't be decoded, rotation is skipped and the file is left as it is.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                if (null != bitmap) {
                    Bitmap rotated = ImageUtil.rotateBitmap(bitmap, ImageUtil.getPictureDegree(imagePath));
                    ImageUtil.saveBitmapToFile(rotated, imagePath);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // This dialog stays up until onUploadImagesChanged or handleError dismisses it.
            DialogUtil.showLoadingDialog(ResolveWorkOrderActivity.this, "正在上传...");
            uploadImage(imagePath);
        }
    }

    /**
     * Scales the image to at most 1334 by 750 at quality 75 and writes it into
     * files/compressed_img. Returns null if an IOException is thrown.
     */
    private File compressImage(String imagePath) {
        File file = null;
        try {
            file = new Compressor(this)
                    .setQuality(75)
                    .setMaxWidth(1334)
                    .setMaxHeight(750)
                    .setDestinationDirectoryPath(getFilesDir().getAbsolutePath() + "/compressed_img")
                    .compressToFile(new File(imagePath));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    private void uploadImage(String imagePath) {
        viewModel.uploadImage(imagePath);
    }

    @Override
    public void showOfflineDialog() {
        // Treats the offline case as a back press, so typed text still triggers the exit
        // confirmation.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation when either text field has content. Otherwise it leaves at once.
        if (!TextUtils.isEmpty(viewModel.getOverDesc().getValue())
                || !TextUtils.isEmpty(viewModel.getDealSuggestion().getValue())) {
            showExitConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showExitConfirmDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定取消并退出？")
                .setPositiveButton("确定", this::onExitConfirmed)
                .setNegativeButton("取消", null)
                .create();

        // A touch outside the dialog doesn't dismiss it, so leaving needs an explicit choice.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        // Calls the superclass directly so the unsaved-text check doesn't run again.
        super.onBackPressed();
    }

    public void onAddImageButtonClicked(View v) {
        // Counts the images in the grid. At six, the picker sheet is not shown.
        if (null != uploadAdapter.getData() && 6 == uploadAdapter.getData().size()) {
            ToastUtils.showMessage(this, "最多上传6张图片");
            return;
        }

        Dialog sheetDialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_upload_image, null, false);
        sheetView.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCameraClicked(sheetDialog, v);
            }
        });
        sheetView.findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGalleryClicked(sheetDialog, v);
            }
        });
        sheetView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClicked(sheetDialog, v);
            }
        });

        sheetDialog.setContentView(sheetView);
        sheetDialog.setCanceledOnTouchOutside(true);
        sheetDialog.setCancelable(true);

        sheetDialog.show();
    }

    private void onCameraClicked(Dialog dialog, View v) {
        // The sheet is dismissed right after the permission request starts.
        ResolveWorkOrderPermissions.requestCamera(this);
        dialog.dismiss();
    }

    private void onGalleryClicked(Dialog dialog, View v) {
        ResolveWorkOrderPermissions.requestStorage(this);
        dialog.dismiss();
    }

    private static void onCancelClicked(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public void onSubmitClicked(View v) {
        // With no network, nothing is sent and only a toast appears. On success, the callback
        // closes the loading dialog and opens the work order list.
        if (NetworkUtil.isNetworkAvailable()) {
            DialogUtil.showLoadingDialog(this, "正在提交...");
            viewModel.submit(new SimpleCallback(viewModel) {
                @Override
                public void onSuccess(Object result) {
                    DialogUtil.dismissDialog();
                    WorkOrderMainActivity.start(ResolveWorkOrderActivity.this, type);
                }
            });
        } else {
            ToastUtils.showMessage(this, com.smart.community.common.R.string.toast_network_not_available);
        }
    }

    /**
     * Read-only grid of the order's own images. Tapping one previews it by position.
     */
    private class ContentImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ContentImageAdapter() {
            super(R.layout.recycler_item_workorder_detail);
        }

        @Override
        protected void convert(BaseViewHolder holder, String path) {
            ImageView image = holder.getView(R.id.image);
            Glide.with(holder.itemView)
                    .load(path)
                    .placeholder(com.smart.community.common.R.drawable.default_image_place_holder)
                    .error(com.smart.community.common.R.drawable.default_image_place_holder)
                    .centerCrop()
                    .into(image);
        }
    }
}
