/*
 * Binds each CouserTypeModel to an item_main_kecheng row. The icon URL is loaded through Glide
 * into the head image, and the model's name goes into the name text.
 */
package com.torvalor.day.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.CouserTypeModel;

import java.util.List;

public class KeChengAdapter extends BaseQuickAdapter<CouserTypeModel, BaseViewHolder> {
    public KeChengAdapter(@Nullable List<CouserTypeModel> data) {
        super(R.layout.item_main_kecheng, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CouserTypeModel homeTopModel) {

        // Center-crop scales the icon to fill the ImageView's bounds and trims the overflow, so
        // icons of any aspect ratio fill the same frame.
        RequestOptions options = new RequestOptions()
                .centerCrop();
        Glide.with(mContext)
                .load(homeTopModel.getIconUrl())
                .apply(options)
                .into((ImageView) baseViewHolder.getView(R.id.iv_head));
        baseViewHolder.setText(R.id.tv_name, homeTopModel.getName());
    }
}
