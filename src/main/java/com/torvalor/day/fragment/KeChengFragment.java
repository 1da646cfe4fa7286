/*
 * Teacher dashboard that loads the teacher's summary on start and on every swipe-refresh, then
 * shows the student count and today's income. The last successful response is kept and handed to
 * the income screen when its button is tapped. The other buttons each just open their own
 * activity, and a top tip is shown only if the stored flag says WeChat is not bound.
 */
package com.torvalor.day.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.torvalor.day.R;
import com.torvalor.day.activity.CouserListActivity;
import com.torvalor.day.activity.CreateProjectActivity;
import com.torvalor.day.activity.MineQuestionTypeActivity;
import com.torvalor.day.activity.PublicKeChengActivity;
import com.torvalor.day.activity.TotalInComeActivity;
import com.torvalor.day.bean.TeacherInForModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;

public class KeChengFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ll_wechat_bang_tip)
    LinearLayout mllBangTip;
    @BindView(R.id.ll_income)
    LinearLayout mllInCome;
    @BindView(R.id.kecheng_swipe)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Null until the first successful load, so a tap on the check button before then passes a null
     * extra.
     */
    private TeacherInForModel mTeacherInForModel;

    @Override
    protected void initView() {
        showTransparentStatusBar();
        // An absent key reads as false, so the binding tip is shown until the flag has been saved
        // as true.
        boolean isBangWeChat = SPUtils.getInstance().getBoolean("user_bang_wechat");
        mllBangTip.setVisibility(isBangWeChat ? View.GONE : View.VISIBLE);
        // The status-bar margin goes on whichever of the two views is topmost, chosen from the
        // visibility just set.
        BarUtils.addMarginTopEqualStatusBarHeight(mllBangTip.getVisibility() == View.VISIBLE ? mllBangTip : mllInCome);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        getTeacherInFor();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_kecheng_layout;
    }

    @OnClick({R.id.tv_check, R.id.ll_creat_project, R.id.ll_couser_list, R.id.ll_question, R.id.ll_public_ke})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check:
                Intent intent = new Intent(getActivity(), TotalInComeActivity.class);
                intent.putExtra("mTeacherInForModel", mTeacherInForModel);
                startActivity(intent);
                break;
            case R.id.ll_creat_project:
                startActivity(new Intent(getActivity(), CreateProjectActivity.class));
                break;
            case R.id.ll_couser_list:
                startActivity(new Intent(getActivity(), CouserListActivity.class));
                break;
            case R.id.ll_question:
                startActivity(new Intent(getActivity(), MineQuestionTypeActivity.class));
                break;
            case R.id.ll_public_ke:
                startActivity(new Intent(getActivity(), PublicKeChengActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped right away, not when the new data arrives.
        mSwipeRefreshLayout.setRefreshing(false);
        getTeacherInFor();
    }


    private void getTeacherInFor() {
        APIServer.get().doPostTeacherInFor(ApiConstant.getTeacherInFor())
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<TeacherInForModel>() {
                    @Override
                    protected void doSuccess(TeacherInForModel model) {
                        mTeacherInForModel = model;
                        init(model);
                    }

                    // Errors are ignored, so the screen keeps whatever values it last displayed.
                    @Override
                    protected void doError(String message, int code) {

                    }
                });
    }

    /**
     * Writes the two summary values into their text views exactly as the model returns them.
     */
    private void init(TeacherInForModel model) {
        tvCount.setText(model.getStudentCount());
        tvMoney.setText(model.getIncomeOfToday());
    }
}
