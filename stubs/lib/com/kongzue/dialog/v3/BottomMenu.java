// Stand-in for Kongzue DialogV3 (com.kongzue.dialog): only the members this app calls.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of menu entries and a cancel entry at the bottom of the screen. Tapping an entry closes
 * the menu and reports its text and index.
 */
public class BottomMenu extends BaseDialog {

    private final List<TextView> itemViews = new ArrayList<>();
    private TextView cancelView;

    private BottomMenu(AppCompatActivity context) {
        super(context);
    }

    public static BottomMenu show(AppCompatActivity context, String[] menuTexts, OnMenuItemClickListener listener) {
        BottomMenu menu = new BottomMenu(context);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < menuTexts.length; i++) {
            final int index = i;
            TextView item = menu.row(menuTexts[i]);
            item.setOnClickListener(v -> {
                menu.doDismiss();
                if (listener != null) listener.onClick(menuTexts[index], index);
            });
            menu.itemViews.add(item);
            body.addView(item);
        }
        menu.cancelView = menu.row("取消");
        menu.cancelView.setOnClickListener(v -> menu.doDismiss());
        body.addView(menu.cancelView);

        // This stub shows the menu as a plain AlertDialog pinned to the bottom of the window. The
        // library draws its menu in the look chosen through its DialogSettings style (Material,
        // Kongzue or iOS).
        menu.dialog = new AlertDialog.Builder(context).setView(body).show();
        Window window = menu.dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return menu;
    }

    public BottomMenu setMenuTextInfo(TextInfo textInfo) {
        for (TextView item : itemViews) textInfo.apply(item);
        return this;
    }

    public BottomMenu setCancelButtonTextInfo(TextInfo textInfo) {
        textInfo.apply(cancelView);
        return this;
    }

    private TextView row(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(0, dp(14), 0, dp(14));
        return view;
    }
}
