/*
 * Lists courses with cover, title and description, and puts inside each row a vertical list of
 * that course's chapter students, driven by StudentQuestionAdapter. When that inner adapter
 * reports a deletion and the course's student list has become empty, the course itself is removed
 * from this adapter's data and the whole list is redrawn.
 */
package com.torvalor.day.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.CheckCouserModel;
import com.torvalor.day.view.image.RoundedImageView;

import java.util.List;

/**
 * 查看课程列表
 */

public class CheckCourseAdapter extends BaseQuickAdapter<CheckCouserModel, BaseViewHolder> {
    public CheckCourseAdapter(List<CheckCouserModel> data) {
        super(R.layout.item_check_course, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CheckCouserModel checkCouserModel) {
        Glide.with(mContext).load(checkCouserModel.getCoverUrl()).centerCrop().into((RoundedImageView) baseViewHolder.getView(R.id.rv_img));
        baseViewHolder.setText(R.id.tv_title, checkCouserModel.getCourseName());
        baseViewHolder.setText(R.id.tv_miaoshu, checkCouserModel.getCourseRemark());
        // A new inner adapter and layout manager are attached on every bind, so the nested list
        // shows the bound course's current student list.
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recyview_student);
        StudentQuestionAdapter questionAdapter = new StudentQuestionAdapter(checkCouserModel.getChapterStudentList());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(questionAdapter);
//        删除学员
        questionAdapter.setmOnItemClickListener(() -> {
//            删除学员之时如果学员为0则移除
            if (checkCouserModel.getChapterStudentList().size() == 0){
                // The course is removed by object rather than by position, so the right entry goes
                // even if rows above it have shifted; notifyDataSetChanged then rebinds every row.
                getData().remove(checkCouserModel);
                notifyDataSetChanged();
            }

        });
    }
}
