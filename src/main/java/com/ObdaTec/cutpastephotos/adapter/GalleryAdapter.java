/*
 * Lays out the saved pictures in cells a third of the screen wide, each as tall as its own
 * width-to-height ratio demands, and loads them with Glide. toggle keeps selection in step in two
 * places: the isSelected flag on each Gallery, which drives the overlay, and selectedPaths, the
 * list of chosen items. While selectedPaths is empty a tap goes to onClick. Once it holds
 * anything, taps and long presses both toggle and report through onLongClick.
 */
package com.ObdaTec.cutpastephotos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.model.Gallery;
import com.ObdaTec.cutpastephotos.utility.ICallBackClick;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The creations in three columns, each at its aspect ratio. A long press selects; while anything
 * is selected a tap selects too, else it opens the picture.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private static final int COLUMNS = 3;
    /**
     * Public, and holding the same Gallery objects as galleryList; in this class only toggle adds
     * to it or removes from it.
     */
    public ArrayList<Gallery> selectedPaths = new ArrayList<>();
    private Context context;
    private ArrayList<Gallery> galleryList;
    private ICallBackClick iCallBackClick;
    private boolean selectOnLongClick;
    private int columnWidth;

    public GalleryAdapter(Context context, ArrayList<Gallery> galleryList, ICallBackClick iCallBackClick, boolean selectOnLongClick) {
        this.context = context;
        this.galleryList = galleryList;
        this.iCallBackClick = iCallBackClick;
        this.selectOnLongClick = selectOnLongClick;
        // Screen width in pixels over three, e.g. 1080 / 3 = 360, so cells are sized from the
        // screen, not from the RecyclerView.
        columnWidth = context.getResources().getDisplayMetrics().widthPixels / COLUMNS;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Gallery gallery = galleryList.get(position);
        // The picture's ratio is scaled to the column: a 600 x 800 picture at 360 px gives 360 *
        // 800 / 600 = 480. Multiplying first keeps integer precision, and max(width, 1) avoids a
        // division by zero when the width is 0.
        holder.imageView.getLayoutParams().height = columnWidth * gallery.height / Math.max(gallery.width, 1);
        Glide.with(context).load(gallery.getImgPath()).into(holder.imageView);
        holder.selector.setVisibility(gallery.isSelected ? View.VISIBLE : View.GONE);
        holder.cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPaths.isEmpty()) {
                    iCallBackClick.onClick(gallery);
                } else {
                    toggle(gallery);
                }
            }
        });
        holder.cont.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!selectOnLongClick) {
                    // Returning false leaves the press unconsumed, so the release still counts as
                    // a tap.
                    return false;
                }
                toggle(gallery);
                return true;
            }
        });
    }

    private void toggle(Gallery gallery) {
        gallery.isSelected = !gallery.isSelected;
        if (gallery.isSelected) {
            selectedPaths.add(gallery);
        } else {
            selectedPaths.remove(gallery);
        }
        // Every row is rebound. onLongClick then fires after each toggle, whether a tap or a long
        // press caused it.
        notifyDataSetChanged();
        iCallBackClick.onLongClick(gallery);
    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View cont;
        private ImageView imageView;
        private View selector;

        public ViewHolder(View itemView) {
            super(itemView);
            cont = itemView.findViewById(R.id.cont);
            imageView = itemView.findViewById(R.id.ivCut);
            selector = itemView.findViewById(R.id.viewColorSelector);
        }
    }
}
