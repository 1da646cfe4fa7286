/*
 * Renders a home-page course card: name, chapter count, price, cover image and level label. Course
 * pattern 3 gets a different count suffix and the advanced label; every other pattern is treated
 * alike.
 */
package com.torvalor.day.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.HomeTopModel;
import com.torvalor.day.view.image.RoundedImageView;

import java.util.List;

public class TopAdapter extends BaseQuickAdapter<HomeTopModel.ListBean, BaseViewHolder> {

    public TopAdapter(List<HomeTopModel.ListBean> list) {
        super(R.layout.item_top, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeTopModel.ListBean courseListBean) {
        helper.setText(R.id.tv_title, courseListBean.getCourseName());
        // Only pattern 3 switches the count suffix. Any other pattern, including unknown ones,
        // gets the chapter suffix after the same count.
        helper.setText(R.id.tv_zhangjie, courseListBean.getCoursePattern() == 3 ? courseListBean.getChapterCount() + "标点" : courseListBean.getChapterCount() + "章节");
        // A cost of exactly 0 shows the free label; any other cost is shown as the number prefixed
        // with the yen sign.
        helper.setText(R.id.tv_money, courseListBean.getCourseCost() == 0 ? "免费" : "¥ " + courseListBean.getCourseCost());
        Glide.with(mContext).load(courseListBean.getCoverUrl()).centerCrop().into((RoundedImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_type, courseListBean.getCoursePattern() == 3 ? "趣跑进阶" : "趣跑初级");
    }
}
