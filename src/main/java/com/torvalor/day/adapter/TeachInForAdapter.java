/*
 * Shows the target list of avatars and nicknames in item_teacher rows. Each row's delete area
 * removes that entry from the adapter's own list only, with no server request.
 */
package com.torvalor.day.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.MineGuiJiModel;
import com.torvalor.day.view.image.RoundedImageView;

import java.util.List;

public class TeachInForAdapter extends BaseQuickAdapter<MineGuiJiModel.ListBean.TargetListBean, BaseViewHolder> {
    public TeachInForAdapter(List<MineGuiJiModel.ListBean.TargetListBean> list) {
        super(R.layout.item_teacher, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineGuiJiModel.ListBean.TargetListBean listBean) {
        Glide.with(mContext).load(listBean.getAvatarUrl()).centerCrop().into((RoundedImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_nick_name, listBean.getNickName());
        // The removal is local: it edits the backing list and redraws. Any caller holding the same
        // list sees the change, but nothing is persisted here.
        helper.getView(R.id.ll_detele).setOnClickListener(view -> {
            getData().remove(listBean);
            notifyDataSetChanged();
        });
    }
}
