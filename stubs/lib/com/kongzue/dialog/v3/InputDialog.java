// Stand-in for Kongzue DialogV3 (com.kongzue.dialog): only the members this app calls.
package com.kongzue.dialog.v3;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.InputInfo;

/**
 * A MessageDialog with an input box; the OK listener receives the typed text.
 */
public class InputDialog extends MessageDialog {

    private EditText editText;
    private OnInputDialogButtonClickListener inputListener;

    private InputDialog(AppCompatActivity context) {
        super(context);
    }

    /** 立即显示；之后设置的输入信息和监听器直接生效 */
    public static InputDialog show(AppCompatActivity context, String title, String message, String okButton, String cancelButton) {
        InputDialog inputDialog = new InputDialog(context);
        inputDialog.setTitle(title).setMessage(message).setOkButton(okButton, null).setCancelButton(cancelButton).show();
        return inputDialog;
    }

    public InputDialog setInputInfo(InputInfo inputInfo) {
        // Only the input type reaches the box in this stub. The library's InputInfo also carries
        // settings such as a maximum length.
        inputInfo.apply(editText);
        return this;
    }

    public InputDialog setOnOkButtonClickListener(OnInputDialogButtonClickListener listener) {
        inputListener = listener;
        return this;
    }

    @Override
    protected View inputView() {
        editText = new EditText(context);
        return editText;
    }

    @Override
    protected boolean onOk(View v) {
        return inputListener != null && inputListener.onClick(this, v, editText.getText().toString());
    }
}
