// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A row of wheel columns (NumberPicker) in a dialog with 取消/确定; 确定 closes it and reports the
 * choice.
 */
public abstract class BasePickerView {

    protected final Context context;
    private final String title;
    private final int dividerColor;

    protected BasePickerView(Context context, String title, int dividerColor) {
        this.context = context;
        this.title = title;
        this.dividerColor = dividerColor;
    }

    /** Adds the columns, filled with the current values. */
    protected abstract void addColumns(LinearLayout row);

    /** Reports the chosen values; v is the 确定 button. */
    protected abstract void onConfirm(View v);

    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        // 列之间的分割线
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(dividerColor);
        divider.setSize(1, 1);
        row.setDividerDrawable(divider);
        row.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        addColumns(row);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (DialogInterface d, int which) -> onConfirm(((AlertDialog) d).getButton(which)))
                .show();
    }

    /** One column; label, when given, stands once beside it. */
    protected NumberPicker column(LinearLayout row, String label) {
        LinearLayout cell = new LinearLayout(context);
        cell.setGravity(Gravity.CENTER);
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        cell.addView(picker);
        if (label != null && !label.isEmpty()) {
            TextView labelView = new TextView(context);
            labelView.setText(label);
            cell.addView(labelView);
        }
        row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }
}
