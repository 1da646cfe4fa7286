/*
 * Shows the user's profile. Each time the screen resumes, and on each swipe-to-refresh, it posts a
 * profile request. On success it fills the avatar and the text rows from the returned model. The
 * student id row is not taken from the response but from the "studentId" intent extra read in
 * initView. The edit button opens EditPersonalInforActivity, and when the user comes back this
 * screen resumes and loads the profile again, so edits made there appear here.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torvalor.day.R;
import com.torvalor.day.bean.MineBaseInForModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.view.TitleBar;
import com.torvalor.day.view.image.RoundedImageView;

public class PersonalInforActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.infor_swipe)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.title_bar)
    TitleBar mTitle;
    @BindView(R.id.iv_bg)
    RoundedImageView roundedImageView;
    @BindView(R.id.tv_nike)
    TextView tvNick;
    @BindView(R.id.tv_studen_id)
    TextView tvStudenId;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_zhiye)
    TextView tvZhiYe;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_xueli)
    TextView tvXueLi;
    @BindView(R.id.tv_shuoming)
    TextView tvShuoMing;
    private String studenId;

    @Override
    public void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Stays null when the launching intent carries no "studentId" extra. It is kept in a field
        // so initInFor can show it after every successful load.
        studenId = getIntent().getStringExtra("studentId");
    }

    @Override
    public void initData() {


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than initData means the profile is fetched on first display
        // and again after returning from the edit screen.
        getMineInFor();
    }

    @OnClick({R.id.btn_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                startActivity(new Intent(this, EditPersonalInforActivity.class));
                break;
        }
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_personal_infor;
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once instead of after the response, so the gesture never waits
        // on the network.
        mSwipeRefreshLayout.setRefreshing(false);
        getMineInFor();
    }

    private void getMineInFor() {


        APIServer.get().doPostMineBaseInFor(ApiConstant.getMineInFor())
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<MineBaseInForModel>() {
                    @Override
                    protected void doSuccess(MineBaseInForModel mineBaseInForModels) {

                        // Runs only for a successful result, after RxHelper.handleResult has
                        // unwrapped the response into the model.
                        initInFor(mineBaseInForModels);

                    }

                    // On failure no view is touched, so the screen keeps the values from the last
                    // successful load.
                    @Override
                    protected void doError(String errMsg, int code) {

                    }
                });

    }

    private void initInFor(MineBaseInForModel mineBaseInForModel) {
        // The placeholder drawable shows while the avatar loads. centerCrop fills the rounded
        // image view without distorting the picture.
        Glide.with(this).setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.img_load_fail)).load(mineBaseInForModel.getHeadPortraitUrl()).centerCrop().into(roundedImageView);
        // An empty or null nickname falls back to the phone number stored under "user_phone" in
        // shared preferences.
        tvNick.setText(TextUtils.isEmpty(mineBaseInForModel.getNickname()) ? SPUtils.getInstance().getString("user_phone") : mineBaseInForModel.getNickname());
        tvStudenId.setText(studenId);
        // Sex code 0 maps to unknown and 1 to male. Any other value, for example 2, shows female.
        tvSex.setText(mineBaseInForModel.getSex()==0?"性别: 未知":(mineBaseInForModel.getSex()==1?"性别: 男":"性别: 女"));
        tvZhiYe.setText("职业: " + mineBaseInForModel.getProfession());
        tvBirth.setText("出生年月: " + mineBaseInForModel.getBirthday());
        tvXueLi.setText("学历: " + mineBaseInForModel.getEducation());
        tvShuoMing.setText(mineBaseInForModel.getProfile());
    }

}
