/*
 * Lists the images in the save directory as a three-column staggered grid, newest first, and lets
 * the user open or delete them. fetchFiles runs on a plain Thread, fills galleryList with a path,
 * timestamp and pixel size for each readable image, sorts the list, and then posts updateUi, which
 * shows either the grid or txtEmpty. Long-click selection is held in the adapter's selectedPaths,
 * and onLongClick keeps the activity's delete menu in step with it. deleteSelectedImages removes
 * the selected files after the user confirms.
 */
package com.ObdaTec.cutpastephotos.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.adapter.GalleryAdapter;
import com.ObdaTec.cutpastephotos.baseclass.BaseActivity;
import com.ObdaTec.cutpastephotos.model.Gallery;
import com.ObdaTec.cutpastephotos.utility.ICallBackClick;
import com.ObdaTec.cutpastephotos.utility.ImageUtility;
import com.ObdaTec.cutpastephotos.utility.SharedPrefUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class GalleryFrag extends Fragment {

    // Views
    @BindView(R.id.progressBar)
    AVLoadingIndicatorView progressBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txtEmpty)
    TextView txtEmpty;

    /**
     * Filled off the UI thread by fetchFiles and passed to GalleryAdapter by reference, so it is
     * cleared and refilled in place rather than replaced.
     */
    private ArrayList<Gallery> galleryList;
    private GalleryAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_gallery, container, false);
        ButterKnife.bind(this, view);

        ((MainActivity) getActivity()).getSupportActionBar().show();
        ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.yourCreations);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The delete menu starts hidden and is shown only while a selection exists.
        showMenuDelete(false);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(manager);
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        progressBar.setVisibility(View.VISIBLE);
        new Thread(fetchFiles).start();
    }

    @Override
    public void onDestroyView() {
        // Hides the delete menu when the view goes away, so the activity does not keep showing it
        // on other screens.
        showMenuDelete(false);
        super.onDestroyView();
    }

    private void showMenuDelete(boolean show) {
        if (show) {
            ((BaseActivity) getActivity()).showMenuDelete(true);
        } else {
            ((BaseActivity) getActivity()).showMenuDelete(false);
        }
    }

    public void onBackPressed() {
        // A back press with a selection deselects every item, clears selectedPaths, refreshes the
        // grid and hides the delete menu through onLongClick(null). Only a back press with no
        // selection pops the back stack.
        if (adapter != null && adapter.selectedPaths != null && adapter.selectedPaths.size() != 0) {
            for (Gallery gallery : adapter.selectedPaths) {
                gallery.isSelected = false;
            }
            adapter.selectedPaths.clear();
            adapter.notifyDataSetChanged();
            itemClick.onLongClick(null);
        } else {
            getFragmentManager().popBackStack();
        }
    }

    private Runnable fetchFiles = new Runnable() {
        @Override
        public void run() {
            File file = new File(SharedPrefUtils.getInstance().getSaveDirectoryPath(getActivity()));
            File[] list = file.listFiles();

            // Reusing the same list keeps the adapter's reference valid for notifyDataSetChanged.
            if (galleryList == null) {
                galleryList = new ArrayList<>();
            } else {
                galleryList.clear();
            }

            // listFiles() returns null when the directory is missing or unreadable
            if (list != null) {
                for (int i = 0; i < list.length; i++) {
                    String filePath = list[i].toString();
                    long lastModified = list[i].lastModified();
                    // Each file is decoded only to read its width and height, then recycled. Files
                    // that decode to null are left out, so the index i passed to Gallery follows
                    // listFiles order and can skip numbers.
                    Bitmap bitmap = ImageUtility.getInstance().checkExifAndManageRotation(filePath, 10, 10);
                    if (bitmap != null) {
                        galleryList.add(new Gallery(i, lastModified, filePath, bitmap.getWidth(), bitmap.getHeight()));
                        bitmap.recycle();
                    }
                }
            }

            // The list is sorted after it is filled, so the Gallery ids keep the unsorted order
            // while the list itself is newest first.
            Collections.sort(galleryList, new DateComparator());

            // A detached fragment gets no UI update.
            if (getActivity() != null) {
                getActivity().runOnUiThread(updateUi);
            }
        }
    };

    private Runnable updateUi = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
            setAdapter();
        }
    };

    private void setAdapter() {
        // A null or empty list shows txtEmpty and hides the grid; this also covers the case where
        // the last image was deleted.
        if (galleryList == null || galleryList.size() <= 0) {
            txtEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        txtEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // The adapter is created once; later calls, such as after a reload or a deletion, only
        // notify it.
        if (adapter == null) {
            adapter = new GalleryAdapter(getActivity(), galleryList, itemClick, true);
        }

        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private ICallBackClick itemClick = new ICallBackClick() {
        @Override
        public void onClick(Object object) {
            // Opens DoneFrag for the tapped image's path, replacing this fragment.
            Gallery gallery = (Gallery) object;

            Bundle b = new Bundle();
            b.putInt("pos", getPos(gallery));
            b.putParcelableArrayList("list", galleryList);
            // Show the selected creation
            ((BaseActivity) getActivity()).replaceFragment(DoneFrag.class.getName(), getTag(), DoneFrag.getBundle(gallery.getImgPath(), R.string.yourCreations));
        }

        @Override
        public void onLongClick(Object object) {
            if (adapter.selectedPaths == null || adapter.selectedPaths.size() == 0) {
                showMenuDelete(false);
            } else {
                showMenuDelete(true);
            }
        }
    };

    /**
     * Searches linearly by image path and returns the index of the first match, or 0 when no entry
     * has that path.
     */
    private int getPos(Gallery gallery) {
        int pos = 0;
        for (int i = 0; i < galleryList.size(); i++) {
            Gallery item = galleryList.get(i);
            String first = item.getImgPath();
            String second = gallery.getImgPath();

            if (first.equals(second)) {
                pos = i;
                break;
            }
        }

        return pos;
    }

    /**
     * Orders by lastModified, newest first. lhs 200 and rhs 100 give a diff of 100 and a result of
     * -1, so lhs comes first. Returning only the sign avoids casting a long difference to int,
     * which could overflow.
     */
    private class DateComparator implements Comparator<Gallery> {

        @Override
        public int compare(Gallery lhs, Gallery rhs) {
            long lhsDateTime = lhs.getLastModified();
            long rhsDateTime = rhs.getLastModified();

            long diff = lhsDateTime - rhsDateTime;
            if (diff > 0) {
                return -1;
            } else if (diff < 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    public void deleteSelectedImages() {
        showDialog();
    }

    /**
     * The Cancel button has no listener and only closes the dialog.
     */
    private void showDialog() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getString(R.string.do_you_want_to_delete));
        alertDialog.setMessage(getString(R.string.this_photo_will_deleted_permanently));
        alertDialog.setNegativeButton(getString(R.string.cancel),null);
        alertDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For each selected image, the file is deleted, its entry is dropped from
                // galleryList and its MediaStore record is removed; the grid is notified after
                // each item.
                for (Gallery gallery : adapter.selectedPaths) {
                    ImageUtility.getInstance().deleteFile(gallery.getImgPath());
                    galleryList.remove(gallery); // Remove Photo
                    adapter.notifyDataSetChanged();
                    ImageUtility.getInstance().deleteFileFromMediaStore(getActivity().getContentResolver(), new File(gallery.getImgPath()));
                }
                adapter.selectedPaths.clear();
                itemClick.onLongClick(null);
                // An emptied list shows txtEmpty instead of the grid.
                setAdapter();
            }
        });
        alertDialog.show();
    }

    @OnClick(R.id.txtEmpty)
    void onClick(View view) {
        // Tapping the empty-state text behaves like the back button.
        switch (view.getId()) {
            case R.id.txtEmpty:
                onBackPressed();
                break;
        }
    }
}
