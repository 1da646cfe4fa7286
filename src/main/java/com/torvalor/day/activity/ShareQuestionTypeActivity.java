/*
 * Shares one question type either to the platform or to a chosen set of teachers, and sends that
 * choice to the server. The intent supplies the starting mode, the type id and any teachers
 * already chosen. Those teachers are copied into mTeacherList, which backs the on-screen list.
 * Teachers picked in CheckTeacherActivity come back as EventBus events and are merged into the
 * same list. Confirming posts the id, the mode and every id in that list, then closes this screen
 * and the question list screen.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.torvalor.day.R;
import com.torvalor.day.adapter.TeachInForAdapter;
import com.torvalor.day.app.AppManager;
import com.torvalor.day.bean.EventTeacherModel;
import com.torvalor.day.bean.MineGuiJiModel;
import com.torvalor.day.bean.MineQuestionTypeModel;
import com.torvalor.day.bean.ShareQuestionTypeModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Stays registered on the default EventBus from initView until onDestroy, so teacher picks can
 * reach inForUpDate while the screen exists.
 */
public class ShareQuestionTypeActivity extends BaseActivity {

    @BindView(R.id.rb_share_plate)
    RadioButton rbSharePlate;
    @BindView(R.id.rb_share_teacher)
    RadioButton rbShareTeacher;
    @BindView(R.id.recyview_teacher)
    RecyclerView rvTeacher;

    @BindView(R.id.btn_add_taacher)
    Button btnAddTaacher;

    private TeachInForAdapter teachInForAdapter;
    /**
     * Single source for both the visible teacher rows and the target ids sent on confirm; the
     * adapter holds this same list instance.
     */
    private List<MineGuiJiModel.ListBean.TargetListBean> mTeacherList = new ArrayList<>();
    /**
     * Teachers passed in through the intent; they are read only once, in initData, to seed
     * mTeacherList.
     */
    private List<MineQuestionTypeModel.ListBean.ClassifyTargetBean> classifyTargetBeanList = new ArrayList<>();

    private int shareStatus; //1分享到平台 2分享给指定老师
    private String id;

    @Override
    protected int getActivityLayout() {
        return R.layout.acitvity_share_question;
    }

    @Override
    public void initView() {
        // Registration happens before any extras are read, so the subscriber is in place before
        // the user can open the teacher picker.
        EventBus.getDefault().register(this);
        shareStatus = getIntent().getIntExtra("shareStatus", 0);
        id = getIntent().getStringExtra("id");
        classifyTargetBeanList.addAll((List<MineQuestionTypeModel.ListBean.ClassifyTargetBean>) getIntent().getSerializableExtra("classifyTargetList"));
    }

    @Override
    public void initData() {

        // Any value other than 1 or 2 (for example 0 when the extra is absent) checks neither
        // button and leaves the list and add button as the layout defines them.
        if (shareStatus == 1) {
            rbSharePlate.setChecked(true);
            rvTeacher.setVisibility(View.GONE);
            btnAddTaacher.setVisibility(View.GONE);
        } else if (shareStatus == 2) {
            rbShareTeacher.setChecked(true);
            rvTeacher.setVisibility(View.VISIBLE);
            btnAddTaacher.setVisibility(View.VISIBLE);

            for (int i = 0; i < classifyTargetBeanList.size(); i++) {
                MineGuiJiModel.ListBean.TargetListBean targetListBean = new MineGuiJiModel.ListBean.TargetListBean();
                targetListBean.setNickName(classifyTargetBeanList.get(i).getNickName());
                targetListBean.setAvatarUrl(classifyTargetBeanList.get(i).getHeadPortraitUrl());
                // Target ids are kept as strings here; a numeric id such as 42 becomes "42", which
                // is the form inForUpDate compares against.
                targetListBean.setTargetId(classifyTargetBeanList.get(i).getTargetId() + "");
                mTeacherList.add(targetListBean);
            }
        }
        teachInForAdapter = new TeachInForAdapter(mTeacherList);
        rvTeacher.setLayoutManager(new LinearLayoutManager(this));
        rvTeacher.setAdapter(teachInForAdapter);


        // Only the checked transition acts, so each mode change runs one branch. The list content
        // is kept when hidden, so switching back to teachers shows the earlier picks.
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

    @OnClick({R.id.btn_confirm, R.id.btn_add_taacher})
    public void onClick(View view) {
        switch (view.getId()) {
            // No result is read back; the picked teacher arrives later through inForUpDate.
            case R.id.btn_add_taacher: //分享的老师

                startActivity(new Intent(this, CheckTeacherActivity.class));

                break;
            case R.id.btn_confirm: //确定

                shareQuestionType();

                break;
        }
    }

    //分享题型
    private void shareQuestionType() {
        // The loading dialog is dismissed in both doSuccess and doError.
        showLoadingDialog();
        ShareQuestionTypeModel shareQuestionTypeModel = new ShareQuestionTypeModel();
        shareQuestionTypeModel.setClassifyId(id);
        shareQuestionTypeModel.setShareStatus(shareStatus + "");
        List<ShareQuestionTypeModel.QuestionTargetBean> questionTargetBeans = new ArrayList<>();
        // Every teacher in mTeacherList is sent, whatever shareStatus is at the moment of
        // confirming.
        for (int i = 0; i < mTeacherList.size(); i++) {
            ShareQuestionTypeModel.QuestionTargetBean questionTargetBean = new ShareQuestionTypeModel.QuestionTargetBean();
            questionTargetBean.setTargetId(mTeacherList.get(i).getTargetId());
            questionTargetBeans.add(questionTargetBean);
        }
        shareQuestionTypeModel.setTargetList(questionTargetBeans);

        APIServer.get().doPostShareClassify(ApiConstant.getShareClassify(), shareQuestionTypeModel)
                .compose(RxHelper.handleResult()).subscribe(new RxObserver<String>() {
            @Override
            protected void doSuccess(String s) {
                dialogDissmiss();
                ToastUtils.showShort(s);


                // On success both this screen and the question list screen found through
                // AppManager are closed.
                AppManager.getAppManager().getActivity(MineQuestionActivity.class).finish();
                finish();
            }

            @Override
            protected void doError(String message, int code) {
                dialogDissmiss();
                showTipsDialog(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inForUpDate(EventTeacherModel eventTeacherModel) {
        MineGuiJiModel.ListBean.TargetListBean targetListBean = new MineGuiJiModel.ListBean.TargetListBean();
        targetListBean.setAvatarUrl(eventTeacherModel.getCheckTeacherInForModel().getHeadPortraitUrl());
        targetListBean.setTargetId(eventTeacherModel.getCheckTeacherInForModel().getUserAccountId() + "");
        targetListBean.setNickName(eventTeacherModel.getCheckTeacherInForModel().getNickname());
        boolean isContants = false;
        for (MineGuiJiModel.ListBean.TargetListBean teacher : mTeacherList) {
            if (teacher.getTargetId().equals(targetListBean.getTargetId())) {
                isContants = true;
            }
        }
        if (!isContants)
            mTeacherList.add(targetListBean);
        teachInForAdapter.notifyDataSetChanged();
    }
}
