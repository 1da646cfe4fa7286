// Stand-in for Kongzue DialogV3 (com.kongzue.dialog): only the members this app calls.
package com.kongzue.dialog.util;

import android.app.AlertDialog;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common part of the dialogs: the activity they belong to and the AlertDialog once shown.
 */
public abstract class BaseDialog {

    protected AppCompatActivity context;
    protected AlertDialog dialog;

    protected BaseDialog(AppCompatActivity context) {
        this.context = context;
    }

    public void doDismiss() {
        if (dialog != null) dialog.dismiss();
    }

    protected int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
