/*
 * Displays the answer options of a chapter question, each as a letter and its text. A selected
 * option uses the red_back_login background with white text; an unselected one uses
 * gray_back_login with text_color_3. The adapter only reads isSeclet(); toggling the selection is
 * left to the caller.
 */
package com.torvalor.day.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.CreateKeChengModel;

import java.util.List;

public class QuestionSelectAdapter extends BaseQuickAdapter<CreateKeChengModel.ChaptersBean.QuestionBean.ChoiceOptionBean, BaseViewHolder> {


    public QuestionSelectAdapter(@Nullable List<CreateKeChengModel.ChaptersBean.QuestionBean.ChoiceOptionBean> data) {
        super(R.layout.item_question_select, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, final CreateKeChengModel.ChaptersBean.QuestionBean.ChoiceOptionBean choiceOptionBean) {
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        TextView tvContant = baseViewHolder.getView(R.id.tv_contant);
        LinearLayout llBack = baseViewHolder.getView(R.id.ll_back);
        tvName.setText(choiceOptionBean.getLetter());
        tvContant.setText(choiceOptionBean.getTitle());
        // All three styling calls test the same flag, so the background and both text colors
        // change together. After flipping the flag, the caller must notify the adapter for the row
        // to redraw.
        llBack.setBackgroundResource(choiceOptionBean.isSeclet() ? R.drawable.red_back_login : R.drawable.gray_back_login);
        tvName.setTextColor(choiceOptionBean.isSeclet() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.text_color_3));
        tvContant.setTextColor(choiceOptionBean.isSeclet() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.text_color_3));
    }

}
