/*
 * Shows one image whose path comes in the launching intent. start puts the path under
 * "extra_img_path". onCreate binds the layout to an ImagePreviewViewModel and sets up the status
 * bar, top bar and placeholder. readImagePath then copies the extra into the view model's path
 * LiveData, and the data-bound layout reads it from there. The top bar's left button goes through
 * onBackPressed.
 */
package com.smart.community.property.imgpreview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.pritania.android.architecture.utils.IntentUtil;
import com.pritania.android.architecture.widget.Topbar;
import com.pritania.community.property.R;
import com.github.a.a.e_2;
import com.github.a.a.f;
import com.smart.community.property.BaseActivity;
import com.smart.community.property.databinding.ActivityImagePreviewBinding;

public class ImagePreviewActivity extends BaseActivity {
    private ActivityImagePreviewBinding binding;
    private ImagePreviewViewModel viewModel;

    /**
     * The path is passed through unchanged, so a null imgPath reaches the view model's path as
     * null.
     */
    public static void start(Context context, String imgPath) {
        Intent intent = IntentUtil.createIntent(context, ImagePreviewActivity.class);
        intent.putExtra("extra_img_path", imgPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_preview);
        viewModel = ViewModelProviders.of(this).get(ImagePreviewViewModel.class);
        binding.setViewModel(viewModel);
        // Without a lifecycle owner, the binding would not react to LiveData changes such as the
        // path set later in readImagePath.
        binding.setLifecycleOwner(this);

        initViews();
        readImagePath();
    }

    private void initViews() {
        new e_2(this)
                .a(com.smart.community.common.R.color.black, true, false);

        ((Topbar) findViewById(R.id.topbar)).setOnLeftButtonClickListener(this::onLeftButtonClick);

        // The placeholder takes the height returned by f.a, so the content sits below the status bar
        View placeHolder = findViewById(R.id.place_holder);
        ViewGroup.LayoutParams params = placeHolder.getLayoutParams();
        params.height = f.a(this);
        placeHolder.setLayoutParams(params);
    }

    private void onLeftButtonClick() {
        // Routing through onBackPressed keeps the top-bar button and the system back key on the
        // same path.
        onBackPressed();
    }

    private void readImagePath() {
        // A missing extra sets the path to null.
        viewModel.getPath().setValue(getIntent().getStringExtra("extra_img_path"));
    }
}
