/*
 * Looks up seven required views in the given root and gives each a debouncing click listener that
 * passes the tapped view to the fragment's single onClick, so that method tells the tiles apart by
 * the view it receives. The views are kept in fields only so unbind can detach the listeners
 * later. unbind is meant to run once after the constructor, and a second call throws.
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
 * Routes the seven home tiles to HomeFrag's onClick.
 */
public class HomeFrag_ViewBinding implements Unbinder {
  private HomeFrag target;

  private View ivCut;

  private View ivCutList;

  private View ivCollage;

  private View ivCreations;

  private View ivPaste;

  private View ivMoreTools;

  private View ivRewarededVideo;

  /**
   * Each lookup throws when the id is missing from source, with a message naming onClick, so a
   * layout that lacks any of the seven ids fails while binding rather than at the first tap.
   * target is final so the anonymous listeners can capture it.
   */
  @UiThread
  public HomeFrag_ViewBinding(final HomeFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivCut, "method 'onClick'");
    ivCut = view;
    // The debouncing listener ignores clicks that arrive before the main thread has handled the
    // one it last passed on, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCutList, "method 'onClick'");
    ivCutList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCollage, "method 'onClick'");
    ivCollage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCreations, "method 'onClick'");
    ivCreations = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPaste, "method 'onClick'");
    ivPaste = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMoreTools, "method 'onClick'");
    ivMoreTools = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRewarededVideo, "method 'onClick'");
    ivRewarededVideo = view;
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
    // target is cleared before anything else, so a second call hits the null check and throws
    // instead of dereferencing the fields nulled below. Removing each listener also drops its
    // captured reference to the fragment.
    HomeFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivCut.setOnClickListener(null);
    ivCut = null;
    ivCutList.setOnClickListener(null);
    ivCutList = null;
    ivCollage.setOnClickListener(null);
    ivCollage = null;
    ivCreations.setOnClickListener(null);
    ivCreations = null;
    ivPaste.setOnClickListener(null);
    ivPaste = null;
    ivMoreTools.setOnClickListener(null);
    ivMoreTools = null;
    ivRewarededVideo.setOnClickListener(null);
    ivRewarededVideo = null;
  }
}
