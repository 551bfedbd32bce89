/*
 * Displays one row per Effect with its preview drawable and name, and highlights the selected
 * index, initially 0, with the accent color. A tap is ignored while the supplied loading indicator
 * is visible. Otherwise, if it hits a different row or reApplyFilter is set, the selection moves
 * and the Effect goes to the callback. setSelectedPos does the same from code without those
 * checks, and getSelectedItem returns the Effect at the current index.
 */
package com.ObdaTec.cutpastephotos.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.gpuImagePlusHelper.Effect;
import com.ObdaTec.cutpastephotos.utility.ICallBack;
import com.wang.avi.AVLoadingIndicatorView;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    private int selected = 0;
    private Effect[] filters;
    private Context context;
    private ICallBack iCallBack;
    private AVLoadingIndicatorView progressBar;

    public boolean reApplyFilter;
    public boolean blackText;

    public FilterAdapter(Context context, AVLoadingIndicatorView progressBar, Effect[] list, ICallBack iCallBack) {
        filters = list;
        this.context = context;
        this.iCallBack = iCallBack;
        this.progressBar = progressBar;

    }

    @Override
    public FilterAdapter.FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.filter_item_layout, parent, false);
        return new FilterHolder(view);

    }

    @Override
    public void onBindViewHolder(final FilterAdapter.FilterHolder holder, final int position) {

        final Effect effect = filters[position];

        holder.thumbImage.setImageResource(effect.preRes);
        holder.filterName.setText(effect.name);

        if (position == selected) {
            holder.thumbSelected.setBackgroundResource(R.color.colorAccent);
        } else {
            // Resource 0 removes the background, clearing a highlight left on a recycled holder.
            holder.thumbSelected.setBackgroundResource(0);
        }

        holder.filterRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore taps while a filter is still being applied
                if (progressBar.getVisibility() != View.VISIBLE) {
                    // Example: with selected at 2, tapping row 2 does nothing unless reApplyFilter
                    // is true, while tapping row 4 selects 4 and sends that Effect to the
                    // callback.
                    if (selected != position || reApplyFilter) {
                        setSelected(position);
                        iCallBack.onComplete(effect);
                    }

                }

            }
        });

    }

    public void setSelected(int index) {
        selected = index;
        notifyDataSetChanged();
    }

    public Effect getSelectedItem() {
        return filters[selected];
    }

    @Override
    public int getItemCount() {
        // A null array is treated as an empty list.
        return filters == null ? 0 : filters.length;
    }

    class FilterHolder extends RecyclerView.ViewHolder {

        private ImageView thumbImage;
        private TextView filterName;
        private FrameLayout filterRoot;
        private View thumbSelected;

        public FilterHolder(View itemView) {
            super(itemView);

            thumbImage = itemView.findViewById(R.id.filter_thumb_image);
            filterName = itemView.findViewById(R.id.filter_thumb_name);
            filterRoot = itemView.findViewById(R.id.filter_root);
            thumbSelected = itemView.findViewById(R.id.filter_thumb_selected);
            // blackText is read only when a holder is created, so it must be set before rows are
            // first inflated. Changing it later leaves existing holders' text color unchanged.
            if(blackText){
                filterName.setTextColor(Color.BLACK);
            }
        }
    }

    public void setSelectedPos(int position) {
        setSelected(position);
        iCallBack.onComplete(getSelectedItem());
    }
}
