/*
 * Binds TextBottomSheet's preview EditText and three lists into its fields and routes taps on the
 * done view to its onClick. unbind clears these fields and detaches the listener, and may be
 * called only once.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ObdaTec.cutpastephotos.R;

public class TextBottomSheet_ViewBinding implements Unbinder {
  private TextBottomSheet target;

  private View view7f09008b;

  @UiThread
  public TextBottomSheet_ViewBinding(final TextBottomSheet target, View source) {
    this.target = target;

    View view;
    target.textSelected = Utils.findRequiredViewAsType(source, R.id.textSelected, "field 'textSelected'", EditText.class);
    target.rvFonts = Utils.findRequiredViewAsType(source, R.id.rvFonts, "field 'rvFonts'", RecyclerView.class);
    // rvColors is filled from the rvColor id, so the field and id names differ.
    target.rvColors = Utils.findRequiredViewAsType(source, R.id.rvColor, "field 'rvColors'", RecyclerView.class);
    target.rvShadow = Utils.findRequiredViewAsType(source, R.id.rvShadow, "field 'rvShadow'", RecyclerView.class);
    // The done view has no field in the sheet; view7f09008b is the only reference kept to it, used
    // by unbind to remove the listener.
    view = Utils.findRequiredView(source, R.id.doneText, "method 'onClick'");
    view7f09008b = view;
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
    TextBottomSheet target = this.target;
    // A repeated unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSelected = null;
    target.rvFonts = null;
    target.rvColors = null;
    target.rvShadow = null;

    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
  }
}
