/*
 * Edits the choice options of a question being built. Each AddQuestionModel.ChoiceOptionBean row
 * shows its letter and an editable title, and typing writes the text straight back into the bean.
 * Delete taps go to an OnItemAddOptionListener, which performs the removal. Deletion is refused
 * once only two options remain.
 */
package com.torvalor.day.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.AddQuestionModel;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<AddQuestionModel.ChoiceOptionBean, BaseViewHolder> {

    private OnItemAddOptionListener mOnItemAddOptionListener;

    public void setmOnItemAddOptionListener(OnItemAddOptionListener mOnItemAddOptionListener) {
        this.mOnItemAddOptionListener = mOnItemAddOptionListener;
    }

    public QuestionAdapter(@Nullable List<AddQuestionModel.ChoiceOptionBean> data) {
        super(R.layout.item_question_add, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, final AddQuestionModel.ChoiceOptionBean choiceOptionBean) {
        // A non-recyclable holder is not reused for a different option, so the TextWatcher added
        // below does not write into another option's bean.
        baseViewHolder.setIsRecyclable(false);
        LinearLayout llDetele = baseViewHolder.getView(R.id.ll_detele);
        baseViewHolder.setText(R.id.tv_name, choiceOptionBean.getLetter() + ": ");
        baseViewHolder.setText(R.id.et_contant, choiceOptionBean.getTitle());
        ((EditText) baseViewHolder.getView(R.id.et_contant)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change stores the full current text, so the bean matches the field without
                // a separate save step.
                choiceOptionBean.setTitle(s.toString());
            }
        });
        llDetele.setOnClickListener(v -> {
            // With exactly two options the tap only shows a toast. With three or more, the
            // holder's current adapter position goes to the listener.
            if (getData().size() == 2) {
                ToastUtils.showShort("不能再删除啦");
            } else {
                if (mOnItemAddOptionListener != null) {
                    mOnItemAddOptionListener.deleteOption(baseViewHolder.getAdapterPosition());
                }
            }
        });

    }

    public interface OnItemAddOptionListener {
        void deleteOption(int position);
    }


}
