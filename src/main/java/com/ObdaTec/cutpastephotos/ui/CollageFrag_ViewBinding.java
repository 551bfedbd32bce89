/*
 * Connects CollageFrag's @BindView fields to views in the inflated layout and clears them again on
 * unbind. The constructor looks up each id in source and stores the view on target; unbind drops
 * every reference, including the link to target.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ObdaTec.cutpastephotos.R;
import com.nightonke.boommenu.BoomMenuButton;
import com.xiaopo.flying.sticker.StickerView;

public class CollageFrag_ViewBinding implements Unbinder {
    private CollageFrag target;

    @UiThread
    public CollageFrag_ViewBinding(CollageFrag target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field name when the id is missing or the view
        // has another type. rvColors is bound from the id rvColor.
        target.flMain = Utils.findRequiredViewAsType(source, R.id.flMain, "field 'flMain'", FrameLayout.class);
        target.ivMain = Utils.findRequiredViewAsType(source, R.id.ivMain, "field 'ivMain'", ImageView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        target.rvPaste = Utils.findRequiredViewAsType(source, R.id.rvPaste, "field 'rvPaste'", RecyclerView.class);
        target.rvTexture = Utils.findRequiredViewAsType(source, R.id.rvTexture, "field 'rvTexture'", RecyclerView.class);
        target.rvColors = Utils.findRequiredViewAsType(source, R.id.rvColor, "field 'rvColors'", RecyclerView.class);
        target.stickerView = Utils.findRequiredViewAsType(source, R.id.stickerView, "field 'stickerView'", StickerView.class);
        // progressBar and contTexture are plain View fields, so no type is checked.
        target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.bmb = Utils.findRequiredViewAsType(source, R.id.bmb, "field 'bmb'", BoomMenuButton.class);
        target.contTexture = Utils.findRequiredView(source, R.id.contTexture, "field 'contTexture'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CollageFrag target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected while the fragment object lives on.
        target.flMain = null;
        target.ivMain = null;
        target.ivBg = null;
        target.rvPaste = null;
        target.rvTexture = null;
        target.rvColors = null;
        target.stickerView = null;
        target.progressBar = null;
        target.bmb = null;
        target.contTexture = null;
    }
}
