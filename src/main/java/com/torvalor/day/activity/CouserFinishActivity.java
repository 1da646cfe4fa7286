/*
 * Shows a finish screen: reads a clock time and a course id from the launching Intent, shows the
 * time through AMapUtil, and on the check button opens CouserFinishTopActivity for the same
 * course.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalor.day.R;
import com.torvalor.day.utils.AMapUtil;

public class CouserFinishActivity extends BaseActivity {
    @BindView(R.id.tv_time)
    TextView tvTime;
    private int clockTime;
    private String courseId;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_couser_finish;
    }

    @Override
    public void initView() {
        // A missing clockTime extra gives 0, and a missing courseId gives null, which is passed on
        // unchanged.
        clockTime = getIntent().getIntExtra("clockTime", 0);
        courseId = getIntent().getStringExtra("courseId");
    }

    @Override
    public void initData() {
        // Integer division by 1000 drops the remainder, so 90500 becomes 90 before formatting.
        tvTime.setText(AMapUtil.getFriendlyTime(clockTime / 1000));
    }

    @OnClick({R.id.btn_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_check:
                Intent intent = new Intent(this,CouserFinishTopActivity.class);
                intent.putExtra("courseId",courseId);
                startActivity(intent);
                break;
        }
    }
}
