/*
 * Shows a finished image file with its path, and offers share targets plus home and back actions.
 * onCreate reads the file path and the action-bar title from the arguments. onViewCreated decodes
 * and displays the image. Each button click first plays a pulse animation, and its action runs in
 * the animation's completion callback. The home and delete menu items are shown while the view
 * exists and hidden again in onDestroyView.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.baseclass.BaseActivity;
import com.ObdaTec.cutpastephotos.utility.AnimUtils;
import com.ObdaTec.cutpastephotos.utility.AppUtilityMethods;
import com.ObdaTec.cutpastephotos.utility.ICallBack;
import com.ObdaTec.cutpastephotos.utility.ImageUtility;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class DoneFrag extends Fragment {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.bottomlayout)
    HorizontalScrollView bottomlayout;
    @BindView(R.id.tvPath)
    TextView tvPath;
    /**
     * url is a file path, not a web address; it is decoded, shown in tvPath, shared and deleted.
     */
    private String url;
    private AppUtilityMethods appUtilityMethods;
    private AnimUtils animUtils;
    /**
     * title holds a string resource id and is passed directly to setTitle.
     */
    @StringRes
    private int title;

    /**
     * To get bundle
     */
    public static Bundle getBundle(String url, @StringRes int title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("title", title);
        return bundle;
    }

    /**
     * To get values from bundle,initiate variables
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
        title = getArguments().getInt("title");
        appUtilityMethods = AppUtilityMethods.getInstance();
        animUtils = AnimUtils.getInstance();
    }

    /**
     * To create view, show back button,title
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(title);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).showMenuHome(true);
        ((BaseActivity) getActivity()).showMenuDelete(true);
        View rootView = inflater.inflate(R.layout.frag_done, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * To hide home and delete menus
     */
    @Override
    public void onDestroyView() {
        ((BaseActivity) getActivity()).showMenuHome(false);
        ((BaseActivity) getActivity()).showMenuDelete(false);
        super.onDestroyView();
    }

    /**
     * To decode bitmap from path, set in imageview, setup bounce effect
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The image is displayed as returned, with no null check.
        Bitmap bitmap = ImageUtility.getInstance().checkExifAndManageRotation(url, 1000, 1000);
        imageView.setImageBitmap(bitmap);
        OverScrollDecoratorHelper.setUpOverScroll(bottomlayout);
        tvPath.setText(url);
    }

    /**
     * To handle click events
     */
    @OnClick({R.id.shareInsta, R.id.shareTwitter, R.id.share, R.id.sharewhatsapp, R.id.shareFacebook, R.id.fabHome, R.id.fabBack})
    protected void onClick(View view) {
        // While a pulse animation is running, clicks are dropped, so a second tap cannot start an
        // action twice.
        if (!animUtils.animationRunning) {
            handleClick(view);
        }
    }

    /**
     * To handle click events after the pulse animation
     */
    private void handleClick(final View view) {
        // The view is final so the callback can read its id after the animation ends.
        animUtils.pulseAnimation(view, new ICallBack() {
            @Override
            public void onComplete(Object callbackObject) {
                switch (view.getId()) {
                    case R.id.fabHome:
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        // With CLEAR_TOP, if MainActivity is already in the task, the activities
                        // above it are closed instead of a second copy being stacked.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getActivity().startActivity(intent);
                        break;
                    case R.id.fabBack:
                        // Goes back one screen: to Your creations when opened from there, out of
                        // SubActivity after a save.
                        getActivity().onBackPressed();
                        break;
                    case R.id.share:
                        // The generic share passes null where the named-app shares pass
                        // bottomlayout.
                        appUtilityMethods.shareImage(getActivity(), url, null);
                        break;
                    case R.id.shareFacebook:
                        appUtilityMethods.shareImageOnFacebook(getActivity(), url, bottomlayout);
                        break;
                    case R.id.shareTwitter:
                        appUtilityMethods.shareImageOnTwitter(getActivity(), url, bottomlayout);
                        break;
                    case R.id.shareInsta:
                        appUtilityMethods.shareImageOnInstagram(getActivity(), url, bottomlayout);
                        break;
                    case R.id.sharewhatsapp:
                        appUtilityMethods.shareImageOnWhatsApp(getActivity(), url, bottomlayout);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * To delete image
     */
    public void delete() {
        // Unlike CutFrag, there is no null check on the path before deleting and going back.
        ImageUtility.getInstance().deleteFile(url);
        getActivity().onBackPressed();
    }

    /**
     * To go to home page
     */
    public void goToHome(){
        // This repeats the fabHome action for callers outside the click handler, without the pulse
        // animation.
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
    }
}
