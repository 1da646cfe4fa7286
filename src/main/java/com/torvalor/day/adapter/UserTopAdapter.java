/*
 * Shows a ranking list of users: avatar, nickname, a friendly clock-in time and a 1-based rank.
 * Each item pairs user info with its course relation, and the rank comes from the row position.
 */
package com.torvalor.day.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.UserTopModel;
import com.torvalor.day.utils.AMapUtil;
import com.torvalor.day.view.image.RoundedImageView;

import java.util.List;

public class UserTopAdapter extends BaseQuickAdapter<UserTopModel, BaseViewHolder> {

    public UserTopAdapter(List<UserTopModel> list) {
        super(R.layout.item_user_top, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserTopModel listBean) {
        Glide.with(mContext).load(listBean.getUserInfo().getHeadPortraitUrl()).centerCrop().into((RoundedImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_nick, listBean.getUserInfo().getNickname());
        // The stored clock time is divided by 1000 before AMapUtil formats it. Changing the unit
        // of either the stored value or the helper's input would shift the displayed time.
        helper.setText(R.id.tv_time, AMapUtil.getFriendlyTime2(listBean.getUserCourseRelation().getClockTime() / 1000));
        // The rank is position plus one, so the first row reads 1. Ordering depends entirely on
        // the list order supplied by the caller.
        helper.setText(R.id.tv_number, helper.getPosition() + 1 + "");
    }
}
