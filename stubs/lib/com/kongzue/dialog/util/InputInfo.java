// Stand-in for Kongzue DialogV3 (com.kongzue.dialog): only the members this app calls.
package com.kongzue.dialog.util;

import android.widget.EditText;

/**
 * Settings of the input box of an InputDialog.
 */
public class InputInfo {

    private int inputType;

    public InputInfo setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public void apply(EditText editText) {
        if (inputType != 0) editText.setInputType(inputType);
    }
}
