/*
 * Lists MineQuestionTypeModel.ListBean question categories as item_mine_question_type rows with
 * the category name, the creator's nickname and avatar, and the creation time. The edit icon and
 * the delete text both report the category id as text to one OnDeleteQuestionListener, which
 * decides what follows. This nested interface shares its name with the one in MineQuestionAdapter
 * but declares different methods.
 */
package com.torvalor.day.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.MineQuestionTypeModel;
import com.torvalor.day.view.image.RoundedImageView;

import java.util.List;

public class MineQuestionTypeAdapter extends BaseQuickAdapter<MineQuestionTypeModel.ListBean, BaseViewHolder> {

    private OnDeleteQuestionListener mOnDeleteQuestionListener;

    public void setmOnDeleteQuestionListener(OnDeleteQuestionListener mOnDeleteQuestionListener) {
        this.mOnDeleteQuestionListener = mOnDeleteQuestionListener;
    }

    public MineQuestionTypeAdapter(@Nullable List<MineQuestionTypeModel.ListBean> data) {
        super(R.layout.item_mine_question_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineQuestionTypeModel.ListBean listBean) {
        helper.setText(R.id.tv_title, "问题类型标题: " + listBean.getName());
        helper.setText(R.id.tv_name, "创建人: " + listBean.getTeacherNickname());
        helper.setText(R.id.tv_time, "创建于: " + listBean.getGmtCreate());

        // The creator's avatar is center-cropped into iv_head, which the cast requires to be a
        // RoundedImageView.
        RequestOptions options = new RequestOptions()
                .centerCrop();
        Glide.with(mContext)
                .load(listBean.getTeacherHeadUrl())
                .apply(options)
                .into((RoundedImageView) helper.getView(R.id.iv_head));
        TextView tvDetele = helper.getView(R.id.tv_detele);
        ImageView ivEdit = helper.getView(R.id.iv_edit);
        // Both handlers capture listBean from this bind. setOnClickListener replaces the previous
        // handler, so a reused holder reports the newly bound item's id.
        ivEdit.setOnClickListener(v -> {
            mOnDeleteQuestionListener.editQuestionType("" + listBean.getId());
        });
        tvDetele.setOnClickListener(v -> {
            mOnDeleteQuestionListener.deleteQuestionType("" + listBean.getId());
        });
    }

    public interface OnDeleteQuestionListener {
        void deleteQuestionType(String questionId);
        void editQuestionType(String questionId);
    }
}
