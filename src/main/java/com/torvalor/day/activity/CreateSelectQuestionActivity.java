/*
 * Shows a form for creating or editing a multiple-choice question, then saves it with one server
 * call. initView reads the intent extras and registers with EventBus; initData then fills the form
 * from the edited question, or seeds four blank options, and wires the adapters and the share
 * radio buttons. The option list, teacher list and share mode live in fields that the adapters,
 * the teacher event handler and onClick all read and change. onClick checks every input before
 * sendQuestion builds an AddQuestionModel from those fields. Images go through PickerImgDialog to
 * upLoadImg, and the category list is fetched once and cached for the picker dialog.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.torvalor.day.adapter.QuestionAdapter;
import com.torvalor.day.adapter.QuestionTypeAdapter;
import com.torvalor.day.adapter.TeachInForAdapter;
import com.torvalor.day.bean.AddQuestionModel;
import com.torvalor.day.bean.EventTeacherModel;
import com.torvalor.day.bean.MineGuiJiModel;
import com.torvalor.day.bean.QuestionModel;
import com.torvalor.day.bean.TeacherQuestionTypeModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.pickimg.PickerImgDialog;
import com.torvalor.day.utils.JCPBFileUtils;
import com.torvalor.day.view.CustomDialog;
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
 * 创建选择题 (type 2): the same form as CreateAskQuestionActivity plus the lettered options.
 */
public class CreateSelectQuestionActivity extends BaseActivity implements PickerImgDialog.OnCompleteImgSelectListener,
        QuestionAdapter.OnItemAddOptionListener {
    /**
     * Holds the category name, filled from the questionName extra or the category dialog, and sent
     * as classifyName.
     */
    @BindView(R.id.et_type)
    EditText etType;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_contant)
    EditText etContant;
    @BindView(R.id.iv_ask)
    RoundedImageView ivAsk;
    @BindView(R.id.recyview_option)
    RecyclerView rvOption;
    @BindView(R.id.et_answer)
    EditText etAnswer;
    @BindView(R.id.rb_no_share)
    RadioButton rbNoShare;
    @BindView(R.id.rb_share_plate)
    RadioButton rbSharePlate;
    @BindView(R.id.rb_share_teacher)
    RadioButton rbShareTeacher;
    @BindView(R.id.recyview_teacher)
    RecyclerView rvTeacher;
    @BindView(R.id.btn_add_taacher)
    Button btnAddTaacher;

    /**
     * Null when creating; the question being edited otherwise ("listBean" extra).
     */
    private QuestionModel listBean;
    /**
     * Server URL of the uploaded image.
     */
    private String imgAskPath = "";
    /**
     * 0 = not shared, 1 = shared to the plate, 2 = shared with the teachers in mTeacherList.
     */
    private int shareStatus = 0;
    /**
     * Shows mOptionList itself, so every change to that list must be followed by a notify call on
     * this adapter.
     */
    private QuestionAdapter questionAdapter;
    /**
     * The options; letters always run A, B, C... in list order.
     */
    private List<AddQuestionModel.ChoiceOptionBean> mOptionList = new ArrayList<>();
    private TeachInForAdapter teachInForAdapter;
    /**
     * Teachers to share with, filled from the edited question or by inForUpDate; sendQuestion
     * turns them into targets only when shareStatus is 2.
     */
    private List<MineGuiJiModel.ListBean.TargetListBean> mTeacherList = new ArrayList<>();
    /**
     * Cached categories; while it is empty, each tap on the type selector fetches from the server
     * again.
     */
    private List<TeacherQuestionTypeModel> mTypeList = new ArrayList<>();
    private CustomDialog questionTypeDialog;
    /**
     * Starts from the "id" extra and is replaced when a category is picked in the dialog.
     */
    private String classifyId;
    private String questionName;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_create_select_question;
    }

    @Override
    public void initView() {
        // CheckTeacherActivity posts the picked teacher back while this screen stays open.
        EventBus.getDefault().register(this);
        showStatusBarWhite();
        listBean = (QuestionModel) getIntent().getSerializableExtra("listBean");
        questionName = getIntent().getStringExtra("questionName");
        classifyId = getIntent().getStringExtra("id");
    }

    @Override
    public void initData() {
        // When editing, the stored options are re-added through addOption, so their letters are
        // recomputed from their position in the list rather than copied from the server.
        if (listBean != null) {
            etTitle.setText(listBean.getTitle());
            etAnswer.setText(listBean.getAnswer());
            etContant.setText(listBean.getRemark());
            imgAskPath = listBean.getPicUrl();
            Glide.with(this).load(imgAskPath).centerCrop().into(ivAsk);
            if (listBean.getChoiceOption() != null) {
                for (int i = 0; i < listBean.getChoiceOption().size(); i++) {
                    addOption(listBean.getChoiceOption().get(i).getTitle());
                }
            }
            shareStatus = listBean.getShare();
            if (shareStatus == 2) {
                // Server target entries are copied into the row type the teacher adapter shows;
                // the id becomes a string so it can be compared with ids added later by
                // inForUpDate.
                for (int i = 0; i < listBean.getQuestionTargetList().size(); i++) {
                    MineGuiJiModel.ListBean.TargetListBean teacher = new MineGuiJiModel.ListBean.TargetListBean();
                    teacher.setNickName(listBean.getQuestionTargetList().get(i).getNickName());
                    teacher.setAvatarUrl(listBean.getQuestionTargetList().get(i).getHeadPortraitUrl());
                    teacher.setTargetId("" + listBean.getQuestionTargetList().get(i).getTargetId());
                    mTeacherList.add(teacher);
                }
            }
        } else {
            // A new question starts with four empty options A-D.
            for (int i = 0; i < 4; i++) {
                addOption("");
            }
        }
        // Set on both paths, so an edited question shows the category name passed in the intent,
        // not one read from listBean.
        etType.setText(questionName);
        questionAdapter = new QuestionAdapter(mOptionList);
        questionAdapter.setmOnItemAddOptionListener(this);
        rvOption.setLayoutManager(new LinearLayoutManager(this));
        rvOption.setNestedScrollingEnabled(false);
        rvOption.setAdapter(questionAdapter);
        teachInForAdapter = new TeachInForAdapter(mTeacherList);
        rvTeacher.setLayoutManager(new LinearLayoutManager(this));
        rvTeacher.setAdapter(teachInForAdapter);
        // Each listener acts only for the button becoming checked, so one change of selection
        // calls setShareStatus once.
        rbNoShare.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) setShareStatus(0);
        });
        rbSharePlate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) setShareStatus(1);
        });
        rbShareTeacher.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) setShareStatus(2);
        });
        // Checking the saved mode runs its listener, which shows or hides the teacher list.
        (shareStatus == 2 ? rbShareTeacher : shareStatus == 1 ? rbSharePlate : rbNoShare).setChecked(true);
    }

    /**
     * Keeps the share mode and the visibility of the teacher list and add-teacher button in step.
     * Teachers already picked stay in mTeacherList when another mode is chosen, but sendQuestion
     * ignores them unless the mode is 2.
     */
    private void setShareStatus(int status) {
        shareStatus = status;
        rvTeacher.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        btnAddTaacher.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * The letter is the next one after the current size: with three options, the new one gets 'A'
     * + 3 = 'D'. Once questionAdapter is attached, callers must notify it themselves.
     */
    private void addOption(String title) {
        AddQuestionModel.ChoiceOptionBean option = new AddQuestionModel.ChoiceOptionBean();
        option.setLetter(String.valueOf((char) ('A' + mOptionList.size())));
        option.setTitle(title);
        mOptionList.add(option);
    }

    /**
     * QuestionAdapter reports a tapped delete here (it keeps at least two options); the options
     * after it move up a letter.
     */
    @Override
    public void deleteOption(int position) {
        mOptionList.remove(position);
        // Re-lettering every option keeps the letters without gaps: deleting B from A, B, C, D
        // leaves A, B, C, where the old C is now B.
        for (int i = 0; i < mOptionList.size(); i++) {
            mOptionList.get(i).setLetter(String.valueOf((char) ('A' + i)));
        }
        questionAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_add_option, R.id.btn_add_taacher, R.id.btn_confirm, R.id.iv_ask, R.id.tv_type_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_option:
                // Capped at 26 so the letters stay within A to Z.
                if (mOptionList.size() >= 26) {
                    ToastUtils.showShort("不能再添加啦");
                    return;
                }
                addOption("");
                questionAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_add_taacher:
                // The chosen teacher comes back through EventBus to inForUpDate, not as an
                // activity result.
                startActivity(new Intent(this, CheckTeacherActivity.class));
                break;
            case R.id.btn_confirm:
                // Checks run in form order and stop at the first failure, each showing its own
                // toast.
                if (TextUtils.isEmpty(etType.getText().toString().trim())) {
                    ToastUtils.showShort("输入你的问题类型");
                    return;
                }
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    ToastUtils.showShort("请输入问题标题");
                    return;
                }
                if (TextUtils.isEmpty(etContant.getText().toString().trim())) {
                    ToastUtils.showShort("请输入问题介绍");
                    return;
                }
                // Only a new question must have an uploaded image; an edit keeps the picUrl it was
                // loaded with.
                if (listBean == null && TextUtils.isEmpty(imgAskPath)) {
                    ToastUtils.showShort("请添加图片内容");
                    return;
                }
                for (AddQuestionModel.ChoiceOptionBean option : mOptionList) {
                    // A null option title counts as empty.
                    if (TextUtils.isEmpty(option.getTitle() == null ? "" : option.getTitle().trim())) {
                        ToastUtils.showShort("请输入选项" + option.getLetter() + "的内容");
                        return;
                    }
                }
                // The answer is one option letter, e.g. "b" is saved as "B".
                String answer = etAnswer.getText().toString().trim().toUpperCase();
                // The letter must name an existing option: with four options the range is 'A' to
                // 'D', since 'A' + 4 = 'E' is excluded, so "e" or "AB" is refused.
                if (answer.length() != 1 || answer.charAt(0) < 'A' || answer.charAt(0) >= 'A' + mOptionList.size()) {
                    ToastUtils.showShort("请输入正确答案的选项字母");
                    return;
                }
                // Sharing with teachers needs at least one picked teacher.
                if (shareStatus == 2 && mTeacherList.size() == 0) {
                    ToastUtils.showShort("请添加共享的教师");
                    return;
                }
                sendQuestion(answer);
                break;
            case R.id.iv_ask:
                // The chosen image arrives in onImageSelect.
                new PickerImgDialog().showPicChooseDialog(this, this);
                break;
            case R.id.tv_type_select:
                //选择问题分类
                if (mTypeList.size() == 0) {
                    // The first tap fetches the categories and opens the dialog from the success
                    // callback; later taps reuse the cache.
                    getTeacherTypeList();
                } else {
                    showSortDialog();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no teacher events reach this screen after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onImageSelect(List<LocalMedia> list) {
        // Only the first selected item is used.
        if (list.size() == 0) {
            return;
        }
        // The compressed file first; otherwise on Android 10+ the path is a content URI.
        if (list.get(0).isCompressed()) {
            upLoadImg(new File(list.get(0).getCompressPath()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            upLoadImg(JCPBFileUtils.uriToFileApiQ(Uri.parse(list.get(0).getPath()), this));
        } else {
            upLoadImg(new File(list.get(0).getPath()));
        }
    }

    private void upLoadImg(File file) {
        showLoadingDialog();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Sent as a multipart part named "file"; on success, the response string is the image URL
        // to store.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        APIServer.get().doPostupLoadImg(ApiConstant.getUpLoadImg(), part)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String s) {
                        dialogDissmiss();
                        Glide.with(CreateSelectQuestionActivity.this).load(s).centerCrop().into(ivAsk);
                        // imgAskPath changes only on success, so a failed upload keeps the
                        // previous image.
                        imgAskPath = s;
                    }

                    @Override
                    protected void doError(String message, int code) {
                        dialogDissmiss();
                        ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * The id is empty for a new question and the existing id when editing, so the same call
     * creates or updates.
     */
    private void sendQuestion(String answer) {
        showLoadingDialog();
        List<AddQuestionModel.QuestionTargetBean> targets = new ArrayList<>();
        // Targets are built only in teacher-share mode; in the other modes an empty list is sent.
        if (shareStatus == 2) {
            for (MineGuiJiModel.ListBean.TargetListBean teacher : mTeacherList) {
                AddQuestionModel.QuestionTargetBean target = new AddQuestionModel.QuestionTargetBean();
                target.setTargetId(teacher.getTargetId());
                targets.add(target);
            }
        }
        AddQuestionModel model = new AddQuestionModel();
        model.setAnswer(answer);
        model.setType("2");
        model.setPicUrl(imgAskPath);
        model.setTitle(etTitle.getText().toString().trim());
        model.setRemark(etContant.getText().toString().trim());
        model.setId(listBean != null ? listBean.getId() + "" : "");
        model.setShare(shareStatus);
        model.setClassifyName(etType.getText().toString().trim());
        model.setClassifyId(classifyId);
        model.setQuestionTargetList(targets);
        // The option list is sent as it stands, with the letters kept in order by addOption and
        // deleteOption.
        model.setChoiceOption(mOptionList);
        APIServer.get().doPostSaveQuestion(ApiConstant.getSaveBankQuestion(), model)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String s) {
                        dialogDissmiss();
                        showTipsDialog("题目创建成功", true);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        dialogDissmiss();
                        showTipsDialog(message);
                    }
                });
    }

    private void getTeacherTypeList() {
        showLoadingDialog();
        APIServer.get().doGetQueryAllClassifyList(ApiConstant.getTypeQuestionList())
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<List<TeacherQuestionTypeModel>>() {
                    @Override
                    protected void doSuccess(List<TeacherQuestionTypeModel> teacherQuestionTypeModels) {
                        dialogDissmiss();
                        // Clearing first means a repeated fetch replaces the entries rather than
                        // duplicating them.
                        mTypeList.clear();
                        mTypeList.addAll(teacherQuestionTypeModels);
                        // An empty result leaves mTypeList empty, so the next tap asks the server
                        // again.
                        if (mTypeList.size() == 0) {
                            showTipsDialog("暂时没有分类");
                        } else {
                            showSortDialog();
                        }
                    }

                    @Override
                    protected void doError(String message, int code) {
                        dialogDissmiss();
                        showTipsDialog(message);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inForUpDate(EventTeacherModel eventTeacherModel) {
        // Ids are compared as strings, in the same form initData uses for teachers loaded from the
        // edited question.
        String targetId = "" + eventTeacherModel.getCheckTeacherInForModel().getUserAccountId();
        // The same account picked twice is kept once.
        for (MineGuiJiModel.ListBean.TargetListBean existing : mTeacherList) {
            if (existing.getTargetId().equals(targetId)) {
                return;
            }
        }
        MineGuiJiModel.ListBean.TargetListBean teacher = new MineGuiJiModel.ListBean.TargetListBean();
        teacher.setAvatarUrl(eventTeacherModel.getCheckTeacherInForModel().getHeadPortraitUrl());
        teacher.setTargetId(targetId);
        teacher.setNickName(eventTeacherModel.getCheckTeacherInForModel().getNickname());
        mTeacherList.add(teacher);
        teachInForAdapter.notifyDataSetChanged();
    }

    private void showSortDialog() {
        // A new dialog is built on each opening, anchored to the bottom at full screen width and
        // half the screen height. Tapping outside does not close it; only picking a category or
        // the close row does.
        questionTypeDialog = new CustomDialog(this, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight() / 2,
                R.layout.dialog_couser_type, R.style.dialog_bottom_in, Gravity.BOTTOM);
        questionTypeDialog.setCanceledOnTouchOutside(false);
        TextView tvTitle = questionTypeDialog.findViewById(R.id.tv_title);
        LinearLayout back = questionTypeDialog.findViewById(R.id.ll_close);
        RecyclerView rvType = questionTypeDialog.findViewById(R.id.recyview_type);
        tvTitle.setText("选择问题类型");
        QuestionTypeAdapter questionTypeAdapter = new QuestionTypeAdapter(mTypeList);
        rvType.setLayoutManager(new LinearLayoutManager(this));
        rvType.setAdapter(questionTypeAdapter);
        questionTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Picking a category replaces both the shown name and classifyId, so they are always
            // sent as a pair.
            etType.setText(mTypeList.get(position).getName());
            classifyId = mTypeList.get(position).getId();
            questionTypeDialog.dismiss();
        });
        back.setOnClickListener(view -> questionTypeDialog.dismiss());
        questionTypeDialog.show();
    }
}
