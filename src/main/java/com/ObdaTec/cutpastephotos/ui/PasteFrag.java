/*
 * Composes a picture in which a background photo fills flMain, cut-out PNGs are stacked on it as
 * movable ImageViews, and stickers and text sit on a StickerView; save renders flMain into a JPEG.
 * onCreate reads the arguments. onViewCreated loads the background, sizes flMain to the photo's
 * shape once layout is known, and lists saved cut-outs on a worker thread that hands its result to
 * the UI thread for the thumbnail strip. Tapping a thumbnail, or a gallery pick routed by
 * MainActivity, calls addPhoto to add a layer. Sticker mode and meme-text mode hide the buttons
 * for the other tools.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.adapter.CutImageAdapter;
import com.ObdaTec.cutpastephotos.baseclass.BaseActivity;
import com.ObdaTec.cutpastephotos.component.MultiTouchListener;
import com.ObdaTec.cutpastephotos.utility.AnimUtils;
import com.ObdaTec.cutpastephotos.utility.AppUtilityMethods;
import com.ObdaTec.cutpastephotos.utility.ImageUtility;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class PasteFrag extends Fragment {

    @BindView(R.id.ivMain)
    ImageView ivMain;
    @BindView(R.id.stickerView)
    StickerView stickerView;
    @BindView(R.id.rvPaste)
    RecyclerView rvPaste;
    @BindView(R.id.ivPaste)
    View ivPaste;
    @BindView(R.id.ivAddPhoto)
    View ivAddPhoto;
    @BindView(R.id.flMain)
    FrameLayout flMain;
    @BindView(R.id.ivSticker)
    View ivSticker;
    @BindView(R.id.ivText)
    View ivText;
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    /**
     * Written by the fetchFiles thread and read on the UI thread only after runOnUiThread posts
     * setAdapter; it is null when listing fails.
     */
    private File[] filesDetails;
    private CutImageAdapter cutImageAdapter;
    private ImageUtility imageUtility;
    private AppUtilityMethods appUtilityMethods;
    private AnimUtils animUtils;
    /**
     * Optional first layer, shown on ivMain; null when the fragment is opened through the
     * sticker/meme overload.
     */
    private String cutPicPath;

    private Bitmap bgImage;
    /**
     * flMain's size, captured on its first layout. While it is null flMain cannot be fitted, so
     * onViewCreated waits for layout instead.
     */
    private Point pointView;
    private boolean isSticker;
    private boolean isText;
    private String path;

    /**
     * cutPicPath may be null, in which case no initial layer is shown.
     */
    public static Bundle getBundle(String path, String cutPicPath) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putString("cutPicPath", cutPicPath);
        return bundle;
    }

    /**
     * Used for the sticker and meme modes: no cut-out layer, plus the two mode flags.
     */
    public static Bundle getBundle(String path, boolean isSticker, boolean isText) {
        Bundle bundle = getBundle(path, null);
        bundle.putBoolean("isSticker", isSticker);
        bundle.putBoolean("isText", isText);
        return bundle;
    }

    public PasteFrag() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getArguments().getString("path");
        cutPicPath = getArguments().getString("cutPicPath");
        // The flags are absent when the two-string overload built the arguments, so they keep
        // their default of false.
        if (getArguments().containsKey("isSticker"))
            isSticker = getArguments().getBoolean("isSticker");
        if (getArguments().containsKey("isText"))
            isText = getArguments().getBoolean("isText");
        imageUtility = ImageUtility.getInstance();
        appUtilityMethods = AppUtilityMethods.getInstance();
        animUtils = AnimUtils.getInstance();
    }

    /**
     * Shows the action bar, which MainActivity hides, and turns on the done menu item;
     * onDestroyView switches that item off again.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.paste);
        ((BaseActivity) getActivity()).showMenuDone(true);
        View view = inflater.inflate(R.layout.frag_paste, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        ((BaseActivity) getActivity()).showMenuDone(false);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The background and every layer are decoded with the same call and the same 2000, 2000
        // arguments. bgImage must be set before updateLayout, which reads its size.
        bgImage = imageUtility.checkExifAndManageRotation(path, 2000, 2000);
        ivBg.setImageBitmap(bgImage);
        // Sticker mode keeps only the sticker button and text mode keeps only the text button; if
        // both flags are true, sticker mode wins.
        if (isSticker) {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.sticker);
            ivPaste.setVisibility(View.GONE);
            ivAddPhoto.setVisibility(View.GONE);
            ivText.setVisibility(View.GONE);
        } else if (isText) {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.memeCreator);
            ivPaste.setVisibility(View.GONE);
            ivAddPhoto.setVisibility(View.GONE);
            ivSticker.setVisibility(View.GONE);
        }
        if (cutPicPath != null) {
            setImageView(cutPicPath, ivMain);
        }
        // When the fragment keeps its fields but rebuilds its view, pointView is already known and
        // flMain is resized at once.
        if (pointView == null) {
            setWidthHeight(flMain);
        } else {
            updateLayout(flMain);
        }
        rvPaste.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        OverScrollDecoratorHelper.setUpOverScroll(rvPaste, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        // Listing runs off the UI thread; the progress bar stays up until the setAdapter runnable
        // hides it.
        Thread thread = new Thread(fetchFiles);
        thread.start();
        progressBar.setVisibility(View.VISIBLE);
        // Posted so that the animation runs once rvPaste is attached and laid out; the strip
        // starts slid out, and ivPaste slides it back in.
        rvPaste.post(new Runnable() {
            @Override
            public void run() {
                animUtils.rotateSlideOutLeft(rvPaste, null);
            }
        });

    }

    /**
     * Each layer gets its own MultiTouchListener. Its onClick recycles the layer's bitmap and
     * removes the view from flMain, so tapping a layer deletes it; onEdit does nothing.
     */
    private void setImageView(String path, final ImageView imageView) {
        final Bitmap bitmap = imageUtility.checkExifAndManageRotation(path, 2000, 2000);
        imageView.setImageBitmap(bitmap);
        MultiTouchListener multiTouchListener = new MultiTouchListener();
        multiTouchListener.setOperationListener(new MultiTouchListener.OperationListener() {
            @Override
            public void onEdit(MultiTouchListener multiTouchListener) {

            }

            @Override
            public void onClick(MultiTouchListener multiTouchListener) {
                bitmap.recycle();
                flMain.removeView(imageView);
            }
        });
        imageView.setOnTouchListener(multiTouchListener);
    }


    private Runnable fetchFiles = new Runnable() {

        @Override
        public void run() {
            // Lists only non-empty files in the Cut output folder whose path ends in .png;
            // listFiles returns null if the folder cannot be read.
            File directory = imageUtility.getOutputMediaDir(getActivity(), "Cut");
            filesDetails = directory.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if (pathname.isFile() && pathname.length() > 0 && pathname.toString().endsWith(".png")) {
                        return true;
                    }
                    return false;
                }
            });
            if (filesDetails != null) {
                // Names are times, and listFiles gives no order, so sorting them and reversing puts
                // the newest first. Arrays.asList is backed by the array, so this reverses
                // filesDetails itself.
                Arrays.sort(filesDetails);
                List<File> filesList = Arrays.asList(filesDetails);
                Collections.reverse(filesList);
            }
            // getActivity is null once the fragment is detached; the adapter is then never set and
            // the result is dropped.
            if (getActivity() != null) {
                getActivity().runOnUiThread(setAdapter);
            }
        }

    };
    private Runnable setAdapter = new Runnable() {

        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
            setAdapter();
        }
    };

    /**
     * With a null filesDetails no adapter is set and the strip stays empty. Thumbnails are 100 dp
     * converted to pixels. The click handler expects the adapter to store each item's File as the
     * view tag, and adds that file as a new layer.
     */
    private void setAdapter() {
        if (filesDetails != null) {
            int size = AppUtilityMethods.getInstance().dipToPixels(getActivity(), 100f);
            cutImageAdapter = new CutImageAdapter(getActivity(), filesDetails, size, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File file = (File) v.getTag();
                    addPhoto(file.getPath());
                }
            });
            rvPaste.setAdapter(cutImageAdapter);
        }
    }

    /**
     * The global-layout callback fires after flMain has been measured, so getWidth and getHeight
     * are real. It unregisters itself first so it runs once, using the older method name below API
     * 16.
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
     * Fits the bitmap's aspect ratio inside the view: it first tries the full view width, then
     * limits by height if the result is too tall. Example: a 2000x1000 bitmap (ratio 2) in a
     * 1080x1500 view gives 1080x540. A 1000x2000 bitmap (ratio 0.5) gives height 2160 > 1500, so
     * the result is 750x1500. Results are truncated to int.
     */
    public Point getWidthHeight(Point pointBitmap, Point pointView) {
        float bitmapRatio = (float) pointBitmap.x / pointBitmap.y;
        float finalHeight = pointView.x / bitmapRatio;
        float finalWidth = pointView.x;
        if (finalHeight > pointView.y) {
            finalHeight = pointView.y;
            finalWidth = finalHeight * bitmapRatio;
        }
        return new Point((int) finalWidth, (int) finalHeight);
    }

    /**
     * Gives flMain the fitted size, so the area captured by save has the photo's aspect ratio.
     */
    private void updateLayout(View view) {
        Point pointBitmap = new Point(bgImage.getWidth(), bgImage.getHeight());
        Point point = getWidthHeight(pointBitmap, pointView);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = point.x;
        params.height = point.y;
        view.setLayoutParams(params);
    }

    /**
     * Add-photo asks MainActivity for a gallery pick, whose path comes back through
     * onActivityResult; paste slides the cut-out strip in.
     */
    @OnClick({R.id.ivText, R.id.ivAddPhoto, R.id.ivPaste, R.id.ivSticker})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAddPhoto:
                ((MainActivity) getActivity()).checkPermission(MainActivity.ACTION_GALLERY);
                break;
            case R.id.ivPaste:
                animUtils.rotateSlideInRight(rvPaste, null);
                break;
            case R.id.ivSticker:
                showBottomSheetFragmentSticker();
                break;
            case R.id.ivText:
                showBottomSheetFragment();
                break;
        }
    }


    /**
     * The new layer copies ivMain's layout params and starts at half scale. It is inserted just
     * below flMain's current last child, so that child stays on top.
     */
    public void addPhoto(String path) {
        ImageView imageView = new ImageView(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ivMain.getLayoutParams());
        imageView.setScaleX(0.5f);
        imageView.setScaleY(0.5f);
        flMain.addView(imageView, flMain.getChildCount() - 1, params);
        setImageView(path, imageView);
    }


    private void showBottomSheetFragment() {
        TextBottomSheet textBottomSheet = new TextBottomSheet();
        textBottomSheet.show(getChildFragmentManager(), TextBottomSheet.class.getName());
    }

    private void showBottomSheetFragmentSticker() {
        StickerBottomSheet stickerBottomSheet = new StickerBottomSheet();
        stickerBottomSheet.show(getChildFragmentManager(), StickerBottomSheet.class.getName());
    }

    public void addDrawableSticker(int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(getActivity(), drawableRes);
        DrawableSticker drawableSticker = new DrawableSticker(drawable);
        stickerView.addSticker(drawableSticker);
    }

    /**
     * Empty or null text is ignored. fontType is an asset path passed to Typeface.createFromAsset.
     */
    public void addTextSticker(String text, int textColor, String fontType, int textShadow) {
        if (!TextUtils.isEmpty(text)) {
            TextSticker textSticker = new TextSticker(getActivity());
            textSticker.setText(text);
            textSticker.setTextColor(textColor);
            textSticker.setTextShadow(textShadow);
            textSticker.resizeText();
            Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), fontType);
            textSticker.setTypeface(typeFace);
            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            stickerView.addSticker(textSticker);
        }
    }


    /**
     * Sticker handles are hidden while flMain is drawn to a bitmap, so they do not appear in the
     * JPEG, and are shown again afterwards. The bitmap is recycled after writing. Only when
     * saveBitmapToPath returns a path are the gallery updated, a toast shown and DoneFrag opened.
     */
    public void save() {
        stickerView.setShowIcons(false);
        Bitmap bitmap = imageUtility.loadBitmapFromView(flMain);
        File file = imageUtility.getOutputMediaFile(".jpg", getActivity());
        String filePath = imageUtility.saveBitmapToPath(bitmap, file.getPath());
        bitmap.recycle();
        stickerView.setShowIcons(true);
        if (filePath != null) {
            imageUtility.updateGallery(getActivity(), filePath);
            Toast toast = Toast.makeText(getActivity(), R.string.saved, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            ((BaseActivity) getActivity()).launchSubActivityWithInterAd(DoneFrag.class.getName(), DoneFrag.getBundle(filePath, R.string.saved));
        }
    }

    /**
     * Reads a Boolean tag stored on rvPaste under the R.string.action_settings key. When it is
     * true the strip is slid out; otherwise, including when the tag is missing, this screen is
     * popped from the back stack.
     */
    public void onBackPressed() {
        Object object = rvPaste.getTag(R.string.action_settings);
        if (object != null && (boolean) object) {
            animUtils.rotateSlideOutLeft(rvPaste, null);
        } else {
            getFragmentManager().popBackStack();
        }
    }
}
