// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.contrib.IPickerViewData;

import java.util.List;

/**
 * Three linked columns: the second lists the children of the first column's choice, the third
 * those of the second's. An item shows getPickerViewText() when it is an IPickerViewData.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final int textColorCenter;
    private final int contentTextSize;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private final NumberPicker[] pickers = new NumberPicker[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int dividerColor, int textColorCenter, int contentTextSize) {
        super(context, title, dividerColor);
        this.listener = listener;
        this.textColorCenter = textColorCenter;
        this.contentTextSize = contentTextSize;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    @Override
    protected void addColumns(LinearLayout row) {
        // Always three columns: a null level shows one blank entry, whereas the library hides the
        // wheel of a missing level.
        for (int i = 0; i < 3; i++) {
            pickers[i] = column(row, null);
            pickers[i].setTextColor(textColorCenter);
            pickers[i].setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize, context.getResources().getDisplayMetrics()));
        }
        fill(pickers[0], options1);
        fill(pickers[1], at(options2, 0));
        fill(pickers[2], at(at(options3, 0), 0));
        // 上一级变了，下一级回到第一项
        pickers[0].setOnValueChangedListener((p, old, value) -> {
            fill(pickers[1], at(options2, value));
            fill(pickers[2], at(at(options3, value), 0));
        });
        pickers[1].setOnValueChangedListener((p, old, value) -> fill(pickers[2], at(at(options3, pickers[0].getValue()), value)));
    }

    @Override
    protected void onConfirm(View v) {
        listener.onOptionsSelect(pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue(), v);
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    /** An empty or missing level shows one blank entry. */
    private static void fill(NumberPicker picker, List<?> items) {
        int count = items == null ? 0 : items.size();
        String[] names = new String[Math.max(count, 1)];
        names[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            names[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }
}
