/*
 * Binds each course entry to an item_collect row, showing its cover, name, chapter count, price
 * and a status marker.
 */
package com.torvalor.day.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.CollectKeChengModel;
import com.torvalor.day.view.image.RoundedImageView;

import java.util.List;

/**
 *
 * 收藏课程的adapter
 *
 */

public class CollectAdapter extends BaseQuickAdapter<CollectKeChengModel.ListBean, BaseViewHolder> {
    public CollectAdapter(List<CollectKeChengModel.ListBean> data) {
        super(R.layout.item_collect, data);
    }

//    收藏课程的
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CollectKeChengModel.ListBean itemDate) {
        Glide.with(mContext).load(itemDate.getCoverUrl()).centerCrop().into((RoundedImageView) baseViewHolder.getView(R.id.iv_bg));
        baseViewHolder.setText(R.id.tv_name,itemDate.getCourseName());
        // The count is followed by the chapter suffix, so 12 shows as "12章节".
        baseViewHolder.setText(R.id.tv_zhangjie,""+itemDate.getChapterCount()+"章节");
        // A cost of exactly 0 shows the free label; any other cost is written after "¥ ".
        baseViewHolder.setText(R.id.tv_price,""+(itemDate.getCourseCost() == 0? "免费":"¥ "+itemDate.getCourseCost()));
        // Only status 0 shows the iv_wei marker; any other status hides it with GONE, so it takes
        // up no space.
        baseViewHolder.getView(R.id.iv_wei).setVisibility(itemDate.getStatus() == 0 ? View.VISIBLE: View.GONE);
    }
}
