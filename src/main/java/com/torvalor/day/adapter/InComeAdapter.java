/*
 * Shows each transaction as plain text rows: remark, creation date and money, each taken straight
 * from the bean.
 */
package com.torvalor.day.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.InComeModel;

import java.util.List;

public class InComeAdapter  extends BaseQuickAdapter<InComeModel.TransactionListBean.ListBean , BaseViewHolder> {


    public InComeAdapter(List<InComeModel.TransactionListBean.ListBean> data) {
        super(R.layout.item_income, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InComeModel.TransactionListBean.ListBean listBean) {

        baseViewHolder.setText(R.id.tv_reamke,listBean.getRemark());
        baseViewHolder.setText(R.id.tv_time,listBean.getCreateDate());
        // The money value is shown exactly as the bean returns it, with no currency or number
        // formatting added.
        baseViewHolder.setText(R.id.tv_money,listBean.getMoney());

    }
}
