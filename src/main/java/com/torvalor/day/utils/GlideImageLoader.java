/*
 * Supplies BannerLayout's ImageLoader by loading each page's path with Glide, center-cropped to
 * fill the page's ImageView.
 */
package com.torvalor.day.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torvalor.day.view.BannerLayout;

/**
 * 轮播图用 Glide 加载网络图片。
 */
public class GlideImageLoader implements BannerLayout.ImageLoader {
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
