package com.obnenia.zhaoyun.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the home page banner images (HomePageFragment): each path is an image URL from the home data.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path is passed on as an Object, and Glide picks how to load it from its type.
        Glide.with(context).load(path).into(imageView);
    }
}
