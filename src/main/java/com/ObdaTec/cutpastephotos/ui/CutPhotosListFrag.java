/*
 * Lists the non-empty PNG files from the "Cut" media folder in a two-column grid, newest first.
 * Opening one shows it in CutFrag as an existing cut. onViewCreated starts a background thread
 * running fetchFiles, which fills filesDetails; fetchFiles then posts setAdapter to the UI thread,
 * which hides the progress bar and builds the adapter.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.adapter.CutImageAdapter;
import com.ObdaTec.cutpastephotos.baseclass.BaseActivity;
import com.ObdaTec.cutpastephotos.utility.AppUtilityMethods;
import com.ObdaTec.cutpastephotos.utility.ImageUtility;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class CutPhotosListFrag extends Fragment {
    @BindView(R.id.rvPaste)
    RecyclerView rvPaste;
    @BindView(R.id.progressBar)
    View progressBar;
    /**
     * filesDetails is written by the background thread and read on the UI thread only after the
     * runOnUiThread hand-off.
     */
    private File[] filesDetails;
    private ImageUtility imageUtility;
    private CutImageAdapter cutImageAdapter;

    /**
     * To initiate variables
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUtility = ImageUtility.getInstance();
    }

    /**
     * To create view, set back button and title
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.choosePhotoToRefine);
        View rootView = inflater.inflate(R.layout.frag_cut_photos_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * To set up over scroll for rv, load files in background
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvPaste.setLayoutManager(new GridLayoutManager(getActivity(),2));
        OverScrollDecoratorHelper.setUpOverScroll(rvPaste, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        // Because the thread posts its result through runOnUiThread, the hide step queues behind
        // this method, so the progress bar is shown before it is hidden even if the scan finishes
        // first.
        Thread thread = new Thread(fetchFiles);
        thread.start();
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Runnable to run in thread
     */
    private Runnable fetchFiles = new Runnable() {

        public void run() {

            File folder = imageUtility.getOutputMediaDir(getActivity(), "Cut");

            // listFiles returns null if the folder is not a directory or cannot be read; the
            // adapter is then never set and the grid stays empty.
            filesDetails = folder.listFiles(new FileFilter() {

                @Override

                public boolean accept(File file) {

                    // Zero-length files are skipped, which leaves out files that were created but
                    // never written.
                    return file.isFile() && file.length() > 0 && file.toString().endsWith(".png");

                }

            });

            if (filesDetails != null) {
                // newest files first: names are times, and listFiles gives no order
                Arrays.sort(filesDetails);
                List<File> fileList = Arrays.asList(filesDetails);
                // Arrays.asList is a view over the array, so reversing the list reorders
                // filesDetails itself.
                Collections.reverse(fileList);
            }
            // If the fragment has been detached meanwhile, getActivity is null and the result is
            // dropped.
            if (getActivity() != null)
                getActivity().runOnUiThread(setAdapter);
        }

    };
    /**
     * Runnable to run on ui thread for set adapter
     */
    private Runnable setAdapter = new Runnable() {

        public void run() {
            progressBar.setVisibility(View.GONE);
            setAdapter();
        }

    };

    /**
     * To set adapter for rv
     */
    private void setAdapter() {
        if (filesDetails != null) {
            // Half the screen width matches the grid's two columns.
            int width = AppUtilityMethods.getInstance().getDisplayMetrics(getActivity()).widthPixels / 2;
            cutImageAdapter = new CutImageAdapter(getActivity(), filesDetails, width, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each item view's tag must hold its File. The bundle marks the file as an
                    // existing image, so CutFrag ignores the crop, width and height values.
                    File file = (File) view.getTag();
                    ((BaseActivity) getActivity()).replaceFragment(CutFrag.class.getName(), CropFrag.class.getName(), CutFrag.getBundle(file.getPath(), false, false, 0, 0));
                }
            });
            rvPaste.setAdapter(cutImageAdapter);
        }
    }

}
