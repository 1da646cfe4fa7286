/*
 * Binds each purchased-course entry to an item_buy_kecheng row. BaseQuickAdapter inflates that
 * layout and calls convert once for each element shown, and convert loads the cover and fills in
 * the order, time, price and payment labels.
 */
package com.torvalor.day.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.MineBuyKeChengModel;
import com.torvalor.day.view.image.RoundedImageView;

import java.util.List;

/**
 *
 * 已经购买课程的adapter
 *
 */

public class BuyKeChengAdapter extends BaseQuickAdapter<MineBuyKeChengModel.ListBean, BaseViewHolder> {
    /**
     * The list passed in becomes the adapter's data source.
     */
    public BuyKeChengAdapter(List<MineBuyKeChengModel.ListBean> data) {
        super(R.layout.item_buy_kecheng, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MineBuyKeChengModel.ListBean itemDate) {
        Glide.with(mContext).load(itemDate.getCoverUrl()).centerCrop().into((RoundedImageView) baseViewHolder.getView(R.id.iv_bg));
        baseViewHolder.setText(R.id.tv_name, itemDate.getCourseName());
        baseViewHolder.setText(R.id.tv_order_num, "订单号:" + itemDate.getOrderCode());
        baseViewHolder.setText(R.id.tv_buy_time, "购买于:" + itemDate.getPlaceDate());
        // A money value of exactly 0 shows the free label; any other value is written after the "¥
        // " prefix.
        baseViewHolder.setText(R.id.tv_price, "" + (itemDate.getMoney() == 0 ? "免费" : "¥ " + itemDate.getMoney()));
        // Only pay status 1 counts as paid; 0 or any other code shows the unpaid label.
        baseViewHolder.setText(R.id.tv_state, "" + (itemDate.getPayStatus() == 1 ? "已支付" : "未支付"));
    }
}
