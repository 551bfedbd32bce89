/*
 * Binds one row per entry of FontsHelper.fonts, where each entry is an asset path, and draws the
 * row's text in that typeface. The row at selectedItem gets the stroked background. A tap stores
 * the row as selected, passes the path to the callback and rebinds every row, which clears the old
 * highlight and draws the new one.
 */
package com.ObdaTec.cutpastephotos.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.component.FontsHelper;
import com.ObdaTec.cutpastephotos.utility.ICallBack;

/**
 * A sample of each FontsHelper font, the chosen one marked. A tap hands the font's asset path to
 * the callback.
 */
public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.ViewHolder> {

    private Context context;
    private ICallBack iCallBack;
    /**
     * Row 0 starts highlighted, although the callback is not called for it until a tap.
     */
    private int selectedItem = 0;

    public FontListAdapter(Context context, ICallBack iCallBack) {
        this.context = context;
        this.iCallBack = iCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_font, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String font = FontsHelper.fonts.get(position);
        holder.tvFont.setTypeface(Typeface.createFromAsset(context.getAssets(), font));
        // Resource 0 clears the background, so a recycled holder that was once the selected row
        // loses its stroke.
        holder.cont.setBackgroundResource(position == selectedItem ? R.drawable.color_rect_stroke : 0);
        holder.cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedItem = position;
                iCallBack.onComplete(font);
                // Rebinding all rows is what moves the stroke from the previous row to this one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return FontsHelper.fonts.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View cont;
        private TextView tvFont;

        public ViewHolder(View itemView) {
            super(itemView);
            cont = itemView.findViewById(R.id.cont);
            tvFont = itemView.findViewById(R.id.tvFont);
        }
    }
}
