/*
 * Supplies a RecyclerView with one thumbnail per entry of an int array of drawable resource ids,
 * loaded through Glide, where 0 shows a "none" image. The adapter keeps a single selected
 * position, starting at the value passed in, and draws a dark selector stroke for that row and a
 * light one for all others. Tapping a row reads the position stored in its tag, makes it the
 * selection, reports that position to the callback and rebinds every row so the old stroke turns
 * light.
 */
package com.ObdaTec.cutpastephotos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.utility.ICallBack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class BordersListAdapter extends  RecyclerView.Adapter<BordersListAdapter.ViewHolder>  {

    private RequestOptions requestOptions;
    private Context context;
    private int[] borders;
    private int selectedItem;
    private ICallBack iCallBack;


    public BordersListAdapter(Context context, int[] borders, int selectedOverlayPosition, ICallBack cb) {
        this.context = context;
        this.borders = borders;
        selectedItem = selectedOverlayPosition;
        iCallBack = cb;

        // The transparent placeholder keeps a recycled row from showing its previous border while
        // the new image loads.
        requestOptions = new RequestOptions().placeholder(R.color.transparent);

    }

    @Override
    public BordersListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_border_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BordersListAdapter.ViewHolder holder, int position) {


        int border = borders[position];
        // 0 stands for "no border"
        if(border==0){
            Glide.with(context).load(R.mipmap.none)
                    .apply(requestOptions)

                    .into(holder.viewColor);
        }else{
            Glide.with(context).load(border)
                    .apply(requestOptions)
                    .into(holder.viewColor);

        }

        if (selectedItem == position) {
            holder.viewColorSelector.setBackgroundResource(R.drawable.color_rect_stroke);
        } else {
            holder.viewColorSelector.setBackgroundResource(R.drawable.color_rect_stroke_light);
        }

        // The border id goes in the plain tag and the position in the keyed tag. onClick reads
        // only the keyed tag, which must be rewritten on every bind because holders are recycled
        // across positions.
        holder.cont.setTag(borders[position]);
        holder.cont.setTag(R.string.action_settings, position);

    }


    @Override
    public int getItemCount() {
        return borders.length;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewColor)
        ImageView viewColor;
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

            selectedItem = (int) v.getTag(R.string.action_settings);

            iCallBack.onComplete(selectedItem);
            notifyDataSetChanged();
        }
    }
}
