/*
 * Gives a TextureAdapter row holder the image view and container found in its row layout, failing
 * if either is missing. No listeners are attached here, because the adapter sets clicks itself.
 * unbind nulls both fields and throws if called a second time.
 */
package com.ObdaTec.cutpastephotos.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ObdaTec.cutpastephotos.R;

public class TextureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TextureAdapter.ViewHolder target;

  @UiThread
  public TextureAdapter$ViewHolder_ViewBinding(TextureAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.ivCut, "field 'imageView'", ImageView.class);
    target.cont = Utils.findRequiredView(source, R.id.cont, "field 'cont'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TextureAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.cont = null;
  }
}
