/*
 * Lets a user create or edit a question with a category, title, intro, answer, picture and share
 * mode, then posts it to the save endpoint. initView reads an optional QuestionModel and a
 * category name and id from the Intent, and initData prefills the form from it and maps the three
 * share radio buttons to shareStatus 0, 1 or 2. A picked picture is uploaded at once, and only the
 * returned URL is kept. Teachers arrive as EventBus events after CheckTeacherActivity opens, and
 * categories are fetched on first use and then cached. onClick validates the form before
 * sendQuestion builds and posts an AddQuestionModel.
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
 * 创建问题
 */
public class CreateAskQuestionActivity extends BaseActivity implements PickerImgDialog.OnCompleteImgSelectListener{
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_contant)
    EditText etContant;
    @BindView(R.id.et_answer)
    EditText etAnswer;
    @BindView(R.id.iv_ask)
    RoundedImageView ivAsk;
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
    @BindView(R.id.et_type)
    EditText etType;

    /**
     * A new dialog is built on each showSortDialog call. It is kept in a field so the item and
     * close listeners can dismiss it.
     */
    private CustomDialog questionTypeDialog;

    /**
     * The question being edited, passed in as the "listBean" extra. When it is null the screen is
     * in create mode, which decides whether a picture is required and which id is sent.
     */
    private QuestionModel listBean;
    /**
     * Holds the URL returned by the upload, or the existing picture URL when editing, not a local
     * file path. It stays empty until an upload succeeds.
     */
    private String imgAskPath = "";
    /**
     * Share mode sent to the server: 0 for rbNoShare, 1 for rbSharePlate and 2 for rbShareTeacher.
     * The radio listeners and the edit prefill keep it in step with the checked button.
     */
    private int shareStatus = 0;
    private TeachInForAdapter teachInForAdapter;

    /**
     * Teachers shown in rvTeacher through teachInForAdapter. It is filled from the edited question
     * and from EventTeacherModel events, with no duplicate target ids added by events.
     */
    private List<MineGuiJiModel.ListBean.TargetListBean> mTeacherList = new ArrayList<>();
    /**
     * Category cache. While it is empty, tapping the selector loads categories from the network
     * instead of opening the dialog.
     */
    private List<TeacherQuestionTypeModel> mTypeList = new ArrayList<>();

    /**
     * Starts as the Intent "id" extra and is replaced when a category is picked in the dialog.
     */
    private String classifyId;
    private String questionName;

    /**
     * One handler for four views, wired by CreateAskQuestionActivity_ViewBinding.
     */
    @OnClick({R.id.btn_add_taacher, R.id.btn_confirm, R.id.iv_ask,R.id.tv_type_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_taacher:
                startActivity(new Intent(this,CheckTeacherActivity.class));
                break;
            case R.id.btn_confirm:
                // The checks run in this order and stop at the first failure with a toast:
                // category, title, intro, then a picture for new questions, then at least one
                // teacher when shareStatus is 2. The answer field is not checked.
                if(TextUtils.isEmpty(etType.getText().toString().trim())){
                    ToastUtils.showShort("输入你的问题类型");
                    return;
                }
                if(TextUtils.isEmpty(etTitle.getText().toString().trim())){
                    ToastUtils.showShort("请输入问题标题");
                    return;
                }
                if(TextUtils.isEmpty(etContant.getText().toString().trim())){
                    ToastUtils.showShort("请输入问题介绍");
                    return;
                }
                // When editing, imgAskPath already holds the existing picture URL, so only a new
                // question must have an uploaded picture.
                if(listBean==null){
                    if(TextUtils.isEmpty(imgAskPath)){
                        ToastUtils.showShort("请添加图片内容");
                        return;
                    }
                }
                if(shareStatus==2){
                    if(mTeacherList.size()==0){
                        ToastUtils.showShort("请添加共享的教师");
                        return;
                    }
                }
                sendQuestion();
                break;
            case R.id.iv_ask:
                new PickerImgDialog().showPicChooseDialog(this, this);
                break;
            case R.id.tv_type_select:
                //选择问题分类
                if(mTypeList.size()==0){
                    // On the first tap the categories are loaded, and the success callback opens
                    // the dialog. Later taps reuse the cache.
                    getTeacherTypeList();
                }else{
                    showSortDialog();
                }
                break;
        }
    }

    @Override
    public void initView() {
        // Registering here and unregistering in onDestroy lets inForUpDate receive teachers picked
        // in CheckTeacherActivity while this screen is alive.
        EventBus.getDefault().register(this);
        // Any of these extras may be absent. A null listBean means create mode, and a null
        // questionName leaves the category field empty.
        listBean = (QuestionModel) getIntent().getSerializableExtra("listBean");
        questionName = getIntent().getStringExtra("questionName");
        classifyId = getIntent().getStringExtra("id");
    }

    @Override
    public void initData() {
        // The radio button is checked here before the listeners below are attached, so each case
        // sets the teacher list and button visibility itself.
        if(listBean!=null){
            etTitle.setText(listBean.getTitle());
            etAnswer.setText(listBean.getAnswer());
            etContant.setText(listBean.getRemark());
            imgAskPath = listBean.getPicUrl();
            Glide.with(this).load(imgAskPath).centerCrop().into(ivAsk);
            shareStatus = listBean.getShare();
            switch (shareStatus) {
                case 0:
                    rbNoShare.setChecked(true);
                    rvTeacher.setVisibility(View.GONE);
                    btnAddTaacher.setVisibility(View.GONE);
                    break;
                case 1:
                    rbSharePlate.setChecked(true);
                    rvTeacher.setVisibility(View.GONE);
                    btnAddTaacher.setVisibility(View.GONE);
                    break;
                case 2:
                    rbShareTeacher.setChecked(true);
                    rvTeacher.setVisibility(View.VISIBLE);
                    btnAddTaacher.setVisibility(View.VISIBLE);
                    // Converts the question's targets into the adapter's bean type. The numeric
                    // target id becomes a string so it compares equal to ids built from events.
                    for (int i = 0; i < listBean.getQuestionTargetList().size(); i++) {
                        MineGuiJiModel.ListBean.TargetListBean teacher = new MineGuiJiModel.ListBean.TargetListBean();
                        teacher.setNickName(listBean.getQuestionTargetList().get(i).getNickName());
                        teacher.setAvatarUrl(listBean.getQuestionTargetList().get(i).getHeadPortraitUrl());
                        teacher.setTargetId("" + listBean.getQuestionTargetList().get(i).getTargetId());
                        mTeacherList.add(teacher);
                    }
                    break;
            }
        }
        // This runs in both modes. The adapter is created only after mTeacherList has been
        // prefilled above.
        etType.setText(questionName);
        teachInForAdapter = new TeachInForAdapter(mTeacherList);
        rvTeacher.setLayoutManager(new LinearLayoutManager(this));
        rvTeacher.setAdapter(teachInForAdapter);
        // Only a change to checked updates the state; calls with isChecked false are ignored.
        rbNoShare.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                shareStatus = 0;
                rvTeacher.setVisibility(View.GONE);
                btnAddTaacher.setVisibility(View.GONE);
            }
        });
        rbSharePlate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                shareStatus = 1;
                rvTeacher.setVisibility(View.GONE);
                btnAddTaacher.setVisibility(View.GONE);
            }
        });
        rbShareTeacher.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                shareStatus = 2;
                rvTeacher.setVisibility(View.VISIBLE);
                btnAddTaacher.setVisibility(View.VISIBLE);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the first picked item is uploaded. The compressed file is used when the item was
     * compressed. Otherwise, on Android 10 and later the path is parsed as a Uri and converted to
     * a File by JCPBFileUtils, and on older versions the path is opened directly.
     */
    @Override
    public void onImageSelect(List<LocalMedia> list) {
        if (list.size() == 0) {
            return;
        }
        if (list.get(0).isCompressed()) {
            if (list.size() != 0) {
                upLoadImg(new File(list.get(0).getCompressPath()));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (list.size() != 0) {
                    upLoadImg(JCPBFileUtils.uriToFileApiQ(Uri.parse(list.get(0).getPath()), this));
                }
            } else {
                if (list.size() != 0) {
                    upLoadImg(new File(list.get(0).getPath()));
                }
            }
        }
    }

    /**
     * Sends the file as a multipart part named "file". On success the returned string is both
     * shown with Glide and stored as imgAskPath, so a failed upload keeps the previous picture.
     */
    private void upLoadImg(File file) {
        showLoadingDialog();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        APIServer.get().doPostupLoadImg(ApiConstant.getUpLoadImg(), part)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String s) {
                        dialogDissmiss();
                        Glide.with(CreateAskQuestionActivity.this).load(s).centerCrop().into(ivAsk);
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
     * Posts the form in both create and edit modes. Success shows a tip dialog with the true flag,
     * and failure shows the server message.
     */
    private void sendQuestion() {
        showLoadingDialog();
        List<AddQuestionModel.QuestionTargetBean> targets = new ArrayList<>();
        // The teachers are sent only when shared with teachers (shareStatus 2): the list is not
        // cleared when the share mode changes.
        if (shareStatus == 2) {
            for (MineGuiJiModel.ListBean.TargetListBean teacher : mTeacherList) {
                AddQuestionModel.QuestionTargetBean model = new AddQuestionModel.QuestionTargetBean();
                model.setTargetId(teacher.getTargetId());
                targets.add(model);
            }
        }
        AddQuestionModel model = new AddQuestionModel();
        // The answer is trimmed and upper-cased, so " ab " is sent as "AB".
        model.setAnswer(etAnswer.getText().toString().trim().toUpperCase());
        // This screen always sends type "1".
        model.setType("1");
        model.setPicUrl(imgAskPath);
        model.setTitle(etTitle.getText().toString().trim());
        model.setRemark(etContant.getText().toString().trim());
        // A new question sends an empty id. An edit sends the numeric id as a string, so 42
        // becomes "42".
        model.setId(listBean != null ? listBean.getId() + "" : "");
        model.setShare(shareStatus);
        // The category name is read from the text field, while classifyId comes from the Intent or
        // from the dialog pick.
        model.setClassifyName(etType.getText().toString().trim());
        model.setClassifyId(classifyId);
        model.setQuestionTargetList(targets);
        APIServer.get().doPostSaveQuestion(ApiConstant.getSaveBankQuestion(), model)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String s) {
                        dialogDissmiss();
                        showTipsDialog("题目创建成功",true);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        dialogDissmiss();
                        showTipsDialog(message);
                    }
                });
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_create_ask_question;
    }

    /**
     * Fetches all categories, replaces the cache and opens the dialog. An empty result shows a tip
     * instead and leaves mTypeList empty, so the next tap fetches again.
     */
    private void getTeacherTypeList(){
        showLoadingDialog();
        APIServer.get().doGetQueryAllClassifyList(ApiConstant.getTypeQuestionList())
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<List<TeacherQuestionTypeModel>>() {
                    @Override
                    protected void doSuccess(List<TeacherQuestionTypeModel> teacherQuestionTypeModels) {
                        dialogDissmiss();
                        mTypeList.clear();
                        mTypeList.addAll(teacherQuestionTypeModels);
                        if(mTypeList.size()==0){
                            showTipsDialog("暂时没有分类");
                        }else{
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

    /**
     * Runs on the main thread, so it can update the adapter directly. It adds the picked teacher
     * unless the target id is already listed, so picking account 7 twice keeps one row. The
     * adapter is refreshed either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inForUpDate(EventTeacherModel eventTeacherModel) {
        MineGuiJiModel.ListBean.TargetListBean teacher = new MineGuiJiModel.ListBean.TargetListBean();
        teacher.setAvatarUrl(eventTeacherModel.getCheckTeacherInForModel().getHeadPortraitUrl());
        teacher.setTargetId("" + eventTeacherModel.getCheckTeacherInForModel().getUserAccountId());
        teacher.setNickName(eventTeacherModel.getCheckTeacherInForModel().getNickname());
        boolean isAd = false;
        for (MineGuiJiModel.ListBean.TargetListBean existing : mTeacherList) {
            if (existing.getTargetId().equals(teacher.getTargetId())) {
                isAd = true;
            }
        }
        if (!isAd) {
            mTeacherList.add(teacher);
        }
        teachInForAdapter.notifyDataSetChanged();
    }

    private void showSortDialog() {
        // Uses the full screen width and half the screen height and sits at the bottom. Tapping
        // outside it does not close it.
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
        // A picked row sets the category text and classifyId from the same position in mTypeList,
        // which the adapter also shows.
        questionTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            etType.setText(mTypeList.get(position).getName());
            classifyId = mTypeList.get(position).getId();
            questionTypeDialog.dismiss();
        });
        back.setOnClickListener(view -> questionTypeDialog.dismiss());
        questionTypeDialog.show();
    }
}
