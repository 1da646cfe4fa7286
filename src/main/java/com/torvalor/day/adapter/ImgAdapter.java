/*
 * Shows each image URL of the list center-cropped in a rounded image view.
 */
package com.torvalor.day.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.view.image.RoundedImageView;

import java.util.List;

public class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImgAdapter(List<String> data) {
        super(R.layout.item_img, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String img) {

        // The view with id iv_bg must be a RoundedImageView in item_img, or the cast throws.
        Glide.with(mContext).load(img).centerCrop().into((RoundedImageView) baseViewHolder.getView(R.id.iv_bg));
    }
}
