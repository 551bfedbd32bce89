/*
 * Binds an int array of drawable ids to image cells, one per element, and takes the item count
 * from the array's length at call time.
 */
package com.ObdaTec.cutpastephotos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.utility.ICallBack;

/**
 * A cell per sticker drawable. stickers is read on every bind, so swapping it shows another
 * category. A tap hands the drawable id to the callback.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    /**
     * Public and replaceable. A new array shows once the adapter is notified of the change, since
     * RecyclerView keeps the item count it last read.
     */
    public int[] stickers;
    private Context context;
    private ICallBack iCallBack;

    public StickerAdapter(Context context, int[] stickers, ICallBack iCallBack) {
        this.context = context;
        this.stickers = stickers;
        this.iCallBack = iCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_cut_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The id is copied into a final local, so the listener reports the sticker bound here even
        // if stickers is later swapped.
        final int sticker = stickers[position];
        holder.imageView.setImageResource(sticker);
        holder.cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iCallBack.onComplete(sticker);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickers.length;
    }

    /**
     * Holds the row's touch target and image, looked up once per created row rather than on every
     * bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private View cont;
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            cont = itemView.findViewById(R.id.cont);
            imageView = itemView.findViewById(R.id.ivCut);
        }
    }
}
