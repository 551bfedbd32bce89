/*
 * Collects a text sticker: an EditText previews the typed text while horizontal lists choose its
 * font, color and shadow color. Each pick updates one of the fields font, color and shadow and
 * restyles the preview at once. The done button passes the trimmed text and these three values to
 * the parent PasteFrag or CollageFrag and closes the sheet; empty text only closes it.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.adapter.ColorsListAdapter;
import com.ObdaTec.cutpastephotos.adapter.FontListAdapter;
import com.ObdaTec.cutpastephotos.component.FontsHelper;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class TextBottomSheet extends BottomSheetDialogFragment {

  @BindView(R.id.rvFonts) RecyclerView rvFonts;
  @BindView(R.id.rvColor) RecyclerView rvColors;
  @BindView(R.id.rvShadow) RecyclerView rvShadow;
  @BindView(R.id.textSelected) EditText textSelected;

  /**
   * Current choices, read by the done handler; they start as the first entry of FontsHelper.fonts,
   * white text and a black shadow, and then hold the last picked values.
   */
  private String font = FontsHelper.fonts.get(0);
  private int color = Color.WHITE;
  private int shadow = Color.BLACK;

  @SuppressLint("RestrictedApi")
  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    //noinspection RestrictedApi
    View contentView = View.inflate(getContext(), R.layout.bottomsheet_text, null);
    dialog.setContentView(contentView);
    ButterKnife.bind(this, contentView);
    // The cast relies on setContentView having placed the content view inside the dialog's
    // CoordinatorLayout; the callback is attached only for a BottomSheetBehavior.
    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
    CoordinatorLayout.Behavior behavior = params.getBehavior();
    if (behavior != null && behavior instanceof BottomSheetBehavior) {
      ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
    }

    // Each picker is a one-row horizontal grid, so its items scroll sideways.
    rvFonts.setLayoutManager(new GridLayoutManager(getActivity(),1,GridLayoutManager.HORIZONTAL,false));
    FontListAdapter fontListAdapter = new FontListAdapter(getActivity(), object -> {
      font = (String) object;
      // font is used as an asset path, so each font pick loads a new typeface from the app assets.
      textSelected.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), font));
    });
    rvFonts.setAdapter(fontListAdapter);

    rvColors.setLayoutManager(new GridLayoutManager(getActivity(),1,GridLayoutManager.HORIZONTAL,false));
    ColorsListAdapter colorsListAdapter = new ColorsListAdapter(getActivity(), object -> {
      color = (int) object;
      textSelected.setTextColor(color);
    });
    rvColors.setAdapter(colorsListAdapter);

    rvShadow.setLayoutManager(new GridLayoutManager(getActivity(),1,GridLayoutManager.HORIZONTAL,false));
    ColorsListAdapter shadowListAdapter = new ColorsListAdapter(getActivity(), object -> {
      shadow = (int) object;
      // The shadow is drawn with radius 10 and zero offsets, giving a glow centered on the glyphs
      // in the chosen color.
      textSelected.setShadowLayer(10f, 0F, 0F, shadow);
    });
    // setSelectedLast is called on the shadow adapter only; the text color adapter keeps its own
    // starting selection.
    shadowListAdapter.setSelectedLast();
    rvShadow.setAdapter(shadowListAdapter);

    // Overscroll bounce is added to the font and color lists only, not to the shadow list.
    OverScrollDecoratorHelper.setUpOverScroll(rvFonts, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
    OverScrollDecoratorHelper.setUpOverScroll(rvColors, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

    // Applies the starting values so the preview shows font, color and shadow before any pick.
    textSelected.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), font));
    textSelected.setTextColor(color);
    textSelected.setShadowLayer(10f, 0F, 0F, shadow);
  }

  private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
      switch (newState) {
        case BottomSheetBehavior.STATE_DRAGGING:
          Log.d("BSB", "dragging");
          break;

        case BottomSheetBehavior.STATE_SETTLING:
          Log.d("BSB", "settling");
          break;

        case BottomSheetBehavior.STATE_EXPANDED:
          Log.d("BSB", "expanded");
          break;

        case BottomSheetBehavior.STATE_COLLAPSED:
          Log.d("BSB", "collapsed");
          break;

        case BottomSheetBehavior.STATE_HIDDEN:
          Log.d("BSB", "hidden");
          break;
      }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
      Log.d("BSB", "sliding " + slideOffset);
      // An offset of -1 means the sheet has slid fully to its hidden position, so dragging it all
      // the way down dismisses the dialog.
      if(slideOffset == -1){
        dismiss();
      }
    }
  };



  @OnClick(R.id.doneText)
  void onClick(View view){
    switch (view.getId()) {
      case R.id.doneText:
        // Trimming makes text of only spaces count as empty: "  hi " is sent as "hi", while "   "
        // adds nothing. A parent of neither fragment type also adds nothing, and the sheet
        // dismisses in every case.
        String text = textSelected.getText().toString().trim();
        if(!TextUtils.isEmpty(text)) {
          if(getParentFragment() instanceof PasteFrag) {
            ((PasteFrag) getParentFragment()).addTextSticker(text, color, font, shadow);
          } else if(getParentFragment() instanceof CollageFrag) {
            ((CollageFrag) getParentFragment()).addTextSticker(text, color, font, shadow);
          }
        }
        dismiss();
        break;
    }
  }
}
