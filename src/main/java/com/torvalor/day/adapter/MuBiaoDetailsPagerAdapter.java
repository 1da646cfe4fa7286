/*
 * Builds a fixed two-page pager. The first tab, 课程章节, holds KeChengDetailsFragment, and the
 * second, 教师介绍, holds TeacherInForFragment, in that order.
 */
package com.torvalor.day.adapter;

import androidx.fragment.app.FragmentManager;

import com.torvalor.day.fragment.KeChengDetailsFragment;
import com.torvalor.day.fragment.TeacherInForFragment;

public class MuBiaoDetailsPagerAdapter extends BasePagerAdapter {

    public MuBiaoDetailsPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);

        addFragment(new KeChengDetailsFragment(), "课程章节");
        addFragment(new TeacherInForFragment(), "教师介绍");

    }

    
}
