/*
 * Shows each TeacherQuestionTypeModel's name in a row of the item_couser_type layout. The adapter
 * adds no click handling of its own, so item taps go through BaseQuickAdapter's own listeners.
 */
package com.torvalor.day.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.TeacherQuestionTypeModel;

import java.util.List;

public class QuestionTypeAdapter extends BaseQuickAdapter<TeacherQuestionTypeModel, BaseViewHolder> {

    public QuestionTypeAdapter(@Nullable List<TeacherQuestionTypeModel> data) {
        super(R.layout.item_couser_type, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, TeacherQuestionTypeModel questionTypeModel) {
        baseViewHolder.setText(R.id.tv_name, questionTypeModel.getName());
    }
}
