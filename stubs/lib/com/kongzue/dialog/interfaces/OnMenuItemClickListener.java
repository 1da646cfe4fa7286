// Stand-in for Kongzue DialogV3 (com.kongzue.dialog): only the members this app calls.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
