/*
 * Home screen of tiles that hides the action bar and passes each tap to the host activity. Five
 * tiles go through MainActivity.checkPermission with an action constant. More Tools replaces this
 * fragment with MoreFrag directly, and goToPaste opens PasteFrag for a given image path. The
 * fragment keeps no state of its own.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.baseclass.BaseActivity;

public class HomeFrag extends Fragment {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().hide();
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);

        // Binding is needed only for the @OnClick handler; the fragment has no @BindView fields.
        View view = inflater.inflate(R.layout.frag_home, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Each tile passes one of MainActivity's action constants to checkPermission.
     */
    @OnClick({R.id.ivCut,R.id.ivCutList,R.id.ivCollage,R.id.ivCreations,R.id.ivPaste,R.id.ivMoreTools,R.id.ivRewarededVideo})
    void onClick(View v) {
        // ivRewarededVideo is bound to this handler but matches no case, so its taps do nothing
        // here. ivMoreTools navigates without a permission check.
        switch (v.getId()) {
            case R.id.ivCut :
                ((MainActivity) getActivity()).checkPermission(MainActivity.ACTION_GALLERY);
                break;
            case R.id.ivCutList :
                ((MainActivity) getActivity()).checkPermission(MainActivity.ACTION_CUT_LIST);
                break;
            case R.id.ivCollage :
                ((MainActivity) getActivity()).checkPermission(MainActivity.ACTION_GO_TO_COLLAGE);
                break;
            case R.id.ivCreations :
                ((MainActivity) getActivity()).checkPermission(MainActivity.ACTION_MY_WORK);
                break;
            case R.id.ivPaste :
                ((MainActivity) getActivity()).checkPermission(MainActivity.ACTION_PASTE);
                break;
            case R.id.ivMoreTools :
                ((BaseActivity) getActivity()).replaceFragment(MoreFrag.class.getName(), getTag(), null);
                break;
        }
    }

    /**
     * Replaces this fragment with PasteFrag for the image at path, passing null as the second
     * argument of PasteFrag.getBundle.
     */
    public void goToPaste(String path){
        ((BaseActivity) getActivity()).replaceFragment(PasteFrag.class.getName(), getTag(), PasteFrag.getBundle(path, null));
    }
}
