/*
 * Shows QuestionModel entries as item_mine_question rows with a labelled title, remark, answer,
 * creation time and question kind. Edit and delete taps go to an OnDeleteQuestionListener. Delete
 * passes only the id as text, while edit passes the whole model.
 */
package com.torvalor.day.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.QuestionModel;

import java.util.List;

public class MineQuestionAdapter extends BaseQuickAdapter<QuestionModel, BaseViewHolder> {

    private OnDeleteQuestionListener mOnDeleteQuestionListener;

    public void setmOnDeleteQuestionListener(OnDeleteQuestionListener mOnDeleteQuestionListener) {
        this.mOnDeleteQuestionListener = mOnDeleteQuestionListener;
    }

    public MineQuestionAdapter(@Nullable List<QuestionModel> data) {
        super(R.layout.item_mine_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionModel listBean) {
        helper.setText(R.id.tv_name, "标题: " + listBean.getTitle());
        helper.setText(R.id.tv_reamke, "描述: " + listBean.getRemark());
        helper.setText(R.id.tv_answer, "答案: " + listBean.getAnswer());
        helper.setText(R.id.tv_time, "创建于: " + listBean.getGmtCreate());
        // Type 1 is shown as 问答题; every other value, including 0 or unknown codes, is shown as
        // 选择题.
        helper.setText(R.id.tv_type, listBean.getType() == 1 ? "问答题" : "选择题");
        TextView tvEdit = helper.getView(R.id.tv_edit);
        TextView tvDetele = helper.getView(R.id.tv_detele);
        // Both taps call the listener directly, so setmOnDeleteQuestionListener must be called
        // before the rows can be tapped.
        tvEdit.setOnClickListener(v -> {
            mOnDeleteQuestionListener.editQuestion(listBean);
        });
        tvDetele.setOnClickListener(v -> {
            // The id is sent as text, for example id 42 becomes "42".
            mOnDeleteQuestionListener.deleteQuestion("" + listBean.getId());
        });
    }

    public interface OnDeleteQuestionListener {
        void deleteQuestion(String questionId);
        void editQuestion(QuestionModel questionModel);
    }
}
