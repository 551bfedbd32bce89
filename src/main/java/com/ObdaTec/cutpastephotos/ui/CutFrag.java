/*
 * Builds, shows and saves one cut photo, then hands it on to sharing, deleting or pasting. For a
 * new cut, onViewCreated draws a blurred mask from the static SomeView.points contour. It then
 * composites the source photo through that mask, saves the result once as a PNG in the "Cut"
 * folder, and keeps that file's path in savedPath. For an existing cut, it shows the file as it is
 * and uses that file's path. In both cases, once flMain has been measured, updateLayout resizes it
 * to fit the image's aspect ratio. The share, delete and paste actions act only when savedPath is
 * non-null.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.baseclass.BaseActivity;
import com.ObdaTec.cutpastephotos.component.SomeView;
import com.ObdaTec.cutpastephotos.utility.AppUtilityMethods;
import com.ObdaTec.cutpastephotos.utility.ImageUtility;

import java.io.File;

public class CutFrag extends Fragment {

    @BindView(R.id.flMain)
    FrameLayout flMain;
    @BindView(R.id.ivMain)
    ImageView ivMain;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    /**
     * savedPath is the file that share, delete and paste act on; it stays null if saving a new cut
     * failed, and those actions then do nothing.
     */
    private String path, savedPath;
    private ImageUtility imageUtility;
    private AppUtilityMethods appUtilityMethods;
    /**
     * Both bitmaps live on the fragment instance rather than the view, so when the view is rebuilt
     * (for example on return from the back stack) the composite is not drawn again.
     */
    private Bitmap resultingImage,blurBitmapSrc;
    /**
     * isNewImage selects between compositing a fresh cut and showing an existing file; crop is
     * read only for a fresh cut and picks which side of the contour is kept.
     */
    private boolean isNewImage, crop;
    /**
     * width and height are read only when isNewImage is true; they set the output bitmap size and
     * the aspect ratio used for layout.
     */
    private int width, height;
    /**
     * pointView is the size of flMain measured on the first layout; it stays null until then.
     */
    private Point pointView;


    /**
     * To get bundle
     */
    public static Bundle getBundle(String path, boolean isNewImage, boolean crop, int width, int height) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putBoolean("isNewImage", isNewImage);
        bundle.putBoolean("crop", crop);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        return bundle;
    }

    /**
     * To get values from bundle, initiate variables
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getArguments().getString("path");
        isNewImage = getArguments().getBoolean("isNewImage");
        crop = getArguments().getBoolean("crop");
        width = getArguments().getInt("width");
        height = getArguments().getInt("height");
        imageUtility = ImageUtility.getInstance();
        appUtilityMethods = AppUtilityMethods.getInstance();
    }

    /**
     * To create view, set title, show back button and share - delete menu item
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.cutPhoto);
        ((BaseActivity) getActivity()).showMenuShare(true);
        ((BaseActivity) getActivity()).showMenuDelete(true);
        View rootView = inflater.inflate(R.layout.frag_cut, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * To hide share delete menu
     */
    @Override
    public void onDestroyView() {
        ((BaseActivity) getActivity()).showMenuShare(false);
        ((BaseActivity) getActivity()).showMenuDelete(false);
        super.onDestroyView();
    }

    /**
     * To handle cut & paste view, decode bitmap from path, set in imageview, handle resizing
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (resultingImage == null) {
            if (!isNewImage) {
                resultingImage = imageUtility.checkExifAndManageRotation(path, 2000, 2000);
            } else {
                Bitmap bitmapSrc = imageUtility.checkExifAndManageRotation(path, 2000, 2000);
                // The output bitmap has the requested size, not the source's size, and uses the
                // source's pixel config.
                resultingImage = Bitmap.createBitmap(width, height, bitmapSrc.getConfig());
                Canvas canvas = new Canvas(resultingImage);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setColor(Color.WHITE);
                // The blur softens the mask's edge, so the cut fades out over a border instead of
                // ending in a hard line.
                paint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.NORMAL));
                // This local Path hides the path field inside this block. The points are added
                // without any scaling, so they must already be in the width by height coordinates
                // of this canvas.
                Path path = new Path();
                // The contour starts at the first point and then joins the points in order.
                for (int i = 0; i < SomeView.points.size(); i++) {
                    if (i == 0)
                        path.moveTo(SomeView.points.get(i).x, SomeView.points.get(i).y);
                    else
                        path.lineTo(SomeView.points.get(i).x, SomeView.points.get(i).y);
                }
                // The white blurred shape is only a mask: in the next draw, its alpha decides how
                // much of the photo survives at each pixel.
                canvas.drawPath(path, paint);
                // SRC_IN keeps photo pixels only where the mask was drawn, which is inside the
                // contour, scaled by the mask's alpha. SRC_OUT keeps only the pixels where the
                // mask is absent, which is outside the contour.
                if (crop)
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                else
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

                Rect srcRect = new Rect(0, 0, bitmapSrc.getWidth(), bitmapSrc.getHeight());
                Rect dstRect = new Rect(0, 0, width, height);
                // The whole source is stretched to fill width by height; if the two aspect ratios
                // differ, the photo is distorted to match the canvas the points were taken on.
                canvas.drawBitmap(bitmapSrc, srcRect, dstRect, paint);

                // The same canvas is pointed at a second, blank bitmap. Because this destination
                // is fully transparent, SRC_OUT draws the whole stretched source here.
                blurBitmapSrc = Bitmap.createBitmap(width, height, bitmapSrc.getConfig());
                canvas.setBitmap(blurBitmapSrc);

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                canvas.drawBitmap(bitmapSrc, srcRect, dstRect, paint);

                // The recycle must come after both draws, since each of them reads bitmapSrc.
                bitmapSrc.recycle();
            }
        }
        ivMain.setImageBitmap(resultingImage);

        // An existing cut is already a file, so its own path is used and nothing is written.
        if (!isNewImage) {
            savedPath = path;
        } else if (savedPath == null) {
            // Saved once: coming back to this fragment shows the same saved cut.
            File file = imageUtility.getOutputMediaFile(".png", getActivity(), "Cut");
            // The save may return null; in that case the gallery is not updated and savedPath
            // stays null.
            savedPath = imageUtility.saveBitmapToPathPng(resultingImage, file.getPath());
            if (savedPath != null)
                imageUtility.updateGallery(getActivity(), savedPath);
        }

        // On the first view, flMain has no size yet, so a layout listener is needed. On a rebuilt
        // view, the size measured the first time is reused.
        if (pointView == null)
            setWidthHeight(flMain);
        else
            updateLayout(flMain);
    }

    /**
     * To get width and height of view
     */
    private void setWidthHeight(final View view) {
        if (view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // The listener removes itself before doing any work, so it runs once.
                            // Before Jelly Bean only the older method name exists.
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        // The size is read before updateLayout shrinks flMain, so it records the
                        // full space available to the image.
                        pointView = new Point(view.getWidth(), view.getHeight());
                        updateLayout(view);
                    }
                });
            }
        }
    }

    /**
     * To calc width - height
     */
    public Point getWidthHeight(Point pointBitmap, Point pointView) {
        // The result fits the bitmap's aspect ratio inside the view. For example, a 1000x500
        // bitmap (ratio 2) in an 800x1000 view gives a height of 800/2 = 400, which fits, so the
        // result is 800x400. In an 800x300 view, 400 exceeds 300, so the height becomes 300 and
        // the width 300*2 = 600. The bitmap height must be non-zero.
        float bitmapWidth = pointBitmap.x;
        float bitmapHeight = pointBitmap.y;
        float reqHeight;
        float reqWidth;

        float ratio = bitmapWidth / bitmapHeight;

        reqHeight = pointView.x / ratio;
        reqWidth = pointView.x;
        if (reqHeight > pointView.y) {
            reqHeight = pointView.y;
            reqWidth = reqHeight * ratio;
        }

        // The casts drop any fractional part, so the result can be up to one pixel smaller than
        // the exact fit.
        return new Point((int) reqWidth, (int) reqHeight);
    }

    /**
     * To actually update layout width - height
     */
    private void updateLayout(View view) {
        Point pointBitmap;
        // For a new cut, width and height equal resultingImage's size, so both branches describe
        // the bitmap being shown.
        if (isNewImage)
            pointBitmap = new Point(width, height);
        else
            pointBitmap = new Point(resultingImage.getWidth(), resultingImage.getHeight());

        Point pointReq = getWidthHeight(pointBitmap, pointView);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = pointReq.x;
        params.height = pointReq.y;
        // The params object is changed in place and then set back, so the new size takes effect on
        // the next layout.
        view.setLayoutParams(params);
    }

    /**
     * To handle click events
     */
    @OnClick({R.id.ivPaste})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPaste:
                ((MainActivity) getActivity()).checkPermission(MainActivity.ACTION_GALLERY);
                break;
        }
    }

    /**
     * To open paste screen after paste
     */
    public void goToPaste(String path) {
        // The picked image path and the saved cut's path are both handed to PasteFrag; with no
        // saved cut, nothing happens.
        if (savedPath != null)
            ((BaseActivity) getActivity()).replaceFragment(PasteFrag.class.getName(), getTag(), PasteFrag.getBundle(path, savedPath));
    }

    /**
     * To share this image
     */
    public void shareImage() {
        if (savedPath != null)
            appUtilityMethods.shareImage(getActivity(), savedPath, null);
    }

    /**
     * To delete this image
     */
    public void deleteImage() {
        if (savedPath != null) {
            // The activity is sent back only after a successful path check, so a failed save
            // leaves the user on this screen.
            imageUtility.deleteFile(savedPath);
            getActivity().onBackPressed();
        }
    }

}
