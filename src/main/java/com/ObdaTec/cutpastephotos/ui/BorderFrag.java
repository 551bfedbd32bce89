/*
 * Fragment that shows a photo read from the path in its arguments, lays a chosen frame drawable
 * over it, and saves the combined result. After layout it resizes the flMain container to the
 * photo's aspect ratio and gives any leftover height to the bottom toolbar. A horizontal list
 * reports the chosen position, which selects a DataHelper.borders entry. onDoneClick draws flMain
 * to a bitmap, saves it as a JPEG, refreshes the gallery and opens DoneFrag. It must be created
 * with arguments from getBundle.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.adapter.BordersListAdapter;
import com.ObdaTec.cutpastephotos.baseclass.BaseActivity;
import com.ObdaTec.cutpastephotos.component.DataHelper;
import com.ObdaTec.cutpastephotos.utility.AppUtilityMethods;
import com.ObdaTec.cutpastephotos.utility.ICallBack;
import com.ObdaTec.cutpastephotos.utility.ImageUtility;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class BorderFrag extends Fragment {

    private BordersListAdapter bordersListAdapter;
    @BindView(R.id.flMain)
    View flMain;
    @BindView(R.id.ivMain)
    ImageView ivMain;
    @BindView(R.id.ivOverlay)
    ImageView ivOverlay;
    @BindView(R.id.bottomToolbar)
    View bottomToolbar;
    @BindView(R.id.rvOverlay)
    RecyclerView rvOverlay;
    @BindView(R.id.progressBar)
    AVLoadingIndicatorView progressBar;
    /**
     * Index into borders shared by the overlay image and the list callback; it starts at 0 and
     * changes only when the list reports a new position.
     */
    private int selectedOverlayPosition;
    private Bitmap originalBitmap;
    private ImageUtility imageUtility;
    private AppUtilityMethods appUtilityMethods;
    private Point pointView;
    private String source;
    private int[] borders;

    public BorderFrag() {
    }

    /**
     * The "source" key must match the one read in onCreate. A fragment created without these
     * arguments fails there, because getArguments() is null.
     */
    public static Bundle getBundle(String source) {
        Bundle args = new Bundle();
        args.putString("source", source);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getArguments().getString("source");
        selectedOverlayPosition = 0;
        imageUtility = ImageUtility.getInstance();
        appUtilityMethods = AppUtilityMethods.getInstance();
        // Holds the shared DataHelper array itself, not a copy.
        borders=DataHelper.borders;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.frames);
        ((BaseActivity) getActivity()).showMenuDone(true);
        View view = inflater.inflate(R.layout.frag_border, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loaded before setWidthHeight registers its listener, because that listener reads
        // originalBitmap's width and height once layout completes.
        originalBitmap = imageUtility.checkExifAndManageRotation(source, 2000, 2000);

        // Only registers a layout listener; the container is actually resized later, after its
        // first layout pass.
        setWidthHeight(flMain);
        ivMain.setImageBitmap(originalBitmap);
        ivOverlay.setImageResource(borders[selectedOverlayPosition]);

        rvOverlay.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // The adapter survives when the view is recreated on the same fragment instance, so the
        // saved selection is kept. The callback receives the clicked position boxed as an Object,
        // and the cast to int assumes that.
        if (bordersListAdapter == null)
        bordersListAdapter = new BordersListAdapter(getActivity(), borders, selectedOverlayPosition, new
                ICallBack() {
                    @Override
                    public void onComplete(Object object) {
                        selectedOverlayPosition = (int) object;
                        ivOverlay.setImageResource(borders[selectedOverlayPosition]);
                    }
        });
        rvOverlay.setAdapter(bordersListAdapter);


        OverScrollDecoratorHelper.setUpOverScroll(rvOverlay, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        // Brings the currently selected frame into view, which matters when a reused adapter holds
        // a position other than 0.
        rvOverlay.scrollToPosition(selectedOverlayPosition);

    }

    // Fits the image size into the view size while keeping its aspect ratio
    public Point getWidthHeight(Point imgSize, Point viewSize) {

        float imgWidth = imgSize.x;
        float imgHeight = imgSize.y;
        float imgRatio = imgWidth / imgHeight;

        float viewWidth = viewSize.x;

        float displayWidth = viewSize.x;
        float displayHeight = viewWidth / imgRatio;

        // Fit to width first, then fall back to fitting the height. Example: a 4000x3000 image
        // (ratio 1.333) in a 1080x1500 view gives height 810, which fits, so the result is
        // 1080x810. In a 1080x600 view, 810 is more than 600, so the result becomes 800x600. The
        // int casts truncate any fraction.
        if (displayHeight > viewSize.y) {
            displayHeight = viewSize.y;
            displayWidth = imgRatio * displayHeight;
        }
        return new Point((int) displayWidth, (int) displayHeight);
    }

    /**
     * Adds a one-shot global layout listener that removes itself on its first call. Before Jelly
     * Bean it uses the older removeGlobalOnLayoutListener method, since
     * removeOnGlobalLayoutListener does not exist there.
     */
    private void setWidthHeight(final View view) {
        if (null != view) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        pointView = new Point(view.getWidth(), view.getHeight());
                        Point imageSize = new Point(originalBitmap.getWidth(), originalBitmap.getHeight());
                        Point point = getWidthHeight(imageSize, pointView);

                        // Shrinks the container to the fitted size, so the overlay and the saved
                        // capture share the photo's aspect ratio.
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        layoutParams.width = point.x;
                        layoutParams.height = point.y;
                        view.setLayoutParams(layoutParams);

                        // view.getHeight() still returns the pre-resize height here, because
                        // setLayoutParams only requests a new layout. The freed height goes to the
                        // toolbar, capped at a third of the view. Example: with a 1500 view,
                        // point.y 810 and a 150 toolbar, the sum is 840, which is at least 500, so
                        // the toolbar becomes 500.
                        if (view.getHeight() > point.y) {
                            int height = bottomToolbar.getHeight() + view.getHeight() - point.y;
                            if (height >= (view.getHeight() / 3))
                                bottomToolbar.getLayoutParams().height = view.getHeight() / 3;
                            else
                                bottomToolbar.getLayoutParams().height = height;

                            bottomToolbar.setLayoutParams(bottomToolbar.getLayoutParams());
                        }
                    }
                });
            }
        }
    }

    /**
     * Captures flMain as it is currently drawn, so the result holds what is shown inside that
     * container at its fitted size. The gallery update, toast and DoneFrag launch happen only when
     * saving returns a path.
     */
    public void onDoneClick() {
        Bitmap finalBitmap = imageUtility.loadBitmapFromView(flMain);

        File file = imageUtility.getOutputMediaFile(".jpg", getActivity());
        String filePath = imageUtility.saveBitmapToPath(finalBitmap, file.getPath());
        // Recycled right after saving, so finalBitmap must not be used beyond this point.
        finalBitmap.recycle();
        if (filePath != null) {
            imageUtility.updateGallery(getActivity(), filePath);
            Toast toast = Toast.makeText(getActivity(), R.string.saved, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            ((BaseActivity) getActivity()).launchSubActivityWithInterAd(DoneFrag.class.getName(), DoneFrag.getBundle(filePath, R.string.saved));
        }
    }
}
