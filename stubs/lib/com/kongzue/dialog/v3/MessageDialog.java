// Stand-in for Kongzue DialogV3 (com.kongzue.dialog): only the members this app calls.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;

import java.util.function.Predicate;

/**
 * Title, message and up to two buttons over an AlertDialog. A button listener that returns true
 * keeps the dialog open; otherwise the dialog closes after the listener.
 */
public class MessageDialog extends BaseDialog {

    private String title;
    private String message;
    private String okText;
    private String cancelText;
    private boolean cancelable = true;
    private TextInfo titleTextInfo;
    private TextInfo messageTextInfo;
    private OnDialogButtonClickListener okListener;
    private OnDialogButtonClickListener cancelListener;

    protected MessageDialog(AppCompatActivity context) {
        super(context);
    }

    public static MessageDialog build(AppCompatActivity context) {
        return new MessageDialog(context);
    }

    /** 只有一个“确定”按钮的提示框，立即显示 */
    public static MessageDialog show(AppCompatActivity context, String title, String message) {
        return build(context).setTitle(title).setMessage(message).setOkButton("确定", null).show();
    }

    public MessageDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MessageDialog setTitleTextInfo(TextInfo titleTextInfo) {
        this.titleTextInfo = titleTextInfo;
        return this;
    }

    public MessageDialog setMessageTextInfo(TextInfo messageTextInfo) {
        this.messageTextInfo = messageTextInfo;
        return this;
    }

    public MessageDialog setOkButton(String okText, OnDialogButtonClickListener listener) {
        this.okText = okText;
        this.okListener = listener;
        return this;
    }

    public MessageDialog setCancelButton(String cancelText) {
        return setCancelButton(cancelText, null);
    }

    public MessageDialog setCancelButton(String cancelText, OnDialogButtonClickListener listener) {
        this.cancelText = cancelText;
        this.cancelListener = listener;
        return this;
    }

    public MessageDialog show() {
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(dp(24), dp(20), dp(24), dp(4));
        body.addView(text(title, 18, true, titleTextInfo));
        TextView messageView = text(message, 15, false, messageTextInfo);
        messageView.setPadding(0, dp(12), 0, 0);
        body.addView(messageView);
        View input = inputView();
        if (input != null) body.addView(input);

        // The stub builds a plain AlertDialog. The library draws its dialogs in the look chosen
        // through its DialogSettings style (Material, Kongzue or iOS).
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(body).setCancelable(cancelable);
        if (okText != null) builder.setPositiveButton(okText, null);
        if (cancelText != null) builder.setNegativeButton(cancelText, null);
        dialog = builder.show();
        bind(AlertDialog.BUTTON_POSITIVE, this::onOk);
        bind(AlertDialog.BUTTON_NEGATIVE, v -> cancelListener != null && cancelListener.onClick(this, v));
        return this;
    }

    /** The view shown under the message; none here. */
    protected View inputView() {
        return null;
    }

    /** Runs the OK listener; true keeps the dialog open. */
    protected boolean onOk(View v) {
        return okListener != null && okListener.onClick(this, v);
    }

    private TextView text(String value, int sizeSp, boolean bold, TextInfo info) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        if (bold) view.setTypeface(null, Typeface.BOLD);
        if (info != null) info.apply(view);
        view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        return view;
    }

    private void bind(int which, Predicate<View> action) {
        Button button = dialog.getButton(which);
        if (button != null) button.setOnClickListener(v -> {
            if (!action.test(v)) dialog.dismiss();
        });
    }
}
