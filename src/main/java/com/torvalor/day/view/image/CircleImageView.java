/*
 * Reuses the parent's rounded clip with a radius of half the shorter side: a square view becomes a
 * circle, and a 100×60 view a pill with 30 px round ends.
 */
package com.torvalor.day.view.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片（头像）：按宽高中较短的一边裁成圆。
 */
public class CircleImageView extends RoundedImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getCornerRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }
}
