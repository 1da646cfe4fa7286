/*
 * Lets the user search for a teacher by phone and confirm the match. A search sends the trimmed
 * number to the check-teacher endpoint; on success the reply is kept in mTeacher and its avatar
 * and nickname fill the llTeacher row. Both callbacks change mTeacher and the row's visibility
 * together, so the row is shown only while mTeacher holds a result. Confirm hands mTeacher on and
 * closes the screen.
 */
package com.torvalor.day.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.torvalor.day.R;
import com.torvalor.day.bean.CheckTeacherInForModel;
import com.torvalor.day.bean.EventTeacherModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.view.image.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加教师: finds a teacher by phone; the one confirmed is posted as EventTeacherModel to the
 * screen that opened this one.
 */
public class CheckTeacherActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;

    /**
     * The teacher found by the last search; null until one is found.
     */
    private CheckTeacherInForModel mTeacher;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_check_teacher;
    }

    @Override
    public void initView() {
        showStatusBarWhite();
        // Hidden until a search succeeds.
        llTeacher.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.btn_search, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // An empty or all-space number gets a toast and no request.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("请输入教师手机号");
                    return;
                }
                KeyboardUtils.hideSoftInput(this);
                checkTeacher(etPhone.getText().toString().trim());
                break;
            case R.id.btn_confirm:
                // The post is not sticky, so only a subscriber registered at this moment receives
                // the teacher.
                EventBus.getDefault().post(new EventTeacherModel(mTeacher));
                finish();
                break;
        }
    }

    /**
     * 校验老师是否存在
     */
    private void checkTeacher(String phone) {
        showLoadingDialog();
        APIServer.get().doGetTeacherInFor(ApiConstant.getCheckTeacher(), phone)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<CheckTeacherInForModel>() {
                    @Override
                    protected void doSuccess(CheckTeacherInForModel checkTeacherInForModel) {
                        dialogDissmiss();
                        mTeacher = checkTeacherInForModel;
                        // Glide loads the avatar in the background, tied to this activity's
                        // lifecycle; centerCrop fills the rounded view.
                        Glide.with(CheckTeacherActivity.this).load(mTeacher.getHeadPortraitUrl()).centerCrop().into(ivHead);
                        tvNickName.setText(mTeacher.getNickname());
                        llTeacher.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        dialogDissmiss();
                        // A failed search hides the previous result so it cannot be added by
                        // mistake.
                        mTeacher = null;
                        llTeacher.setVisibility(View.GONE);
                        // The server's message is shown in a dialog rather than a toast.
                        showTipsDialog(message);
                    }
                });
    }
}
