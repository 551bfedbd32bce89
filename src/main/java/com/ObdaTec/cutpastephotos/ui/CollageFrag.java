/*
 * Runs a collage editor built around flMain, a frame resized to a fixed 540:800 shape once its
 * size is known, holding a background image, added photos and a sticker layer. A five-button boom
 * menu leads to adding a photo through MainActivity, a strip of earlier cut PNGs, sticker and text
 * bottom sheets, and a texture and color panel. The PNG list is read on a worker thread and handed
 * back to the UI thread to fill its adapter. Photos become draggable ImageViews inside flMain, and
 * save renders the whole frame to a JPEG before opening DoneFrag.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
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

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.adapter.ColorsListAdapter;
import com.ObdaTec.cutpastephotos.adapter.CutImageAdapter;
import com.ObdaTec.cutpastephotos.adapter.TextureAdapter;
import com.ObdaTec.cutpastephotos.baseclass.BaseActivity;
import com.ObdaTec.cutpastephotos.component.DataHelper;
import com.ObdaTec.cutpastephotos.component.MultiTouchListener;
import com.ObdaTec.cutpastephotos.model.Texture;
import com.ObdaTec.cutpastephotos.utility.AnimUtils;
import com.ObdaTec.cutpastephotos.utility.AppUtilityMethods;
import com.ObdaTec.cutpastephotos.utility.ICallBack;
import com.ObdaTec.cutpastephotos.utility.ImageUtility;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.ButtonEnum;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collections;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class CollageFrag extends Fragment {

    @BindView(R.id.bmb)
    BoomMenuButton bmb;
    @BindView(R.id.rvPaste)
    RecyclerView rvPaste;
    @BindView(R.id.rvTexture)
    RecyclerView rvTexture;
    @BindView(R.id.rvColor)
    RecyclerView rvColors;
    @BindView(R.id.stickerView)
    StickerView stickerView;
    @BindView(R.id.ivMain)
    ImageView ivMain;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.flMain)
    FrameLayout flMain;
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.contTexture)
    View contTexture;

    private AnimUtils animUtils;
    private ImageUtility imageUtility;
    private AppUtilityMethods appUtilityMethods;
    /**
     * Parallel arrays indexed by menu position; their order must match the switch in addBuilder (0
     * add photo, 1 paste, 2 sticker, 3 text, 4 texture), and they need at least as many entries as
     * the menu has pieces.
     */
    private int[] imageResources = {R.mipmap.add_photo, R.mipmap.paste, R.mipmap.sticker, R.mipmap.text, R.mipmap.texture};
    private int[] textRes = {R.string.addPhoto, R.string.paste, R.string.sticker, R.string.text, R.string.texture};
    /**
     * Written by the fetchFiles worker thread and read on the UI thread only after that thread
     * posts setAdapter; stays null when the folder cannot be listed.
     */
    private File[] filesDetails;
    private CutImageAdapter cutImageAdapter;
    private TextureAdapter textureAdapter;
    /**
     * Measured size of flMain from its first layout, kept across view recreation so onViewCreated
     * can resize at once.
     */
    private Point pointView;
    private int bgImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUtility = ImageUtility.getInstance();
        appUtilityMethods = AppUtilityMethods.getInstance();
        animUtils = AnimUtils.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.collageCreation);
        ((BaseActivity) getActivity()).showMenuDone(true);

        View view = inflater.inflate(R.layout.frag_collage, container, false);
        // Fills the @BindView fields through CollageFrag_ViewBinding; everything in onViewCreated
        // depends on this having run.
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
        // The first entry of DataHelper.textures is the starting background, so that array must
        // not be empty.
        bgImage = DataHelper.textures[0].res;
        ivBg.setImageResource(bgImage);

        // pointView is null only for this instance's first view; then the size comes from the
        // first layout pass.
        if (pointView == null) {
            setWidthHeight(flMain);
        } else {
            updateLayout(flMain);
        }

        rvPaste.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        OverScrollDecoratorHelper.setUpOverScroll(rvPaste, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

        rvTexture.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        OverScrollDecoratorHelper.setUpOverScroll(rvTexture, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

        rvColors.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        OverScrollDecoratorHelper.setUpOverScroll(rvColors, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

        ColorsListAdapter colorsListAdapter = new ColorsListAdapter(getActivity(), new ICallBack() {
            @Override
            public void onComplete(Object object) {
                // A picked color clears the image so the solid color shows; the texture handler
                // below does the reverse and makes the color transparent.
                int color = (int) object;
                ivBg.setImageResource(0);
                ivBg.setBackgroundColor(color);
            }
        });
        rvColors.setAdapter(colorsListAdapter);

        if (textureAdapter == null) {
            int size = AppUtilityMethods.getInstance().dipToPixels(getActivity(), 50);
            textureAdapter = new TextureAdapter(getActivity(), DataHelper.textures, size, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each texture item view carries its Texture as its tag.
                    Texture texture = (Texture) view.getTag();
                    ivBg.setImageResource(texture.res);
                    ivBg.setBackgroundColor(Color.TRANSPARENT);
                }
            });
        }
        rvTexture.setAdapter(textureAdapter);

        // The progress bar stays visible until the setAdapter runnable hides it on the UI thread.
        Thread thread = new Thread(fetchFiles);
        thread.start();
        progressBar.setVisibility(View.VISIBLE);

        // The paste strip and the texture panel both start hidden; the slide-out is queued on
        // rvPaste rather than run during onViewCreated.
        rvPaste.post(new Runnable() {
            @Override
            public void run() {
                animUtils.rotateSlideOutLeft(rvPaste, null);
                animUtils.rotateSlideOutLeft(contTexture, null);
            }
        });

        bmb.setButtonEnum(ButtonEnum.TextOutsideCircle);
        bmb.setPiecePlaceEnum(PiecePlaceEnum.DOT_5_1);
        bmb.setButtonPlaceEnum(ButtonPlaceEnum.SC_5_1);
        // One builder per menu piece; the piece count bounds the indexes into imageResources and
        // textRes.
        for (int i = 0; i < bmb.getPiecePlaceEnum().pieceNumber(); i++) {
            addBuilder(i);
        }
    }

    /**
     * Adds the button at pos with the pos-th icon and label; the click listener switches on the
     * index the menu reports, not on pos.
     */
    private void addBuilder(final int pos) {
        bmb.addBuilder(new TextOutsideCircleButton.Builder()
                .normalImageRes(imageResources[pos])
                .normalTextRes(textRes[pos]).
                        listener(new OnBMClickListener() {
                            @Override
                            public void onBoomButtonClick(int index) {
                                switch (index) {
                                    case 0: {
                                        ((MainActivity) getActivity()).checkPermission(MainActivity.ACTION_COLLAGE);
                                    }
                                    break;

                                    case 1: {
                                        animUtils.rotateSlideInRight(rvPaste, null);
                                    }
                                    break;

                                    case 2: {
                                        showBottomSheetFragmentSticker();
                                    }
                                    break;

                                    case 3: {
                                        showBottomSheetFragment();
                                    }
                                    break;

                                    case 4: {
                                        animUtils.rotateSlideInRight(contTexture, null);
                                    }
                                    break;
                                }
                            }
                        }));
    }

    /**
     * Decodes the image with EXIF rotation applied, bounded by the 2000 by 2000 limits passed in,
     * and makes the view draggable. A tap recycles its bitmap and removes the view from flMain,
     * which deletes that photo from the collage.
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
            File file = imageUtility.getOutputMediaDir(getActivity(), "Cut");
            filesDetails = file.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    // Accepts only non-empty regular files whose path ends in .png; folders and
                    // empty files are skipped.
                    if (pathname.isFile() && pathname.length() > 0) {
                        if (pathname.toString().endsWith(".png")) {
                            return true;
                        }
                    }
                    return false;
                }
            });

            // Newest cut images first
            if (filesDetails != null) {
                // Names are times and listFiles gives no order, so they are sorted first.
                // Arrays.asList is backed by the array, so this reverses filesDetails in place.
                Arrays.sort(filesDetails);
                Collections.reverse(Arrays.asList(filesDetails));
            }
            // If the fragment was detached while listing, getActivity() is null and the result is
            // dropped.
            if (getActivity() != null)
                getActivity().runOnUiThread(setAdapter);
        }
    };

    private Runnable setAdapter = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
            setAdapter();
        }
    };

    private void setAdapter() {
        // A null listing leaves rvPaste with no adapter.
        if (filesDetails != null) {
            int size = AppUtilityMethods.getInstance().dipToPixels(getActivity(), 100);
            cutImageAdapter = new CutImageAdapter(getActivity(), filesDetails, size, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each item view carries its File as its tag; tapping it adds that image to
                    // the collage.
                    File file = (File) v.getTag();
                    addPhoto(file.getPath());
                }
            });

            rvPaste.setAdapter(cutImageAdapter);
        }
    }

    /**
     * Waits for the first layout of view, records its size in pointView and resizes it. The
     * listener removes itself first, since the resize changes layout params and starts another
     * layout. Below Jelly Bean only the older removeGlobalOnLayoutListener name exists.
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
     * Fits a box with pointBitmap's aspect ratio inside pointView, trying full width first and
     * falling back to full height when that is too tall. Example: 540x800 gives ratio 0.675; in a
     * 1080x1920 view the height is 1600, which fits, giving 1080x1600; in 1080x1400, 1600 is too
     * tall, so height becomes 1400 and width 945. Results are truncated to int.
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

    private void updateLayout(View view) {
        // Fixed aspect ratio of the collage canvas
        Point pointBitmap = new Point(540, 800);
        Point point = getWidthHeight(pointBitmap, pointView);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = point.x;
        layoutParams.height = point.y;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Adds a half-scale photo view using a copy of ivMain's layout params. Inserting at
     * getChildCount() - 1 puts it just below flMain's current last child, so that child stays
     * above every added photo.
     */
    public void addPhoto(String path) {
        ImageView imageView = new ImageView(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ivMain.getLayoutParams());

        imageView.setScaleX(0.5f);
        imageView.setScaleY(0.5f);
        flMain.addView(imageView, flMain.getChildCount() - 1, layoutParams);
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

    /**
     * Resolves the resource against the current activity, so the fragment must be attached.
     */
    public void addDrawableSticker(int res) {
        final Drawable drawable = ContextCompat.getDrawable(getActivity(), res);
        DrawableSticker sticker = new DrawableSticker(drawable);
        stickerView.addSticker(sticker);
    }

    /**
     * Null or empty text adds nothing. font is an asset path loaded with Typeface.createFromAsset,
     * and the sticker is centered.
     */
    public void addTextSticker(String text, int color, String font, int shadow) {
        if (!TextUtils.isEmpty(text)) {
            TextSticker sticker = new TextSticker(getActivity());
            sticker.setText(text);
            sticker.setTextColor(color);
            sticker.setTextShadow(shadow);
            sticker.resizeText();

            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), font);
            sticker.setTypeface(tf);


            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);

            stickerView.addSticker(sticker);
        }
    }

    /**
     * Sticker handle icons are hidden only while flMain is captured. A null path from
     * saveBitmapToPath means the write failed, and then no gallery update, toast or DoneFrag
     * follows.
     */
    public void save() {
        stickerView.setShowIcons(false);

        final Bitmap bitmap = imageUtility.loadBitmapFromView(flMain);
        File mediaFile = imageUtility.getOutputMediaFile(".jpg", getActivity());
        String path = imageUtility.saveBitmapToPath(bitmap, mediaFile.getPath());
        bitmap.recycle();
        stickerView.setShowIcons(true);

        if (path != null) {
            imageUtility.updateGallery(getActivity(), path);

            Toast toast = Toast.makeText(getActivity(), R.string.saved, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            ((BaseActivity) getActivity()).launchSubActivityWithInterAd(DoneFrag.class.getName(), DoneFrag.getBundle(path, R.string.saved));
        }
    }

    /**
     * Back closes whichever panel is open, the paste strip before the texture panel, and pops the
     * back stack only when neither is. Each panel's open state is a Boolean view tag under
     * R.string.action_settings, which this class only reads.
     */
    public void onBackPressed() {
        Object tag = rvPaste.getTag(R.string.action_settings);
        Object tagRvTexture = contTexture.getTag(R.string.action_settings);

        if (tag != null && (boolean) tag) {
            animUtils.rotateSlideOutLeft(rvPaste, null);
        } else if (tagRvTexture != null && (boolean) tagRvTexture) {
            animUtils.rotateSlideOutLeft(contTexture, null);
        } else {
            getFragmentManager().popBackStack();
        }
    }
}
