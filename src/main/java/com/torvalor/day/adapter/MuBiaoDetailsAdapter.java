/*
 * Renders each CreateKeChengModel.ChaptersBean as an item_mubiao_details row with its sort number,
 * title, profile, clock-in count and a horizontal strip of profile pictures. Tapping a picture
 * opens PickerImgDialog's preview at that index. Tapping the clock-in button passes the chapter to
 * an optional OnItemClickListenner.
 */
package com.torvalor.day.adapter;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvalor.day.R;
import com.torvalor.day.bean.CreateKeChengModel;
import com.torvalor.day.pickimg.PickerImgDialog;

import java.util.ArrayList;
import java.util.List;

public class MuBiaoDetailsAdapter extends BaseQuickAdapter<CreateKeChengModel.ChaptersBean, BaseViewHolder> {

    private OnItemClickListenner mOnItemClickListenner;

    public void setmOnItemClickListenner(OnItemClickListenner mOnItemClickListenner) {
        this.mOnItemClickListenner = mOnItemClickListenner;
    }

    public MuBiaoDetailsAdapter(@Nullable List<CreateKeChengModel.ChaptersBean> data) {
        super(R.layout.item_mubiao_details, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CreateKeChengModel.ChaptersBean listBean) {
        Button btnClick = baseViewHolder.getView(R.id.btn_click);
        baseViewHolder.setText(R.id.tv_sort, listBean.getSort() + ".");
        baseViewHolder.setText(R.id.tv_title, listBean.getTitle());
        baseViewHolder.setText(R.id.tv_contant, listBean.getProfile());
        baseViewHolder.setText(R.id.tv_people_daka, listBean.getClockInCount() + "人已打卡");
        // For sort 3 the button reads 打卡第3节 and the sort label reads 3.
        btnClick.setText("打卡第" + listBean.getSort() + "节");
        // setGone shows the view when its flag is true, so a chapter whose isIsClockIn() is true
        // hides the button.
        baseViewHolder.setGone(R.id.btn_click, !listBean.isIsClockIn());
        RecyclerView recyView = baseViewHolder.getView(R.id.recyview_img);
        // A new layout manager and ImgAdapter are built on every bind, so a reused row shows only
        // the current chapter's pictures.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyView.setLayoutManager(layoutManager);
        ImgAdapter imgAdapter = new ImgAdapter(listBean.getProfilesPics());
        recyView.setAdapter(imgAdapter);
        // The casts need mContext to be an AppCompatActivity and getProfilesPics() to return an
        // ArrayList at run time, or the tap throws ClassCastException.
        imgAdapter.setOnItemClickListener((adapter, view, position) -> new PickerImgDialog().previewPic((AppCompatActivity) mContext,
                (ArrayList<String>) listBean.getProfilesPics(), position));
        btnClick.setOnClickListener(v -> {
            if (mOnItemClickListenner != null) {
                mOnItemClickListenner.onItemClick(listBean);
            }
        });
    }

    public interface OnItemClickListenner {
        void onItemClick(CreateKeChengModel.ChaptersBean chaptersBean);
    }
}
