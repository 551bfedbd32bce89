/*
 * Shows one RecyclerView row per color in the rainbow integer array resource, tinting each row's
 * swatch background. The selected position, initially 0, gets a dark selector ring and the other
 * rows a light one. A tap sends the tapped color to the callback, then moves the selection to that
 * position and rebinds all rows. setSelectedLast moves the selection to the final color without
 * notifying the list or calling back.
 */
package com.ObdaTec.cutpastephotos.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.utility.ICallBack;

public class ColorsListAdapter extends RecyclerView.Adapter<ColorsListAdapter.ViewHolder> {


    private Context context;
    private int[] colors;
    private int selectedItem = 0;
    private ICallBack iCallBack;

    public ColorsListAdapter(Context context, ICallBack cb) {
        this.context = context;

        colors = context.getResources().getIntArray(R.array.rainbow);
        iCallBack = cb;

    }

    @Override
    public ColorsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_color, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorsListAdapter.ViewHolder holder, int position) {

        int color = colors[position];
        Drawable background = holder.viewColor.getBackground();
        // SRC mode puts the filter color in place of the drawable's own color where it draws. The
        // filter is set on every bind because holders are recycled.
        background.setColorFilter(color, PorterDuff.Mode.SRC);

        if (selectedItem == position) {
            holder.viewColorSelector.setBackgroundResource(R.drawable.color_cicle_stroke);
        } else {
            holder.viewColorSelector.setBackgroundResource(R.drawable.color_cicle_stroke_light);
        }

        holder.cont.setTag(colors[position]);
        holder.cont.setTag(R.string.action_settings, position);

    }


    @Override
    public int getItemCount() {
        return colors.length;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewColor)
        View viewColor;
        @BindView(R.id.viewColorSelector)
        View viewColorSelector;
        @BindView(R.id.cont)
        View cont;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @OnClick(R.id.cont)
        protected void onClick(View v) {
            // The plain tag holds the color int set at bind time, so the callback receives a boxed
            // color value, not a position.
            iCallBack.onComplete(v.getTag());
            selectedItem = (int) v.getTag(R.string.action_settings);
            notifyDataSetChanged();
        }
    }

    /**
     * Only the field changes; the rings move on the next rebind, for example after the caller
     * calls notifyDataSetChanged.
     */
    public void setSelectedLast() {
        selectedItem = colors.length - 1;
    }
}
