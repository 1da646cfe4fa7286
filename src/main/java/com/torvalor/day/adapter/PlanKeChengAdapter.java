/*
 * Binds PlanKeChengModel.ListBean courses to item_plan_kecheng cards. Each card shows the name,
 * profile, chapter count, teacher name, cover image and a level label derived from the course
 * pattern.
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

public class PlanKeChengAdapter extends BaseQuickAdapter<PlanKeChengModel.ListBean, BaseViewHolder> {
    public PlanKeChengAdapter(@Nullable List<PlanKeChengModel.ListBean> data) {
        super(R.layout.item_plan_kecheng, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PlanKeChengModel.ListBean listBean) {
        baseViewHolder.setText(R.id.tv_leixing, listBean.getCourseName());
        baseViewHolder.setText(R.id.tv_title, listBean.getProfiles());

        // Pattern 3 counts in 标点 and any other pattern in 章节. For example, 5 chapters show 5标点
        // under pattern 3 and 5章节 under pattern 1.
        baseViewHolder.setText(R.id.tv_zhangjie, listBean.getCoursePattern() == 3 ? listBean.getChapterCount() + "标点" : listBean.getChapterCount() + "章节");
        baseViewHolder.setText(R.id.tv_teacher, listBean.getTeacherRealName());

        RequestOptions options = new RequestOptions()
                .centerCrop();
        Glide.with(mContext)
                .load(listBean.getCoverUrl())
                .apply(options)
                .into((RoundedImageView) baseViewHolder.getView(R.id.iv_bg));
        // The same pattern test picks the label: 3 gives 趣跑进阶, anything else gives 趣跑初级.
        String tvType = listBean.getCoursePattern() == 3 ? "趣跑进阶" : "趣跑初级";
        // setGone with true makes tv_type visible before its text is set.
        baseViewHolder.setGone(R.id.tv_type, true);
        baseViewHolder.setText(R.id.tv_type, tvType);

    }

}
