/*
 * Lists track position entries, each showing a title, a remark and a horizontal strip of images.
 * On every bind, a new ImgAdapter and a new layout manager are built for the nested list. Tapping
 * an image opens a preview of that entry's images, starting at the tapped index.
 */
package com.torvalor.day.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.MineGuiJiModel;
import com.torvalor.day.pickimg.PickerImgDialog;

import java.util.ArrayList;
import java.util.List;

public class GuiJiAdapter extends BaseQuickAdapter<MineGuiJiModel.ListBean.PositionListBean, BaseViewHolder> {

    public GuiJiAdapter(List<MineGuiJiModel.ListBean.PositionListBean> data) {
        super(R.layout.item_gui_ji, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MineGuiJiModel.ListBean.PositionListBean positionListBean) {

        baseViewHolder.setText(R.id.tv_title, positionListBean.getPositionTitle());
        baseViewHolder.setText(R.id.tv_miaoshu, positionListBean.getRemark());

        RecyclerView recyclerView = baseViewHolder.getView(R.id.recyview_img);
        // Built again on every bind, so a recycled row never keeps the previous entry's images.
        ImgAdapter imgAdapter = new ImgAdapter(positionListBean.getUrl());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Requires the context to be an AppCompatActivity and the url list to really be an
                // ArrayList; otherwise the casts throw when an image is tapped.
                new PickerImgDialog().previewPic((AppCompatActivity) mContext, ((ArrayList<String>) positionListBean.getUrl()), position);
            }
        });


    }
}
