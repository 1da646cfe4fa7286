/*
 * Shows one course's details, loaded by the id in the launching intent, and decides what the main
 * action button says and does. initView stores the id, and onResume calls getCouserDetails. That
 * request stores the returned model and hands it to initInFor, which fills the views and sets the
 * button label from ownership, completion, cost, payment, sign-up and the start and closing dates.
 * A button tap follows the same branches in singUpOrBuy, which leads to placeOrder, the sign-up
 * dialog or MapActivity. Collecting, signing up and closing the sign-up dialog each end by
 * reloading the details, so the screen always redraws from the server's data.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.torvalor.day.R;
import com.torvalor.day.adapter.ImgAdapter;
import com.torvalor.day.bean.CreateKeChengModel;
import com.torvalor.day.bean.PlaceOrderModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.pickimg.PickerImgDialog;
import com.torvalor.day.utils.BitmapUtil;
import com.torvalor.day.utils.JCPBUtils;
import com.torvalor.day.utils.WXShareUtils;
import com.torvalor.day.view.CustomDialog;
import com.torvalor.day.view.SharePopuwindow;
import com.torvalor.day.view.image.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RunDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView mIvbg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_contant)
    TextView tvContant;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.iv_teacher_head)
    RoundedImageView roundedImageView;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_biao_diao)
    TextView tvBiao;
    @BindView(R.id.tv_start_adr)
    TextView tvStartAdr;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_run)
    LinearLayout llRun;
    @BindView(R.id.recyview)
    RecyclerView recyclerView;
    /**
     * Read once in initView from the "courserId" extra and sent with every request on this screen;
     * it is also forwarded to MapActivity and CouserFinishTopActivity.
     */
    private String couserId;
    /**
     * Copy of the server's collected flag, refreshed on every details load; the collect click
     * reads it to choose which request value to send.
     */
    private boolean isCollect;
    /**
     * Null until the first details request succeeds; every click branch that reads it checks for
     * null first or is only reached after such a check.
     */
    private CreateKeChengModel mMuBiaoDetailsModel;
    /**
     * "0" is sent when the course is currently collected and "1" when it is not, so each tap
     * requests the opposite state.
     */
    private String collectType;
    private CustomDialog mBmDialog;
    private CustomDialog mWxImgDialog;
    /**
     * Participation type for the sign-up form: -1 means nothing picked, 1 is set by the family
     * button and 2 by the personal button. It is a field, so a choice made in one sign-up dialog
     * carries into later ones.
     */
    private int type = -1;
    /**
     * Created the first time a completed course is shown; later reloads re-show this same instance
     * instead of building another.
     */
    private CustomDialog mSuccessDialog;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Only the id is read here; the details are fetched in onResume, so they reload each time
        // the user comes back, for example from payment or the map.
        couserId = getIntent().getStringExtra("courserId");
    }

    @Override
    public void onTitleRightClick() {
        // Sharing needs the name, profile and cover from the loaded model, so taps before the
        // first successful load do nothing.
        if (mMuBiaoDetailsModel == null) {
            return;
        }
        SharePopuwindow popuwindow = new SharePopuwindow(this);
        popuwindow.showPopuwindow(mTitleBar);
        popuwindow.setOnShareListener(new SharePopuwindow.onShareListener() {
            @Override
            public void toWeChat() {
                // Both share targets send the same link and differ only in the last argument: 1
                // here and 0 in toWeChatCircle.
                WXShareUtils.shareWxDetailsLink(RunDetailsActivity.this, couserId, mMuBiaoDetailsModel.getCourseName(), mMuBiaoDetailsModel.getProfiles(),
                        mMuBiaoDetailsModel.getCoverUrl(), 1);
            }

            @Override
            public void toWeChatCircle() {
                WXShareUtils.shareWxDetailsLink(RunDetailsActivity.this, couserId, mMuBiaoDetailsModel.getCourseName(), mMuBiaoDetailsModel.getProfiles(),
                        mMuBiaoDetailsModel.getCoverUrl(), 0);

            }
        });
    }

    @OnClick({R.id.tv_collect, R.id.btn_buy, R.id.btn_qrcode, R.id.iv_bg, R.id.tv_check_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_collect:
                // The shown state is not flipped here; the icon and isCollect only change after
                // the reload that follows a successful request.
                if (isCollect) {
                    collectType = "0";
                } else {
                    collectType = "1";
                }
                collectOrUncollect();

                break;
            case R.id.tv_check_top:
                Intent intent= new Intent(RunDetailsActivity.this, CouserFinishTopActivity.class);
                // This screen receives the id under the key "courseId", which is not the
                // "courserId" key this activity reads.
                intent.putExtra("courseId", couserId);
                startActivity(intent);
                break;
            case R.id.btn_buy:
                if (mMuBiaoDetailsModel == null) {
                    return;
                }

                // The stored "userId" is compared with the course's account id. The course owner
                // skips payment and sign-up and goes straight to the map, matching the "view
                // details" label that initInFor gives the owner.
                if (SPUtils.getInstance().getString("userId").equals(mMuBiaoDetailsModel.getUserAccountId())) {
                    startMapAcitivity();
                } else {
                    // A course with an empty password goes straight to the sign-up or buy logic;
                    // otherwise the user must enter the matching password first.
                    if (TextUtils.isEmpty(mMuBiaoDetailsModel.getPassword())) {
                        singUpOrBuy();
                    } else {
                        showTipsInputDialog();
                    }
                }
                break;
            case R.id.btn_qrcode:
                if (mMuBiaoDetailsModel == null) {
                    return;
                } else {
                    showQrDialog(mMuBiaoDetailsModel.getWxQrCode());
                }
                break;
            case R.id.iv_bg:
                if (mMuBiaoDetailsModel == null) {
                    return;
                }
                // The cover is wrapped in a one-item list so the previewer can open at index 0.
                ArrayList<String> listImg = new ArrayList<>();
                listImg.add(mMuBiaoDetailsModel.getCoverUrl());
                new PickerImgDialog().previewPic(RunDetailsActivity.this, listImg, 0);

                break;
            default:
                break;
        }
    }


    /**
     * Asks for the course password before singUpOrBuy. Returning true from the OK listener keeps
     * the dialog open so the user can try again; returning false lets it close once the password
     * matches.
     */
    private void showTipsInputDialog() {
        InputDialog.show((RunDetailsActivity.this), "提示", "请输入课程密码", "确定", "取消")
                .setInputInfo(new InputInfo().setInputType(InputType.TYPE_CLASS_TEXT))
                .setOnOkButtonClickListener((baseDialog, v, inputStr) -> {
                    if (TextUtils.isEmpty(inputStr)) {
                        ToastUtils.showShort("请输入课程密码");
                        return true;
                    }

                    // Exact, case-sensitive match against the password held in the loaded model;
                    // nothing is sent to the server for this check.
                    if (!mMuBiaoDetailsModel.getPassword().equals(inputStr)) {
                        ToastUtils.showShort("输入密码不正确");
                        return true;
                    }

                    singUpOrBuy();
                    return false;
                });


    }


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_run_details;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads the details, so payment or run results made
        // elsewhere show up here.
        getCouserDetails();
    }


    /**
     * Posts the collect or uncollect request using collectType, which the click handler must set
     * first; on success the details are fetched again so the icon reflects the server.
     */
    private void collectOrUncollect() {
        showLoadingDialog();
        APIServer.get().doPostCourseCollect(ApiConstant.getCollectCourse(), couserId, collectType)
                .compose(RxHelper.handleResult()).subscribe(new RxObserver<String>() {
            @Override
            protected void doSuccess(String message) {
                dialogDissmiss();
                getCouserDetails();
            }

            @Override
            protected void doError(String msg, int code) {
                dialogDissmiss();
                showTips(msg);
            }
        });

    }


    /**
     * Fetches the course and redraws the screen. On error showTips is called, and its OK button
     * finishes the activity, so a failed load closes the screen.
     */
    private void getCouserDetails() {
        showLoadingDialog();
        APIServer.get().doPostCourseDetails(ApiConstant.getCourseDetail(), couserId).compose(RxHelper.handleResult()).
                subscribe(new RxObserver<CreateKeChengModel>() {
                    @Override
                    protected void doSuccess(CreateKeChengModel muBiaoDetailsModel) {
                        dialogDissmiss();
                        // Must be assigned before initInFor, because initInFor reads
                        // mMuBiaoDetailsModel directly for the distance and the owner check.
                        mMuBiaoDetailsModel = muBiaoDetailsModel;
                        initInFor(muBiaoDetailsModel);
                    }

                    @Override
                    protected void doError(String msg, int code) {
                        dialogDissmiss();
                        showTips(msg);
                    }
                });
    }

    /**
     * Overwrites every view from the model on each load, including a new image adapter. It ends
     * with the action button's label, whose branches mirror the actions in singUpOrBuy.
     */
    private void initInFor(CreateKeChengModel muBiaoDetailsModel) {

        Glide.with(RunDetailsActivity.this)
                .load(muBiaoDetailsModel.getCoverUrl())
                .centerCrop()
                .into(mIvbg);

        Glide.with(RunDetailsActivity.this)
                .load(muBiaoDetailsModel.getTeacherHeadPortrait())
                .centerCrop()
                .into(roundedImageView);


        tvTitle.setText(muBiaoDetailsModel.getCourseName());
        tvContant.setText(muBiaoDetailsModel.getProfiles());
        // A cost of 0 shows the free label; any other cost is appended after "¥ ".
        tvPrice.setText(muBiaoDetailsModel.getCourseCost() == 0 ? "免费" : "¥ " + muBiaoDetailsModel.getCourseCost());
        tvPeople.setText(muBiaoDetailsModel.getParticipantCount() + "人已购买");
        tvTeacherName.setText(muBiaoDetailsModel.getTeacherRealName());
        // The distance string is parsed as a double and formatted to two decimals in the default
        // locale, so "1234.5" becomes "1234.50m".
        tvDistance.setText(String.format("%.2f", Double.parseDouble(mMuBiaoDetailsModel.getDistance())) + "m");
        isCollect = muBiaoDetailsModel.isIsCollected();
        tvBiao.setText("共" + muBiaoDetailsModel.getChapterCount() + "标点");
        tvStartAdr.setText("集合地点:  " + muBiaoDetailsModel.getPositionTitle());
        tvStartTime.setText("活动开始时间: " + muBiaoDetailsModel.getStartDate());
        tvEndTime.setText("活动结束时间: " + muBiaoDetailsModel.getClosingDate());
        // The regex matches a literal backslash followed by n in the remark text and swaps it for
        // a real CR LF, so escaped line breaks from the server display as new lines.
        tvTip.setText(muBiaoDetailsModel.getRemark().replaceAll("\\\\n", "\r\n"));

        // The time rows were already filled with their label and an empty date; they are hidden
        // instead so no bare label remains.
        if (TextUtils.isEmpty(muBiaoDetailsModel.getStartDate())) {
            tvStartTime.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(muBiaoDetailsModel.getClosingDate())) {
            tvEndTime.setVisibility(View.GONE);
        }


        Drawable drawable = getResources().getDrawable(muBiaoDetailsModel.isIsCollected() ? R.drawable.icon_collect : R.drawable.icon_uncollect);
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is set
        // here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCollect.setCompoundDrawables(drawable, null, null, null);

        ImgAdapter adapter = new ImgAdapter(muBiaoDetailsModel.getCoursePics());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The picture strip is hidden when the course has no pictures. Tapping a picture opens the
        // previewer on the full list at the tapped position.
        recyclerView.setVisibility(muBiaoDetailsModel.getCoursePics().size() == 0 ? View.GONE : View.VISIBLE);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            new PickerImgDialog().previewPic(RunDetailsActivity.this, (ArrayList<String>) muBiaoDetailsModel.getCoursePics(), position);
        });


        // Owners get "view details". For other users, a completed course hides the button and
        // shows the success dialog. An unfinished course gets a label from its cost, payment and
        // sign-up state.
        if (SPUtils.getInstance().getString("userId").equals(mMuBiaoDetailsModel.getUserAccountId())) {
            btnBuy.setText("查看详情");
        } else {
            if (muBiaoDetailsModel.isIsCompleted()) {
                btnBuy.setVisibility(View.GONE);
                // The first completed load builds the dialog; later loads only re-show it if it is
                // not already on screen.
                if (mSuccessDialog == null) {
                    showSuccessDialog(muBiaoDetailsModel.getCoverUrl());
                } else {
                    if (!mSuccessDialog.isShowing()) {
                        mSuccessDialog.show();
                    }
                }

            } else {
                if (muBiaoDetailsModel.getCourseCost() == 0) {
                    if (muBiaoDetailsModel.isIsSignUp()) {
                        // The dates are compared with System.currentTimeMillis. An empty date
                        // skips that bound, so a signed-up course with no dates always shows "开跑".
                        long currentTime = System.currentTimeMillis();
                        if (!TextUtils.isEmpty(muBiaoDetailsModel.getStartDate()) && JCPBUtils.dateToStamp(muBiaoDetailsModel.getStartDate()) > currentTime) {
                            btnBuy.setText("活动未开始");
                        } else if (!TextUtils.isEmpty(muBiaoDetailsModel.getClosingDate()) && JCPBUtils.dateToStamp(muBiaoDetailsModel.getClosingDate()) < currentTime) {
                            btnBuy.setText("活动已结束");
                        } else {
                            btnBuy.setText("开跑");
                        }
                    } else {
                        btnBuy.setText("立即报名");
                    }

                } else {
                    // A paid course needs both payment and sign-up before the date check; unpaid
                    // users see the price with the buy label instead.
                    if (muBiaoDetailsModel.isPayStatus()) {
                        if (muBiaoDetailsModel.isIsSignUp()) {
                            long currentTime = System.currentTimeMillis();
                            if (!TextUtils.isEmpty(muBiaoDetailsModel.getStartDate()) && JCPBUtils.dateToStamp(muBiaoDetailsModel.getStartDate()) > currentTime) {
                                btnBuy.setText("活动未开始");
                            } else if (!TextUtils.isEmpty(muBiaoDetailsModel.getClosingDate()) && JCPBUtils.dateToStamp(muBiaoDetailsModel.getClosingDate()) < currentTime) {
                                btnBuy.setText("活动已结束");
                            } else {
                                btnBuy.setText("开跑");
                            }
                        } else {
                            btnBuy.setText("立即报名");
                        }
                    } else {
                        btnBuy.setText("¥ " + muBiaoDetailsModel.getCourseCost() + " 立即购买");
                    }
                }

            }
        }
    }

    /**
     * Runs the action for the state initInFor labelled. A signed-up user inside the date window
     * opens the map; one outside it gets a tip dialog. Other users go to the sign-up dialog or to
     * placeOrder.
     */
    public void singUpOrBuy() {
        if (mMuBiaoDetailsModel.getCourseCost() == 0) {
            if (mMuBiaoDetailsModel.isIsSignUp()) {
                long currentTime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(mMuBiaoDetailsModel.getStartDate()) && JCPBUtils.dateToStamp(mMuBiaoDetailsModel.getStartDate()) > currentTime) {
                    showTipsDialog("活动未开始");
                } else if (!TextUtils.isEmpty(mMuBiaoDetailsModel.getClosingDate()) && JCPBUtils.dateToStamp(mMuBiaoDetailsModel.getClosingDate()) < currentTime) {
                    showTipsDialog("活动已结束");
                } else {
                    startMapAcitivity();
                }
            } else {
                // For a free course that is not signed up, the sign-up dialog opens only if the
                // pay flag is already set. Otherwise placeOrder runs first, and its success
                // handler opens the sign-up dialog because the cost is 0.
                if (mMuBiaoDetailsModel.isPayStatus()) {
                    showSingUpDialog();
                } else {
                    placeOrder();
                }
            }
        } else {
            if (mMuBiaoDetailsModel.isPayStatus()) {
                if (mMuBiaoDetailsModel.isIsSignUp()) {
                    long currentTime = System.currentTimeMillis();
                    if (!TextUtils.isEmpty(mMuBiaoDetailsModel.getStartDate()) && JCPBUtils.dateToStamp(mMuBiaoDetailsModel.getStartDate()) > currentTime) {
                        showTipsDialog("活动未开始");
                    } else if (!TextUtils.isEmpty(mMuBiaoDetailsModel.getClosingDate()) && JCPBUtils.dateToStamp(mMuBiaoDetailsModel.getClosingDate()) < currentTime) {
                        showTipsDialog("活动已结束");
                    } else {
                        startMapAcitivity();
                    }
                } else {
                    showSingUpDialog();
                }
            } else {
                // An unpaid paid course always goes through placeOrder and then WeChat Pay;
                // sign-up is offered only after a later reload shows the payment.
                placeOrder();
            }
        }
    }

    /**
     * Creates an order for the course. The success branch checks the cost again: free courses
     * continue to sign-up, and paid ones start WeChat Pay with the returned order id. When the
     * user returns, onResume reloads the details to pick up the new status.
     */
    private void placeOrder() {
        showLoadingDialog();
        APIServer.get().doPostPlaceOrder(ApiConstant.getPlaceOrder(), couserId).compose(RxHelper.handleResult()).
                subscribe(new RxObserver<PlaceOrderModel>() {
                    @Override
                    protected void doSuccess(PlaceOrderModel placeOrderModel) {
                        dialogDissmiss();
                        if (mMuBiaoDetailsModel.getCourseCost() == 0) {
                            showSingUpDialog();
                        } else {
                            WXShareUtils.wxPay(RunDetailsActivity.this, couserId, placeOrderModel.getId());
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
     * Builds a new sign-up dialog on each call, three quarters of the screen wide (a 1080 px
     * screen gives 810). Any dismissal, whether from the close button or after a successful
     * submit, reloads the details.
     */
    private void showSingUpDialog() {
        mBmDialog = new CustomDialog(this,
                ScreenUtils.getScreenWidth() * 3 / 4,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                R.layout.dialog_sigup_layout,
                R.style.Theme_dialog,
                Gravity.CENTER);
        mBmDialog.setCanceledOnTouchOutside(false);
        LinearLayout llClose = mBmDialog.findViewById(R.id.ll_close);
        EditText editText = mBmDialog.findViewById(R.id.et_name);
        Button btnFamily = mBmDialog.findViewById(R.id.btn_family);
        Button btnPerson = mBmDialog.findViewById(R.id.btn_person);
        Button btn_confirm = mBmDialog.findViewById(R.id.btn_confirm);

        // The name field is pre-filled with the stored "username", which the user may edit.
        editText.setText(SPUtils.getInstance().getString("username"));

        //亲子
        btnFamily.setOnClickListener(v -> {
            // Each type button paints itself as selected and the other as unselected, so exactly
            // one looks chosen after any tap.
            btnFamily.setBackgroundResource(R.drawable.red_back_login);
            btnFamily.setTextColor(getResources().getColor(R.color.white));
            btnPerson.setBackgroundResource(R.drawable.gray_back_login);
            btnPerson.setTextColor(getResources().getColor(R.color.text_color_3));
            type = 1;
        });
        //个人
        btnPerson.setOnClickListener(v -> {
            btnFamily.setBackgroundResource(R.drawable.gray_back_login);
            btnFamily.setTextColor(getResources().getColor(R.color.text_color_3));
            btnPerson.setBackgroundResource(R.drawable.red_back_login);
            btnPerson.setTextColor(getResources().getColor(R.color.white));
            type = 2;
        });

        btn_confirm.setOnClickListener(v -> {

            // A non-empty name and a chosen type are both required before anything is sent.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                ToastUtils.showShort("请输入您的名字");
                return;
            }
            if (type == -1) {
                ToastUtils.showShort("请选择参与类型");
                return;
            }

            addSmartInFor(editText.getText().toString());
        });

        llClose.setOnClickListener(v -> {
            mBmDialog.dismiss();
        });

        mBmDialog.setOnDismissListener(dialog -> getCouserDetails());
        mBmDialog.show();
    }


    /**
     * Sends the sign-up form: the name, the type as a string ("1" or "2") and the course id. On
     * success the dialog is closed and the details reloaded; on error the dialog stays open with a
     * tip on top.
     */
    private void addSmartInFor(String name) {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("type", type + "");
        map.put("courseId", couserId);
        APIServer.get().doPostSmartInFor(ApiConstant.getAddSmartInfo(), map).compose(RxHelper.handleResult()).subscribe(new RxObserver<String>() {
            @Override
            protected void doSuccess(String s) {
                dialogDissmiss();
                mBmDialog.dismiss();
                getCouserDetails();
            }

            @Override
            protected void doError(String msg, int code) {
                dialogDissmiss();
                showTipsDialog(msg);

            }
        });
    }


    /**
     * The dialog cannot be cancelled, and its only button finishes the activity, so every caller's
     * error leaves the screen.
     */
    public void showTips(String messgas) {
        MessageDialog.build(RunDetailsActivity.this)
                .setCancelable(false)
                .setTitle("提示信息")
                .setTitleTextInfo(new TextInfo().setFontSize(15))
                .setMessage(messgas)
                .setMessageTextInfo(new TextInfo().setFontSize(14))
                .setOkButton("确定", (baseDialog, v) -> {
                    finish();
                    return false;
                })
                .show();
    }

    /**
     * Shown for a completed course, using the cover image. The confirm button starts MapActivity
     * before dismissing the dialog.
     */
    public void showSuccessDialog(String path) {
        mSuccessDialog = new CustomDialog(this,
                ScreenUtils.getScreenWidth() * 3 / 4,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                R.layout.dialog_kecheng_success,
                R.style.Theme_dialog,
                Gravity.CENTER);
        mSuccessDialog.setCanceledOnTouchOutside(false);
        Button btn_confirm = mSuccessDialog.findViewById(R.id.btn_confirm);
        LinearLayout llClose = mSuccessDialog.findViewById(R.id.ll_close);
        RoundedImageView iv = mSuccessDialog.findViewById(R.id.iv_image);

        Glide.with(this)
                .load(path)
                .centerCrop()
                .into(iv);

        llClose.setOnClickListener(v -> {
            mSuccessDialog.dismiss();
        });

        btn_confirm.setOnClickListener(v -> {
            startMapAcitivity();
            mSuccessDialog.dismiss();
        });

        mSuccessDialog.show();
    }

    /**
     * The id goes under "courserId", the same key initView reads, which MapActivity is given here.
     */
    public void startMapAcitivity() {
        Intent intent = new Intent(RunDetailsActivity.this, MapActivity.class);
        intent.putExtra("courserId", couserId);
        startActivity(intent);
    }


    /**
     * Builds a new QR dialog on each call. The WeChat button closes it and opens the share popup
     * for the same image URL. The album button saves the image from a background thread, because
     * getting the bitmap may need the network.
     */
    private void showQrDialog(String url) {
        mWxImgDialog = new CustomDialog(this,
                ScreenUtils.getScreenWidth() * 3 / 4,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                R.layout.dialog_wxqr_layout,
                R.style.Theme_dialog,
                Gravity.CENTER);
        mWxImgDialog.setCanceledOnTouchOutside(false);
        LinearLayout llClose = mWxImgDialog.findViewById(R.id.ll_close);
        ImageView imageView = mWxImgDialog.findViewById(R.id.iv_code);
        Button btn_wx = mWxImgDialog.findViewById(R.id.btn_wx);
        Button btn_album = mWxImgDialog.findViewById(R.id.btn_album);

        Glide.with(this)
                .load(url)
                .centerCrop()
                .into(imageView);

        llClose.setOnClickListener(v -> {
            mWxImgDialog.dismiss();
        });

        btn_wx.setOnClickListener(v -> {
            mWxImgDialog.dismiss();
            showShareDialog(url);
        });
        btn_album.setOnClickListener(v -> new Thread(() -> BitmapUtil.saveImageToGallery(RunDetailsActivity.this
                , BitmapUtil.getLocalOrNetBitmap(url))).start());

        mWxImgDialog.show();


    }


    /**
     * The popup is anchored to the title bar like the course share. The QR image URL is shared
     * with a final argument of 1 for a chat and 0 for the circle.
     */
    private void showShareDialog(String url) {
        SharePopuwindow popuwindow = new SharePopuwindow(this);
        popuwindow.showPopuwindow(mTitleBar);
        popuwindow.setOnShareListener(new SharePopuwindow.onShareListener() {
            @Override
            public void toWeChat() {
                WXShareUtils.shareWxQrCode(RunDetailsActivity.this, url, 1);
            }

            @Override
            public void toWeChatCircle() {
                WXShareUtils.shareWxQrCode(RunDetailsActivity.this, url, 0);
            }
        });
    }
}
