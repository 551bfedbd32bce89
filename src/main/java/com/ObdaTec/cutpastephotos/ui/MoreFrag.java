/*
 * Shows a menu of four editing tools, each of which starts from a gallery photo. A tap records the
 * tool in task and asks MainActivity for a pick with ACTION_GALLERY. MainActivity.onActivityResult
 * then calls goToFrag with the chosen path, which opens the editor for that tool. task is saved in
 * the instance state, so the choice survives recreation.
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

public class MoreFrag extends Fragment {

    private enum Task {
        FILTER, STICKER, FRAMES, MEMES
    }

    /**
     * Stays null until the first tap; goToFrag reads it.
     */
    private Task task;


    public MoreFrag() {
    }

    /**
     * The tapped tool is kept when the screen is recreated while the photo picker is open.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            task = (Task) savedInstanceState.getSerializable("task");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("task", task);
    }

    /**
     * MainActivity hides the action bar on start, so this screen shows it with an up arrow and its
     * own title.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.moreTools);
        View view = inflater.inflate(R.layout.frag_more, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Every tool uses ACTION_GALLERY, which is what makes MainActivity hand the picked path to
     * this fragment; the tools differ only in the task stored.
     */
    @OnClick({R.id.tvStickers, R.id.tvFilter, R.id.tvMemes, R.id.tvFrames})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFilter:
                task = Task.FILTER;
                ((MainActivity) getActivity()).checkPermission(MainActivity.ACTION_GALLERY);
                break;
            case R.id.tvStickers:
                task = Task.STICKER;
                ((MainActivity) getActivity()).checkPermission(MainActivity.ACTION_GALLERY);
                break;
            case R.id.tvFrames:
                task = Task.FRAMES;
                ((MainActivity) getActivity()).checkPermission(MainActivity.ACTION_GALLERY);
                break;
            case R.id.tvMemes:
                task = Task.MEMES;
                ((MainActivity) getActivity()).checkPermission(MainActivity.ACTION_GALLERY);
                break;
        }
    }

    /**
     * Precondition: onClick must have set task first, here or before a recreation. A switch on a
     * null enum throws NullPointerException.
     */
    public void goToFrag(String path) {
        // FILTER opens FilterFrag and FRAMES opens BorderFrag. STICKER and MEMES both open
        // PasteFrag, with flags (true, false) and (false, true) selecting its sticker or meme-text
        // mode. In every case this fragment's tag is passed as the second argument.
        switch (task) {
            case FILTER:
                ((BaseActivity) getActivity()).replaceFragment(FilterFrag.class.getName(), getTag(), FilterFrag.getBundle(path));
                break;
            case STICKER:
                ((BaseActivity) getActivity()).replaceFragment(PasteFrag.class.getName(), getTag(), PasteFrag.getBundle(path, true, false));
                break;
            case FRAMES:
                ((BaseActivity) getActivity()).replaceFragment(BorderFrag.class.getName(), getTag(), BorderFrag.getBundle(path));
                break;
            case MEMES:
                ((BaseActivity) getActivity()).replaceFragment(PasteFrag.class.getName(), getTag(), PasteFrag.getBundle(path, false, true));
                break;
        }
    }
}
