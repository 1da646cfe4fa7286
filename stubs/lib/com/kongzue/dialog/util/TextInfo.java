// Stand-in for Kongzue DialogV3 (com.kongzue.dialog): only the members this app calls.
package com.kongzue.dialog.util;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text style of a dialog part: size in sp, bold, colour.
 */
public class TextInfo {

    private int fontSize = -1;
    private boolean bold;
    private Integer fontColor;

    public TextInfo setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextInfo setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public TextInfo setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    /** 应用到一个文字控件 */
    public void apply(TextView view) {
        if (fontSize > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        view.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        if (fontColor != null) view.setTextColor(fontColor);
    }
}
