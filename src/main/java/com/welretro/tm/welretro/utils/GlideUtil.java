package com.welretro.tm.welretro.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images from a URL or a local path into an ImageView.
 */
public class GlideUtil {

    public static void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    public static void loadCircleImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
