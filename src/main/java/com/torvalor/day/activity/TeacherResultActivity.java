/*
 * Shows the outcome of a teacher application using a TeacherResultModel passed in the Intent under
 * "mTeacherResultModel". Check status 0 reveals the under-review panel. Status 2 reveals the
 * rejection panel with the reason taken from getRemark. Any other status changes nothing, and the
 * panels keep their layout visibility. The apply button opens ApplyTeacherActivity and closes this
 * screen.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalor.day.R;
import com.torvalor.day.bean.TeacherResultModel;

public class TeacherResultActivity extends BaseActivity {

    @BindView(R.id.ll_shenhe)
    LinearLayout mLLShenHe;
    @BindView(R.id.ll_error)
    LinearLayout mLLError;
    @BindView(R.id.tv_yuan)
    TextView tvReason;
    @BindView(R.id.ll_success)
    LinearLayout mLLSuccess;
    @BindView(R.id.btn_bang)
    Button btnBang;
    /**
     * Set in initView and read in initData.
     */
    private TeacherResultModel mTeacherResultModel;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_teacher_result;
    }

    @Override
    public void initView() {
        mTeacherResultModel = (TeacherResultModel) getIntent().getSerializableExtra("mTeacherResultModel");
    }

    @Override
    public void initData() {
        switch (mTeacherResultModel.getCheckStatus()) {
            // under review
            case 0:
                mLLShenHe.setVisibility(View.VISIBLE);
                break;
            // rejected
            case 2:
                mLLError.setVisibility(View.VISIBLE);
                // A remark of "photo unclear" appears as the rejection-reason label followed by
                // "photo unclear".
                tvReason.setText("驳回原因: "+mTeacherResultModel.getRemark());
                break;
        }

    }

    @OnClick(R.id.btn_apply)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                startActivity(new Intent(this,ApplyTeacherActivity.class));
                // finish removes this result screen from the back stack, so leaving the
                // application form does not return here.
                finish();
                break;
            default:
                break;
        }
    }
}
