/*
 * Lists image files in a RecyclerView of fixed-size cells. Each new holder forces its container to
 * size by size pixels, and each bind loads the file's path into the image view with Glide. The
 * File is stored as the container's tag and the shared click listener passed in is attached. That
 * listener reads v.getTag() to learn which file was tapped.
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
import com.bumptech.glide.Glide;

import java.io.File;

public class CutImageAdapter extends RecyclerView.Adapter<CutImageAdapter.ViewHolder> {


    private Context context;
    private File[] files;
    private View.OnClickListener onClickListener;

    private int size;

    public CutImageAdapter(Context context, File[] files,int size, View.OnClickListener onClickListener) {
        this.context = context;
        this.files = files;
        this.onClickListener = onClickListener;
        this.size = size;

    }

    @Override
    public CutImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cut_image, parent, false);
        return new CutImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CutImageAdapter.ViewHolder holder, int position) {

        File file = files[position];


        try{
        Glide.with(context).load(file.getPath())
                .into(holder.imageView);

        }catch (Exception e){
            e.printStackTrace();
        }

         holder.cont.setTag(file);
         holder.cont.setOnClickListener(onClickListener);

    }

    @Override
    public int getItemCount() {
        return files.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCut)
        ImageView imageView;
        @BindView(R.id.cont)
        View cont;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The fields are set directly because the holder is new and not yet laid out. Using
            // size for both width and height makes every cell square.
            cont.getLayoutParams().width = size;
            cont.getLayoutParams().height = size;
        }
    }
}
