/*
 * Lists student chapter submissions for review and lets the reviewer approve or reject each one.
 * Each row shows the chapter, the student and an optional question block, and has two buttons.
 * Refuse opens a text prompt for a reason and Agree opens a confirmation dialog. Both paths end in
 * checkStudentAnswer, which posts the verdict while a shared loading dialog is shown. On success
 * it drops the row and notifies the optional listener; on failure it shows the server message.
 */
package com.torvalor.day.adapter;

import android.text.InputType;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.torvalor.day.R;
import com.torvalor.day.bean.CheckCouserModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.loadingdialog.CustomLoadingDialog;
import com.torvalor.day.pickimg.PickerImgDialog;
import com.torvalor.day.view.image.CircleImageView;
import com.torvalor.day.view.image.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentQuestionAdapter extends BaseQuickAdapter<CheckCouserModel.ChapterStudentListBean, BaseViewHolder> {
    /**
     * Optional callback fired after a review succeeds, so the host screen can react, for example
     * by refreshing counts. It may stay null.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Created lazily on the first showLoadingDialog call and reused for every later request from
     * this adapter.
     */
    private CustomLoadingDialog mTipDialog;

    public StudentQuestionAdapter(List<CheckCouserModel.ChapterStudentListBean> list) {
        super(R.layout.item_check_student_question, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CheckCouserModel.ChapterStudentListBean bean) {
        helper.setText(R.id.tv_title, "章节标题: " + bean.getChapter().getTitle());
        helper.setText(R.id.tv_miaoshu, "章节描述: " + bean.getChapter().getProfile());
        Glide.with(mContext).load(bean.getChapter().getPicUrl()).centerCrop().into((RoundedImageView) helper.getView(R.id.rv_img_question));
        // The row number is the adapter position plus one, so the first row shows 1. Only a full
        // refresh renumbers rows after a removal.
        helper.setText(R.id.tv_number, "" + (helper.getAdapterPosition() + 1));

        Glide.with(mContext).load(bean.getStudentAvatar()).centerCrop().into((CircleImageView) helper.getView(R.id.cv_head));
        helper.setText(R.id.tv_nick_name, bean.getStudentName());
        // Rows are recycled, so the question views must be explicitly shown or hidden in both
        // branches. Otherwise a recycled row could keep the previous student's question text.
        if (bean.getChapterQuestion() != null) {
            helper.setGone(R.id.tv_question_title, true);
            helper.setGone(R.id.tv_question_remark, true);
            helper.setGone(R.id.tv_question_answer, true);
            helper.setText(R.id.tv_question_title, "问题标题: " + bean.getChapterQuestion().getTitle());
            helper.setText(R.id.tv_question_remark, "问题描述: " + bean.getChapterQuestion().getRemark());
            helper.setText(R.id.tv_question_answer, "问题答案: " + bean.getChapterQuestion().getAnswer());
        } else {
            helper.setGone(R.id.tv_question_title, false);
            helper.setGone(R.id.tv_question_remark, false);
            helper.setGone(R.id.tv_question_answer, false);
        }


        // Tapping the chapter picture opens a preview holding just that one URL, starting at index
        // 0.
        helper.getView(R.id.rv_img_question).setOnClickListener(view -> {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(bean.getChapter().getPicUrl());
            new PickerImgDialog().previewPic((AppCompatActivity) mContext, urls, 0);
        });
        // Rejecting needs a reason, so it goes through the input dialog; approving only needs a
        // confirmation.
        helper.getView(R.id.btn_refuse).setOnClickListener(view -> showInputDialog(bean));
        helper.getView(R.id.btn_agree).setOnClickListener(view -> showRemindDialog(bean));
    }

    /**
     * Prompts for a rejection reason and submits it with isCheck false once the reviewer confirms.
     */
    private void showInputDialog(@NonNull CheckCouserModel.ChapterStudentListBean bean) {
        InputDialog.show((AppCompatActivity) mContext,
                        "提示",
                        "请输入拒绝理由",
                        "确定",
                        "取消")
                .setInputInfo(new InputInfo().setInputType(InputType.TYPE_CLASS_TEXT))
                .setOnOkButtonClickListener((baseDialog, view, s) -> {
                    // Returning true from the OK handler keeps the input dialog open, so an empty
                    // reason cannot be submitted and the reviewer can keep typing.
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.showShort("请输入拒绝理由");
                        return true;
                    }
                    checkStudentAnswer(false, s, bean);
                    // Returning false lets the dialog close after the request has been started.
                    return false;
                });
    }

    /**
     * Non-cancelable confirmation; only the OK button triggers an approval, which is sent with an
     * empty remark.
     */
    private void showRemindDialog(@NonNull CheckCouserModel.ChapterStudentListBean bean) {
        MessageDialog.build((AppCompatActivity) mContext)
                .setCancelable(false)
                .setTitle("提示信息")
                .setMessage("确定通过审核吗?")
                .setCancelButton("取消")
                .setOkButton("确定", (baseDialog, v) -> {
                    checkStudentAnswer(true, "", bean);
                    return false;
                }).show();
    }

    /**
     * Posts the review verdict for one student's chapter. The map carries the student id, course
     * id, chapter id, the boolean as the text "true" or "false", and the remark. The loading
     * dialog is shown first and dismissed on both the success and error paths.
     */
    private void checkStudentAnswer(boolean isCheck, String remark, @NonNull CheckCouserModel.ChapterStudentListBean bean) {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userAccountId", bean.getStudentId() + "");
        map.put("courseId", bean.getCourseId() + "");
        map.put("chapterId", bean.getChapter().getId() + "");
        map.put("isCheck", isCheck + "");
        map.put("remark", remark);
        APIServer.get().doPostCheckAnswer(ApiConstant.getChapterCheck(), map)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String checkCouserModel) {
                        dialogDissmiss();
                        // The success payload is a plain string from the server, shown directly as
                        // a toast.
                        ToastUtils.showShort(checkCouserModel);
                        // List.remove(Object) matches by equals and removes only the first match.
                        // The reviewed submission then disappears from the list without reloading
                        // it from the server.
                        getData().remove(bean);
                        // A full refresh, rather than removing a single item, is what renumbers
                        // the remaining rows' position-based numbers.
                        notifyDataSetChanged();
                        if (mOnItemClickListener != null) mOnItemClickListener.onClickItem();
                    }

                    @Override
                    protected void doError(String msg, int code) {
                        dialogDissmiss();
                        // The loading dialog is closed before the error dialog appears, so the two
                        // never stack.
                        showTipsDialog(msg);
                    }
                });

    }

    /**
     * Shows the shared loading dialog unless it is already visible, so overlapping requests do not
     * open a second copy.
     */
    public void showLoadingDialog() {
        if (mTipDialog == null)
            mTipDialog = new CustomLoadingDialog(mContext);
        synchronized (this) {
            if (!mTipDialog.isShowing()) {
                mTipDialog.show();
            }
        }
    }

    /**
     * Safe to call before any loading dialog exists; it does nothing in that case.
     */
    public void dialogDissmiss() {
        if (mTipDialog != null) mTipDialog.dismiss();
    }

    /**
     * Non-cancelable message dialog used for request errors; it closes only via its OK button.
     */
    public void showTipsDialog(String tips) {
        MessageDialog.build((AppCompatActivity) mContext)
                .setCancelable(false)
                .setTitle("提示信息")
                .setTitleTextInfo(new TextInfo().setFontSize(15))
                .setMessage(tips)
                .setMessageTextInfo(new TextInfo().setFontSize(14))
                .setOkButton("确定", (baseDialog, v) -> false)
                .show();
    }

    /**
     * Registers the single callback run after each successful review; a later call replaces the
     * earlier listener.
     */
    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClickItem();
    }
}
