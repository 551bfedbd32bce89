/*
 * Sets CutPhotosListFrag's two view fields from the layout, throwing if either id is missing, and
 * clears them in unbind.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ObdaTec.cutpastephotos.R;

/**
 * Looks up the list of cuts and its progress bar.
 */
public class CutPhotosListFrag_ViewBinding implements Unbinder {
  private CutPhotosListFrag target;

  @UiThread
  public CutPhotosListFrag_ViewBinding(CutPhotosListFrag target, View source) {
    this.target = target;

    target.rvPaste = Utils.findRequiredViewAsType(source, R.id.rvPaste, "field 'rvPaste'", RecyclerView.class);
    // progressBar is looked up as a plain View, with no type check.
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CutPhotosListFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail with the message above instead of clearing
    // twice.
    this.target = null;

    target.rvPaste = null;
    target.progressBar = null;
  }
}
