/*
 * Adapts Glide to the picture selector's ImageEngine interface through one shared instance with no
 * fields. Plain loads go straight into the given ImageView, while grid and folder thumbnails are
 * downscaled to fixed squares and center-cropped. The preview load decodes to a Bitmap and drives
 * the optional loading callback. It then routes the bitmap either to the ordinary ImageView or to
 * the subsampling view when the image counts as long.
 */
package com.torvalor.day.pickimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector 的图片加载引擎，使用 Glide 加载
 */
public class GlideEngine implements ImageEngine {

    /**
     * Built eagerly; createGlideEngine returns this same object every time, which works because
     * the engine holds no state.
     */
    private static final GlideEngine instance = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return instance;
    }

    /**
     * 预览等处加载图片
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 预览页加载图片：长图交给可缩放的 longImageView 显示，普通图片用 imageView
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // asBitmap is needed because the width and height checks and the cachedBitmap source below
        // take a Bitmap, not a Drawable.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // Loading is hidden before this check, so a null resource still clears the
                // indicator and then leaves both views untouched.
                if (resource == null) {
                    return;
                }
                // The long check runs only when a long view exists; with longImageView null,
                // isLong is false and the bitmap always lands in imageView. The visibility flips
                // below leave only one of the two views showing.
                boolean isLong = longImageView != null && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
                if (longImageView != null) {
                    longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                }
                if (isLong) {
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    /**
     * 相册目录封面
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // The 180 by 180 override requests a small decode for the folder cover, and centerCrop
        // fills the square.
        Glide.with(context).load(url).override(180, 180).centerCrop().into(imageView);
    }

    /**
     * 相册列表缩略图
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
