/*
 * Shows each public-service project with its title, donor count, amount raised and a
 * center-cropped cover image.
 */
package com.torvalor.day.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.PublicServiceModel;
import com.torvalor.day.view.image.RoundedImageView;

import java.util.List;

public class JoinGongYiAdapter extends BaseQuickAdapter<PublicServiceModel.ListBean, BaseViewHolder> {

    public JoinGongYiAdapter(List<PublicServiceModel.ListBean> data) {
        super(R.layout.item_join_gongyi, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PublicServiceModel.ListBean listBean) {

        baseViewHolder.setText(R.id.tv_name,listBean.getTitle());
        // For example, 12 donors show "12人帮助了我们".
        baseViewHolder.setText(R.id.tv_help, listBean.getDonatorNum() + "人帮助了我们");
        // The amount is joined as Java prints it, so a double 500 shows "已募集500.0元".
        baseViewHolder.setText(R.id.tv_money,"已募集" + listBean.getDonatedAmount() + "元");
        Glide.with(mContext).load(listBean.getCoverUrl()).centerCrop().into((RoundedImageView) baseViewHolder.getView(R.id.iv_head));
    }
}
