/*
 * Lists a course's chapters, which the host pushes in through setDataInFor, and routes chapter
 * taps. A tap opens the clock-in screen only when the user has paid, is signed up and the current
 * time lies within the course dates. Otherwise the tap is handed to the host activity, either to
 * sign up or buy, or to enter a password. The host must be MuBiaoDetailsActivity because of the
 * casts in onItemClick, and until setDataInFor runs both flags are false, so every tap goes to the
 * host.
 */
package com.torvalor.day.fragment;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.torvalor.day.R;
import com.torvalor.day.activity.DaKaActivity;
import com.torvalor.day.activity.MuBiaoDetailsActivity;
import com.torvalor.day.adapter.MuBiaoDetailsAdapter;
import com.torvalor.day.bean.CreateKeChengModel;
import com.torvalor.day.utils.JCPBUtils;

import java.util.ArrayList;
import java.util.List;

public class KeChengDetailsFragment extends BaseFragment implements MuBiaoDetailsAdapter.OnItemClickListenner {
    @BindView(R.id.recyview_zhang_jie)
    RecyclerView recyclerView;
    private MuBiaoDetailsAdapter muBiaoDetailsAdapter;
    private List<CreateKeChengModel.ChaptersBean> mList = new ArrayList<>();
    private String courseId = "";
    private String strateTime = "";
    private String closeTime = "";

    @Override
    protected void initView() {
        // The adapter is created here, so setDataInFor must not run before initView or its notify
        // call has no adapter.
        muBiaoDetailsAdapter = new MuBiaoDetailsAdapter(mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(muBiaoDetailsAdapter);
        muBiaoDetailsAdapter.setmOnItemClickListenner(this);

    }

    @Override
    protected void initData() {

    }

    /**
     * Copies the course fields that onItemClick needs and rebuilds the visible chapter list.
     */
    public void setDataInFor(CreateKeChengModel inforModel) {
        courseId = inforModel.getId();
        passWord = inforModel.getPassword();
        payStatus = inforModel.isPayStatus();
        isSingUp = inforModel.isIsSignUp();
        strateTime = inforModel.getStartDate();
        closeTime = inforModel.getClosingDate();
        mList.clear();
        // Show chapters up to and including the first one not yet clocked in
        for (CreateKeChengModel.ChaptersBean model : inforModel.getChapters()) {
            mList.add(model);
            if (!model.isIsClockIn()) {
                break;
            }
        }
        muBiaoDetailsAdapter.notifyDataSetChanged();
    }


    private boolean payStatus;
    private boolean isSingUp;
    private String passWord;

    @Override
    public void onItemClick(CreateKeChengModel.ChaptersBean chaptersBean) {
        // Both flags come from the last setDataInFor call.
        if (payStatus && isSingUp) {
            long now = System.currentTimeMillis();
            // For example, a start date parsed to a time later than now shows the not-started tip
            // and returns without navigating; an empty date skips its check.
            if (!TextUtils.isEmpty(strateTime) && JCPBUtils.dateToStamp(strateTime) > now) {
                showTipsDialog("活动未开始");
                return;
            }
            if (!TextUtils.isEmpty(closeTime) && JCPBUtils.dateToStamp(closeTime) < now) {
                showTipsDialog("活动已结束");
                return;
            }

            Intent intent = new Intent(getActivity(), DaKaActivity.class);
            intent.putExtra("chaptersBean", chaptersBean);
            intent.putExtra("courseId", courseId);
            startActivity(intent);
        } else {
            // With no password, the host runs sign-up or purchase; otherwise it shows the password
            // input dialog.
            if (TextUtils.isEmpty(passWord))
                ((MuBiaoDetailsActivity) getActivity()).singUpOrBuy();
            else
                ((MuBiaoDetailsActivity) getActivity()).showTipsInputDialog();
        }

    }
    @Override
    public int getFragmentLayout() {
        return R.layout.kecheng_details_fragment;
    }

    /**
     * Overrides the base tip dialog with smaller title and message fonts and a single OK button
     * whose handler returns false.
     */
    @Override
    public void showTipsDialog(String msg) {
        MessageDialog.build((AppCompatActivity) getActivity())
                .setCancelable(false)
                .setTitle("提示信息")
                .setTitleTextInfo(new TextInfo().setFontSize(15))
                .setMessage(msg)
                .setMessageTextInfo(new TextInfo().setFontSize(14))
                .setOkButton("确定", (baseDialog, v) -> false).show();
    }
}
