// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.contrib;

/**
 * An item of an options picker names its own text.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
