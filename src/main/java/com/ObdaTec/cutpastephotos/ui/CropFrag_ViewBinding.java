/*
 * Binds CropFrag's views when constructed and releases them in unbind, which must be called only
 * once. Each lookup throws if the layout lacks the id, and the message names the field or method.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ObdaTec.cutpastephotos.R;

/**
 * Looks up CropFrag's drawing root and help overlay, and routes the cross to onClick.
 */
public class CropFrag_ViewBinding implements Unbinder {
  private CropFrag target;

  private View cross;

  @UiThread
  public CropFrag_ViewBinding(final CropFrag target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.contHelp = Utils.findRequiredView(source, R.id.contHelp, "field 'contHelp'");
    view = Utils.findRequiredView(source, R.id.cross, "method 'onClick'");
    cross = view;
    // The debouncing listener ignores a repeat click that lands before the main thread re-enables
    // clicks.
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
    CropFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.contHelp = null;

    // The listener is cleared so that the cross no longer holds the fragment after unbinding.
    cross.setOnClickListener(null);
    cross = null;
  }
}
