/*
 * Shows a photo for the user to outline before cutting. The path comes from the arguments built by
 * getBundle; onViewCreated decodes it with EXIF rotation, and after the first layout root is
 * shrunk to the photo's shape and a SomeView is laid over it with dialogClickListener. The
 * dialog's positive and negative buttons replace this screen with CutFrag, passing the path, two
 * flags and someView's width and height; the neutral button keeps the user here and resets the
 * view. A close button hides the help panel.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.baseclass.BaseActivity;
import com.ObdaTec.cutpastephotos.component.SomeView;
import com.ObdaTec.cutpastephotos.utility.ImageUtility;

public class CropFrag extends Fragment {

    /**
     * Image path read from the arguments in onCreate.
     */
    private String path;
    private SomeView someView;
    private ImageUtility imageUtility;
    /**
     * Root size from its first layout, kept so a recreated view can resize at once.
     */
    private Point pointView;
    /**
     * Decoded again on every onViewCreated, within a 2000 by 2000 bound.
     */
    private Bitmap originalBitmap;

    @BindView(R.id.root)
    FrameLayout root;
    @BindView(R.id.contHelp)
    View contHelp;

    public CropFrag() {
        // Required empty public constructor
    }

    /**
     * Builds the arguments this fragment expects; the "path" key must match the one read in
     * onCreate.
     */
    public static Bundle getBundle(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);

        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required; without getBundle's Bundle, getArguments() returns null.
        path = getArguments().getString("path");
        imageUtility = ImageUtility.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.cutPhoto);
        ((BaseActivity) getActivity()).showMenuHelp(true);

        View view = inflater.inflate(R.layout.frag_crop, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        ((BaseActivity) getActivity()).showMenuHelp(false);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Decoding must come before updateLayout, which reads the bitmap's size.
        originalBitmap = imageUtility.checkExifAndManageRotation(path, 2000, 2000);

        // On the first view, wait for layout to learn root's size; on a recreated view, reuse
        // pointView.
        if (pointView == null) {
            setWidthHeight(root);
        } else {
            updateLayout(root);
        }
    }

    /**
     * One-shot layout listener: it removes itself before updateLayout changes root's params, so
     * the resize and the SomeView insertion happen once per listener.
     */
    private void setWidthHeight(final View view) {
        if (view != null) {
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
                        updateLayout(view);
                    }
                });
            }
        }
    }

    /**
     * Same fit as in CollageFrag: full width unless that is too tall, then full height. Example: a
     * 2000x1500 bitmap gives ratio 1.333; in a 1080x1500 view the height is 810, which fits,
     * giving 1080x810.
     */
    public Point getWidthHeight(Point pointBitmap, Point pointView) {
        float actualWidth = pointBitmap.x;
        float actualHeight = pointBitmap.y;
        float ratio = actualWidth / actualHeight;
        float height = pointView.x / ratio;
        float width = pointView.x;

        if (height > pointView.y) {
            height = pointView.y;
            width = height * ratio;
        }
        return new Point((int) width, (int) height);
    }

    /**
     * Resizes root to the bitmap's aspect ratio. It then adds a new SomeView filling root.
     * someView always refers to the latest one.
     */
    private void updateLayout(View view) {
        // Uses the decoded bitmap's own size, so the overlay matches the photo's aspect ratio.
        Point pointBitmap = new Point(originalBitmap.getWidth(), originalBitmap.getHeight());
        Point point = getWidthHeight(pointBitmap, pointView);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = point.x;
        layoutParams.height = point.y;
        view.setLayoutParams(layoutParams);
        someView = new SomeView(getActivity(), originalBitmap, dialogClickListener);
        root.addView(someView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                // Positive: open CutFrag with the second flag true, using the current someView's
                // size.
                case DialogInterface.BUTTON_POSITIVE: {
                    ((BaseActivity) getActivity()).replaceFragment(CutFrag.class.getName(), CropFrag.class.getName(),
                            CutFrag.getBundle(path, true, true, someView.width, someView.height));
                }
                break;

                // Negative: the same, but with the second flag false.
                case DialogInterface.BUTTON_NEGATIVE: {
                    ((BaseActivity) getActivity()).replaceFragment(CutFrag.class.getName(), CropFrag.class.getName(),
                            CutFrag.getBundle(path, true, false, someView.width, someView.height));
                }
                break;

                // Neutral: close the dialog and stay here; fillinPartofPath runs before resetView
                // on the current someView.
                case DialogInterface.BUTTON_NEUTRAL: {
                    dialog.cancel();
                    someView.fillinPartofPath();
                    someView.resetView();
                }
                break;
            }
        }
    };

    /**
     * Close button on the help panel; hides it for the rest of this view.
     */
    @OnClick({R.id.cross})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cross: {
                contHelp.setVisibility(View.GONE);
            }
            break;
        }
    }

}
