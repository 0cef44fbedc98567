package com.qualevio.common.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.c_2;
import com.bumptech.glide.k_2;

public class GlideImageLoader {

    /**
     * Created eagerly when the class loads. The loader holds no per-call state, so one instance
     * serves all callers.
     */
    private static GlideImageLoader instance = new GlideImageLoader();

    private GlideImageLoader() {
    }

    public static GlideImageLoader getInstance() {
        return instance;
    }

    /**
     * placeHolderId is handed to two option calls, and imgUrl is passed as given.
     */
    public void loadWithThumbnail(Context context, ImageView imageView, @DrawableRes int placeHolderId, String imgUrl) {
        k_2<Drawable> builder = c_2.b(context)
                .a(imgUrl);
        builder.b(0.3f);//原图的30%
        builder.a(new com.bumptech.glide.e.f_2().b(placeHolderId).a(placeHolderId)
                        .b()
                        .a(com.bumptech.glide.load.b.s.a))
                .a(imageView);

    }

    public void loadImage(Context context, ImageView imageView, @DrawableRes int placeHolderId, String imgUrl) {
        c_2.b(context)
                .a(imgUrl)
                .a(new com.bumptech.glide.e.f_2().b(placeHolderId)
                        .a(new com.bumptech.glide.load.d.a.g_2())
                        .a(com.bumptech.glide.load.b.s.a))
                .a(imageView);

    }

    /**
     * round is passed only to the second transformation in the array. The array order is the order
     * in which they are supplied.
     */
    public void loadBitmapImage(Context context, ImageView imageView, @DrawableRes int placeHolderId, int round, String imgUrl) {

        k_2<Bitmap> builder = c_2.b(context).b();
        builder.a(imgUrl);
        builder.b(0.3f);//原图的30%
        builder.a(new com.bumptech.glide.e.f_2()
                        .a(false)
                        .a(new com.bumptech.glide.load.n[]{new com.bumptech.glide.load.d.a.g_2(),
                                new com.bumptech.glide.load.d.a.v(round)})
                        .a(placeHolderId)
                        .b(placeHolderId)
                        .a(com.bumptech.glide.load.b.s.a)
                        .a(false))
                .a(imageView);

    }
}
