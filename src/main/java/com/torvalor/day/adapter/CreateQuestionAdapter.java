/*
 * Shows each chapter as a numbered row with its first profile picture, title and profile.
 * Depending on hasQuestion, the row shows either an add-question button or a panel with the
 * question's title, remark and answer. The switch icon flips the chapter's check flag directly in
 * the model and redraws the whole list. Edit, delete, add-question and question-delete taps are
 * passed on as adapter positions to the listener from setmOnItemClickListener, which does the real
 * data change.
 */
package com.torvalor.day.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.CreateKeChengModel;
import com.torvalor.day.view.image.RoundedImageView;

import java.util.List;

public class CreateQuestionAdapter extends BaseQuickAdapter<CreateKeChengModel.ChaptersBean, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public CreateQuestionAdapter(List<CreateKeChengModel.ChaptersBean> data) {
        super(R.layout.item_send_question, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CreateKeChengModel.ChaptersBean chaptersBean) {

        ImageView ivEdit = baseViewHolder.getView(R.id.iv_edit);
        ImageView ivDelete = baseViewHolder.getView(R.id.iv_delete);
        Button btnAddQuestion = baseViewHolder.getView(R.id.btn_add_question);
        LinearLayout llQuestion = baseViewHolder.getView(R.id.ll_question);
        TextView tvQuestion = baseViewHolder.getView(R.id.tv_question);
        TextView tvReamke = baseViewHolder.getView(R.id.tv_reamke);
        TextView tvAnser = baseViewHolder.getView(R.id.tv_answer);
        ImageView ivQuestionDelete = baseViewHolder.getView(R.id.iv_question_delete);
        ImageView switchCheck = baseViewHolder.getView(R.id.switch_check);


        // Stays empty when the picture list is null or empty, so only the first picture, if any,
        // is ever shown.
        String coverImgUrl = "";
        if (chaptersBean.getProfilesPics() != null && !chaptersBean.getProfilesPics().isEmpty()){
            coverImgUrl = chaptersBean.getProfilesPics().get(0);
        }

        Glide.with(mContext).load(coverImgUrl).centerCrop().into((RoundedImageView) baseViewHolder.getView(R.id.iv_image));
        baseViewHolder.setText(R.id.tv_title, chaptersBean.getTitle());
        baseViewHolder.setText(R.id.tv_profile, chaptersBean.getProfile());


        // One-based display number taken from the holder's position, so the third row shows "3",
        // while callbacks receive the zero-based value 2.
        baseViewHolder.setText(R.id.tv_number, (baseViewHolder.getPosition() + 1) + "");

        // 判断是否显示"添加题目"
        btnAddQuestion.setVisibility(chaptersBean.isHasQuestion() ? View.GONE : View.VISIBLE);
        // 判断是否显示问题的查看
        llQuestion.setVisibility(chaptersBean.isHasQuestion() ? View.VISIBLE : View.GONE);
        // 是否选中

        switchCheck.setImageResource(chaptersBean.isCheck() ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);

        // The question texts are filled only when the flag is set and a question object exists.
        if (chaptersBean.isHasQuestion()) {
            if (chaptersBean.getQuestion() != null) {
                tvQuestion.setText("问题标题:" + chaptersBean.getQuestion().getTitle());
                tvReamke.setText("问题描述:" + chaptersBean.getQuestion().getRemark());
                tvAnser.setText("问题答案:" + chaptersBean.getQuestion().getAnswer());
            }
        }


        // The position is read when the click happens rather than captured at bind time, so it
        // reflects where the row sits at that moment.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Does nothing without a listener; the adapter never removes the chapter
                    // itself.
                    mOnItemClickListener.itemClickDetele(baseViewHolder.getPosition());
                }
            }
        });

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.itemClickEdit(baseViewHolder.getPosition());
                }
            }
        });

        btnAddQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.itemClickAddQuestion(baseViewHolder.getPosition());
                }
            }
        });

        ivQuestionDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除问题
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.itemClickQuestionDetele(baseViewHolder.getPosition());
                }
            }
        });

        switchCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other controls, this toggle changes the model itself and does not go
                // through the listener; the caller reads the result later from isCheck.
                if (chaptersBean.isCheck()) {
                    chaptersBean.setCheck(false);
                } else {
                    chaptersBean.setCheck(true);
                }
                // Rebinds every row so the toggled row's switch icon is redrawn from the new flag.
                notifyDataSetChanged();
            }
        });



    }


    /**
     * Replaces any earlier listener; all four callbacks share this one object.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Each method receives the zero-based adapter position of the tapped row, which the
     * implementer uses to index its own chapter list.
     */
    public interface OnItemClickListener {


        void itemClickDetele(int position);

        void itemClickEdit(int position);

        void itemClickAddQuestion(int position);

        void itemClickQuestionDetele(int position);

    }
}
