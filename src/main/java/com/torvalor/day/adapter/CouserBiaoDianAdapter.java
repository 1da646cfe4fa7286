/*
 * Renders each point entry with its title, description, a horizontal strip of its images, its
 * 1-based number and two on/off switches. Each row also shows either the attached question or an
 * add-question button. The switches write straight into the bound bean and redraw the list, so the
 * data list itself holds the edited values. Adding or deleting a question is handed to
 * OnItemClickListener, and tapping an image opens PickerImgDialog's preview at that image.
 */
package com.torvalor.day.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

/**
 * 课程标点adapter
 */

public class CouserBiaoDianAdapter extends BaseQuickAdapter<MineGuiJiModel.ListBean.PositionListBean, BaseViewHolder> {

    /**
     * Receives add-question and delete-question taps; with no listener set, those taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;
    public CouserBiaoDianAdapter(List<MineGuiJiModel.ListBean.PositionListBean> data) {
        super(R.layout.item_couser_biao_dian, data);

    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, MineGuiJiModel.ListBean.PositionListBean itemDate) {
        baseViewHolder.setText(R.id.tv_title,"标点名称: "+itemDate.getPositionTitle());
        baseViewHolder.setText(R.id.tv_miaoshu,"标点描述: "+itemDate.getRemark());
        RecyclerView imgRecyview = baseViewHolder.getView(R.id.recyview_img);
        Button addQuestionbtn = baseViewHolder.getView(R.id.btn_add_question);
        LinearLayout xianshiQuestionLinel= baseViewHolder.getView(R.id.ll_question);
        TextView question = baseViewHolder.getView(R.id.tv_question);
        TextView reamke = baseViewHolder.getView(R.id.tv_reamke);
        TextView answer = baseViewHolder.getView(R.id.tv_answer);
        ImageView swithImg = baseViewHolder.getView(R.id.switch_img);
        ImageView swithImgBox = baseViewHolder.getView(R.id.switch_check_b);
        TextView number = baseViewHolder.getView(R.id.tv_number);

        //图片列表
        ImgAdapter  imgAdapter = new ImgAdapter(itemDate.getUrl());
        // A new horizontal image strip is built on every bind from the bean's url list.
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imgRecyview.setLayoutManager(layoutManager);
        imgRecyview.setAdapter(imgAdapter);
        // isQuestion picks exactly one of the two: the question panel when true, the add button
        // when false.
        xianshiQuestionLinel.setVisibility(itemDate.isQuestion()? View.VISIBLE :View.GONE);
        addQuestionbtn.setVisibility(itemDate.isQuestion()? View.GONE :View.VISIBLE);
        // Numbering is 1-based: the row at adapter position 0 shows "1".
        number.setText(""+(baseViewHolder.getAdapterPosition()+1));

//        开启需要拍图按钮
        swithImg.setImageResource(itemDate.isNeedTackPic()? R.drawable.icon_switch_on :R.drawable.icon_switch_off);
        swithImgBox.setImageResource(itemDate.isCheck()? R.drawable.icon_switch_on:R.drawable.icon_switch_off);
        // The add button passes the bean itself, so the listener can attach a question to it
        // directly.
        addQuestionbtn.setOnClickListener((v)->{
            if (mOnItemClickListener != null){
                mOnItemClickListener.itemClick(itemDate);
            }
        });
//        几个文字显现
        if (itemDate.getQuestion() != null){
            // The question texts are filled in only when getQuestion returns a non-null object.
            question.setText("问题标题:"+itemDate.getQuestion().getTitle());
            reamke.setText("问题描述:"+itemDate.getQuestion().getRemark());
            answer.setText("问题答案:"+itemDate.getQuestion().getAnswer());
        }
//        删除问题
        baseViewHolder.getView(R.id.iv_delete).setOnClickListener(v -> {
            if (mOnItemClickListener != null){
                // The delete listener receives the holder's position at tap time, not the bean.
                mOnItemClickListener.deteleQuestion(baseViewHolder.getPosition());

            }

        });
//        是否允许拍照
        swithImg.setOnClickListener((v)->{
            // Each tap flips needTackPic on both the bean and the icon, then notifyDataSetChanged
            // rebinds every row from the updated beans.
            if (itemDate.isNeedTackPic()){
                swithImg.setImageResource(R.drawable.icon_switch_off);
                itemDate.setNeedTackPic(false);
            }else {
                swithImg.setImageResource(R.drawable.icon_switch_on);
                itemDate.setNeedTackPic(true);
            }
            notifyDataSetChanged();
        });
//        学员是否扫描按钮
        swithImgBox.setOnClickListener((v)->{
            // The check flag uses the same toggle: bean and icon flip together, then every row
            // rebinds.
            if (itemDate.isCheck()){
                swithImgBox.setImageResource(R.drawable.icon_switch_off);
                itemDate.setCheck(false);
            }else {
                swithImgBox.setImageResource(R.drawable.icon_switch_on);
                itemDate.setCheck(true);
            }
            notifyDataSetChanged();
        });
        imgAdapter.setOnItemClickListener((adapter, view, position) -> {
            PickerImgDialog pickerImgDialog = new PickerImgDialog();
            // mContext must be an AppCompatActivity and getUrl must return an ArrayList, or the
            // casts throw ClassCastException; position is the tapped image's index in that list.
            pickerImgDialog.previewPic((AppCompatActivity)mContext, (ArrayList<String>) itemDate.getUrl(), position);
        });
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }
//添加试题的实现接口回调
    public interface OnItemClickListener{
//        点击添加问题按钮，传回当前标点
        void itemClick(MineGuiJiModel.ListBean.PositionListBean positionBean);
//        删除问题，要传回来当前position

        void deteleQuestion(int position);
    }
}
