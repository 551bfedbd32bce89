/*
 * Connects DoneFrag's picture, path label and share bar. It sends seven buttons to the fragment's
 * single onClick: a general share, four share targets, home and back. onClick receives the clicked
 * view and must tell the buttons apart by its id. unbind clears the three fields and every
 * listener, and throws if called a second time.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ObdaTec.cutpastephotos.R;

/**
 * Looks up the saved picture, its path and the share bar, and routes every button to onClick.
 */
public class DoneFrag_ViewBinding implements Unbinder {
  private DoneFrag target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View share;

  private View shareFacebook;

  private View shareTwitter;

  private View shareInsta;

  private View sharewhatsapp;

  private View fabHome;

  private View fabBack;

  @UiThread
  public DoneFrag_ViewBinding(final DoneFrag target, View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the id, and the message names the field or
    // method.
    View view;
    // imageView, bottomlayout and tvPath are cast to their types at lookup, so a different view
    // type under the id throws.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.bottomlayout = Utils.findRequiredViewAsType(source, R.id.bottomlayout, "field 'bottomlayout'", HorizontalScrollView.class);
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tvPath, "field 'tvPath'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    share = view;
    // The debouncing listener ignores a repeat click that lands before the main thread re-enables
    // clicks, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four share targets that follow are each bound the same way as the general share.
    view = Utils.findRequiredView(source, R.id.shareFacebook, "method 'onClick'");
    shareFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareTwitter, "method 'onClick'");
    shareTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareInsta, "method 'onClick'");
    shareInsta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sharewhatsapp, "method 'onClick'");
    sharewhatsapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Home and back go through the same onClick as the share buttons.
    view = Utils.findRequiredView(source, R.id.fabHome, "method 'onClick'");
    fabHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabBack, "method 'onClick'");
    fabBack = view;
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
    DoneFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    target.imageView = null;
    target.bottomlayout = null;
    target.tvPath = null;

    // Removing each listener drops the button's reference to the fragment.
    share.setOnClickListener(null);
    share = null;
    shareFacebook.setOnClickListener(null);
    shareFacebook = null;
    shareTwitter.setOnClickListener(null);
    shareTwitter = null;
    shareInsta.setOnClickListener(null);
    shareInsta = null;
    sharewhatsapp.setOnClickListener(null);
    sharewhatsapp = null;
    fabHome.setOnClickListener(null);
    fabHome = null;
    fabBack.setOnClickListener(null);
    fabBack = null;
  }
}
