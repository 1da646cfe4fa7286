/*
 * Shows a member's ID card using a MineInForModel passed in the launching Intent under the key
 * "mineInForModel". The title, labels and visible rows switch between teacher and student.
 * initView stores the model and initData fills the bound views from it, so initData relies on
 * initView having run first. Three buttons share one click handler. Two send the same bundled
 * drawable through WXShareUtils, and the third decodes that drawable and saves it with BitmapUtil.
 */
package com.torvalor.day.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torvalor.day.R;
import com.torvalor.day.app.MineApplication;
import com.torvalor.day.bean.MineInForModel;
import com.torvalor.day.utils.BitmapUtil;
import com.torvalor.day.utils.WXShareUtils;
import com.torvalor.day.view.image.RoundedImageView;

public class StudentCardActivity extends BaseActivity {
    @BindView(R.id.iv_head)
    RoundedImageView roundedImageView;
    @BindView(R.id.tv_nike)
    TextView tvNike;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_teacher_tip)
    TextView tvTeacherTip;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_day_2)
    TextView tvDay2;
    @BindView(R.id.tv_buy)
    TextView tvXue;
    @BindView(R.id.iv_load)
    RoundedImageView ivLoad;
    @BindView(R.id.ll_fabu)
    LinearLayout llFabu;
    @BindView(R.id.tv_fabu)
    TextView tvFabu;
    /**
     * Null until initView reads the extra, and stays null if the Intent has no extra under that
     * key.
     */
    private MineInForModel mineInForModel;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_studeng_card;
    }

    @Override
    public void initView() {
        // The title role comes from the application-wide flag, not from the model read on the next
        // line, which drives every other label.
        mTitleBar.getTitle().setText(MineApplication.getInstance().isIsTeacher()?"教师证":"学生证");
        // getSerializableExtra returns null when the key is absent, and the cast then yields null.
        mineInForModel = (MineInForModel) getIntent().getSerializableExtra("mineInForModel");
    }

    @Override
    public void initData() {
        // With no model nothing is filled in, so the views keep what the layout defines.
        if (mineInForModel == null)
            return;
        // img_load_fail is set as the placeholder, so it shows until the head image has loaded
        // into the view.
        Glide.with(this).setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.img_load_fail))
                .load(mineInForModel.getHeadPortraitUrl()).centerCrop().into(roundedImageView);
        tvNike.setText(mineInForModel.getNickname());
        // For a student with id 1024, the text is the study-number label followed by 1024. A
        // teacher gets the teacher-card label instead.
        tvCardNum.setText((mineInForModel.isTeacher() ?("教师证: "):"学号: ")+mineInForModel.getStudentId());
        // This row and the next are both shown only for a teacher. GONE hides them and frees their
        // space. The next line uses a negation but gives the same result.
        tvTeacherTip.setVisibility(mineInForModel.isTeacher()?View.VISIBLE:View.GONE);
        llFabu.setVisibility(!mineInForModel.isTeacher()?View.GONE:View.VISIBLE);
        tvFabu.setText(mineInForModel.getCourseCount());
        // The number follows its label: teaching days for a teacher, study days for a student.
        tvDay.setText(mineInForModel.isTeacher() ? mineInForModel.getTeachingDate() : mineInForModel.getStudyDate());
        tvDay2.setText(mineInForModel.isTeacher()?"教学天数":"学习天数");
        tvXue.setText(mineInForModel.getMineBoughtCount());
    }

    @OnClick({R.id.ll_weChat, R.id.ll_wechat_circle, R.id.ll_xiangce})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_weChat:
                // This case and the moments case differ only in the last argument, 0 here and 1
                // there.
                WXShareUtils.shareImgLocal(this,R.drawable.icon_load_apk,0);
                break;
            case R.id.ll_wechat_circle:
                WXShareUtils.shareImgLocal(this,R.drawable.icon_load_apk,1);
                break;
            case R.id.ll_xiangce:
                // The drawable is decoded into a new Bitmap on each click before it is handed to
                // the gallery helper.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_load_apk);
                BitmapUtil.saveImageToGallery(this,bitmap);
                break;
            default:
                break;
        }
    }
}
