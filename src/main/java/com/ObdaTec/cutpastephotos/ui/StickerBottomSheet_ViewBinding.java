/*
 * Binds StickerBottomSheet's list, back button, category icon, header container and name label
 * into its fields, and routes taps on the back button to its onClick. unbind clears those fields
 * and detaches the listener, and may be called only once.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ObdaTec.cutpastephotos.R;

public class StickerBottomSheet_ViewBinding implements Unbinder {
  private StickerBottomSheet target;

  private View view7f090094;

  @UiThread
  public StickerBottomSheet_ViewBinding(final StickerBottomSheet target, View source) {
    this.target = target;

    View view;
    target.rvSticker = Utils.findRequiredViewAsType(source, R.id.rvSticker, "field 'rvSticker'", RecyclerView.class);
    // fabBack is looked up as a plain View to attach the listener, then cast to ImageView for the
    // field; a view of another class fails at bind time.
    view = Utils.findRequiredView(source, R.id.fabBack, "field 'fabBack' and method 'onClick'");
    target.fabBack = Utils.castView(view, R.id.fabBack, "field 'fabBack'", ImageView.class);
    // Keeps fabBack's view so unbind can detach its listener after fabBack is nulled.
    view7f090094 = view;
    // The debouncing listener drops a click arriving while a previous one is still pending, so a
    // double tap on back runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivStickerCat = Utils.findRequiredViewAsType(source, R.id.ivStickerCat, "field 'ivStickerCat'", ImageView.class);
    target.contBack = Utils.findRequiredView(source, R.id.contBack, "field 'contBack'");
    target.tvCatName = Utils.findRequiredViewAsType(source, R.id.tvCatName, "field 'tvCatName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerBottomSheet target = this.target;
    // A repeated unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSticker = null;
    target.fabBack = null;
    target.ivStickerCat = null;
    target.contBack = null;
    target.tvCatName = null;

    view7f090094.setOnClickListener(null);
    view7f090094 = null;
  }
}
