/*
 * Fills the pager with one IncomeDetailsFragment per tab title, in list order.
 */
package com.torvalor.day.adapter;

import androidx.fragment.app.FragmentManager;

import com.torvalor.day.fragment.IncomeDetailsFragment;

import java.util.List;

/**
 * 收益明细：每个日期标签一页，dateType 为标签下标（0全部 1今日 2本周 3本月 4今年）
 */
public class IncomePagerAdapter extends BasePagerAdapter {

    public IncomePagerAdapter(FragmentManager fm, int behavior, List<String> mList) {
        super(fm, behavior);
        for (int i = 0; i < mList.size(); i++) {
            // The loop index becomes the fragment's argument as text, so the third title gets "2".
            // Reordering mList changes which date filter each tab shows.
            addFragment(IncomeDetailsFragment.newInstance(String.valueOf(i)), mList.get(i));
        }
    }
}
