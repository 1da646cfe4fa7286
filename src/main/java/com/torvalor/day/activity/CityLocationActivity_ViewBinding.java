/*
 * Binds the views of CityLocationActivity's layout into its fields by id and clears them again.
 * The one-argument constructor searches from the window's decor view; the two-argument one assigns
 * each field, and unbind sets them back to null.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.SideIndexBar;

public class CityLocationActivity_ViewBinding implements Unbinder {
  private CityLocationActivity target;

  public CityLocationActivity_ViewBinding(CityLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityLocationActivity_ViewBinding(CityLocationActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing or the view has
    // another type, so layout and field types must agree.
    target.edittextSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'edittextSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyview_city, "field 'mRecyclerView'", RecyclerView.class);
    target.mOverlayTextView = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'mOverlayTextView'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.side_index_bar, "field 'mIndexBar'", SideIndexBar.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.city_empty_view, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    CityLocationActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextSearch = null;
    target.mRecyclerView = null;
    target.mOverlayTextView = null;
    target.mIndexBar = null;
    target.mEmptyView = null;
  }
}
