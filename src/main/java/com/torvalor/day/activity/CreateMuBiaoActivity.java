/*
 * A form screen for creating or editing a course: name, type, cover image, description, group QR
 * image, optional password, price, optional date range, and a list of chapters that each have
 * pictures and may have a question. Each image is uploaded as soon as it is picked, and only the
 * returned URL is kept. On submit, the form is checked and packed into createKeChengModel, then
 * posted. When a couserId arrives in the intent, the course details are fetched first and fill the
 * form. The screen registers with EventBus in initView and unregisters in onDestroy. While
 * registered it receives the question chosen for a chapter, and after a successful save it posts
 * an event with code 1001.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvalor.day.R;
import com.torvalor.day.adapter.CouserTypeAdapter;
import com.torvalor.day.adapter.CreateQuestionAdapter;
import com.torvalor.day.adapter.ImgPickGridViewAdapter;
import com.torvalor.day.bean.CouserTypeModel;
import com.torvalor.day.bean.CreateKeChengModel;
import com.torvalor.day.bean.EventButModel;
import com.torvalor.day.bean.EventButQuestionModel;
import com.torvalor.day.bean.QuestionModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.pickimg.PickerImgDialog;
import com.torvalor.day.utils.JCPBFileUtils;
import com.torvalor.day.utils.JCPBUtils;
import com.torvalor.day.view.CustomDialog;
import com.torvalor.day.view.image.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建目标
 */
public class CreateMuBiaoActivity extends BaseActivity implements PickerImgDialog.OnCompleteImgSelectListener, CreateQuestionAdapter.OnItemClickListener {

    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_share)
    Button btnShare;
    /**
     * Stays -1 when the intent carries no value. It is sent as a string in both coursePattern and
     * chapterPattern.
     */
    private int coursePattern;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.iv_image)
    RoundedImageView ivImage;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_qrcode)
    RoundedImageView ivQcode;
    @BindView(R.id.recyview)
    RecyclerView recyview;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_money)
    EditText etMoney;
    /**
     * Holds the cover URL returned by the upload, not a local file path. An empty value blocks
     * submission.
     */
    private String imgPath = "";
    /**
     * Holds the QR image URL returned by the upload. Like the cover, it is required before
     * submitting.
     */
    private String imgQrPath = "";
    /**
     * Decides where the next upload result goes: 1 means cover, 2 means QR image, 3 means the open
     * chapter dialog's picture list. It is set just before each picker opens.
     */
    private int imgPathType = -1;
    /**
     * Course types are fetched the first time the type row is tapped and then reused from this
     * list.
     */
    private List<CouserTypeModel> mTypeList = new ArrayList<>();
    /**
     * Set by the type dialog or by loaded details. createCourse refuses to submit while it is
     * empty.
     */
    private String courseTypeId = "";
    /**
     * Set by the button pressed: "0" for save, "3" for send or share, "5" for send when isFabu is
     * true.
     */
    private String status = "";
    /**
     * One model object is reused for every submit. Its chapters stay unset until a chapter is
     * confirmed or details load.
     */
    private CreateKeChengModel createKeChengModel = new CreateKeChengModel();
    /**
     * Backs createQuestionAdapter. After a confirm it is rebuilt from the model's chapters.
     * Deletions remove the same position here and from the model's chapters, so both must keep the
     * same order.
     */
    private List<CreateKeChengModel.ChaptersBean> mList = new ArrayList<>();
    /**
     * Collects the chapter beans that are set as the model's chapters. A new chapter goes here
     * first, and mList is then refilled from the model.
     */
    private List<CreateKeChengModel.ChaptersBean> chaptersBeanList = new ArrayList<>();
    /**
     * When true, the save and share buttons are hidden and the send button submits status "5".
     */
    private boolean isFabu;
    private CustomDialog couserTypeDialog;
    /**
     * A non-empty id triggers loading the course details. The id is also sent back on submit
     * unless noId is set.
     */
    private String couserId = "";
    private CreateQuestionAdapter createQuestionAdapter;
    private ImgPickGridViewAdapter imgPickAdapter;
    /**
     * When true, the submit carries an empty id even though details were loaded from couserId.
     */
    private boolean noId;
    @BindView(R.id.switch_time)
    ImageView switchTime;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    /**
     * Driven by the time switch. When false, the date checks are skipped, but whatever the two
     * date labels show is still sent.
     */
    private boolean isNeedDate = false;
    /**
     * 1 sends the picked time to the start label. Any other value sends it to the end label.
     */
    private int timeType = -1;
    /**
     * The chapter waiting for a question. It is set in itemClickAddQuestion and read when the
     * question event arrives.
     */
    private CreateKeChengModel.ChaptersBean chaptersBean;
    /**
     * True only for the share button. Save and send both clear it before submitting.
     */
    private boolean shareStatus;


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_creater_mubiao;
    }

    @Override
    public void initView() {
        // Registering here is paired with unregistering in onDestroy, so question events reach
        // this screen only while it exists.
        EventBus.getDefault().register(this);
        coursePattern = getIntent().getIntExtra("coursePattern", -1);
        mTitleBar.getTitle().setText("趣跑初级发布");
        couserId = getIntent().getStringExtra("couserId");
        noId = getIntent().getBooleanExtra("noId", false);
        isFabu = getIntent().getBooleanExtra("isFabu", false);
    }

    @Override
    public void initData() {
        // The adapter wraps mList itself, so the code changes mList in place and then calls
        // notifyDataSetChanged instead of replacing the list.
        createQuestionAdapter = new CreateQuestionAdapter(mList);
        recyview.setLayoutManager(new LinearLayoutManager(this));
        recyview.setAdapter(createQuestionAdapter);
        createQuestionAdapter.setmOnItemClickListener(this);

        // Without an id the form starts blank. With one, initInFor fills it once the request
        // succeeds.
        if (!TextUtils.isEmpty(couserId)) {
            getCouserDetails();
        }

        btnSave.setVisibility(isFabu ? View.GONE : View.VISIBLE);
        btnShare.setVisibility(isFabu ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.btn_save, R.id.btn_share,  R.id.btn_add_ka, R.id.btn_send, R.id.ll_sort, R.id.iv_image, R.id.iv_qrcode, R.id.switch_time, R.id.ll_time_start, R.id.ll_time_end})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Save submits as a draft with status "0" and without sharing.
                shareStatus = false;
                status = "0";
                createCourse();
                break;
            case R.id.btn_send:
                shareStatus = false;
                // Send submits status "5" on the isFabu path and "3" otherwise.
                status = isFabu ? "5" : "3";
                createCourse();
                break;
                case R.id.btn_share:
                // Share submits the same status "3" as a normal send, but with shareStatus set to
                // true.
                shareStatus = true;
                status = "3";
                createCourse();
                break;
            case R.id.btn_add_ka:
                // A null chapter opens the dialog in add mode. itemClickEdit passes an existing
                // chapter instead.
                showAddQuestionDialog(null);
                break;

            case R.id.ll_sort:
                // An empty list means the types were never fetched or the fetch failed, so this
                // tap fetches them again. The dialog then opens from the fetch callback.
                if (mTypeList.size() == 0) {
                    getCourseType();
                } else {
                    showSortDialog();
                }
                break;
            case R.id.iv_image:
                // The type is set before the picker opens so that onImageSelect's upload fills the
                // cover.
                imgPathType = 1;
                //调用裁剪相册
                new PickerImgDialog().showPicChooseDialog(this, this);
                break;

            case R.id.iv_qrcode:
                imgPathType = 2;
                new PickerImgDialog().showPicChooseDialog(this, this);
                break;
            case R.id.switch_time:
                // The icon and the time row are set from the old state, and the flag is flipped
                // afterwards. A switch that was off is therefore shown as on.
                if (isNeedDate) {
                    switchTime.setImageResource(R.drawable.icon_switch_off);
                    llTime.setVisibility(View.GONE);
                } else {
                    switchTime.setImageResource(R.drawable.icon_switch_on);
                    llTime.setVisibility(View.VISIBLE);
                }
                isNeedDate = !isNeedDate;
                break;
            case R.id.ll_time_start:
                // Records which label the picker result should fill before the picker opens.
                timeType = 1;
                showDateDialog();
                break;
            case R.id.ll_time_end:
                timeType = 2;
                showDateDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the course types, appends them to mTypeList, and opens the type dialog on success.
     * On error only the loading dialog closes.
     */
    private void getCourseType() {
        showLoadingDialog();
        APIServer.get()
                .doPostCourseType(ApiConstant.getCourseType())
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<List<CouserTypeModel>>() {
                    @Override
                    protected void doSuccess(List<CouserTypeModel> couserTypeModelList) {
                        dialogDissmiss();
                        mTypeList.addAll(couserTypeModelList);
                        showSortDialog();
                    }

                    @Override
                    protected void doError(String errorMsg, int code) {
                        dialogDissmiss();
                    }
                });
    }

    /**
     * Uploads only the first picked item. It uses the compressed file when there is one. On
     * Android Q and later it converts the path as a content URI into a file, and on older versions
     * it uses the raw path. No picture list is passed, because covers and QR images do not use
     * one.
     */
    @Override
    public void onImageSelect(List<LocalMedia> result) {
        if (result.get(0).isCompressed()) {
            if (result.size() != 0) {
                getupLoadImg(new File(result.get(0).getCompressPath()), null);

            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (result.size() != 0) {
                    getupLoadImg(JCPBFileUtils.uriToFileApiQ(Uri.parse(result.get(0).getPath()), this), null);
                }
            } else {
                if (result.size() != 0) {
                    getupLoadImg(new File(result.get(0).getPath()), null);
                }
            }
        }
    }

    /**
     * Sends the file as the multipart part named "file", and the server replies with the image
     * URL. The reply is routed by imgPathType as it stands when the response arrives.
     */
    private void getupLoadImg(File file, List<String> imgList) {
        showLoadingDialog();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        APIServer.get()
                .doPostupLoadImg(ApiConstant.getUpLoadImg(), part)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String string) {
                        dialogDissmiss();
                        // Case 1 stores and shows the cover, case 2 the QR image, and case 3
                        // appends to the chapter dialog's list. Any other value only closes the
                        // loading dialog.
                        switch (imgPathType) {
                            case 1:
                                imgPath = string;
                                Glide.with(CreateMuBiaoActivity.this).load(string).centerCrop().into(ivImage);
                                break;
                            case 2:
                                imgQrPath = string;
                                Glide.with(CreateMuBiaoActivity.this).load(string).centerCrop().into(ivQcode);

                                break;
                            case 3:
                                // imgList belongs to the dialog that started the upload. After
                                // appending, it is handed to imgPickAdapter, which holds the most
                                // recently opened dialog's adapter.
                                imgList.add(string);
                                imgPickAdapter.setDatas(imgList);
                                break;
                        }
                    }

                    @Override
                    protected void doError(String errorMsg, int code) {
                        dialogDissmiss();
                        showTipsDialog(errorMsg);
                    }
                });
    }


    /**
     * Builds a fresh bottom sheet, as wide as the screen, each time it opens. Tapping a type
     * writes its name to tvSort and its id to courseTypeId, then closes the sheet. Tapping outside
     * does not close it.
     */
    private void showSortDialog() {
        couserTypeDialog = new CustomDialog(this, ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.dialog_couser_type, R.style.dialog_bottom_in, Gravity.BOTTOM);
        couserTypeDialog.setCanceledOnTouchOutside(false);
        LinearLayout llClose = couserTypeDialog.findViewById(R.id.ll_close);
        RecyclerView recyviewType = couserTypeDialog.findViewById(R.id.recyview_type);
        CouserTypeAdapter adapter = new CouserTypeAdapter(mTypeList);
        recyviewType.setLayoutManager(new LinearLayoutManager(this));
        recyviewType.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            tvSort.setText(mTypeList.get(position).getName());
            courseTypeId = mTypeList.get(position).getId();
            couserTypeDialog.dismiss();
        });

        llClose.setOnClickListener(view -> couserTypeDialog.dismiss());

        couserTypeDialog.show();
    }


    /**
     * A half-height bottom sheet for adding a chapter, or editing one when chaptersBeanOld is not
     * null. Pictures are collected in imgList, which is local to this opening. The field
     * imgPickAdapter is pointed at this dialog so that upload results refresh it.
     */
    private void showAddQuestionDialog(CreateKeChengModel.ChaptersBean chaptersBeanOld) {
        List<String> imgList = new ArrayList<>();
        CustomDialog dialog = new CustomDialog(this, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight() * 1 / 2, R.layout.dialog_creat_question_daka, R.style.dialog_bottom_in, Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        EditText etTitle = dialog.findViewById(R.id.et_title);
        EditText etMiaoshu = dialog.findViewById(R.id.et_miaoshu);
        GridView gridView = dialog.findViewById(R.id.gv_picture);
        LinearLayout ll_close = dialog.findViewById(R.id.ll_close);
        Button btnConfirm = dialog.findViewById(R.id.btn_confirm);
        imgPickAdapter = new ImgPickGridViewAdapter(this, imgList);
        gridView.setAdapter(imgPickAdapter);
        if (chaptersBeanOld != null) {
            etTitle.setText(chaptersBeanOld.getTitle());
            etMiaoshu.setText(chaptersBeanOld.getProfile());
            // Pictures are copied into the new list, so changes stay separate from the old chapter
            // until confirm writes the list back.
            imgList.addAll(chaptersBeanOld.getProfilesPics());
            imgPickAdapter.notifyDataSetChanged();
        }

        ll_close.setOnClickListener(view -> dialog.dismiss());
        imgPickAdapter.setOnAddItemClick(() -> {
            // Type 3 routes the upload result into this dialog's imgList instead of the cover or
            // the QR field.
            imgPathType = 3;
            //调用裁剪相册
            new PickerImgDialog().showPicChooseDialog(this, result -> {
                if (result.get(0).isCompressed()) {
                    if (result.size() != 0) {
                        getupLoadImg(new File(result.get(0).getCompressPath()), imgList);

                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (result.size() != 0) {
                            getupLoadImg(JCPBFileUtils.uriToFileApiQ(Uri.parse(result.get(0).getPath()), this), imgList);
                        }
                    } else {
                        if (result.size() != 0) {
                            getupLoadImg(new File(result.get(0).getPath()), imgList);
                        }
                    }
                }
            });
        });


        // Confirm needs a title, a description and at least one picture. It checks them in that
        // order and stops at the first one missing.
        btnConfirm.setOnClickListener(view -> {
            if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                ToastUtils.showShort("请输入目标标题");
                return;
            }

            if (TextUtils.isEmpty(etMiaoshu.getText().toString().trim())) {
                ToastUtils.showShort("请输入目标描述");
                return;
            }

            if (imgList.size() == 0) {
                ToastUtils.showShort("请上传图片");
                return;
            }

            CreateKeChengModel.ChaptersBean chaptersBean = new CreateKeChengModel.ChaptersBean();
            chaptersBean.setTitle(etTitle.getText().toString().trim());
            chaptersBean.setProfile(etMiaoshu.getText().toString().trim());
            chaptersBean.setProfilesPics(imgList);

            // A new chapter is appended. In an edit, the text and pictures are written onto the
            // existing bean, so it keeps its position and any attached question.
            if (chaptersBeanOld == null) {
                chaptersBeanList.add(chaptersBean);
            } else {
                chaptersBeanOld.setTitle(etTitle.getText().toString().trim());
                chaptersBeanOld.setProfile(etMiaoshu.getText().toString().trim());
                chaptersBeanOld.setProfilesPics(imgList);
            }
            // The model's chapters are reset to chaptersBeanList, and mList is refilled from them,
            // so the adapter's rows match what will be submitted.
            createKeChengModel.setChapters(chaptersBeanList);
            mList.clear();
            mList.addAll(createKeChengModel.getChapters());
            createQuestionAdapter.notifyDataSetChanged();
            dialog.dismiss();
        });
    }


    private void showDateDialog() {
        // The picked time is formatted as "yyyy-MM-dd HH:mm", the same text that createCourse
        // later turns into timestamps for comparison.
        TimePickerView pvTime = new TimePickerBuilder(mActivity, (date, v) -> {
            if (timeType == 1) {
                tvTimeStart.setText(TimeUtils.date2String(date, "yyyy-MM-dd HH:mm"));
            } else {
                tvTimeEnd.setText(TimeUtils.date2String(date, "yyyy-MM-dd HH:mm"));
            }

        }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false) // 是否只显示中间选中项的label文字
                .setDividerColor(Color.DKGRAY)
                .setDecorView(null)
                .build();
        // Each opening starts at the current time, not at the date already shown in the label.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Checks the fields in a fixed order: name, type, cover, description, QR image, password,
     * chapters, dates, price. The first failure shows a toast and stops the submit. Only when
     * every check passes are the fields written into createKeChengModel and posted.
     */
    private void createCourse() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.showShort("请输入课程名称");
            return;
        }

        if (TextUtils.isEmpty(courseTypeId)) {
            ToastUtils.showShort("请选择课程类型");
            return;
        }

        if (TextUtils.isEmpty(imgPath)) {
            ToastUtils.showShort("请上传课程封面图片");
            return;
        }

        if (TextUtils.isEmpty(etRemark.getText().toString().trim())) {
            ToastUtils.showShort("请输入课程描述");
            return;
        }

        if (TextUtils.isEmpty(imgQrPath)) {
            ToastUtils.showShort("请上传微信群二维码");
            return;
        }

        // The password is optional. An empty one skips both checks, and a non-empty one must have
        // at least 4 characters.
        if (!TextUtils.isEmpty(etPwd.getText().toString().trim()) && etPwd.getText().toString().trim().length() < 4) {
            ToastUtils.showShort("密码长度不能小于4");
            return;
        }

        // checkPwd returning true counts as too simple, so the submit stops.
        if (!TextUtils.isEmpty(etPwd.getText().toString().trim()) && JCPBUtils.checkPwd(etPwd.getText().toString().trim())) {
            ToastUtils.showShort("密码过于简单");
            return;
        }


        // Chapters stay null until a chapter is confirmed or details are loaded, and are empty
        // when every chapter was deleted or the loaded course had none.
        if (createKeChengModel.getChapters() == null || createKeChengModel.getChapters().isEmpty()) {
            ToastUtils.showShort("请添加课程章节");
            return;
        }

        // The date checks apply only while the switch is on.
        if (isNeedDate && TextUtils.isEmpty(tvTimeStart.getText().toString())) {
            ToastUtils.showShort("请添加开始时间");
            return;
        }

        if (isNeedDate && TextUtils.isEmpty(tvTimeEnd.getText().toString())) {
            ToastUtils.showShort("请添加结束时间");
            return;
        }

        // Only a start later than the end is rejected, so equal start and end times pass.
        if (isNeedDate && JCPBUtils.dateToStamp2(tvTimeStart.getText().toString()) > JCPBUtils.dateToStamp2(tvTimeEnd.getText().toString())) {
            ToastUtils.showShort("时间设置有误");
            return;
        }


        // A cost, when given, must be a number: the decimal field also takes a lone ".".
        if (!etMoney.getText().toString().trim().matches("|\\d+\\.?\\d*|\\.\\d+")) {
            ToastUtils.showShort("请输入正确的课程价格");
            return;
        }

        // The id becomes empty when noId is set, and otherwise is whatever couserId the intent
        // gave.
        createKeChengModel.setId(noId ? "" : couserId);
        createKeChengModel.setPassword(etPwd.getText().toString().trim());
        // An empty price field becomes 0. Otherwise the text that passed the check above is
        // parsed.
        createKeChengModel.setCourseCost(TextUtils.isEmpty(etMoney.getText().toString().trim()) ? 0 : Double.parseDouble(etMoney.getText().toString().trim()));
        createKeChengModel.setCourseName(etName.getText().toString().trim());
        createKeChengModel.setCourseTypeId(courseTypeId);
        createKeChengModel.setWxQrCode(imgQrPath);
        createKeChengModel.setStatus(status);
        createKeChengModel.setCoursePattern(coursePattern + "");
        createKeChengModel.setCoverUrl(imgPath);
        createKeChengModel.setChapterPattern(coursePattern + "");
        createKeChengModel.setProfiles(etRemark.getText().toString().trim());
        // The need-date flag goes as 1 or 0, and both date labels are sent even when it is 0.
        createKeChengModel.setNeedDate(isNeedDate ? 1 : 0);
        createKeChengModel.setClosingDate(tvTimeEnd.getText().toString());
        createKeChengModel.setStartDate(tvTimeStart.getText().toString());
        createKeChengModel.setShareStatus(shareStatus);
        showLoadingDialog();
        APIServer.get()
                .doPostCreateCourse(ApiConstant.getCreateCourse(), createKeChengModel)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String string) {
                        dialogDissmiss();

                        showTipsDialog(string, true);

                        // Code 1001 tells other subscribers that a course was saved.
                        EventBus.getDefault().post(new EventButModel(1001));
                    }

                    @Override
                    protected void doError(String errorMsg, int code) {
                        dialogDissmiss();
                        showTipsDialog(errorMsg);
                    }
                });
    }




    @Override
    public void itemClickEdit(int position) {
        // Edits the bean held in the model's chapters at the tapped position, so the edit works on
        // the same object the list shows.
        showAddQuestionDialog(createKeChengModel.getChapters().get(position));
    }

    @Override
    public void itemClickDetele(int position) {
        // Passing false to the confirm dialog means the whole chapter is removed when confirmed.
        showTipsDialog("确定删除章节吗?", false, position);
    }

    @Override
    public void itemClickAddQuestion(int position) {
        // Remembers the chapter before opening the question list in check mode. The picked
        // question comes back through initQuestionUpDate, which needs this field set.
        chaptersBean = mList.get(position);

        Intent intent = new Intent(this, MineQuestionTypeActivity.class);
        intent.putExtra("isCheck", true);
        startActivity(intent);
    }

    @Override
    public void itemClickQuestionDetele(int position) {
        // Passing true means that, when confirmed, only the chapter's hasQuestion flag is cleared.
        showTipsDialog("确定删除问题吗?", true, position);
    }


    /**
     * Fetches the course by couserId and hands the result to initInFor.
     */
    private void getCouserDetails() {
        showLoadingDialog();
        APIServer.get()
                .doPostCourseDetails(ApiConstant.getCourseDetail(), couserId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<CreateKeChengModel>() {
                    @Override
                    protected void doSuccess(CreateKeChengModel muBiaoDetailsModel) {
                        dialogDissmiss();
                        initInFor(muBiaoDetailsModel);
                    }

                    @Override
                    protected void doError(String errorMsg, int code) {
                        dialogDissmiss();
                        // The screen closes: a blank form saved under this id would overwrite the course.
                        showTipsDialog(errorMsg, true);
                    }
                });
    }


    /**
     * Copies the loaded course into createKeChengModel and into the form views. It appends a fresh
     * bean for each loaded chapter to both mList and chaptersBeanList. imgPath and imgQrPath are
     * filled too, so the cover and QR checks pass without a new upload.
     */
    private void initInFor(CreateKeChengModel muBiaoDetailsModel) {
        // Opened from PublicKeChengActivity no coursePattern comes in; the loaded course's
        // pattern is taken then, so "-1" is not sent.
        if (coursePattern == -1) {
            // The loaded pattern must be a numeric string here, or parseInt throws.
            coursePattern = Integer.parseInt(muBiaoDetailsModel.getCoursePattern());
        }
        // The password is loaded back too, so saving the course again keeps it.
        etPwd.setText(muBiaoDetailsModel.getPassword());
        // Concatenating with "" turns the loaded type id into the string that createCourse checks
        // and sends.
        courseTypeId = muBiaoDetailsModel.getCourseTypeId() + "";
        createKeChengModel.setProfiles(muBiaoDetailsModel.getProfiles());
        createKeChengModel.setChapterPattern(muBiaoDetailsModel.getCoursePattern() + "");
        createKeChengModel.setCoursePics(muBiaoDetailsModel.getCoursePics());
        createKeChengModel.setCoverUrl(muBiaoDetailsModel.getCoverUrl());
        createKeChengModel.setProfiles(muBiaoDetailsModel.getProfiles());
        createKeChengModel.setWxQrCode(muBiaoDetailsModel.getWxQrCode());
        createKeChengModel.setCourseTypeId(muBiaoDetailsModel.getCourseTypeId() + "");
        createKeChengModel.setCourseTypeName(muBiaoDetailsModel.getCourseTypeName());
        createKeChengModel.setCourseCost(muBiaoDetailsModel.getCourseCost());
        createKeChengModel.setCourseName(muBiaoDetailsModel.getCourseName());
        createKeChengModel.setStartDate(muBiaoDetailsModel.getStartDate());
        createKeChengModel.setClosingDate(muBiaoDetailsModel.getClosingDate());
        createKeChengModel.setNeedDate(muBiaoDetailsModel.getIsNeedDate());

        tvSort.setText(muBiaoDetailsModel.getCourseTypeName()
        );
        tvTimeStart.setText(muBiaoDetailsModel.getStartDate());
        tvTimeEnd.setText(muBiaoDetailsModel.getClosingDate());
        switchTime.setImageResource(muBiaoDetailsModel.getIsNeedDate() == 1 ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        llTime.setVisibility(muBiaoDetailsModel.getIsNeedDate() == 1 ? View.VISIBLE : View.GONE);
        // The flag follows the loaded value, so the switch's next tap turns off a loaded "1"
        // course.
        isNeedDate = muBiaoDetailsModel.getIsNeedDate() == 1;

        for (int i = 0; i < muBiaoDetailsModel.getChapters().size(); i++) {
            CreateKeChengModel.ChaptersBean chaptersBean = new CreateKeChengModel.ChaptersBean();
            List<CreateKeChengModel.ChaptersBean.QuestionBean.ChoiceOptionBean> choiceOptionBeans = new ArrayList<>();
            chaptersBean.setHasQuestion(muBiaoDetailsModel.getChapters().get(i).isHasQuestion());
            chaptersBean.setTitle(muBiaoDetailsModel.getChapters().get(i).getTitle());
            chaptersBean.setProfile(muBiaoDetailsModel.getChapters().get(i).getProfile());
            chaptersBean.setProfilesPics(muBiaoDetailsModel.getChapters().get(i).getProfilesPics());
            chaptersBean.setQuestionType(muBiaoDetailsModel.getChapters().get(i).getQuestionType());
            // A question is copied only when the chapter says it has one and one is present.
            // Otherwise the bean keeps just the flag and the question type.
            if (muBiaoDetailsModel.getChapters().get(i).isHasQuestion() && muBiaoDetailsModel.getChapters().get(i).getQuestion() != null) {
                CreateKeChengModel.ChaptersBean.QuestionBean questionBean = new CreateKeChengModel.ChaptersBean.QuestionBean();
                questionBean.setId(muBiaoDetailsModel.getChapters().get(i).getQuestion().getId() + "");
                questionBean.setRemark(muBiaoDetailsModel.getChapters().get(i).getQuestion().getRemark());
                questionBean.setTitle(muBiaoDetailsModel.getChapters().get(i).getQuestion().getTitle());
                questionBean.setAnswer(muBiaoDetailsModel.getChapters().get(i).getQuestion().getAnswer());
                questionBean.setType(muBiaoDetailsModel.getChapters().get(i).getQuestion().getType());

                // Options are copied letter and title only. A question without options keeps no
                // option list.
                if (muBiaoDetailsModel.getChapters().get(i).getQuestion().getChoiceOption() != null) {
                    for (int j = 0; j < muBiaoDetailsModel.getChapters().get(i).getQuestion().getChoiceOption().size(); j++) {
                        CreateKeChengModel.ChaptersBean.QuestionBean.ChoiceOptionBean choiceOptionBean = new CreateKeChengModel.ChaptersBean.QuestionBean.ChoiceOptionBean();
                        choiceOptionBean.setLetter(muBiaoDetailsModel.getChapters().get(i).getQuestion().getChoiceOption().get(j).getLetter());
                        choiceOptionBean.setTitle(muBiaoDetailsModel.getChapters().get(i).getQuestion().getChoiceOption().get(j).getTitle());
                        choiceOptionBeans.add(choiceOptionBean);
                    }
                    questionBean.setChoiceOption(choiceOptionBeans);
                }

                chaptersBean.setQuestion(questionBean);
            }


            // The same bean goes into both lists, so a later edit of its fields shows in the
            // adapter and in the submitted model alike.
            mList.add(chaptersBean);
            chaptersBeanList.add(chaptersBean);
        }
        // Makes the model's chapters non-empty when the course had chapters, which the chapter
        // check in createCourse requires.
        createKeChengModel.setChapters(chaptersBeanList);
        createQuestionAdapter.notifyDataSetChanged();
        Glide.with(this).load(createKeChengModel.getCoverUrl()).centerCrop().into(ivImage);
        Glide.with(this).load(createKeChengModel.getWxQrCode()).centerCrop().into(ivQcode);


        etName.setText(createKeChengModel.getCourseName());
        etMoney.setText(createKeChengModel.getCourseCost() + "");
        etRemark.setText(createKeChengModel.getProfiles());

        // The loaded URLs stand in for uploads, so saving again keeps the old images unless new
        // ones are picked.
        imgPath = createKeChengModel.getCoverUrl();
        imgQrPath = createKeChengModel.getWxQrCode();
    }

    /**
     * Runs on the main thread when a question is chosen. It builds a QuestionBean from the chosen
     * QuestionModel and attaches it to the chapter saved in chaptersBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initQuestionUpDate(EventButQuestionModel model) {
        QuestionModel listBean = model.getListBean();
        CreateKeChengModel.ChaptersBean.QuestionBean questionBean = new CreateKeChengModel.ChaptersBean.QuestionBean();
        List<CreateKeChengModel.ChaptersBean.QuestionBean.ChoiceOptionBean> choiceOptionBeans = new ArrayList<>();

        questionBean.setAnswer(listBean.getAnswer());
        questionBean.setTitle(listBean.getTitle());
        questionBean.setRemark(listBean.getRemark());
        questionBean.setId(listBean.getId() + "");
        questionBean.setType(listBean.getType());

        // Options are copied only for type 2. Every other type gets an empty option list, not a
        // missing one.
        if (listBean.getType() == 2) {
            for (int i = 0; i < listBean.getChoiceOption().size(); i++) {
                CreateKeChengModel.ChaptersBean.QuestionBean.ChoiceOptionBean choiceOptionBean = new CreateKeChengModel.ChaptersBean.QuestionBean.ChoiceOptionBean();
                choiceOptionBean.setLetter(listBean.getChoiceOption().get(i).getLetter());
                choiceOptionBean.setTitle(listBean.getChoiceOption().get(i).getTitle());
                choiceOptionBeans.add(choiceOptionBean);
            }
        }

        questionBean.setChoiceOption(choiceOptionBeans);


        // The question replaces any earlier one on the chapter, and the flag is set so the row
        // shows it.
        chaptersBean.setQuestion(questionBean);
        chaptersBean.setHasQuestion(true);

        createQuestionAdapter.notifyDataSetChanged();

    }

    /**
     * Confirmation dialog for deleting. With isQuestion true it clears hasQuestion at that
     * position in both lists and leaves the question object on the bean. With false it removes the
     * chapter at that position from both lists. Nothing changes unless OK is tapped.
     */
    public void showTipsDialog(String errorMsg, boolean isQuestion, int position) {
        MessageDialog.build(this)
                .setCancelable(false)
                .setTitle("提示信息")
                .setTitleTextInfo(new TextInfo().setFontSize(15))
                .setMessage(errorMsg)
                .setMessageTextInfo(new TextInfo().setFontSize(14))
                .setCancelButton("取消")
                .setOkButton("确定", (baseDialog, v) -> {
                    if (isQuestion) {
                        mList.get(position).setHasQuestion(false);
                        createKeChengModel.getChapters().get(position).setHasQuestion(false);
                    } else {
                        mList.remove(position);
                        createKeChengModel.getChapters().remove(position);
                    }
                    createQuestionAdapter.notifyDataSetChanged();
                    return false;
                })
                .show();
    }


}
