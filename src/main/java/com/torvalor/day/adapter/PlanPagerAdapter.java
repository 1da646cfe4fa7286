/*
 * Creates one PlanChildFragment page for each title in mList, using the title as the tab label. An
 * empty list yields a pager with no pages.
 */
package com.torvalor.day.adapter;

import androidx.fragment.app.FragmentManager;

import com.torvalor.day.fragment.PlanChildFragment;

import java.util.List;

public class PlanPagerAdapter extends BasePagerAdapter {

    public PlanPagerAdapter(FragmentManager fm, int behavior, List<String> mList) {
        super(fm, behavior);

        // tabs after the second keep the last assigned type
        int state = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (i == 0) {
                state = 0;
            } else if (i == 1) {
                state = 1;
            }
            // For titles [A, B, C] the states passed are 0, 1 and 1.
            addFragment(PlanChildFragment.newInstance(state), mList.get(i));
        }
    }
    
}
