/*
 * Lists MineGuiJiModel.ListBean entries as item_mine_gui_ji rows with an image, title, user name,
 * address and use count. Taps on each row's delete icon go to an optional listener set by the host
 * screen. The adapter never removes the item itself; whatever implements OnItemOnclickListener
 * decides what deletion does and must update the data.
 */
package com.torvalor.day.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.MineGuiJiModel;
import com.torvalor.day.view.image.RoundedImageView;

import java.util.List;

public class MineGuiJiAdapter extends BaseQuickAdapter<MineGuiJiModel.ListBean, BaseViewHolder> {

    /**
     * Null until setmOnItemOnclickListener is called; delete taps are ignored while it is unset.
     */
    private OnItemOnclickListener mOnItemOnclickListener;

    public void setmOnItemOnclickListener(OnItemOnclickListener mOnItemOnclickListener) {
        this.mOnItemOnclickListener = mOnItemOnclickListener;
    }

    public MineGuiJiAdapter(@Nullable List<MineGuiJiModel.ListBean> data) {
        super(R.layout.item_mine_gui_ji, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MineGuiJiModel.ListBean listBean) {
        // The img_load_fail drawable is used as the placeholder shown while the URL loads.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.img_load_fail)
                .centerCrop();
        Glide.with(mContext)
                .load(listBean.getUrl())
                .apply(options)
                .into((RoundedImageView) baseViewHolder.getView(R.id.iv_image));
        baseViewHolder.setText(R.id.tv_title, listBean.getTitle());
        baseViewHolder.setText(R.id.tv_nick_name, listBean.getUserName());
        baseViewHolder.setText(R.id.tv_address, listBean.getAddress());
        // For a use count of 3 the text reads 已使用:3次.
        baseViewHolder.setText(R.id.tv_use, "已使用:" + listBean.getUseCount() + "次");
        baseViewHolder.getView(R.id.iv_delete).setOnClickListener(v -> {
            if (mOnItemOnclickListener != null) {
                mOnItemOnclickListener.onDetele(listBean);
            }
        });

    }

    public interface OnItemOnclickListener {
        void onDetele(MineGuiJiModel.ListBean model);

    }
}
