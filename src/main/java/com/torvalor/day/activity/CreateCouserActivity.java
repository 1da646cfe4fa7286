/*
 * Activity screen that creates a course or, when opened with a course id, loads that course and
 * lets it be edited and saved again. initView reads the intent extras and registers for EventBus;
 * initData wires the adapters and, if an id is present, fetches details that initInFor copies into
 * the form and into mBiaoDianList. Images go through PickerImgDialog; imgType is set before the
 * chooser opens and decides where the uploaded URL lands. Track points arrive as an
 * EventButTrackModel and questions as an EventButQuestionModel, both posted from screens started
 * here. createCourse validates the form, builds a CreateKeChengModel with one chapter per track
 * point, and posts it.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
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
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvalor.day.R;
import com.torvalor.day.adapter.CouserBiaoDianAdapter;
import com.torvalor.day.adapter.CouserTypeAdapter;
import com.torvalor.day.adapter.ImgPickGridViewAdapter;
import com.torvalor.day.bean.CouserTypeModel;
import com.torvalor.day.bean.CreateKeChengModel;
import com.torvalor.day.bean.EventButModel;
import com.torvalor.day.bean.EventButQuestionModel;
import com.torvalor.day.bean.EventButTrackModel;
import com.torvalor.day.bean.MineGuiJiModel;
import com.torvalor.day.bean.QuestionModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.pickimg.PickerImgDialog;
import com.torvalor.day.utils.JCPBFileUtils;
import com.torvalor.day.utils.JCPBUtils;
import com.torvalor.day.view.CustomDialog;

import java.io.File;
import java.text.SimpleDateFormat;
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
 * 创建课程
 */
public class CreateCouserActivity extends BaseActivity implements PickerImgDialog.OnCompleteImgSelectListener,CouserBiaoDianAdapter.OnItemClickListener {

    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.et_miaoshu)
    EditText etMiaoShu;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.gv_picture)
    GridView gvPicture;
    @BindView(R.id.recyview_biao_diao)
    RecyclerView rvBiaoDiao;
    @BindView(R.id.et_punch_range)
    EditText etPunchRange;
    @BindView(R.id.switch_time)
    ImageView switchTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrCode;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_biao_title)
    TextView tvBiaoTitle;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_add_biao)
    Button btnAddBiao;
    @BindView(R.id.ll_gui_ji)
    LinearLayout llGuiJi;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Which time row opened the picker: 1 means start, anything else end. The picker callback
     * reads it when a date is confirmed, not when the dialog opens.
     */
    private int timeType = -1;
    /**
     * Grid adapter for the description pictures; it shares mLocalImages, so edits to that list
     * show after a refresh.
     */
    private ImgPickGridViewAdapter imgPickAdapter;
    /**
     * Server URLs of uploaded description pictures, sent as coursePics; filled by uploads (imgType
     * 3) and by initInFor.
     */
    private List<String> mLocalImages = new ArrayList<>();
    /**
     * Cover URL returned by the upload endpoint or loaded from course details; createCourse
     * refuses to submit while it is empty.
     */
    private String imgPath = "";
    /**
     * WeChat group QR image URL; required by createCourse just like the cover.
     */
    private String imgQrPath = "";
    /**
     * Target of the next upload result: 1 cover, 2 QR code, 3 description picture. Read when the
     * response arrives, so it matches the chooser opened last.
     */
    private int imgType = -1;
    /**
     * Mirrors the time switch; when true the start and end times become required and must be in
     * order.
     */
    private boolean isNeedDate = false;
    /**
     * Recreated on every showSortDialog call so the item and close listeners can dismiss the
     * current instance.
     */
    private CustomDialog couserTypeDialog;
    /**
     * Course types fetched once; an empty list makes the next category tap fetch again.
     */
    private List<CouserTypeModel> mTypeList = new ArrayList<>();
    /**
     * Id of the chosen category; empty means none chosen, which blocks createCourse.
     */
    private String courseTypeId = "";
    /**
     * Sent unchanged as coursePattern; nothing on this screen assigns it again.
     */
    private String coursePattern = "3";
    /**
     * Sent unchanged as chapterPattern; nothing on this screen assigns it again.
     */
    private String chapterPattern = "0";
    /**
     * Set by the button that triggers createCourse: "0" for save, "3" or "5" for send depending on
     * isFabu, "3" for share.
     */
    private String status ;
    /**
     * Title of the chosen track, kept apart from the label text so it can be sent as
     * positionTitle.
     */
    private String positionTitle = "";
    private String mapId ;
    /**
     * Point whose question is being edited; itemClick sets it and initQuestionUpDate writes the
     * returned question into it.
     */
    private  MineGuiJiModel.ListBean.PositionListBean positionListBean;
    /**
     * Track points shown in the list; each one becomes a chapter in createCourse, so it must hold
     * at least one point before submission.
     */
    private List<MineGuiJiModel.ListBean.PositionListBean> mBiaoDianList = new ArrayList<>();
    private CouserBiaoDianAdapter mCouserBiaoDianAdapter;
    /**
     * Course id from the intent; null or empty means a new course, and no details are fetched.
     */
    private String couserId = "";
    /**
     * When true the id sent is empty even if details were loaded from couserId, so the loaded
     * course is submitted as a new one.
     */
    private boolean noId;
    /**
     * Makes the send button submit status "5" instead of "3".
     */
    private boolean isFabu;
    /**
     * True only when the share button started the submission; sent as shareStatus.
     */
    private boolean shareStatus;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_create_couser;
    }

    @Override
    public void initView() {
        // Registration must come before MineGuiJiActivity or MineQuestionTypeActivity can post
        // back; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // A missing extra yields null here; initData tests it with TextUtils.isEmpty, which treats
        // null as empty.
        couserId = getIntent().getStringExtra("couserId");
        noId = getIntent().getBooleanExtra("noId",false);
        isFabu = getIntent().getBooleanExtra("isFabu",false);
    }

    @Override
    public void initData() {
        // The adapter gets the same list object that uploads and initInFor fill.
        imgPickAdapter = new ImgPickGridViewAdapter(this, mLocalImages);
        gvPicture.setAdapter(imgPickAdapter);
        imgPickAdapter.setOnAddItemClick(() -> {
            // The grid's add cell uploads into the description pictures, so imgType 3 is set
            // before the chooser opens.
            imgType = 3;
            new PickerImgDialog().showPicChooseDialog(CreateCouserActivity.this, this);
        });
        mCouserBiaoDianAdapter = new CouserBiaoDianAdapter(mBiaoDianList);
        rvBiaoDiao.setLayoutManager(new LinearLayoutManager(CreateCouserActivity.this));
        rvBiaoDiao.setAdapter(mCouserBiaoDianAdapter);
        mCouserBiaoDianAdapter.setmOnItemClickListener(this);
        // Only an existing course needs its details; a new course starts from a blank form.
        if (!TextUtils.isEmpty(couserId)) {
            getCouserDetails();
        }
    }

    @OnClick({R.id.ll_time_start, R.id.ll_time_end, R.id.ll_sort, R.id.iv_image,
            R.id.iv_qrcode, R.id.btn_save, R.id.btn_share, R.id.btn_send, R.id.switch_time, R.id.btn_add_biao,R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time_start:
                // The two time rows share one picker; timeType tells the callback which text view
                // to fill.
                timeType = 1;
                showDateDialog();
                break;
            case R.id.ll_time_end:
                timeType = 2;
                showDateDialog();
                break;
            case R.id.ll_sort:
                // Types are fetched lazily on first use; getCourseType opens the dialog itself
                // once the list arrives.
                if (mTypeList.size() == 0) {
                    getCourseType();
                } else {
                    showSortDialog();
                }

                break;
            case R.id.iv_image:
                imgType = 1;
                new PickerImgDialog().showPicChooseDialog(this, this);
                break;
            case R.id.iv_qrcode:
                imgType = 2;
                new PickerImgDialog().showPicChooseDialog(this, this);
                break;
            case R.id.btn_save:
                // All three submit buttons run the same createCourse and differ only in
                // shareStatus and status.
                shareStatus = false;
                status = "0";
                createCourse();
                break;
            case R.id.btn_send:
                shareStatus = false;
                if (isFabu){
                    status = "5";
                }else {
                    status = "3";
                }
                createCourse();
                break;
            case R.id.btn_share:
                shareStatus = true;
                status = "3";
                createCourse();

                break;
            case R.id.switch_time:
                // The icon and the visibility follow the old value, then the flag flips. The time
                // texts stay filled while hidden and are still sent.
                if (isNeedDate) {
                    switchTime.setImageResource(R.drawable.icon_switch_off);
                    llTime.setVisibility(View.GONE);
                } else {
                    switchTime.setImageResource(R.drawable.icon_switch_on);
                    llTime.setVisibility(View.VISIBLE);
                }
                isNeedDate = !isNeedDate;
                break;
            case R.id.btn_add_biao:
                // The chosen track returns as an EventButTrackModel handled by inForUpDate, not as
                // an activity result.
                Intent intent = new Intent(CreateCouserActivity.this, MineGuiJiActivity.class);
                intent.putExtra("addTrack", true);
                startActivity(intent);
                break;
            case R.id.iv_delete:
                // The true flag makes the confirm action clear the whole track; the position
                // argument is then ignored.
                showDeteltTrackDialog("确定删除轨迹吗?",true,0);
                break;
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //选择开始时间和结束时间的弹框
    private void showDateDialog() {
        // The confirmed date is written as text in year-month-day hour:minute form; createCourse
        // later parses that text back into timestamps to compare start and end.
        TimePickerView pvTime = new TimePickerBuilder(mActivity, (date, v) -> {
            if (timeType == 1) {
                tvTimeStart.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            } else {
                tvTimeEnd.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)//设置分割线的颜色
                .setDecorView(null)
                .build();
        // Each opening starts at the current time, not at the time already shown in the row.
        pvTime.setDate(Calendar.getInstance());


        pvTime.show();
    }

    //获取类型接口
    private void getCourseType() {
        showLoadingDialog();
        // The response goes through RxHelper.handleResult before the observer, so doSuccess
        // receives the type list directly.
        APIServer.get().doPostCourseType(ApiConstant.getCourseType())
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<List<CouserTypeModel>>() {
                    @Override
                    protected void doSuccess(List<CouserTypeModel> couserTypeModelList) {
                        dialogDissmiss();
                        // Appends rather than replaces; the caller only fetches while the list is
                        // empty.
                        mTypeList.addAll(couserTypeModelList);
                        showSortDialog();

                    }

                    @Override
                    protected void doError(String msg, int code) {
                        dialogDissmiss();

                    }
                });
    }

    //选择分类的弹框
    private void showSortDialog() {
        // Full screen width, content height, bottom gravity and a bottom slide-in style make this
        // a bottom sheet.
        couserTypeDialog = new CustomDialog(CreateCouserActivity.this, ScreenUtils.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.dialog_couser_type, R.style.dialog_bottom_in, Gravity.BOTTOM);
        // Only the item listener and the close row dismiss it; tapping outside does nothing.
        couserTypeDialog.setCanceledOnTouchOutside(false);
        LinearLayout llClose = couserTypeDialog.findViewById(R.id.ll_close);
        RecyclerView rvType = couserTypeDialog.findViewById(R.id.recyview_type);
        CouserTypeAdapter couserTypeAdapter = new CouserTypeAdapter(mTypeList);
        rvType.setLayoutManager(new LinearLayoutManager(CreateCouserActivity.this));
        rvType.setAdapter(couserTypeAdapter);
        couserTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Both the label and the id come from the same index, so the shown name always matches
            // the id that will be sent.
            tvSort.setText(mTypeList.get(position).getName());
            courseTypeId = mTypeList.get(position).getId();
            couserTypeDialog.dismiss();
        });
        llClose.setOnClickListener(v -> couserTypeDialog.dismiss());
        couserTypeDialog.show();
    }


    //上传课程接口
    private void createCourse() {
        // Checks run in this order and the first failure shows its toast and stops; the request is
        // sent only when all pass.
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
        if (TextUtils.isEmpty(etMiaoShu.getText().toString().trim())) {
            ToastUtils.showShort("请输入课程描述");
            return;

        }
        if (TextUtils.isEmpty(imgQrPath)) {
            ToastUtils.showShort("请上传微信群二维码");
            return;

        }
        // The password is optional; when given it needs at least four characters, e.g. "abc" has
        // three and is rejected.
        if (!TextUtils.isEmpty(etPwd.getText().toString().trim())){
            if (etPwd.getText().toString().trim().length() < 4) {
                ToastUtils.showShort("密码长度不能小于4");
                return;
            }
        }
        if (!TextUtils.isEmpty(etPwd.getText().toString().trim())){
            // A true result from JCPBUtils.checkPwd means the password is refused as too simple.
            if (JCPBUtils.checkPwd(etPwd.getText().toString().trim())) {
                ToastUtils.showShort("密码过于简单");
                return;
            }
        }
        if (mBiaoDianList.size() == 0) {
            ToastUtils.showShort("请添加轨迹");
            return;
        }
        // With the switch on, both times must have been picked.
        if (isNeedDate && TextUtils.isEmpty(tvTimeStart.getText().toString())) {
            ToastUtils.showShort("请添加开始时间");
            return;
        }
        if (isNeedDate && TextUtils.isEmpty(tvTimeEnd.getText().toString())) {
            ToastUtils.showShort("请添加结束时间");
            return;
        }


        if (isNeedDate){
            // Only a start strictly later than the end is rejected; equal times pass.
            if (JCPBUtils.dateToStamp2(tvTimeStart.getText().toString()) > (JCPBUtils.dateToStamp2(tvTimeEnd.getText().toString()))){
                ToastUtils.showShort("时间设置有误");
                return;
            }
        }

        // A cost, when given, must be a number: the decimal field also takes a lone ".".
        if (!etMoney.getText().toString().trim().matches("|\\d+\\.?\\d*|\\.\\d+")) {
            // The pattern accepts empty, "12", "12.", "12.5" and ".5"; a lone "." or "1a" fails
            // every alternative and lands here.
            ToastUtils.showShort("请输入正确的课程价格");
            return;
        }

        // Course-level fields come straight from the form; parsing e.g. "12." gives 12.0 and ".5"
        // gives 0.5.
        CreateKeChengModel model = new CreateKeChengModel();
        List<CreateKeChengModel.ChaptersBean> list = new ArrayList<>();
        // An empty cost field is sent as 0; any other was checked to be a number above.
        model.setCourseCost(TextUtils.isEmpty(etMoney.getText().toString().trim())?0:Double.parseDouble(etMoney.getText().toString().trim())) ;
        model.setCourseName(etName.getText().toString().trim());
        model.setCourseTypeId(courseTypeId);
        model.setWxQrCode(imgQrPath);
        model.setStatus(status);
        model.setCoursePattern(""+coursePattern);
        model.setCoverUrl(imgPath);
        model.setChapterPattern(chapterPattern);
        model.setNeedDate(isNeedDate ? 1 : 0);
        model.setClosingDate(tvTimeEnd.getText().toString());
        model.setStartDate(tvTimeStart.getText().toString());
        model.setProfiles(etMiaoShu.getText().toString().trim());
        model.setCoursePics(mLocalImages);
        model.setPunchRange(etPunchRange.getText().toString().trim());
        model.setPositionTitle(positionTitle);
        model.setMapId(mapId);
        model.setId(noId? "" :couserId);
        model.setShareStatus(shareStatus);
        model.setPassword(etPwd.getText().toString().trim());


        // Each track point becomes one chapter, in list order.
        for (int i = 0; i < mBiaoDianList.size(); i++) {
            CreateKeChengModel.ChaptersBean cbModel = new CreateKeChengModel.ChaptersBean();
            CreateKeChengModel.ChaptersBean.QuestionBean questionBeans = new CreateKeChengModel.ChaptersBean.QuestionBean();

            CreateKeChengModel.ChaptersBean.FunrunBean funBean = new CreateKeChengModel.ChaptersBean.FunrunBean();
            List<CreateKeChengModel.ChaptersBean.QuestionBean.ChoiceOptionBean> choiceOptionBeans = new ArrayList<>();
            // Every chapter receives the same punch range from the single course-level field.
            funBean.setPunchRange(etPunchRange.getText().toString().trim());
            // Location is sent as "latitude,longitude"; initInFor splits it on the comma in that
            // same order.
            funBean.setLocation(mBiaoDianList.get(i).getLatitude() + "," + mBiaoDianList.get(i).getLongitude());
            funBean.setIsNeedTackPic(mBiaoDianList.get(i).isNeedTackPic());
            funBean.setType("1");

            cbModel.setProfilesPics(mBiaoDianList.get(i).getUrl());
            cbModel.setProfile(mBiaoDianList.get(i).getRemark());
            cbModel.setTitle(mBiaoDianList.get(i).getPositionTitle());
            cbModel.setFunrun(funBean);
            cbModel.setCheck(mBiaoDianList.get(i).isCheck());
            cbModel.setNeedTackPic(mBiaoDianList.get(i).isNeedTackPic());
            // The chapter's smart id is its list index as text, so the first point gets "0", the
            // second "1", and so on.
            cbModel.setSmartId(""+i);

            // A point without a question object is sent with hasQuestion false and no question.
            if (mBiaoDianList.get(i).getQuestion() == null) {
                cbModel.setHasQuestion(false);

            } else {
                cbModel.setHasQuestion(true);
                questionBeans.setId(mBiaoDianList.get(i).getQuestion().getId());
                questionBeans.setRemark(mBiaoDianList.get(i).getQuestion().getRemark());
                questionBeans.setTitle(mBiaoDianList.get(i).getQuestion().getTitle());
                questionBeans.setAnswer(mBiaoDianList.get(i).getQuestion().getAnswer());
                questionBeans.setType(mBiaoDianList.get(i).getQuestion().getType());
                // Choice options are copied only for type 2; other question types are sent without
                // them.
                if (mBiaoDianList.get(i).getQuestion().getType() == 2){
                    for (int j = 0; j < mBiaoDianList.get(i).getQuestion().getChoiceOption().size(); j++) {
                        CreateKeChengModel.ChaptersBean.QuestionBean.ChoiceOptionBean choiceOptionBean = new CreateKeChengModel.ChaptersBean.QuestionBean.ChoiceOptionBean();
                        choiceOptionBean.setLetter(mBiaoDianList.get(i).getQuestion().getChoiceOption().get(j).getLetter());
                        choiceOptionBean.setTitle(mBiaoDianList.get(i).getQuestion().getChoiceOption().get(j).getTitle());
                         choiceOptionBeans.add(choiceOptionBean);

                    }
                    questionBeans.setChoiceOption(choiceOptionBeans);
                }

                cbModel.setQuestion(questionBeans);
            }

            list.add(cbModel);

        }

        model.setChapters(list);


        // The loading dialog closes in both callbacks before any tip dialog appears.
        showLoadingDialog();
        APIServer.get().doPostCreateCourse(ApiConstant.getCreateCourse(), model)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String resultModel) {
                        dialogDissmiss();
                        // The server's message is shown with the two-argument variant, which the
                        // detail-load error path also uses.
                        showTipsDialog(resultModel,true);
                        // Event code 1001 is posted on the default bus only after the server
                        // accepts the course.
                        EventBus.getDefault().post(new EventButModel(1001));
                    }

                    @Override
                    protected void doError(String msg, int code) {
                        dialogDissmiss();
                        showTipsDialog(msg);

                    }
                });

    }

    //上传图片接口



    @Override
    public void onImageSelect(List<LocalMedia> result) {
        // Only the first selected item is used; a compressed copy is preferred over the original
        // path.
        if (result.get(0).isCompressed()) {
            if (result.size() != 0) getupLoadImg(new File(result.get(0).getCompressPath()));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android Q on, the path is parsed as a content Uri and copied to a File
                // through JCPBFileUtils before upload; older versions open the path directly.
                if (result.size() != 0) getupLoadImg(JCPBFileUtils.uriToFileApiQ(Uri.parse(result.get(0).getPath()), this));
            } else {
                if (result.size() != 0) getupLoadImg(new File(result.get(0).getPath()));
            }
        }


    }

    private void getupLoadImg(File file) {
        showLoadingDialog();
        // The file goes out as one multipart form part named "file" with the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        APIServer.get().doPostupLoadImg(ApiConstant.getUpLoadImg(), filePart)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String resultModel) {
                        dialogDissmiss();
                        // The upload returns the image URL as a string, stored according to
                        // imgType; an unknown imgType drops it.
                        switch (imgType) {
                            case 1://课程封面
                                imgPath = resultModel;
                                Glide.with(CreateCouserActivity.this).load(resultModel).centerCrop().into(ivImage);
                                break;
                            case 2://课程二维码
                                imgQrPath = resultModel;
                                Glide.with(CreateCouserActivity.this).load(resultModel).centerCrop().into(ivQrCode);
                                break;
                            case 3://描述图片
                                mLocalImages.add(resultModel);
                                // The adapter is refreshed after the add so the grid shows the new
                                // picture.
                                imgPickAdapter.setDatas(mLocalImages);
                                break;

                        }
                    }

                    @Override
                    protected void doError(String msg, int code) {
                        dialogDissmiss();
                        showTipsDialog(msg);
                    }
                });
    }

    /**
     * Registered with the default thread mode, so it runs on the posting thread; it replaces any
     * current track with the selected one.
     */
    @Subscribe
    public void inForUpDate(EventButTrackModel eventButTrackModel) {
        MineGuiJiModel.ListBean listBean = eventButTrackModel.getListBean();
        // Title and id of the track are both kept, since createCourse sends them as positionTitle
        // and mapId.
        positionTitle = listBean.getTitle();
        tvBiaoTitle.setText("场地: " + listBean.getTitle());
        mapId = listBean.getId();
        // The old points are cleared first, so picking a second track replaces the first rather
        // than adding to it.
        mBiaoDianList.clear();
        mBiaoDianList.addAll(listBean.getPositionList());
        mCouserBiaoDianAdapter.notifyDataSetChanged();
        // With a track present, the add button gives way to the track section until detele
        // restores it.
        btnAddBiao.setVisibility(View.GONE);
        llGuiJi.setVisibility(View.VISIBLE);

    }

    /**
     * Delivered on the main thread; turns the question picked in MineQuestionTypeActivity into the
     * point bean's question form and attaches it to the point stored by itemClick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initQuestionUpDate(EventButQuestionModel eventButQuestionModel) {
        QuestionModel listBean = eventButQuestionModel.getListBean();
        MineGuiJiModel.ListBean.PositionListBean.QuestionBean questionBean = new MineGuiJiModel.ListBean.PositionListBean.QuestionBean();
        List<MineGuiJiModel.ListBean.PositionListBean.QuestionBean.ChoiceOptionBean> choiceOptionBeans = new ArrayList<>();
        questionBean.setAnswer(listBean.getAnswer());
        questionBean.setTitle(listBean.getTitle());
        questionBean.setRemark(listBean.getRemark());
        // The question id is converted to text by string concatenation, e.g. 7 becomes "7".
        questionBean.setId(listBean.getId()+"");
        questionBean.setType(listBean.getType());
        // Options are copied only for type 2; other types get an empty option list.
        if (listBean.getType() == 2){
            for (int i = 0; i < listBean.getChoiceOption().size(); i++) {
                MineGuiJiModel.ListBean.PositionListBean.QuestionBean.ChoiceOptionBean choiceOptionBean = new MineGuiJiModel.ListBean.PositionListBean.QuestionBean.ChoiceOptionBean();
                choiceOptionBean.setLetter(listBean.getChoiceOption().get(i).getLetter());
                choiceOptionBean.setTitle(listBean.getChoiceOption().get(i).getTitle());
                choiceOptionBeans.add(choiceOptionBean);
            }
        }
        questionBean.setChoiceOption(choiceOptionBeans);
        // The object overload stores the question and the boolean overload sets its flag;
        // deteleMineQuestion clears both.
        positionListBean.setQuestion(questionBean);
        positionListBean.setQuestion(true);
        mCouserBiaoDianAdapter.notifyDataSetChanged();
        // Dumps the whole point list as JSON to the log after the change.
        Log.e("TAG",GsonUtils.toJson(mBiaoDianList));


    }

    @Override
    public void itemClick(MineGuiJiModel.ListBean.PositionListBean listBean) {
        // Kept so initQuestionUpDate knows which point the returned question belongs to.
        positionListBean = listBean;
        Intent intent = new Intent(CreateCouserActivity.this, MineQuestionTypeActivity.class);
        // The picked question returns through EventButQuestionModel rather than an activity
        // result.
        intent.putExtra("isCheck",true);
        startActivity(intent);
    }

    @Override
    public void deteleQuestion(int pos) {
        // The false flag routes the confirm action to deteleMineQuestion with this position.
        showDeteltTrackDialog("确定删除问题吗?",false,pos);
    }

    /**
     * One confirm dialog serves both deletions; isInFor picks the whole-track path, otherwise the
     * question at pos is removed.
     */
    private void showDeteltTrackDialog(String msg,boolean isInFor,int pos) {
        MessageDialog.build(CreateCouserActivity.this)
                .setCancelable(false)
                .setTitle("提示信息")
                .setMessage(msg)
                .setCancelButton("取消")
                .setOkButton("确定", (baseDialog, v) -> {
                    if (isInFor){
                        detele();
                    }else {
                        deteleMineQuestion(pos);
                    }

                    return false;
                }).show();

    }

    /**
     * Clears every point and shows the add button again. positionTitle and mapId stay, but
     * createCourse refuses to submit until a track is added.
     */
    private void detele() {
        mBiaoDianList.clear();
        btnAddBiao.setVisibility(View.VISIBLE);
        llGuiJi.setVisibility(View.GONE);
        mCouserBiaoDianAdapter.notifyDataSetChanged();
    }

    /**
     * Clearing both question and flag makes createCourse send this chapter with hasQuestion false.
     */
    private void deteleMineQuestion(int pos) {
        MineGuiJiModel.ListBean.PositionListBean bean = mBiaoDianList.get(pos);
        bean.setQuestion(null);
        bean.setQuestion(false);
        mCouserBiaoDianAdapter.notifyDataSetChanged();

    }

    private void getCouserDetails() {
        showLoadingDialog();
        // The course id is posted to the detail endpoint; on success the whole form is rebuilt
        // from the returned model.
        APIServer.get().doPostCourseDetails(ApiConstant.getCourseDetail(),couserId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<CreateKeChengModel>() {
                    @Override
                    protected void doSuccess(CreateKeChengModel model) {
                        dialogDissmiss();
                        initInFor(model);
                    }

                    @Override
                    protected void doError(String msg, int code) {
                        dialogDissmiss();
                        // The screen closes: a blank form saved under this id would overwrite the course.
                        showTipsDialog(msg, true);
                    }
                });
    }

    private void initInFor(CreateKeChengModel model) {
        // Position title, map id and password are loaded back too, so saving again keeps them.
        positionTitle = model.getPositionTitle();
        // The track label is rebuilt from the saved position title.
        tvBiaoTitle.setText("场地: " + positionTitle);
        mapId = model.getMapId();
        etPwd.setText(model.getPassword());
        etName.setText(model.getCourseName());
        etMiaoShu.setText(model.getProfiles());
        // The cost is shown through string concatenation, e.g. 0.0 becomes "0.0", which the cost
        // pattern in createCourse accepts.
        etMoney.setText(""+model.getCourseCost());
        courseTypeId = model.getCourseTypeId();
        etPunchRange.setText(model.getPunchRange());
        tvSort.setText(model.getCourseTypeName());
        tvTimeStart.setText(model.getStartDate());
        tvTimeEnd.setText(model.getClosingDate());
        // Switch icon, time row and isNeedDate are all derived from isNeedDate == 1 so they agree,
        // as a tap on the switch would leave them.
        switchTime.setImageResource(model.getIsNeedDate() == 1 ? R.drawable.icon_switch_on :R.drawable.icon_switch_off);
        llTime.setVisibility(model.getIsNeedDate() == 1 ? View.VISIBLE :View.GONE);
        isNeedDate =  model.getIsNeedDate() == 1 ? true:false;
        imgPath = model.getCoverUrl();
        Glide.with(CreateCouserActivity.this).load(imgPath).centerCrop().into(ivImage);
        imgQrPath = model.getWxQrCode();
        Glide.with(CreateCouserActivity.this).load(imgQrPath).centerCrop().into(ivQrCode);
        // Added to the list the grid adapter already holds, so notifyDataSetChanged is enough to
        // show them.
        mLocalImages.addAll(model.getCoursePics());
        imgPickAdapter.notifyDataSetChanged();

        // Each saved chapter becomes a track point again, reversing the mapping in createCourse.
        for (int i = 0; i < model.getChapters().size(); i++) {
            MineGuiJiModel.ListBean.PositionListBean positionBean = new MineGuiJiModel.ListBean.PositionListBean();
            positionBean.setNeedTackPic(model.getChapters().get(i).isNeedTackPic());
            positionBean.setId(model.getChapters().get(i).getId());
            positionBean.setRemark(model.getChapters().get(i).getProfile());
            positionBean.setUrl(model.getChapters().get(i).getProfilesPics());
            // The location "latitude,longitude" is split on the comma, e.g. "30.5,120.1" gives
            // latitude "30.5" and longitude "120.1".
            positionBean.setLatitude(model.getChapters().get(i).getLocation().split(",")[0]);
            positionBean.setLongitude(model.getChapters().get(i).getLocation().split(",")[1]);
            // Every point takes the course-level position title, not a per-chapter title.
            positionBean.setPositionTitle(model.getPositionTitle());

            // A question is rebuilt only when the chapter says it has one and actually carries it;
            // otherwise the point has none.
            if (model.getChapters().get(i).isHasQuestion()){
                if (model.getChapters().get(i).getQuestion() != null){
                    MineGuiJiModel.ListBean.PositionListBean.QuestionBean questionBean = new MineGuiJiModel.ListBean.PositionListBean.QuestionBean();
                    questionBean.setType(model.getChapters().get(i).getQuestion().getType());
                    questionBean.setId(model.getChapters().get(i).getQuestion().getId());
                    questionBean.setRemark(model.getChapters().get(i).getQuestion().getRemark());
                    questionBean.setTitle(model.getChapters().get(i).getQuestion().getTitle());
                    questionBean.setAnswer(model.getChapters().get(i).getQuestion().getAnswer());
                    positionBean.setQuestion(true);
                    // Options are copied whenever present, whatever the question type.
                    if (model.getChapters().get(i).getQuestion().getChoiceOption() != null){
                        List<MineGuiJiModel.ListBean.PositionListBean.QuestionBean.ChoiceOptionBean> choiceOptionBeans = new ArrayList<>();
                        for (int j = 0; j < model.getChapters().get(i).getQuestion().getChoiceOption().size(); j++) {
                            MineGuiJiModel.ListBean.PositionListBean.QuestionBean.ChoiceOptionBean choiceOptionBean = new MineGuiJiModel.ListBean.PositionListBean.QuestionBean.ChoiceOptionBean();
                            choiceOptionBean.setTitle(model.getChapters().get(i).getQuestion().getChoiceOption().get(j).getTitle());
                            choiceOptionBean.setLetter(model.getChapters().get(i).getQuestion().getChoiceOption().get(j).getLetter());
                            choiceOptionBeans.add(choiceOptionBean);
                        }
                        questionBean.setChoiceOption(choiceOptionBeans);
                    }

                    positionBean.setQuestion(questionBean);

                }

            }
            mBiaoDianList.add(positionBean);

        }
        // With points loaded, the add button is hidden and the track section shown, the same state
        // inForUpDate leaves.
        mCouserBiaoDianAdapter.notifyDataSetChanged();
        btnAddBiao.setVisibility(View.GONE);
        llGuiJi.setVisibility(View.VISIBLE);


    }
}
