/*
 * Runs the check-in screen for one course chapter. The user uploads a photo, may answer the
 * chapter's question, then posts the check-in. The chapter bean and course id come from the
 * launching intent. The uploaded image URL lives in imgPath, which gates the check-in button and
 * feeds the dialogs and the share link. The check-in button records startTime and either opens the
 * question dialog, whose answer request leads to clickQuestion, or calls clickQuestion directly. A
 * successful check-in opens a waiting dialog when the chapter needs review, or the result dialog
 * otherwise. Review outcomes arrive later as EventBus events that replace the waiting dialog.
 */
package com.torvalor.day.activity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvalor.day.R;
import com.torvalor.day.adapter.QuestionSelectAdapter;
import com.torvalor.day.bean.ClickZhangModel;
import com.torvalor.day.bean.CreateKeChengModel;
import com.torvalor.day.bean.DaKaSuccessModel;
import com.torvalor.day.bean.EventBusStudentModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.pickimg.PickerImgDialog;
import com.torvalor.day.utils.JCPBFileUtils;
import com.torvalor.day.utils.WXShareUtils;
import com.torvalor.day.view.CustomDialog;
import com.torvalor.day.view.SharePopuwindow;
import com.torvalor.day.view.image.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打卡
 */
public class DaKaActivity extends BaseActivity implements PickerImgDialog.OnCompleteImgSelectListener, DialogInterface.OnDismissListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_zhangjie)
    TextView tvZhangjie;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.iv_image)
    RoundedImageView ivImage;
    @BindView(R.id.btn_da_ka)
    Button btnDaKa;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Read from the intent in initView and dereferenced with no null check, so the intent must
     * carry a serialized "chaptersBean" extra.
     */
    private CreateKeChengModel.ChaptersBean chaptersBean;
    /**
     * An empty string means no image yet, and onClick refuses to check in while it is empty. It is
     * filled from the chapter's existing picUrl, the upload response or a review event.
     */
    private String imgPath = "";
    private CustomDialog mQDialog;
    private CustomDialog resultDialog;

    /**
     * Epoch millis taken on every tap of the check-in button, so reopening the question dialog
     * resets it.
     */
    private long startTime;
    /**
     * Set just before the answer request, or straight after startTime when the chapter has no
     * question, so the two then differ by only a few milliseconds.
     */
    private long clockTime;
    private String courseId;
    /**
     * Letter of the most recently tapped choice. It stays "" until an option is tapped.
     */
    private String answer_select = "";
    /**
     * The value sent with the check-in. It stays "" for chapters without a question.
     */
    private String answer = "";

    private CustomDialog waitingDialog;
    /**
     * Stays 0 until a review event with state 10001 arrives; onDismiss closes the screen only
     * while it is 0.
     */
    private int status = 0;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_da_ka;
    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroy; inForUpDate receives review results on the main
        // thread.
        EventBus.getDefault().register(this);
        this.chaptersBean = (CreateKeChengModel.ChaptersBean) getIntent().getSerializableExtra("chaptersBean");
        this.courseId = getIntent().getStringExtra("courseId");

        // 打卡需要审核且没有打过卡 // 如果打卡没有成功，显示正在审核中；
        if (!chaptersBean.isClockIn() && chaptersBean.isCheckStatus()){
            // Dismissing this dialog before any review event finishes the activity through
            // onDismiss.
            showWaitingDialog();
        }

        //  设置 打卡提示
        if (!TextUtils.isEmpty(chaptersBean.getPicUrl())) {
            Glide.with(this).load(chaptersBean.getPicUrl()).centerCrop().into(ivImage);
            // Prefilling imgPath lets the user check in again without re-uploading.
            imgPath = chaptersBean.getPicUrl();

            Drawable clockTipDrawable = getResources().getDrawable(R.drawable.icon_daka_tip_green);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first.
            clockTipDrawable.setBounds(0, 0, clockTipDrawable.getMinimumWidth(), clockTipDrawable.getMinimumHeight());
            tvTip.setCompoundDrawables(clockTipDrawable, null, null, null);
            tvTip.setText("图片已上传,可以打卡了哦");
            tvTip.setTextColor(getResources().getColor(R.color.img_upload_tip_color));
        }
    }

    @Override
    public void initData() {
        tvTitle.setText(chaptersBean.getTitle());
        tvZhangjie.setText(chaptersBean.getProfile());
        // The count is joined directly to the label, e.g. 12 gives "12已打卡".
        tvPeople.setText(chaptersBean.getClockInCount() + "已打卡");
    }

    @OnClick({R.id.iv_image, R.id.btn_da_ka})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                // The chosen image comes back through onImageSelect, since this activity is passed
                // as the listener.
                new PickerImgDialog().showPicChooseDialog(this, this);
                break;
            case R.id.btn_da_ka:
                if (TextUtils.isEmpty(imgPath)) {
                    ToastUtils.showShort("请先上传图片");
                } else {
                    startTime = System.currentTimeMillis();
                    if (chaptersBean.isHasQuestion()) {
                        showQuestionDialog();
                    } else {
                        clockTime = System.currentTimeMillis();
                        clickQuestion();
                    }
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 回答问题弹框
     */
    private void showQuestionDialog() {
        // The dialog is three quarters of the screen width, e.g. 810 px on a 1080 px screen, with
        // height wrapping the content.
        mQDialog = new CustomDialog(this, ScreenUtils.getScreenWidth() * 3 / 4,
                ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.dialog_question, R.style.Theme_dialog, Gravity.CENTER);
        // 设置点击对话框外部是否可以取消对话框显示
        mQDialog.setCanceledOnTouchOutside(false);

        LinearLayout llClose = mQDialog.findViewById(R.id.ll_close);
        TextView tvTitle = mQDialog.findViewById(R.id.tv_title);
        TextView tvContant = mQDialog.findViewById(R.id.tv_contant);
        RoundedImageView ivImage = mQDialog.findViewById(R.id.iv_image);
        EditText etAnswer = mQDialog.findViewById(R.id.et_answer);
        RecyclerView recyview = mQDialog.findViewById(R.id.recyview);
        Button btnConfirm = mQDialog.findViewById(R.id.btn_confirm);

        // Type 1 shows the free-text field and type 2 the option list. Any other type leaves both
        // views as the layout defines them.
        switch (chaptersBean.getQuestion().getType()) {
            case 1:
                etAnswer.setVisibility(View.VISIBLE);
                recyview.setVisibility(View.GONE);
                break;
            case 2:
                etAnswer.setVisibility(View.GONE);
                recyview.setVisibility(View.VISIBLE);
                break;
        }

        tvTitle.setText(chaptersBean.getQuestion().getTitle());
        tvContant.setText("问题描述: " + chaptersBean.getQuestion().getRemark());
        Glide.with(this).load(imgPath).centerCrop().into(ivImage);

        // addAll copies references, so the selection flags set below change the option objects
        // held by chaptersBean.
        List<CreateKeChengModel.ChaptersBean.QuestionBean.ChoiceOptionBean> question = new ArrayList<>();
        question.addAll(chaptersBean.getQuestion().getChoiceOption());
        QuestionSelectAdapter mAdapter = new QuestionSelectAdapter(question);
        recyview.setLayoutManager(new LinearLayoutManager(this));
        recyview.setAdapter(mAdapter);

        // Single selection: every flag is cleared, then the tapped one is set. Tapping position 2
        // leaves only that option flagged and stores its letter.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < question.size(); i++) {
                question.get(i).setSeclet(false);
            }
            question.get(position).setSeclet(true);
            answer_select = question.get(position).getLetter();
            mAdapter.notifyDataSetChanged();
        });

        // Closing only dismisses the dialog; no answer is sent and no check-in happens.
        llClose.setOnClickListener(v -> mQDialog.dismiss());
        // The answer is taken by question type and submitted without further checks, so an
        // untouched choice list submits "".
        btnConfirm.setOnClickListener(v -> {
            switch (chaptersBean.getQuestion().getType()) {
                case 1:
                    answer = etAnswer.getText().toString().trim();
                    break;
                case 2:
                    answer = answer_select;
                    break;
            }
            answerQuestion(answer);
        });
        mQDialog.show();
    }


    /**
     * 选择图片回调
     *
     * @param selectList
     */
    @Override
    public void onImageSelect(List<LocalMedia> selectList) {
        // 图片选择结果回调
        if (selectList.size() == 0) {
            // An empty result means nothing was picked, so no upload is made.
            return;
        }
        // Only the first selected item is used. The compressed path is preferred, and on Android Q
        // and later the raw path is parsed as a Uri and turned into a File through JCPBFileUtils.
        if (selectList.get(0).isCompressed()) {
            if (selectList.size() != 0) {
                getupLoadImg(new File(selectList.get(0).getCompressPath()));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (selectList.size() != 0) {
                    getupLoadImg(JCPBFileUtils.uriToFileApiQ(Uri.parse(selectList.get(0).getPath()), this));
                }
            } else {
                if (selectList.size() != 0) {
                    getupLoadImg(new File(selectList.get(0).getPath()));
                }
            }
        }
    }


    /**
     * 上传图片
     *
     * @param file
     */
    private void getupLoadImg(File file) {
        showLoadingDialog();
        // The file goes as a form part named "file" under its own file name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // 要上传的参数和值
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        // On success the result string is treated as the image URL: it is shown in ivImage and
        // becomes imgPath. Both callbacks close the loading dialog first.
        APIServer.get().doPostupLoadImg(ApiConstant.getUpLoadImg(), filePart)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String result) {
                        dialogDissmiss();
                        Glide.with(DaKaActivity.this).load(result).centerCrop().into(ivImage);

                        imgPath = result;

                        Drawable clockTipDrawable = getResources().getDrawable(R.drawable.icon_daka_tip_green);
                        clockTipDrawable.setBounds(0, 0, clockTipDrawable.getMinimumWidth(), clockTipDrawable.getMinimumHeight());
                        tvTip.setCompoundDrawables(clockTipDrawable, null, null, null);
                        tvTip.setText("图片已上传,可以打卡了哦");
                        tvTip.setTextColor(getResources().getColor(R.color.img_upload_tip_color));
                    }

                    @Override
                    protected void doError(String message, int errorCode) {
                        dialogDissmiss();
                        // A failed upload leaves imgPath unchanged, so an earlier image still
                        // allows check-in.
                        showTipsDialog(message);
                    }
                });

    }

    /**
     * 回答问题
     *
     * @param answer
     */
    private void answerQuestion(String answer) {
        showLoadingDialog();
        // 提交答案
        clockTime = System.currentTimeMillis();
        APIServer.get().doPostAnswerQuestion(ApiConstant.getAnswerQuestion(), chaptersBean.getId(), answer)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String result) {
                        dialogDissmiss();
                        clickQuestion();
                    }

                    @Override
                    protected void doError(String message, int errorCode) {
                        dialogDissmiss();
                        // Error code 201 still proceeds to the check-in. Any other error shows the
                        // message and leaves the question dialog open for another try.
                        if (errorCode == 201) {
                            clickQuestion();
                        } else showTipsDialog(message);
                    }
                });
    }

    /**
     * 打卡
     */
    private void clickQuestion() {
        showLoadingDialog();
        ClickZhangModel clickZhangModel = new ClickZhangModel();

        clickZhangModel.setChapterId(chaptersBean.getId());
        // Both timestamps are sent as decimal strings, e.g. 1234L becomes "1234". The location is
        // always sent as "".
        clickZhangModel.setClockTime(clockTime + "");
        clickZhangModel.setStartTime(startTime + "");
        clickZhangModel.setPicUrl(imgPath);
        clickZhangModel.setCourseId(courseId);
        clickZhangModel.setAnswer(answer);
        clickZhangModel.setLocation("");

        APIServer.get().doPostClickZhangJie(ApiConstant.getClockChapter(), clickZhangModel)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<DaKaSuccessModel>() {
                    @Override
                    protected void doSuccess(DaKaSuccessModel daKaSuccessModel) {
                        dialogDissmiss();
                        // mQDialog stays null when the chapter had no question, hence the check.
                        if (mQDialog != null)
                            mQDialog.dismiss();

                        // 需要审核时显示审核中弹框，否则直接弹出打卡成功弹框
                        if (chaptersBean.isCheck()) {
                            showWaitingDialog();
                        } else {
                            showResultDialog();
                        }
                    }

                    @Override
                    protected void doError(String message, int errorCode) {
                        dialogDissmiss();
                        showTipsDialog(message);
                    }
                });
    }


    /**
     * 显示打卡结果的弹框
     */
    private void showResultDialog() {
        resultDialog = new CustomDialog(this, ScreenUtils.getScreenWidth() * 3 / 4,
                ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.dialog_success, R.style.Theme_dialog, Gravity.CENTER);
        // 设置点击对话框外部是否可以取消对话框显示
        resultDialog.setCanceledOnTouchOutside(false);

        RoundedImageView rvImg = resultDialog.findViewById(R.id.rv_img);
        LinearLayout llClose = resultDialog.findViewById(R.id.ll_close);
        Button btnShare = resultDialog.findViewById(R.id.btn_share);

        Glide.with(this).load(imgPath).centerCrop().into(rvImg);

        // Closing the result dialog also ends the screen.
        llClose.setOnClickListener(v -> {
            resultDialog.dismiss();
            finish();
        });
        btnShare.setOnClickListener(v -> {
            resultDialog.dismiss();
            // After sharing, the check-in button is disabled and greyed, so the same chapter
            // cannot be posted again from this screen.
            btnDaKa.setClickable(false);
            btnDaKa.setEnabled(false);
            btnDaKa.setBackground(getResources().getDrawable(R.drawable.gray_back_question));

            //分享
            showWxShareDialog();
        });
        resultDialog.show();
    }

    /**
     * 图片正在审核中
     */
    private void showWaitingDialog() {
        // Half the screen width, e.g. 540 px on a 1080 px screen. It is the only dialog here that
        // uses this activity as its dismiss listener.
        waitingDialog = new CustomDialog(this, ScreenUtils.getScreenWidth() * 1 / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.dialog_waiting, R.style.Theme_dialog, Gravity.CENTER);
        // 设置点击对话框外部是否可以取消对话框显示
        waitingDialog.setCanceledOnTouchOutside(false);
        waitingDialog.setOnDismissListener(this);

        LinearLayout llClose = waitingDialog.findViewById(R.id.ll_close);
        // The close button finishes the screen whatever status holds.
        llClose.setOnClickListener(v -> {
            waitingDialog.dismiss();
            finish();
        });
        waitingDialog.show();
    }

    /**
     * 分享
     */
    private void showWxShareDialog() {
        SharePopuwindow sharePopuwindow = new SharePopuwindow(this);
        // The popup is anchored at mTitleBar.
        sharePopuwindow.showPopuwindow(mTitleBar);

        sharePopuwindow.setOnShareListener(new SharePopuwindow.onShareListener() {
            @Override
            public void toWeChat() {
                // The share targets differ only in the last argument: 1 here for WeChat and 0 for
                // the WeChat circle.
                WXShareUtils.shareWxCollectFlowerLink(DaKaActivity.this, chaptersBean.getId(), chaptersBean.getTitle(), chaptersBean.getProfile(), imgPath, 1);
            }

            @Override
            public void toWeChatCircle() {
                WXShareUtils.shareWxCollectFlowerLink(DaKaActivity.this, chaptersBean.getId(), chaptersBean.getTitle(), chaptersBean.getProfile(), imgPath, 0);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inForUpDate(EventBusStudentModel eventBusStudentModel) {
        // Only state 10001 is handled and all other events are ignored. status is set before the
        // waiting dialog is dismissed, so onDismiss does not close the screen.
        if (eventBusStudentModel.getState() == 10001) {
            status = eventBusStudentModel.getState();
            if (eventBusStudentModel.getCheckStudentModel().isCheck()) {
                if (waitingDialog != null)
                    waitingDialog.dismiss();
                showResultDialog();
            } else {
                // The rejection reason is shown in a tips dialog, and the user stays on the screen
                // to check in again.
                showTipsDialog("审核被拒绝" + "  原因: " + eventBusStudentModel.getCheckStudentModel().getRemark() + "\r\n-- 请重新打卡 --");
                if (waitingDialog != null)
                    waitingDialog.dismiss();
            }

            // Both outcomes replace the shown image and imgPath with the reviewed picture URL, so
            // a retry can use it without a new upload.
            Glide.with(this).load(eventBusStudentModel.getCheckStudentModel().getPicUrl()).centerCrop().into(ivImage);
            imgPath = eventBusStudentModel.getCheckStudentModel().getPicUrl();

            Drawable clockTipDrawable = getResources().getDrawable(R.drawable.icon_daka_tip_green);
            clockTipDrawable.setBounds(0, 0, clockTipDrawable.getMinimumWidth(), clockTipDrawable.getMinimumHeight());
            tvTip.setCompoundDrawables(clockTipDrawable, null, null, null);
            tvTip.setText("图片已上传,可以打卡了哦");
            tvTip.setTextColor(getResources().getColor(R.color.img_upload_tip_color));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only the waiting dialog reports here, so dismissing it before any review event ends the
        // screen.
        if (status == 0) {
            finish();
        }
    }
}
