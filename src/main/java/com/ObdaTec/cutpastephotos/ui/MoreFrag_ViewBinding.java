/*
 * Looks up four required views in the given root and gives each a debouncing click listener that
 * passes the tapped view to MoreFrag's single onClick, which tells them apart by the view it
 * receives. The views are held only so unbind can remove those listeners. The constructor must run
 * before unbind, and unbind may run only once.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ObdaTec.cutpastephotos.R;

/**
 * Routes the four tool tiles to MoreFrag's onClick.
 */
public class MoreFrag_ViewBinding implements Unbinder {
  private MoreFrag target;

  private View tvStickers;

  private View tvFilter;

  private View tvMemes;

  private View tvFrames;

  /**
   * Any of the four ids missing from source makes findRequiredView throw, naming onClick in the
   * message. target is final because each anonymous listener captures it.
   */
  @UiThread
  public MoreFrag_ViewBinding(final MoreFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvStickers, "method 'onClick'");
    tvStickers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFilter, "method 'onClick'");
    tvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMemes, "method 'onClick'");
    tvMemes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFrames, "method 'onClick'");
    tvFrames = view;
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
    // The target is nulled first, so a repeated call throws at the check rather than touching the
    // fields already nulled. Clearing each listener releases its hold on the fragment.
    MoreFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvStickers.setOnClickListener(null);
    tvStickers = null;
    tvFilter.setOnClickListener(null);
    tvFilter = null;
    tvMemes.setOnClickListener(null);
    tvMemes = null;
    tvFrames.setOnClickListener(null);
    tvFrames = null;
  }
}
