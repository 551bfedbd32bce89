/*
 * Generated ButterKnife binder: it looks up CutFrag's three views by id, and it routes clicks on
 * ivPaste to CutFrag.onClick through a debouncing listener that drops rapid repeat taps.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ObdaTec.cutpastephotos.R;

public class CutFrag_ViewBinding implements Unbinder {
  private CutFrag target;

  private View ivPaste;

  @UiThread
  public CutFrag_ViewBinding(final CutFrag target, View source) {
    this.target = target;

    target.flMain = Utils.findRequiredViewAsType(source, R.id.flMain, "field 'flMain'", FrameLayout.class);
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.ivMain, "field 'ivMain'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    // ivPaste is kept only so unbind can detach its listener later.
    View view = Utils.findRequiredView(source, R.id.ivPaste, "method 'onClick'");
    ivPaste = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CutFrag target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMain = null;
    target.ivMain = null;
    target.ivBg = null;

    ivPaste.setOnClickListener(null);
    ivPaste = null;
  }
}
