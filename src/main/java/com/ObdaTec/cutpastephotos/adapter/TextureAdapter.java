/*
 * Shows Texture previews in a RecyclerView using the same row layout as the cut-image list. Every
 * cell's container is sized to size pixels square, Glide loads each texture's pre value into the
 * image view, and the Texture itself is stored as the container's tag. The click listener given to
 * the constructor is attached to every row and can recover the tapped Texture from the view's tag.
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

import com.ObdaTec.cutpastephotos.R;
import com.ObdaTec.cutpastephotos.model.Texture;
import com.bumptech.glide.Glide;

public class TextureAdapter extends RecyclerView.Adapter<TextureAdapter.ViewHolder> {


    private Context context;
    private Texture[] textures;
    private View.OnClickListener onClickListener;

    private int size;

    public TextureAdapter(Context context, Texture[] textures, int size, View.OnClickListener onClickListener) {
        this.context = context;
        this.textures = textures;
        this.onClickListener = onClickListener;
        this.size = size;

    }

    @Override
    public TextureAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cut_image, parent, false);
        return new TextureAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TextureAdapter.ViewHolder holder, int position) {

        Texture texture = textures[position];


        // Load errors thrown at this call are only logged, so the row still gets its tag and
        // listener.
        try{
            Glide.with(context).load(texture.pre)
                    .into(holder.imageView);

        }catch (Exception e){
            e.printStackTrace();
        }

        holder.cont.setTag(texture);
        holder.cont.setOnClickListener(onClickListener);

    }

    @Override
    public int getItemCount() {
        return textures.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCut)
        ImageView imageView;
        @BindView(R.id.cont)
        View cont;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            cont.getLayoutParams().width = size;
            cont.getLayoutParams().height = size;
            // Resource 0 removes the image view's background from the shared row layout, so only
            // the loaded preview shows.
            imageView.setBackgroundResource(0);
        }
    }
}
