/*
 * Renders a recommended-course card: name, chapter count, cover image, price and level label. The
 * rules match the home top list: pattern 3 means the advanced label and a different count suffix,
 * and a cost of 0 means free.
 */
package com.torvalor.day.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.HomeTuJianModel;
import com.torvalor.day.view.image.RoundedImageView;

import java.util.List;

public class TuJianAdapter extends BaseQuickAdapter<HomeTuJianModel.ListBean, BaseViewHolder> {

    public TuJianAdapter(List<HomeTuJianModel.ListBean> list) {
        super(R.layout.item_tu_jian, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeTuJianModel.ListBean listBean) {
        helper.setText(R.id.tv_title, listBean.getCourseName());
        // The count suffix depends only on whether the pattern equals 3; all other values share
        // the chapter suffix.
        helper.setText(R.id.tv_zhangjie, listBean.getCoursePattern() == 3 ? listBean.getChapterCount() + "标点" : listBean.getChapterCount() + "章节");
        Glide.with(mContext).load(listBean.getCoverUrl()).centerCrop().into((RoundedImageView) helper.getView(R.id.iv_bg));
        // The zero-cost check must be exact; any non-zero cost, including negative values, is
        // shown with the yen sign.
        if (listBean.getCourseCost() == 0) {
            helper.setText(R.id.tv_money, "免费");
        } else {
            helper.setText(R.id.tv_money, "¥ " + listBean.getCourseCost());
        }
        // The level label uses the same pattern-3 test as the count suffix, so the two always
        // agree for a row.
        helper.setText(R.id.tv_type, listBean.getCoursePattern() == 3 ? "趣跑进阶" : "趣跑初级");
    }
}
