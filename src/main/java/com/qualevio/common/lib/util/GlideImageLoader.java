/*
 * Loads image urls into ImageViews with Glide through one eagerly created instance. Each method
 * caches both source and transformed images on disk and center-crops the result. They differ in
 * whether a 30% thumbnail shows first, whether a placeholder shows while loading, and whether
 * corners are rounded.
 */
package com.qualevio.common.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoader {

    private static GlideImageLoader instance = new GlideImageLoader();

    private GlideImageLoader() {
    }

    public static GlideImageLoader getInstance() {
        return instance;
    }

    public void loadWithThumbnail(Context context, ImageView imageView, @DrawableRes int placeHolderId, String imgUrl) {
        RequestBuilder<Drawable> builder = Glide.with(context)
                .load(imgUrl);
        builder.thumbnail(0.3f);//原图的30%
        builder.apply(new RequestOptions().error(placeHolderId).placeholder(placeHolderId)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);

    }

    /**
     * placeHolderId is used only as the error image; no loading placeholder is set.
     */
    public void loadImage(Context context, ImageView imageView, @DrawableRes int placeHolderId, String imgUrl) {
        Glide.with(context)
                .load(imgUrl)
                .apply(new RequestOptions().error(placeHolderId)
                        .transform(new CenterCrop())
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);

    }

    /**
     * Decodes as a Bitmap, crops to the view, then rounds the corners with radius round in pixels,
     * so the rounding lands on the cropped image; skipMemoryCache(false) keeps the memory cache in
     * use.
     */
    public void loadBitmapImage(Context context, ImageView imageView, @DrawableRes int placeHolderId, int round, String imgUrl) {

        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
        builder.load(imgUrl);
        builder.thumbnail(0.3f);//原图的30%
        builder.apply(new RequestOptions()
                        .skipMemoryCache(false)
                        .transform(new CenterCrop(),
                                new RoundedCorners(round))
                        .placeholder(placeHolderId)
                        .error(placeHolderId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false))
                .into(imageView);

    }
}
