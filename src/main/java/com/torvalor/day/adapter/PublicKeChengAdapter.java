/*
 * Shows shared PublicKeModel.ListBean courses in the same item_plan_kecheng layout as
 * PlanKeChengAdapter. It fills the same fields with the same pattern rules and also reveals a
 * tv_teacher_name line crediting the sharing teacher.
 */
package com.torvalor.day.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.PublicKeModel;
import com.torvalor.day.view.image.RoundedImageView;

import java.util.List;

public class PublicKeChengAdapter extends BaseQuickAdapter<PublicKeModel.ListBean, BaseViewHolder> {
    public PublicKeChengAdapter(@Nullable List<PublicKeModel.ListBean> data) {
        super(R.layout.item_plan_kecheng, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PublicKeModel.ListBean listBean) {
        TextView tvType = baseViewHolder.getView(R.id.tv_type);
        baseViewHolder.setText(R.id.tv_leixing, listBean.getCourseName());
        baseViewHolder.setText(R.id.tv_title, listBean.getProfiles());
        // As in the plan list, 4 chapters show 4标点 under pattern 3 and 4章节 under any other
        // pattern.
        baseViewHolder.setText(R.id.tv_zhangjie, listBean.getCoursePattern() == 3 ? listBean.getChapterCount() + "标点" : listBean.getChapterCount() + "章节");
        baseViewHolder.setText(R.id.tv_teacher, listBean.getTeacherRealName());

        RequestOptions options = new RequestOptions()
                .centerCrop();
        Glide.with(mContext)
                .load(listBean.getCoverUrl())
                .apply(options)
                .into((RoundedImageView) baseViewHolder.getView(R.id.iv_bg));
        // setGone with true makes the credit line visible; for a teacher name X it reads X老师共享.
        baseViewHolder.setGone(R.id.tv_teacher_name, true);
        baseViewHolder.setText(R.id.tv_teacher_name, listBean.getTeacherRealName() + "老师共享");
        String strType = listBean.getCoursePattern() == 3 ? "趣跑进阶" : "趣跑初级";
        // The level label is set and shown directly on the TextView rather than through the holder
        // helpers, with the same result as in PlanKeChengAdapter.
        tvType.setText(strType);
        tvType.setVisibility(View.VISIBLE);

    }
}
