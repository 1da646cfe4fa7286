/*
 * Shows a list of course types, binding only each entry's name into an item_couser_type row.
 */
package com.torvalor.day.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.CouserTypeModel;

import java.util.List;

/**
 * 二级页面课程类型adapter
 */

public class CouserTypeAdapter extends BaseQuickAdapter<CouserTypeModel, BaseViewHolder> {
    public CouserTypeAdapter(List<CouserTypeModel> data) {
        super(R.layout.item_couser_type, data);


    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouserTypeModel itemDate) {
        // Only the name is bound; no click handling is set up here.
        baseViewHolder.setText(R.id.tv_name,itemDate.getName());
    }
}
