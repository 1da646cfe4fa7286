/*
 * Renders PlanKeChengModel.ListBean entries as item_gongyi_mine rows showing only the cover image
 * and course name. It takes the same item type as PlanKeChengAdapter but attaches no click
 * handling of its own.
 */
package com.torvalor.day.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.PlanKeChengModel;
import com.torvalor.day.view.image.RoundedImageView;

import java.util.List;

public class MineGongYiAdapter extends BaseQuickAdapter<PlanKeChengModel.ListBean, BaseViewHolder> {

    public MineGongYiAdapter(@Nullable List<PlanKeChengModel.ListBean> data) {
        super(R.layout.item_gongyi_mine, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PlanKeChengModel.ListBean listBean) {
        RequestOptions options = new RequestOptions()
                .centerCrop();
        // Glide ties the load to the adapter's context. The view is cast to RoundedImageView, so
        // iv_bg in this layout must be that type or the cast throws.
        Glide.with(mContext)
                .load(listBean.getCoverUrl())
                .apply(options)
                .into((RoundedImageView) baseViewHolder.getView(R.id.iv_bg));
        baseViewHolder.setText(R.id.tv_name, listBean.getCourseName());

    }
}
