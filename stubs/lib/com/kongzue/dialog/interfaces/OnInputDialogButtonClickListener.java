// Stand-in for Kongzue DialogV3 (com.kongzue.dialog): only the members this app calls.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnInputDialogButtonClickListener {
    /** inputStr is the text typed so far; return true to keep the dialog open. */
    boolean onClick(BaseDialog baseDialog, View v, String inputStr);
}
