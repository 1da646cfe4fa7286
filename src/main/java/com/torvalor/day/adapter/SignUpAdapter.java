/*
 * Binds each sign-up record to the item_sign_up row: nickname, phone, an entry-type label and the
 * purchase date. The nickname view is hidden when there is no nickname.
 */
package com.torvalor.day.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.CouserListModel;

import java.util.List;

public class SignUpAdapter extends BaseQuickAdapter<CouserListModel.CustomerListBean.ListBean, BaseViewHolder> {

    public SignUpAdapter(List<CouserListModel.CustomerListBean.ListBean> list) {
        super(R.layout.item_sign_up, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CouserListModel.CustomerListBean.ListBean listBean) {
        helper.setText(R.id.tv_name, listBean.getNickname());
        helper.setText(R.id.tv_phone, listBean.getPhone());
        // Only entryType 1 gets the family label; every other value, including unknown ones, falls
        // back to the individual label.
        helper.setText(R.id.tv_tip, listBean.getEntryType() == 1 ? "报名类型: 家庭" : "报名类型: 个人");
        helper.setText(R.id.tv_time, "报名时间: " + listBean.getBoughtDate());
        // In this adapter library setGone(id, true) makes the view visible and false makes it
        // gone. An empty or null nickname therefore collapses the name row rather than leaving a
        // blank gap.
        helper.setGone(R.id.tv_name, !TextUtils.isEmpty(listBean.getNickname()));
    }
}
