/*
 * Shows a bottom sheet whose one RecyclerView first lists sticker categories in a two-column grid
 * and, after a category is tapped, that category's stickers in a three-column grid. Tapping a
 * sticker hands its drawable resource to the parent PasteFrag or CollageFrag and closes the sheet,
 * while the back button restores the category grid. Both adapters and both layout managers are
 * fields, so switching between the two views only swaps them on rvSticker.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.adapter.StickerAdapter;
import com.ObdaTec.cutpastephotos.adapter.StickerCatAdapter;
import com.ObdaTec.cutpastephotos.component.DataHelper;
import com.ObdaTec.cutpastephotos.model.Category;

public class StickerBottomSheet extends BottomSheetDialogFragment {

  @BindView(R.id.rvSticker) RecyclerView rvSticker;
  @BindView(R.id.fabBack) ImageView fabBack;
  @BindView(R.id.ivStickerCat) ImageView ivStickerCat;
  @BindView(R.id.contBack) View contBack;
  @BindView(R.id.tvCatName) TextView tvCatName;

  /**
   * Two grid managers are kept so rvSticker can switch between the 2-column category view and the
   * 3-column sticker view without building new ones each time.
   */
  private GridLayoutManager gLM2Span;
  private GridLayoutManager gLM3Span;
  private StickerCatAdapter stickerCatAdapter;
  private StickerAdapter stickerAdapter;

  @Override
  @SuppressLint("RestrictedApi")
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    //noinspection RestrictedApi
    View contentView = View.inflate(getContext(), R.layout.bottomsheet_sticker, null);
    dialog.setContentView(contentView);
    ButterKnife.bind(this, contentView);
    // The cast relies on setContentView having placed the content view inside the dialog's
    // CoordinatorLayout, so this must come after it; the callback is attached only when the
    // parent's behavior is a BottomSheetBehavior.
    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
    CoordinatorLayout.Behavior behavior = params.getBehavior();
    if (behavior != null && behavior instanceof BottomSheetBehavior) {
      ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
    }
    gLM2Span = new GridLayoutManager(getActivity(), 2);
    gLM3Span = new GridLayoutManager(getActivity(), 3);
    // The category adapter is created once per fragment instance and reused if setupDialog runs
    // again; its callback receives the tapped Category.
    if (stickerCatAdapter == null) {
      stickerCatAdapter = new StickerCatAdapter(getActivity(), DataHelper.categoriesStickers, object -> {
        Category category = (Category) object;
        setStickerAdapter(category);
      });
    }
    rvSticker.setLayoutManager(gLM2Span);
    rvSticker.setAdapter(stickerCatAdapter);
  }

  /**
   * Switches rvSticker to one category's stickers and shows the back header with that category's
   * icon and name.
   */
  private void setStickerAdapter(Category category) {
    contBack.setVisibility(View.VISIBLE);
    ivStickerCat.setImageResource(category.catRes);
    tvCatName.setText(category.catName);
    // stickerAdapter is built for the first category opened; later categories reuse it, with
    // stickers pointed at their items on the line after this block.
    if (stickerAdapter == null) {
      stickerAdapter = new StickerAdapter(getActivity(), category.items, object -> {
        // The picked object is a drawable resource id. If the parent is neither fragment type
        // nothing is added, but the sheet is still dismissed.
        int res = (int) object;
        if (getParentFragment() instanceof PasteFrag) {
          ((PasteFrag) getParentFragment()).addDrawableSticker(res);
        } else if (getParentFragment() instanceof CollageFrag) {
          ((CollageFrag) getParentFragment()).addDrawableSticker(res);
        }
        dismiss();
      });
    }
    stickerAdapter.stickers = category.items;
    rvSticker.setLayoutManager(gLM3Span);
    rvSticker.setAdapter(stickerAdapter);
  }

  private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
      // Transitions are only logged; no state changes how the sheet behaves.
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
      // BottomSheetBehavior reports an offset of -1 when the sheet has slid fully to its hidden
      // position, so dragging it all the way down dismisses the dialog.
      if(slideOffset == -1){
        dismiss();
      }
    }
  };

  @OnClick(R.id.fabBack)
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.fabBack:
        // Hides the header and puts back the 2-column category grid; stickerAdapter is kept for
        // the next category opened.
        contBack.setVisibility(View.GONE);
        rvSticker.setLayoutManager(gLM2Span);
        rvSticker.setAdapter(stickerCatAdapter);
        break;
    }
  }
}
