/*
 * Renders each course of the teacher's list as a card: cover image, name, a chapter count whose
 * suffix depends on the pattern, price, sign-up count, share badge, rejection reason and type
 * label. The course status then decides which action controls are visible. Tapping the sign-up
 * area opens the sign-up list for that course. Delete asks for confirmation and then hands the
 * course id to the listener set through setmOnDeteleListener. Edit opens one of two editor
 * screens, chosen by coursePattern. The adapter removes nothing itself; dropping the course from
 * the list is left to the listener.
 */
package com.torvalor.day.adapter;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.torvalor.day.R;
import com.torvalor.day.activity.CreateCouserActivity;
import com.torvalor.day.activity.CreateMuBiaoActivity;
import com.torvalor.day.activity.SignUpListActivity;
import com.torvalor.day.bean.TeacherCourseModel;
import com.torvalor.day.view.image.RoundedImageView;

import java.util.List;

public class CreatProjectAdapter extends BaseQuickAdapter<TeacherCourseModel.ListBean, BaseViewHolder> {

    /**
     * Null until setmOnDeteleListener is called; while null, confirming a delete does nothing.
     */
    private OnDeteleListener mOnDeteleListener;

    public CreatProjectAdapter(List<TeacherCourseModel.ListBean> data) {
        super(R.layout.item_creat_project, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeacherCourseModel.ListBean listBean) {

        helper.getView(R.id.ll_baoming).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//报名
                // The extra key here is "courseId", while the edit path below uses "couserId";
                // each target screen must read its own key.
                Intent intent = new Intent(mContext, SignUpListActivity.class);
                intent.putExtra("courseId", listBean.getId());
                mContext.startActivity(intent);
            }
        });


        Glide.with(mContext).load(listBean.getCoverUrl()).centerCrop().into((RoundedImageView) helper.getView(R.id.iv_bg));
        helper.setText(R.id.tv_name, listBean.getCourseName());
        // Pattern 3 gets one suffix and every other pattern gets the other; for example, pattern 3
        // with 5 chapters shows "5标点".
        helper.setText(R.id.tv_zhangjie, listBean.getCoursePattern() == 3 ? listBean.getChapterCount() + "标点" : listBean.getChapterCount() + "章节");
        // An exact compare with 0.0: a cost of 0 shows the free label, and any other value uses
        // Java's double-to-string form, so 12.5 shows "¥ 12.5" and 10 shows "¥ 10.0".
        helper.setText(R.id.tv_money, listBean.getCourseCost() == 0.0 ? "免费" : "¥ " + listBean.getCourseCost());
        helper.setText(R.id.tv_count, listBean.getParticipantCount() + "人报名");
        helper.getView(R.id.iv_public).setVisibility(listBean.isShareStatus() ? View.VISIBLE : View.GONE);
        // The text is set for every status, but only the status 4 branch below makes it visible; a
        // null remark appears as "null" after the prefix.
        helper.setText(R.id.tv_check_remark, "拒绝原因: " + listBean.getCheckRemark());


        // The same pattern 3 test as the chapter suffix, so the type label and the suffix always
        // agree.
        helper.setText(R.id.tv_type, listBean.getCoursePattern() == 3 ? "趣跑进阶" : "趣跑初级");
        // Each listed case sets all five controls. A status outside 0, 1, 3 and 4 matches no case,
        // so that row keeps whatever visibility its recycled view had from an earlier binding.
        switch (listBean.getStatus()) {
            case 0:
                helper.getView(R.id.ll_delected).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_baoming).setVisibility(View.GONE);
                helper.getView(R.id.tv_check_remark).setVisibility(View.GONE);
                helper.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_detele).setVisibility(View.VISIBLE);

                break;
            case 1: // 已发布
                helper.getView(R.id.ll_delected).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_detele).setVisibility(View.GONE);
                // Shown for a published course: this is the only way into its sign-up list.
                helper.getView(R.id.ll_baoming).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_check_remark).setVisibility(View.GONE);
                break;
            case 3:
                // Status 3 hides the whole ll_delected container even though edit and delete are
                // marked visible inside it.
                helper.getView(R.id.ll_delected).setVisibility(View.GONE);
                helper.getView(R.id.ll_baoming).setVisibility(View.GONE);
                helper.getView(R.id.tv_check_remark).setVisibility(View.GONE);
                helper.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_detele).setVisibility(View.VISIBLE);
                break;
            case 4: // 驳回
                helper.getView(R.id.ll_delected).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_baoming).setVisibility(View.GONE);
                helper.getView(R.id.tv_check_remark).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_detele).setVisibility(View.VISIBLE);
                break;
        }


        helper.getView(R.id.tv_detele).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                MessageDialog.build((AppCompatActivity) mContext)
                        .setCancelable(false)
                        .setTitle("提示信息")
                        .setTitleTextInfo(new TextInfo().setFontSize(15))
                        .setMessage("确定删除课程吗?")
                        .setMessageTextInfo(new TextInfo().setFontSize(14))
                        .setCancelButton("取消")
                        .setOkButton("确定", new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                if (mOnDeteleListener != null) {
                                    // Passes only the id; the listener decides how to delete it
                                    // and how to refresh the list.
                                    mOnDeteleListener.deteleCouser(listBean.getId());
                                }

                                return false;
                            }
                        }).show();

            }
        });

        helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Patterns 1 and 2 open CreateMuBiaoActivity and also pass the pattern; pattern 3
                // opens CreateCouserActivity without it; any other pattern makes the tap do
                // nothing.
                switch (listBean.getCoursePattern()) {
                    case 1:
                    case 2:
                        Intent intent = new Intent(mContext, CreateMuBiaoActivity.class);
                        intent.putExtra("couserId", listBean.getId());
                        intent.putExtra("coursePattern", listBean.getCoursePattern());
                        // True only for status 1, which the existing comment marks as published.
                        intent.putExtra("isFabu", listBean.getStatus() == 1 ? true : false);
                        mContext.startActivity(intent);
                        break;
                    case 3: //趣跑进阶
                        Intent courseIntent = new Intent(mContext, CreateCouserActivity.class);
                        courseIntent.putExtra("couserId", listBean.getId());
                        courseIntent.putExtra("isFabu", listBean.getStatus() == 1 ? true : false);
                        mContext.startActivity(courseIntent);
                        break;
                }


            }
        });


    }

    /**
     * Replaces any earlier listener; passing null turns confirmed deletes into no-ops.
     */
    public void setmOnDeteleListener(OnDeteleListener mOnDeteleListener) {
        this.mOnDeteleListener = mOnDeteleListener;
    }

    public interface OnDeteleListener {

        /**
         * Receives the id of the course the user confirmed for deletion.
         */
        void deteleCouser(String couserId);

    }


}
