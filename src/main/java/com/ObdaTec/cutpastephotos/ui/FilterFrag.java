/*
 * Shows one image in a GPU-backed view, lets the user pick filters from a horizontal list, and
 * saves the filtered result. The image path arrives in the arguments built by getBundle. onCreate
 * resets the shared effect array, and onViewCreated loads the bitmap, sizes the frame to its
 * aspect ratio and wires up the list. Each pick from FilterAdapter is written into the first
 * effect slot, and applyEffects then rebuilds one config string from every effect and pushes it to
 * ivMain. onDoneClick asks ivMain for the rendered bitmap; its callback saves the bitmap, adds it
 * to the gallery and opens DoneFrag.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.adapter.FilterAdapter;
import com.ObdaTec.cutpastephotos.baseclass.BaseActivity;
import com.ObdaTec.cutpastephotos.gpuImagePlusHelper.Effect;
import com.ObdaTec.cutpastephotos.gpuImagePlusHelper.EffectsHelper;
import com.ObdaTec.cutpastephotos.utility.AppUtilityMethods;
import com.ObdaTec.cutpastephotos.utility.ICallBack;
import com.ObdaTec.cutpastephotos.utility.ImageUtility;
import com.wang.avi.AVLoadingIndicatorView;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.wysaid.view.ImageGLSurfaceView;

public class FilterFrag extends Fragment {

    /**
     * Image file path from the "source" argument; onViewCreated reads it to load originalBitmap.
     */
    private String source;
    private ImageUtility imageUtility;
    private AppUtilityMethods appUtilityMethods;

    @BindView(R.id.flMain)
    View flMain;
    @BindView(R.id.ivMain)
    ImageGLSurfaceView ivMain;
    @BindView(R.id.bottomToolbar)
    View bottomToolbar;
    @BindView(R.id.rvOverlay)
    RecyclerView rvFilters;
    @BindView(R.id.progressBar)
    AVLoadingIndicatorView progressBar;

    private FilterAdapter filterAdapter;
    private Bitmap originalBitmap;
    /**
     * Size of flMain measured at the first layout pass, before flMain is resized to fit the
     * bitmap.
     */
    private Point pointView;
    private int selectedOverlayPosition;
    /**
     * Refers to EffectsHelper.effectConfigs itself, not a copy, so the setConfig and reset calls
     * here change that shared array.
     */
    private Effect[] effects;
    private StringBuilder stringBuilder;
    /**
     * Always effects[0], as set in onCreate; filter picks overwrite this slot's config instead of
     * switching to another slot.
     */
    private Effect selectedEffect;

    /**
     * Builds the arguments this fragment expects; the "source" key must match the one onCreate
     * reads.
     */
    public static Bundle getBundle(String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getArguments().getString("source");
        selectedOverlayPosition = 0;
        imageUtility = ImageUtility.getInstance();
        appUtilityMethods = AppUtilityMethods.getInstance();
        effects = EffectsHelper.effectConfigs;
        selectedEffect = effects[0];
        // Clears leftover filter configs in the shared array, so a new screen starts unfiltered
        // even if an earlier one changed them.
        initDefaultEffectValues();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.photoFilters);
        ((BaseActivity) getActivity()).showMenuDone(true);

        View view = inflater.inflate(R.layout.frag_filter, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loaded here, before setWidthHeight, because both the layout listener and the surface
        // callback read originalBitmap.
        originalBitmap = imageUtility.checkExifAndManageRotation(source, 2000, 2000);
        setWidthHeight(flMain);

        // The GL surface may not exist yet, so the bitmap is handed over only once the surface
        // reports that it was created.
        ivMain.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
            @Override
            public void surfaceCreated() {
                ivMain.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
                ivMain.setImageBitmap(originalBitmap);
            }
        });

        rvFilters.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // The fragment instance can outlive its view, for example on the back stack, so the
        // adapter and its callback are built once and reused when the view is recreated.
        if (filterAdapter == null) {
            filterAdapter = new FilterAdapter(getActivity(), progressBar, EffectsHelper.effects, new ICallBack() {
                @Override
                public void onComplete(Object object) {

                    Effect effect = (Effect) object;
                    // The picked effect's config and applyFilterIndex are copied into
                    // selectedEffect, and reset is called before the whole chain is rendered
                    // again.
                    selectedEffect.setConfig(effect.getConfig());
                    selectedEffect.applyFilterIndex = effect.applyFilterIndex;
                    selectedEffect.reset();

                    applyEffects();
                }
            });
            filterAdapter.blackText = false;
        }

        rvFilters.setAdapter(filterAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(rvFilters, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        rvFilters.scrollToPosition(selectedOverlayPosition);
    }

    /**
     * Joins every non-empty effect config with single spaces into one filter string. For configs
     * "a", "" and "b", the builder holds "a b " and the trailing space is trimmed to give "a b".
     * With no configs, ivMain receives an empty string.
     */
    private void applyEffects() {

        if (stringBuilder == null) {
            stringBuilder = new StringBuilder();
        } else {
            stringBuilder.delete(0, stringBuilder.length());
        }

        for (Effect effect : effects) {
            String config = effect.getConfig();
            if (!TextUtils.isEmpty(config)) {
                stringBuilder.append(config);
                stringBuilder.append(" ");
            }
        }

        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        ivMain.setFilterWithConfig(String.valueOf(stringBuilder));

        // Only the first effect gets an intensity, and only when it is a filter with a config
        // whose value has moved off its default; otherwise ivMain keeps its current intensity.
        Effect effect0 = effects[0];
        if (effect0.isFilter && !TextUtils.isEmpty(effect0.getConfig()) && effect0.value != effect0.defaultValue) {
            ivMain.setFilterIntensity(effect0.value);
        }
    }

    /**
     * Filter effects lose their config, and every effect, filter or not, is reset.
     */
    private void initDefaultEffectValues() {
        for (Effect effect : effects) {
            if (effect.isFilter) {
                effect.setConfig("");
            }
            effect.reset();
        }
    }

    /**
     * Fits the bitmap's aspect ratio inside the view, first at full view width and then, if that
     * is too tall, at full view height. A 2000x1000 bitmap in a 1080x1500 view gives ratio 2 and a
     * size of 1080x540. A 1000x2000 bitmap would be 2160 high, which is too tall, so it becomes
     * 750x1500. Results are truncated to int.
     */
    public Point getWidthHeight(Point pointBitmap, Point pointView) {

        float bitmapWidth = pointBitmap.x;
        float bitmapHeight = pointBitmap.y;

        float ratio = bitmapWidth / bitmapHeight;

        float width = pointView.x;
        float height = pointView.x / ratio;

        if (height > pointView.y) {
            height = pointView.y;
            width = height * ratio;
        }

        return new Point((int) width, (int) height);
    }

    /**
     * Waits for the first layout pass so the view has a real size, then shrinks it to the bitmap's
     * fitted size and lets bottomToolbar grow into the freed space.
     */
    private void setWidthHeight(final View view) {

        if (view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so the resize runs only
                        // once. removeOnGlobalLayoutListener exists only from Jelly Bean on; older
                        // versions use the deprecated name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        pointView = new Point(view.getWidth(), view.getHeight());
                        Point pointBitmap = new Point(originalBitmap.getWidth(), originalBitmap.getHeight());
                        Point point = getWidthHeight(pointBitmap, pointView);

                        // Fit the container to the bitmap's aspect ratio
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        layoutParams.width = point.x;
                        layoutParams.height = point.y;
                        view.setLayoutParams(layoutParams);

                        // getHeight still reports the pre-resize height here, because the new
                        // layout params take effect on the next layout pass.
                        if (view.getHeight() > point.y) {
                            int bottomHeight = bottomToolbar.getHeight();
                            int topHeight = view.getHeight();
                            // The toolbar gets the freed height plus its own current height,
                            // capped at a third of the frame. With a frame of 1500, a toolbar of
                            // 200 and a fitted height of 540, the sum is 1500+200-540 = 1160; that
                            // exceeds 500, so the toolbar becomes 500.
                            int height = topHeight + bottomHeight - point.y;
                            if (height >= topHeight / 3) {
                                bottomToolbar.getLayoutParams().height = topHeight / 3;
                            } else {
                                bottomToolbar.getLayoutParams().height = height;
                            }

                            bottomToolbar.setLayoutParams(bottomToolbar.getLayoutParams());
                        }
                    }
                });
            }
        }
    }

    /**
     * Starts an asynchronous render of the filtered image; the progress bar stays visible until
     * the callback below hides it on the UI thread.
     */
    public void onDoneClick() {

        // Get Result Bitmap
        ivMain.getResultBitmap(resultBitmapCallback);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The rendered bitmap is saved as a new .jpg on whichever thread invokes this callback, and it
     * is recycled once written; UI work is posted through runOnUiThread. If the fragment is no
     * longer attached, nothing is saved.
     */
    private ImageGLSurfaceView.QueryResultBitmapCallback resultBitmapCallback = new ImageGLSurfaceView.QueryResultBitmapCallback() {

        @Override
        public void get(final Bitmap bmp) {
            //Save bitmap to the output media file
            if (getActivity() != null) {
                final String path = imageUtility.saveBitmapToPath(bmp, imageUtility.getOutputMediaFile(".jpg", getActivity()).getPath());
                bmp.recycle();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);

                        // A null path from saveBitmapToPath only hides the progress bar; there is
                        // no gallery update or navigation.
                        if (path != null) {
                            //Add the saved image to the gallery
                            imageUtility.updateGallery(getActivity(), path);

                            //Launch the DoneFrag and show the edited image to user
                            ((BaseActivity) getActivity()).launchSubActivityWithInterAd(DoneFrag.class.getName(), DoneFrag.getBundle(path, R.string.saved));
                        }
                    }
                });
            }
        }
    };
}
