package com.smart.community.common.bindingadapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

public class ImageViewBindingAdapter {

    /**
     * Loads url into the view with Glide, showing placeholder while loading and error on failure.
     */
    @BindingAdapter(value = {"imageUrl", "placeholder", "error"}, requireAll = false)
    public static void loadImage(ImageView view, String url, Drawable placeholder, Drawable error) {
        Glide.with(view)
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .into(view);
    }
}
