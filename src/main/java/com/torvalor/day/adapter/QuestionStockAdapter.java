/*
 * Lists QuestionModel entries in item_question_stcok rows, putting each question's title into
 * tv_title. No click or selection handling is attached here.
 */
package com.torvalor.day.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.QuestionModel;

import java.util.List;

public class QuestionStockAdapter extends BaseQuickAdapter<QuestionModel, BaseViewHolder> {


    public QuestionStockAdapter(@Nullable List<QuestionModel> data) {
        super(R.layout.item_question_stcok, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, final QuestionModel listBean) {
        ImageView ivSelect = baseViewHolder.getView(R.id.iv_select);
        // Only the title is bound; no other field of the model appears in the row.
        baseViewHolder.setText(R.id.tv_title, listBean.getTitle());
    }

}
