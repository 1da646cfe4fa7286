// Stand-in for Flipboard bottomsheet (com.flipboard.bottomsheet): only the members this app calls.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the screen's content; showWithSheetView puts a sheet at the bottom over a dimmed cover.
 * Tapping the cover or dismissSheet removes the sheet and tells the dismiss listeners.
 */
public class BottomSheetLayout extends FrameLayout {

    private final List<OnSheetDismissedListener> dismissedListeners = new ArrayList<>();
    private View dimView;
    private View sheetView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    /**
     * Shows the sheet at once, unlike the Flipboard library, which slides it in.
     */
    public void showWithSheetView(View sheet) {
        if (sheetView != null) dismissSheet();
        dimView = new View(getContext());
        dimView.setBackgroundColor(0x66000000);
        dimView.setOnClickListener(v -> dismissSheet());
        addView(dimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sheetView = sheet;
        // 点在面板上不关闭
        sheet.setClickable(true);
        addView(sheet, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void dismissSheet() {
        if (sheetView == null) return;
        removeView(dimView);
        removeView(sheetView);
        dimView = null;
        sheetView = null;
        for (OnSheetDismissedListener listener : new ArrayList<>(dismissedListeners)) listener.onDismissed(this);
    }

    public void addOnSheetDismissedListener(OnSheetDismissedListener listener) {
        dismissedListeners.add(listener);
    }
}
