/*
 * Shows chosen image paths as rows, each with a thumbnail and a delete icon. Tapping a thumbnail
 * routes through ARouter to the photo viewer with the whole path list and the tapped index.
 * Tapping delete only reports the row position to the ItemClickListener, which owns any change to
 * the list. The adapter reads the caller's list directly, so its count and contents follow that
 * list.
 */
package com.qualevio.evidence.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevio.evidence.app.R;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualevio.common.lib.util.GlideImageLoader;

import java.util.ArrayList;

public class ChooseImageAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list itself, used both as the row source and as the list handed to the photo
     * viewer.
     */
    private ArrayList<String> imagePaths;
    private Context context;
    private ItemClickListener listener;

    public ChooseImageAdpater(Context context, ArrayList<String> imagePaths, ItemClickListener listener) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.imagePaths.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ImageViewHolder mHolder = (ImageViewHolder) holder;
        // Loads the path through the shared GlideImageLoader, passing the album placeholder
        // resource.
        GlideImageLoader.getInstance().loadImage(this.context, mHolder.imageView, R.mipmap.ic_album_placeholder, this.imagePaths.get(position));
        // open the photo viewer at the tapped image
        mHolder.imageView.setOnClickListener(view -> {
            Postcard postcard = ARouter.getInstance().build("/common/PhotoViewActivity");
            postcard.withInt("index", position);
            postcard.withStringArrayList("photo_views", imagePaths);
            postcard.navigation();
        });

        // Reports the position captured at bind time; a row keeps that number until it is bound
        // again, so the listener receives bind-time indexes.
        mHolder.deleteView.setOnClickListener(view -> listener.onDelete(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_photo_choose, viewGroup, false);
        return new ImageViewHolder(view);
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView deleteView;

        private ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.iv_image_item);
            this.deleteView = itemView.findViewById(R.id.iv_image_delete);
        }
    }

    public interface ItemClickListener {
        void onDelete(int position);
    }
}
