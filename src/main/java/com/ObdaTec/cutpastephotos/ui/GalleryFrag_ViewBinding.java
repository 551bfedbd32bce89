/*
 * Sets GalleryFrag's progress indicator, grid and empty-state text, and routes clicks on that text
 * to onClick. The txtEmpty id is looked up twice, once as the typed field and once as the click
 * target, and both refer to the same view.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ObdaTec.cutpastephotos.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Looks up the creations grid, its progress bar and the empty text, which routes to onClick.
 */
public class GalleryFrag_ViewBinding implements Unbinder {
  private GalleryFrag target;

  private View txtEmpty;

  @UiThread
  public GalleryFrag_ViewBinding(final GalleryFrag target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'txtEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtEmpty, "method 'onClick'");
    txtEmpty = view;
    // Debounced, so a quick repeat tap on the empty text calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.recyclerView = null;
    target.txtEmpty = null;

    // The listener is removed before the reference is dropped, so the text view no longer holds
    // the fragment; a second unbind throws.
    txtEmpty.setOnClickListener(null);
    txtEmpty = null;
  }
}
