/*
 * Connects a BordersListAdapter row holder to its inflated row. The constructor finds the image,
 * selector and container views, failing if any is missing, and stores them on the holder. It also
 * sends container clicks to the holder's onClick. unbind nulls those fields and removes the click
 * listener; it works only once, and a second call throws IllegalStateException.
 */
package com.ObdaTec.cutpastephotos.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ObdaTec.cutpastephotos.R;

public class BordersListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BordersListAdapter.ViewHolder target;

  private View contView;

  @UiThread
  public BordersListAdapter$ViewHolder_ViewBinding(final BordersListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.viewColor = Utils.findRequiredViewAsType(source, R.id.viewColor, "field 'viewColor'", ImageView.class);
    target.viewColorSelector = Utils.findRequiredView(source, R.id.viewColorSelector, "field 'viewColorSelector'");
    view = Utils.findRequiredView(source, R.id.cont, "field 'cont' and method 'onClick'");
    target.cont = view;
    contView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap reaches onClick once.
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
    BordersListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewColor = null;
    target.viewColorSelector = null;
    target.cont = null;

    contView.setOnClickListener(null);
    contView = null;
  }
}
