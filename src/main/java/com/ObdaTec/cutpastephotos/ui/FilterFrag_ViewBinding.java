/*
 * Looks up by id, in the inflated layout, the five views FilterFrag uses and assigns them to its
 * fields. The findRequiredView variants throw if an id is absent or if the view has the wrong
 * type. rvFilters is bound to R.id.rvOverlay. unbind nulls every field and forgets the target, so
 * a second unbind throws IllegalStateException.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ObdaTec.cutpastephotos.R;
import com.wang.avi.AVLoadingIndicatorView;

import org.wysaid.view.ImageGLSurfaceView;

public class FilterFrag_ViewBinding implements Unbinder {
  private FilterFrag target;

  @UiThread
  public FilterFrag_ViewBinding(FilterFrag target, View source) {
    this.target = target;

    target.flMain = Utils.findRequiredView(source, R.id.flMain, "field 'flMain'");
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.ivMain, "field 'ivMain'", ImageGLSurfaceView.class);
    target.bottomToolbar = Utils.findRequiredView(source, R.id.bottomToolbar, "field 'bottomToolbar'");
    target.rvFilters = Utils.findRequiredViewAsType(source, R.id.rvOverlay, "field 'rvFilters'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMain = null;
    target.ivMain = null;
    target.bottomToolbar = null;
    target.rvFilters = null;
    target.progressBar = null;
  }
}
