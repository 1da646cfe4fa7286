/*
 * Ties KeChengDetailsFragment's recyclerView field to its view in the layout and later clears it.
 * The constructor binds, and unbind must run exactly once afterwards, since a second call throws
 * IllegalStateException.
 */
package com.torvalor.day.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalor.day.R;

/**
 * Binds the chapter list of KeChengDetailsFragment; the id is required in the layout.
 */
public class KeChengDetailsFragment_ViewBinding implements Unbinder {
  private KeChengDetailsFragment target;

  public KeChengDetailsFragment_ViewBinding(KeChengDetailsFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView; the quoted text names the
    // field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyview_zhang_jie, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KeChengDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
