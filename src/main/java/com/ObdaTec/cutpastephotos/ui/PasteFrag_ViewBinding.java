/*
 * Binds the views of a PasteFrag's layout into the fragment's fields and wires four clickable
 * views to the fragment's onClick, then undoes all of it in unbind. The constructor takes the
 * inflated layout as source and must run on the UI thread. unbind may be called only once; it
 * clears the target, every bound field and each listener holder.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ObdaTec.cutpastephotos.R;
import com.xiaopo.flying.sticker.StickerView;

public class PasteFrag_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PasteFrag target;

  /**
   * Keeps ivPaste's view so unbind can remove its click listener after the fragment's ivPaste
   * field is nulled; the next three fields do the same for ivAddPhoto, ivText and ivSticker.
   */
  private View view7f0900cc;

  private View view7f0900c3;

  private View view7f0900cf;

  private View view7f0900cd;

  @UiThread
  public PasteFrag_ViewBinding(final PasteFrag target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time when the layout lacks the id, rather than leaving a
    // null field; the typed lookups also check the view's class.
    target.flMain = Utils.findRequiredViewAsType(source, R.id.flMain, "field 'flMain'", FrameLayout.class);
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.ivMain, "field 'ivMain'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.rvPaste = Utils.findRequiredViewAsType(source, R.id.rvPaste, "field 'rvPaste'", RecyclerView.class);
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.stickerView, "field 'stickerView'", StickerView.class);
    // progressBar is bound as a plain View, so no class check applies to it.
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    // The local view is reused for each clickable view: it is stored in the fragment field, kept
    // in its holder field, then given a listener.
    view = Utils.findRequiredView(source, R.id.ivPaste, "field 'ivPaste' and method 'onClick'");
    target.ivPaste = view;
    view7f0900cc = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending, so
    // a quick double tap reaches onClick once; all four views call the same onClick with the
    // tapped view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddPhoto, "field 'ivAddPhoto' and method 'onClick'");
    target.ivAddPhoto = view;
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivText, "field 'ivText' and method 'onClick'");
    target.ivText = view;
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSticker, "field 'ivSticker' and method 'onClick'");
    target.ivSticker = view;
    view7f0900cd = view;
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
    PasteFrag target = this.target;
    // A second unbind finds target null and throws instead of touching holders that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMain = null;
    target.ivMain = null;
    target.ivBg = null;
    target.rvPaste = null;
    target.stickerView = null;
    target.progressBar = null;
    target.ivPaste = null;
    target.ivAddPhoto = null;
    target.ivText = null;
    target.ivSticker = null;

    // Listeners are detached before the holders are cleared, so the views stop referencing the
    // anonymous listeners, which capture target.
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
  }
}
