/*
 * Shows the signed-in user's profile page: avatar, name, card number, counts, a teacher or
 * teacher-invite banner and a horizontal strip of unfinished courses. initData wires the views and
 * fires three independent requests: profile, teacher-application result, and the first page of
 * unfinished courses. Each success callback fills only its own fields and views, and every failure
 * is dropped silently. Pull-to-refresh repeats all three requests, while an EventBus event repeats
 * only the first two. The apply button reads checkStatus and mTeacherResultModel, which stay at 0
 * and null until the teacher-result request succeeds.
 */
package com.torvalor.day.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torvalor.day.R;
import com.torvalor.day.activity.ApplyTeacherActivity;
import com.torvalor.day.activity.BuyKeChengActivity;
import com.torvalor.day.activity.CollectActivity;
import com.torvalor.day.activity.JoinGongYiActivity;
import com.torvalor.day.activity.MineGuiJiActivity;
import com.torvalor.day.activity.MuBiaoDetailsActivity;
import com.torvalor.day.activity.PersonalInforActivity;
import com.torvalor.day.activity.RunDetailsActivity;
import com.torvalor.day.activity.SettingActivity;
import com.torvalor.day.activity.StudentCardActivity;
import com.torvalor.day.activity.TeacherResultActivity;
import com.torvalor.day.adapter.MineGongYiAdapter;
import com.torvalor.day.app.MineApplication;
import com.torvalor.day.bean.EventButModel;
import com.torvalor.day.bean.MineInForModel;
import com.torvalor.day.bean.PlanKeChengModel;
import com.torvalor.day.bean.TeacherResultModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.view.image.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.mine_swipe)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_title)
    LinearLayout mllTitle;
    @BindView(R.id.recyview_gong_yi)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyview_zai_xue)
    RecyclerView recyclerViewZai;
    @BindView(R.id.iv_mine)
    RoundedImageView roundedImageView;
    @BindView(R.id.tv_nike)
    TextView tvNike;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.ll_teacher_bg)
    LinearLayout llBg;
    @BindView(R.id.tv_teacher_tip)
    TextView tvTip;
    @BindView(R.id.tv_teacher_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_teacher_tip3)
    TextView tvTip3;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.tv_card_id)
    TextView tvCardId;
    @BindView(R.id.ll_join)
    LinearLayout llJoin;
    private MineGongYiAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; getZaiXueList changes its contents in place, so the
     * adapter keeps seeing the same list object.
     */
    private List<PlanKeChengModel.ListBean> mList = new ArrayList<>();
    /**
     * Last successful teacher-application result, handed whole to TeacherResultActivity.
     */
    private TeacherResultModel mTeacherResultModel;
    /**
     * Latest profile, passed to StudentCardActivity; null until getMineInFor first succeeds, so a
     * card tap before then puts a null extra.
     */
    private MineInForModel mMineInForModel;
    /**
     * Copied from mTeacherResultModel; -1 sends the apply button to ApplyTeacherActivity, any
     * other value to the result screen.
     */
    private int checkStatus;

    @Override
    protected void initView() {
        // Registered so inForUpDate hears an edited profile or a sent application;
        // unregistered in onDestroy. initView runs again when a tab page gets its view back.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The status bar becomes transparent, so the next line pushes the title bar down by the
        // bar's height to keep it below.
        showTransparentStatusBar();
        BarUtils.addMarginTopEqualStatusBarHeight(mllTitle);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The welfare area (mRecyclerView, no adapter) opens the public-welfare list on a tap; an
        // empty RecyclerView makes no click of its own, so the lifted finger is turned into one.
        mRecyclerView.setOnClickListener(v -> startActivity(new Intent(getActivity(), JoinGongYiActivity.class)));
        // Returns true for every event except ACTION_UP, where the result is performClick's;
        // consuming ACTION_DOWN is what keeps the later UP coming to this listener.
        mRecyclerView.setOnTouchListener((v, event) -> event.getAction() != MotionEvent.ACTION_UP || v.performClick());
        // The in-progress list is horizontal.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewZai.setLayoutManager(manager);
        mAdapter = new MineGongYiAdapter(mList);
        recyclerViewZai.setAdapter(mAdapter);
        // Position i indexes mList directly; coursePattern 1 and 2 open MuBiaoDetailsActivity, 3
        // opens RunDetailsActivity, and any other value does nothing.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            switch (mList.get(i).getCoursePattern()) {
                case 1:
                case 2:
                    Intent intent = new Intent(getActivity(), MuBiaoDetailsActivity.class);
                    intent.putExtra("courserId", mList.get(i).getId());
                    startActivity(intent);
                    break;
                case 3:
                    Intent runDetailsIntent = new Intent(getActivity(), RunDetailsActivity.class);
                    runDetailsIntent.putExtra("courserId", mList.get(i).getId());
                    startActivity(runDetailsIntent);
                    break;
                default:
                    break;
            }

        });
        // The three requests run independently and their callbacks may arrive in any order, since
        // each touches only its own fields and views.
        getMineInFor();
        getMineTeacherResult();
        getZaiXueList();

    }


    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_mine_layout;
    }

    @Override
    public void onDestroy() {
        // Unregistering only here keeps the subscription for the whole fragment lifetime,
        // including spans when its view has been destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * One handler for seven views bound in MineFragment_ViewBinding; p0's id selects the branch,
     * and most branches just start one screen.
     */
    @OnClick({R.id.ll_personal_infor, R.id.ll_join, R.id.tv_setting, R.id.ll_collect, R.id.ll_buy, R.id.btn_apply, R.id.tv_card_id})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_personal_infor:
                Intent intent = new Intent(getActivity(), PersonalInforActivity.class);
                // Sends the card-number text exactly as shown, prefix included, because initInFor
                // writes it as a label plus the ID.
                intent.putExtra("studentId", tvCardNum.getText());
                startActivity(intent);
                break;
            case R.id.ll_join:
                startActivity(new Intent(getActivity(), MineGuiJiActivity.class));
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_collect:
                startActivity(new Intent(getActivity(), CollectActivity.class));
                break;
            case R.id.ll_buy:
                startActivity(new Intent(getActivity(), BuyKeChengActivity.class));
                break;
            case R.id.btn_apply:
                // Teacher status comes from MineApplication, not from mMineInForModel; teachers
                // get the card screen, the same as tapping tv_card_id.
                if (MineApplication.getInstance().isIsTeacher()) {
                    Intent cardIntent = new Intent(getActivity(), StudentCardActivity.class);
                    cardIntent.putExtra("mineInForModel", mMineInForModel);
                    startActivity(cardIntent);
                } else {
                    // Until the teacher-result request succeeds a tap opens nothing: checkStatus
                    // is still 0 then, and the result screen failed on its null model.
                    if (checkStatus == -1) {
                        startActivity(new Intent(getActivity(), ApplyTeacherActivity.class));
                    } else if (mTeacherResultModel != null) {
                        Intent resultIntent = new Intent(getActivity(), TeacherResultActivity.class);
                        resultIntent.putExtra("mTeacherResultModel", mTeacherResultModel);
                        startActivity(resultIntent);
                    }
                }
                break;
            case R.id.tv_card_id:
                Intent cardIntent = new Intent(getActivity(), StudentCardActivity.class);
                cardIntent.putExtra("mineInForModel", mMineInForModel);
                startActivity(cardIntent);
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefresh() {
        // The spinner is hidden at once, so the reloads below run with no visible progress.
        mSwipeRefreshLayout.setRefreshing(false);
        getMineInFor();
        getMineTeacherResult();
        getZaiXueList();
    }

    private void getMineInFor() {
        APIServer.get().doPostMineInFor(ApiConstant.getBaseInFor())
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<MineInForModel>() {
                    @Override
                    protected void doSuccess(MineInForModel mineInForModel) {
                        // Stored before painting because initInFor also reads mMineInForModel for
                        // the WeChat value.
                        mMineInForModel = mineInForModel;
                        initInFor(mineInForModel);
                    }

                    // Errors are ignored; the views keep whatever they showed last.
                    @Override
                    protected void doError(String message, int code) {

                    }
                });


    }

    private void getMineTeacherResult() {
        APIServer.get().doPostMineResult(ApiConstant.getTeacherResult())
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<TeacherResultModel>() {
                    @Override
                    protected void doSuccess(TeacherResultModel teacherResultModel) {
                        // A null body leaves the last successful values, or 0 and null before any
                        // success.
                        if (teacherResultModel != null) {
                            checkStatus = teacherResultModel.getCheckStatus();
                            mTeacherResultModel = teacherResultModel;
                        }
                    }

                    @Override
                    protected void doError(String message, int code) {

                    }
                });

    }

    /**
     * Asks for page 1 with 5 unfinished courses; this strip is a preview and never requests
     * further pages.
     */
    public void getZaiXueList() {
        String url = ApiConstant.getPalyUnCompleted();
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 5);
        APIServer.get().doPostPlayKeCheng(url, map)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<PlanKeChengModel>() {
                    @Override
                    protected void doSuccess(PlanKeChengModel planKeChengModel) {
                        // A null body or list keeps the old items; otherwise they are replaced
                        // wholesale, so a reply with 0 items empties the strip.
                        if (planKeChengModel != null && planKeChengModel.getList() != null) {
                            mList.clear();
                            mList.addAll(planKeChengModel.getList());
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    protected void doError(String message, int code) {

                    }
                });
    }


    private void initInFor(MineInForModel mineInForModel) {
        Glide.with(getActivity())
                .setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.img_load_fail))
                .load(mineInForModel.getHeadPortraitUrl())
                .centerCrop()
                .into(roundedImageView);
        // Nickname falls back to the phone number when it is null or empty; the same choice is
        // stored as "username" below.
        tvNike.setText(TextUtils.isEmpty(mineInForModel.getNickname()) ? mineInForModel.getPhone() : mineInForModel.getNickname());
        tvCollect.setText(mineInForModel.getMineCollectionCount());
        tvBuy.setText(mineInForModel.getMineBoughtCount());
        // Concatenating with "" turns the total into text whatever its type.
        tvJoin.setText("" + mineInForModel.getTrackTotal());
        // Written through SPUtils' default store each time a profile arrives, overwriting the
        // earlier values.
        SPUtils.getInstance().put("user_phone", mineInForModel.getPhone());
        SPUtils.getInstance().put("wechat_nike_name", mMineInForModel.getWechatAccount());
        SPUtils.getInstance().put("username", TextUtils.isEmpty(mineInForModel.getNickname()) ? mineInForModel.getPhone() : mineInForModel.getNickname());

        // Both branches set the same properties on the same views, so switching between teacher
        // and student leaves nothing stale.
        if (mineInForModel.isTeacher()) {
            tvCardNum.setText("" + "教师证:" + mineInForModel.getStudentId());
            llBg.setBackgroundResource(R.drawable.icon_teacher_bg);
            tvTip.setText("我的教师证");
            tvTip2.setText("Teacher’s certificate");
            tvTip2.setTextColor(ColorUtils.getColor(R.color.white));
            btnApply.setBackgroundResource(R.drawable.white_back_bang);
            btnApply.setText("查看");
            btnApply.setTextColor(ColorUtils.getColor(R.color.apply_color));
            // Teachers reach their card through btnApply, so the separate card link is hidden and
            // the llJoin entry is shown instead.
            tvCardId.setVisibility(View.GONE);
            tvTip3.setVisibility(View.VISIBLE);
            llJoin.setVisibility(View.VISIBLE);
        } else {
            tvCardNum.setText("" + "学号:" + mineInForModel.getStudentId());
            llBg.setBackgroundResource(R.drawable.icon_tec);
            tvTip.setText("诚邀各路老师加入");
            tvTip2.setText("Invite teachers to join us");
            tvTip2.setTextColor(ColorUtils.getColor(R.color.text_color_9));
            btnApply.setBackgroundResource(R.drawable.apply_back);
            btnApply.setText("立即申请");
            btnApply.setTextColor(ColorUtils.getColor(R.color.white));
            tvCardId.setVisibility(View.VISIBLE);
            tvTip3.setVisibility(View.GONE);
            llJoin.setVisibility(View.GONE);
        }

    }

    /**
     * Runs on the main thread; any posted EventButModel reloads profile and teacher result but not
     * the course strip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inForUpDate(EventButModel eventButModel) {
        getMineInFor();
        getMineTeacherResult();
    }
}
