/*
 * Receives the Glide thumbnail load for one WeChat share and completes it. On success the loaded
 * bitmap becomes the thumbnail. On failure the placeholder drawable resource is decoded and used
 * instead, and either way the owner's sendMessage sends the held message to the chosen scene.
 */
package com.qualevio.common.lib.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

/**
 * 加载分享缩略图，加载失败时使用占位图
 */
class WxThumbTarget extends SimpleTarget<Bitmap> {
    final WxShareHelper owner;
    final int placeholderResId;
    final WXMediaMessage message;
    final boolean toSession;

    WxThumbTarget(WxShareHelper owner, int placeholderResId, WXMediaMessage message, boolean toSession) {
        this.owner = owner;
        this.placeholderResId = placeholderResId;
        this.message = message;
        this.toSession = toSession;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable placeholder) {
        // Decoded through the owner's activity resources; the message is sent before the base
        // failure handling runs.
        Bitmap mBitmap = BitmapFactory.decodeResource(owner.activity.getResources(), placeholderResId);
        owner.sendMessage(message, toSession, mBitmap);
        super.onLoadFailed(placeholder);
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        owner.sendMessage(message, toSession, resource);
    }
}
