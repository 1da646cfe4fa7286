/*
 * Shows one course's details, fetched from the server by an id taken from the launching intent, in
 * a screen with a two-page pager for chapters and teacher info, and drives the collect, sign-up,
 * purchase, QR-code and share flows. getCouserDetails runs on every resume and after most actions.
 * It stores its result in mMuBiaoDetailsModel and hands it to initInFor, which redraws the header
 * and feeds both pager fragments. Click handlers read that stored model, so most of them do
 * nothing until the first fetch succeeds. The buy button passes through an optional password
 * dialog into singUpOrBuy, which picks placing an order, the sign-up dialog or the QR dialog from
 * the cost, payment and sign-up flags. An EventBus subscription lets an event with state 10001
 * trigger a refresh.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.torvalor.day.R;
import com.torvalor.day.adapter.MuBiaoDetailsPagerAdapter;
import com.torvalor.day.bean.CreateKeChengModel;
import com.torvalor.day.bean.EventBusStudentModel;
import com.torvalor.day.bean.PlaceOrderModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.fragment.KeChengDetailsFragment;
import com.torvalor.day.fragment.TeacherInForFragment;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.pickimg.PickerImgDialog;
import com.torvalor.day.utils.BitmapUtil;
import com.torvalor.day.utils.WXShareUtils;
import com.torvalor.day.view.CustomDialog;
import com.torvalor.day.view.Indicator.IndicatorHelper;
import com.torvalor.day.view.Indicator.TabIndicator;
import com.torvalor.day.view.SharePopuwindow;
import com.torvalor.day.view.image.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Layout id, the initView/initData hooks, mTitleBar and the loading-dialog helpers come from
 * BaseActivity; the fields below are bound by ButterKnife from the ids in the annotations.
 */
public class MuBiaoDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_bg)
    ImageView mIvbg;
    @BindView(R.id.tab_indicator)
    TabIndicator mTabIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_contant)
    TextView tvContant;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_biao_diao)
    TextView tvBiao;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.tv_collect)
    TextView tvCollect;

    /**
     * Tab titles for the pager; position 0 is the chapter page and 1 the teacher page, the same
     * order initInFor relies on when it casts the adapter's fragments by index.
     */
    private List<String> mDataList = new ArrayList<>();
    private MuBiaoDetailsPagerAdapter muBiaoDetailsPagerAdapter;
    /**
     * Null until the first successful detail fetch, then replaced on every fetch; singUpOrBuy and
     * the password check read it without a null test, so they must only run after a fetch.
     */
    private CreateKeChengModel mMuBiaoDetailsModel;
    /**
     * Read from the "courserId" extra in initView and sent with every request this screen makes.
     */
    private String couserId="";
    /**
     * Copy of the server's collected flag, refreshed by initInFor; it decides which collectType
     * the collect button sends.
     */
    private boolean isCollect;
    /**
     * "0" when the course is currently collected and "1" when it is not; set just before
     * collectOrUncollect reads it.
     */
    private String collectType;
    @Override
    protected int getActivityLayout() {
        return R.layout.activity_mu_biao_details;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy so inForUpDate only receives events while this
        // activity exists.
        EventBus.getDefault().register(this);
        couserId=getIntent().getStringExtra("courserId");
    }

    @Override
    public void initData() {
        mDataList.add("课程章节");
        mDataList.add("教师介绍");

        // With this behavior only the visible page's fragment is moved to RESUMED; the other page
        // stays at STARTED.
        muBiaoDetailsPagerAdapter = new MuBiaoDetailsPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        IndicatorHelper.builder(this, mViewPager, mTabIndicator, muBiaoDetailsPagerAdapter, mDataList);
        // Opens on the chapter page, index 0 of mDataList.
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onTitleRightClick() {
        // Sharing needs the name, profile and cover from the fetched model, so the title button
        // does nothing before the first fetch returns.
        if (mMuBiaoDetailsModel == null) return;
        SharePopuwindow sharePopuwindow = new SharePopuwindow(this);
        sharePopuwindow.showPopuwindow(mTitleBar);
        sharePopuwindow.setOnShareListener(new SharePopuwindow.onShareListener() {
            @Override
            public void toWeChat() {
                // The trailing 1 here and 0 in toWeChatCircle are the only difference between the
                // two share targets.
                WXShareUtils.shareWxDetailsLink(MuBiaoDetailsActivity.this,couserId,mMuBiaoDetailsModel.getCourseName(),mMuBiaoDetailsModel.getProfiles(),mMuBiaoDetailsModel.getCoverUrl(),1);
            }

            @Override
            public void toWeChatCircle() {
                WXShareUtils.shareWxDetailsLink(MuBiaoDetailsActivity.this,couserId,mMuBiaoDetailsModel.getCourseName(),mMuBiaoDetailsModel.getProfiles(),mMuBiaoDetailsModel.getCoverUrl(),0);
            }
        });
    }

    @OnClick({R.id.tv_check_top,R.id.btn_buy,R.id.iv_bg,R.id.tv_collect})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_collect:
                // The request asks for the opposite of the current state; the icon and isCollect
                // change only after getCouserDetails re-reads the server state, not locally.
                if (isCollect){
                    collectType="0";
                }else {
                    collectType="1";
                }

                collectOrUncollect();
                break;
            case R.id.btn_buy:
                if (mMuBiaoDetailsModel == null) return;
                // A null or empty password goes straight to singUpOrBuy; otherwise the input
                // dialog must match it first.
                if (TextUtils.isEmpty(mMuBiaoDetailsModel.getPassword())){

                    singUpOrBuy();
                }else {
                    showTipsInputDialog();
                }


                break;

            case R.id.iv_bg:
                if (mMuBiaoDetailsModel == null) return;
                // Preview takes a list and a start index, so the single cover URL is wrapped in a
                // one-item list shown from index 0.
                ArrayList<String> picList = new ArrayList<>();
                picList.add(mMuBiaoDetailsModel.getCoverUrl());
                new PickerImgDialog().previewPic(MuBiaoDetailsActivity.this, picList, 0);
                break;

            case R.id.tv_check_top:
                // Only needs couserId, so unlike the other buttons this works before the details
                // have loaded.
                Intent intent = new Intent(this, CouserFinishTopActivity.class);
                intent.putExtra("courseId", couserId);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, including the first time after initData,
        // so the flags read by singUpOrBuy are re-read after leaving for another screen.
        getCouserDetails();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    public void showTipsInputDialog() {

        // Returning true from the OK listener on empty or wrong input keeps the dialog open for
        // another try; false lets it close after singUpOrBuy has run.
        InputDialog.show(this, "提示", "请输入课程密码", "确定", "取消")
                .setInputInfo(new InputInfo().setInputType(InputType.TYPE_CLASS_TEXT))
                .setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                        if (TextUtils.isEmpty(inputStr)) {
                            ToastUtils.showShort("请输入课程密码");
                            return true;
                        } else {
                            // Exact, case-sensitive comparison against the password held in the
                            // model; the model is non-null here because the dialog is only opened
                            // from the buy button after its null check.
                            if (!mMuBiaoDetailsModel.getPassword().equals(inputStr)) {
                                ToastUtils.showShort("输入密码不正确");
                                return true;
                            } else {
                                singUpOrBuy();
                            }
                            return false;
                        }

                    }
                });
    }

    /**
     * Called with each fresh model from getCouserDetails; besides the header it casts fragment 1
     * of the adapter to TeacherInForFragment and fragment 0 to KeChengDetailsFragment to pass them
     * their data.
     */
    private void initInFor(CreateKeChengModel createKeChengModel) {
        Glide.with(this)
                .load(createKeChengModel.getCoverUrl())
                .centerCrop()
                .into(mIvbg);

        tvTitle.setText(createKeChengModel.getCourseName());
        tvContant.setText(createKeChengModel.getProfiles());
        // A cost of 0 shows the free label; any other cost is prefixed with "¥ ", so a cost of 99
        // shows "¥ 99".
        tvPrice.setText(createKeChengModel.getCourseCost()==0?"免费":"¥ "+createKeChengModel.getCourseCost());
        tvPeople.setText(createKeChengModel.getParticipantCount()+"人已购买");
        tvBiao.setText("共"+createKeChengModel.getChapterCount()+"章节");
        isCollect = createKeChengModel.isIsCollected();
        tvStartTime.setText("活动开始时间: "+createKeChengModel.getStartDate());
        tvEndTime.setText("活动结束时间: "+createKeChengModel.getClosingDate());

        // The label text is set above regardless; an empty or null date only hides the view.
        if (TextUtils.isEmpty(createKeChengModel.getStartDate())){
            tvStartTime.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(createKeChengModel.getClosingDate())){
            tvEndTime.setVisibility(View.GONE);
        }

        Drawable drawable;

        if (createKeChengModel.isIsCollected()){
            drawable= getResources().getDrawable(R.drawable.icon_collect);
        }else {
            drawable= getResources().getDrawable(R.drawable.icon_uncollect);

        }
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCollect.setCompoundDrawables(drawable,null,null,null);
        ((TeacherInForFragment)muBiaoDetailsPagerAdapter.getFragmentList().get(1)).setDataView(createKeChengModel.getTeacherHeadPortrait(),createKeChengModel.getTeacherRealName(),
                createKeChengModel.getTeacherInstitutions(),createKeChengModel.getProfile());
        ((KeChengDetailsFragment)muBiaoDetailsPagerAdapter.getFragmentList().get(0)).setDataInFor(createKeChengModel);

        // A completed course hides the buy button and shows the success dialog; an existing dialog
        // is reused and only re-shown if hidden, so repeated refreshes do not stack new dialogs.
        if (createKeChengModel.isIsCompleted()) {
            btnBuy.setVisibility(View.GONE);
            if (mSuccessDialog == null) {
                showSuccessDialog(createKeChengModel.getCoverUrl());
            } else if (!mSuccessDialog.isShowing()) {
                mSuccessDialog.show();
            }

        } else {

            // Chooses the same branches as singUpOrBuy so the label matches the action: free or
            // already paid leads to sign-up or the QR label, unpaid shows the price, e.g. cost 50
            // unpaid gives "¥ 50 立即购买".
            if (createKeChengModel.getCourseCost() == 0) {

                if (createKeChengModel.isIsSignUp()) {
                    btnBuy.setText("分享二维码");
                } else {
                    btnBuy.setText("立即报名");
                }
            } else {
                if (createKeChengModel.isPayStatus()) {

                    if (createKeChengModel.isIsSignUp()) {
                        btnBuy.setText("分享二维码");
                    } else {
                        btnBuy.setText("立即报名");
                    }
                } else {
                    btnBuy.setText("¥ " + createKeChengModel.getCourseCost() + " 立即购买");
                }
            }
        }
    }

    /**
     * Sends couserId with collectType; success refetches the details to redraw the icon, and
     * failure goes through showTips, whose OK button closes this screen.
     */
    private void collectOrUncollect() {
        showLoadingDialog();
        APIServer.get()
                .doPostCourseCollect(ApiConstant.getCollectCourse(),couserId,collectType)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String message) {
                        dialogDissmiss();
                        getCouserDetails();


                    }

                    @Override
                    protected void doError(String errMsg, int errCode) {
                        dialogDissmiss();
                        showTips(errMsg);
                    }
                });

    }

    /**
     * Shows the loading dialog, fetches the course, and on success stores the model before
     * rendering it, since click handlers and dialogs read the field; on failure showTips closes
     * the screen once dismissed.
     */
    private void getCouserDetails() {
        showLoadingDialog();
        APIServer.get()
                .doPostCourseDetails(ApiConstant.getCourseDetail(),couserId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<CreateKeChengModel>() {
                    @Override
                    protected void doSuccess(CreateKeChengModel createKeChengModel) {
                        dialogDissmiss();

                        mMuBiaoDetailsModel=createKeChengModel;
                        initInFor(createKeChengModel);

                    }

                    @Override
                    protected void doError(String errMsg, int errCode) {
                        dialogDissmiss();
                        showTips(errMsg);
                    }
                });

    }

    /**
     * Decision table, assuming a loaded model: free and signed up shows the QR code; free, not
     * signed up and payStatus set opens the sign-up dialog; free otherwise places an order. Paid,
     * payStatus set and signed up shows the QR code; paid and payStatus set without sign-up opens
     * the sign-up dialog; paid without payStatus places an order.
     */
    public void singUpOrBuy(){
        if (mMuBiaoDetailsModel.getCourseCost() == 0) {
            if (mMuBiaoDetailsModel.isIsSignUp()) {

                showQrDialog(mMuBiaoDetailsModel.getWxQrCode());
            } else {
                if (mMuBiaoDetailsModel.isPayStatus()) {
                    showSingUpDialog();
                } else {
                    placeOrder();
                }
            }
        } else {

            //立即购买

            if (mMuBiaoDetailsModel.isPayStatus()) {
                if (mMuBiaoDetailsModel.isIsSignUp()) {

                    showQrDialog(mMuBiaoDetailsModel.getWxQrCode());
                } else {
                    showSingUpDialog();
                }
            } else {
                placeOrder();
            }
        }
    }
    /**
     * Creates an order for couserId. A free course goes straight to the sign-up dialog, while a
     * paid one starts WeChat pay with the returned order id. This method does not wait for the
     * payment result; the details are re-read later by onResume or inForUpDate.
     */
    private void placeOrder() {
        showLoadingDialog();
        APIServer.get()
                .doPostPlaceOrder(ApiConstant.getPlaceOrder(),couserId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<PlaceOrderModel>() {
                    @Override
                    protected void doSuccess(PlaceOrderModel placeOrderModel) {
                        dialogDissmiss();
                        if (mMuBiaoDetailsModel.getCourseCost()==0){
                            showSingUpDialog();
                        }else {
                            WXShareUtils.wxPay(MuBiaoDetailsActivity.this,couserId,placeOrderModel.getId());
                        }

                    }

                    @Override
                    protected void doError(String errMsg, int errCode) {
                        dialogDissmiss();
                        showTipsDialog(errMsg);



                    }
                });
    }

    /**
     * Rebuilt on every showSingUpDialog call; addSmartInFor dismisses it after a successful
     * submit.
     */
    private CustomDialog mBmDialog;
    /**
     * -1 means no participation type chosen yet; the family button sets 1 and the person button
     * sets 2, and addSmartInFor sends it as text.
     */
    private int type = -1;
    private void showSingUpDialog() {
        // Three quarters of the screen width, e.g. 810 px on a 1080 px wide screen, with height
        // wrapped to content.
        mBmDialog = new CustomDialog(this,
                ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT,
                R.layout.dialog_sigup_layout, R.style.Theme_dialog, Gravity.CENTER);
        mBmDialog.setCanceledOnTouchOutside(false);
        LinearLayout mCloseBtn=mBmDialog.findViewById(R.id.ll_close);
        EditText mNameEt=mBmDialog.findViewById(R.id.et_name);
        Button mFamilyBtn=mBmDialog.findViewById(R.id.btn_family);
        Button mPersonBtn=mBmDialog.findViewById(R.id.btn_person);
        Button mConfirmBtn=mBmDialog.findViewById(R.id.btn_confirm);

        // Pre-fills the name from the "username" preference; SPUtils returns an empty string when
        // the key is absent.
        mNameEt.setText(SPUtils.getInstance().getString("username"));

        // Both buttons are restyled on each tap so that only the chosen one shows the highlighted
        // background and white text.
        mFamilyBtn.setOnClickListener(v -> {

            mFamilyBtn.setBackgroundResource(R.drawable.red_back_login);
            mFamilyBtn.setTextColor(getResources().getColor(R.color.white));
            mPersonBtn.setBackgroundResource(R.drawable.gray_back_login);
            mPersonBtn.setTextColor(getResources().getColor(R.color.text_color_3));
            type=1;

        });
        mPersonBtn.setOnClickListener(v -> {

            mFamilyBtn.setBackgroundResource(R.drawable.gray_back_login);
            mFamilyBtn.setTextColor(getResources().getColor(R.color.text_color_3));
            mPersonBtn.setBackgroundResource(R.drawable.red_back_login);
            mPersonBtn.setTextColor(getResources().getColor(R.color.white));
            type=2;

        });

        // Submission needs a non-empty name and a chosen type; either missing keeps the dialog
        // open with a toast.
        mConfirmBtn.setOnClickListener(v -> {

            if (TextUtils.isEmpty(mNameEt.getText().toString())) {
                ToastUtils.showShort("请输入您的名字");
                return;
            }

            if (type==-1){
                ToastUtils.showShort("请选择参与类型");
                return;
            }

            addSmartInFor(mNameEt.getText().toString());


        });

        mCloseBtn.setOnClickListener(v -> {
            mBmDialog.dismiss();
        });
        // Fires on every dismissal, from the close button or from addSmartInFor's success, so the
        // screen always re-reads the sign-up state afterwards.
        mBmDialog.setOnDismissListener(dialog -> {
            getCouserDetails();

        });

        mBmDialog.show();


    }

    /**
     * Posts name, type and courseId. On success the returned string is used as the QR image
     * address: the sign-up dialog closes, the QR dialog opens and the details are fetched again. A
     * failure leaves the sign-up dialog open behind the error dialog.
     */
    private void addSmartInFor(String name) {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("type", type+"");
        map.put("courseId", couserId);
        APIServer.get()
                .doPostSmartInFor(ApiConstant.getAddSmartInfo(), map)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String qrCode) {
                        dialogDissmiss();

                        mBmDialog.dismiss();
                        showQrDialog(qrCode);

                        getCouserDetails();
                    }

                    @Override
                    protected void doError(String errMsg, int errCode) {
                        dialogDissmiss();
                        showTipsDialog(errMsg);


                    }
                });
    }
    /**
     * Non-cancelable message dialog whose OK button finishes the activity, so every error routed
     * here closes this screen; returning false lets the dialog itself close.
     */
    public void showTips(String msg){

        MessageDialog.build(this)
                .setCancelable(false)
                .setTitle("提示信息")
                .setTitleTextInfo(new TextInfo().setFontSize(15))
                .setMessage(msg)
                .setMessageTextInfo(new TextInfo().setFontSize(14))
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                     finish();
                        return false;
                    }
                })
                .show();
    }

    private CustomDialog mWxImgDialog;

    /**
     * Loads the QR image from wxCode. The WeChat button closes this dialog and opens the share
     * popup with the same code. The save button runs the bitmap fetch and the gallery save on a
     * new thread, so the UI thread is not held while they run.
     */
    private void showQrDialog(String wxCode) {
        mWxImgDialog = new CustomDialog(this, ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT,
                R.layout.dialog_wxqr_layout, R.style.Theme_dialog, Gravity.CENTER);
        mWxImgDialog.setCanceledOnTouchOutside(false);
        LinearLayout mCloseBtn = mWxImgDialog.findViewById(R.id.ll_close);
        ImageView mQrImg = mWxImgDialog.findViewById(R.id.iv_code);
        Button mWxBtn = mWxImgDialog.findViewById(R.id.btn_wx);
        Button mSaveBtn = mWxImgDialog.findViewById(R.id.btn_album);

        Glide.with(this).load(wxCode).centerCrop().into(mQrImg);

        mCloseBtn.setOnClickListener(v -> {
            mWxImgDialog.dismiss();
        });
        mWxBtn.setOnClickListener(v -> {
            mWxImgDialog.dismiss();
            showShareDialog(wxCode);


        });
        mSaveBtn.setOnClickListener(v -> {

            new Thread(() -> BitmapUtil.saveImageToGallery(MuBiaoDetailsActivity.this,
                    BitmapUtil.getLocalOrNetBitmap(wxCode))).start();


        });
        mWxImgDialog.show();


    }
    /**
     * Shares the QR image rather than the course link; as in onTitleRightClick, only the trailing
     * 1 or 0 separates the two targets.
     */
    private void showShareDialog(String wxCode){
        SharePopuwindow sharePopuwindow = new SharePopuwindow(this);
        sharePopuwindow.showPopuwindow(mTitleBar);
        sharePopuwindow.setOnShareListener(new SharePopuwindow.onShareListener() {
            @Override
            public void toWeChat() {
                WXShareUtils.shareWxQrCode(MuBiaoDetailsActivity.this,wxCode,1);
            }

            @Override
            public void toWeChatCircle() {
                WXShareUtils.shareWxQrCode(MuBiaoDetailsActivity.this,wxCode,0);
            }
        });
    }
    private CustomDialog mSuccessDialog;


    /**
     * Built once per activity by initInFor and then reused; the confirm button opens
     * CouserFinishTopActivity without dismissing the dialog, while only the close area dismisses
     * it.
     */
    public void showSuccessDialog(String path) {
        mSuccessDialog = new CustomDialog(this, ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT,
                R.layout.dialog_kecheng_success, R.style.Theme_dialog, Gravity.CENTER);
        mSuccessDialog.setCanceledOnTouchOutside(false);
        Button confirmBtn = mSuccessDialog.findViewById(R.id.btn_confirm);
        LinearLayout mCloseBtn = mSuccessDialog.findViewById(R.id.ll_close);
        RoundedImageView ivRound=mSuccessDialog.findViewById(R.id.iv_image);

        Glide.with(this).load(path).centerCrop().into(ivRound);

        mCloseBtn.setOnClickListener(v -> {
            mSuccessDialog.dismiss();
        });
        confirmBtn.setOnClickListener(v -> {

            Intent intent = new Intent(MuBiaoDetailsActivity.this, CouserFinishTopActivity.class);
            intent.putExtra("courseId", couserId);
            startActivity(intent);
        });
        mSuccessDialog.show();

    }
    /**
     * Delivered on the main thread because the refresh shows dialogs and updates views; only state
     * 10001 triggers a refetch, and every other state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inForUpDate(EventBusStudentModel busStudentModel) {

        if (busStudentModel.getState() == 10001) {
            getCouserDetails();
        }

    }
}
