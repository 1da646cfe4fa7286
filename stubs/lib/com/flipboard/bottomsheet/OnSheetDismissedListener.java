// Stand-in for Flipboard bottomsheet (com.flipboard.bottomsheet): only the members this app calls.
package com.flipboard.bottomsheet;

public interface OnSheetDismissedListener {
    void onDismissed(BottomSheetLayout bottomSheetLayout);
}
