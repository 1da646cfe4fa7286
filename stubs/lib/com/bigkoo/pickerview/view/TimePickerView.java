// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Columns for year, month, day, hour, minute and second, as the type flags choose. A hidden
 * column keeps the value of the date given to setDate.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    private final boolean centerLabel;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels, boolean centerLabel, int dividerColor) {
        super(context, null, dividerColor);
        this.listener = listener;
        this.type = type;
        this.labels = labels;
        this.centerLabel = centerLabel;
    }

    /** The date the columns open on. */
    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
    }

    @Override
    protected void addColumns(LinearLayout row) {
        for (int i = 0; i < 6; i++) {
            pickers[i] = null;
            if (!type[i]) continue;
            String label = labels[i] == null ? "" : labels[i];
            NumberPicker picker = column(row, centerLabel ? label : null);
            picker.setMinValue(MIN[i]);
            picker.setMaxValue(MAX[i]);
            if (!centerLabel) picker.setFormatter(value -> value + label);
            picker.setValue(value(date, i));
            picker.setOnValueChangedListener((p, old, value) -> fixDays());
            pickers[i] = picker;
        }
        fixDays();
    }

    @Override
    protected void onConfirm(View v) {
        listener.onTimeSelect(chosen().getTime(), v);
    }

    /** 日的范围跟着年月走 */
    private void fixDays() {
        if (pickers[2] != null) pickers[2].setMaxValue(chosen().getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar chosen() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            int v = pickers[i] != null ? pickers[i].getValue() : value(date, i);
            if (i == 2) v = Math.min(v, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            c.set(FIELDS[i], i == 1 ? v - 1 : v);
        }
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The calendar's value as a column shows it (months from 1). */
    private static int value(Calendar c, int i) {
        return c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
    }
}
