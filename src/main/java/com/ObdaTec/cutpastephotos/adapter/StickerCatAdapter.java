/*
 * Binds a Category array to rows of image and label, reading catRes as the drawable and catName as
 * the text. The adapter never changes the array, so the count is its length. A tap passes the
 * whole Category object to the callback, not its index.
 */
package com.ObdaTec.cutpastephotos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.model.Category;
import com.ObdaTec.cutpastephotos.utility.ICallBack;

/**
 * A cell per sticker category with its image and name. A tap hands the Category to the callback.
 */
public class StickerCatAdapter extends RecyclerView.Adapter<StickerCatAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference, so changes to its elements show once the adapter is notified.
     */
    private Category[] categories;
    private ICallBack iCallBack;

    public StickerCatAdapter(Context context, Category[] categories, ICallBack iCallBack) {
        this.context = context;
        this.categories = categories;
        this.iCallBack = iCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_sticker_cat, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener captures this row's category at bind time; a recycled holder
        // gets a new listener on its next bind.
        final Category category = categories[position];
        holder.imageView.setImageResource(category.catRes);
        holder.catName.setText(category.catName);
        holder.cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iCallBack.onComplete(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.length;
    }

    /**
     * Views are looked up once per created row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private View cont;
        private ImageView imageView;
        private TextView catName;

        public ViewHolder(View itemView) {
            super(itemView);
            cont = itemView.findViewById(R.id.cont);
            imageView = itemView.findViewById(R.id.ivCut);
            catName = itemView.findViewById(R.id.tvCatName);
        }
    }
}
