/*
 * Shows one teacher's avatar, name, affiliation and profile, filled only by setDataView since its
 * lifecycle hooks do nothing.
 */
package com.torvalor.day.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.torvalor.day.R;
import com.torvalor.day.view.image.RoundedImageView;

public class TeacherInForFragment extends BaseFragment {

    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_contant)
    TextView tvContant;
    @BindView(R.id.tv_profile)
    TextView tvProfile;


    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_teacher_infor;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Needs the bound views and an attached activity, so call it after the view exists. Each text
     * gets a fixed label before the given value, and the avatar is cropped to fill its view.
     */
    public void setDataView(String headUrl, String name, String contant, String profile) {
        Glide.with(getActivity())
                .load(headUrl)
                .centerCrop()
                .into(ivHead);
        tvName.setText("老师名字:" + name);
        tvContant.setText("所属机构:" + contant);
        tvProfile.setText("老师简介:" + profile);

    }
}
