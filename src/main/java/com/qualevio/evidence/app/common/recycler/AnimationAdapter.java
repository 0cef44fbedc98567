/*
 * Wraps another adapter and hands item count, view types, holder creation and binding to it. After
 * each bind it either plays the animators that a subclass supplies through createAnimators on the
 * item view, or resets that view to its resting state.
 */
package com.qualevio.evidence.app.common.recycler;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Highest position animated so far. With firstOnly set, a position at or below it is reset
     * instead of animated.
     */
    private int lastAnimatedPosition;

    private Interpolator interpolator;

    private int animationDuration;

    private boolean firstOnly;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    protected AnimationAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.adapter = adapter;
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }

    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        // The wrapped adapter binds first, so the animators act on the item's final content. While
        // firstOnly is false, every bind animates.
        if (!firstOnly || position > lastAnimatedPosition) {
            for (Animator anim : createAnimators(holder.itemView)) {
                anim.setDuration(animationDuration).start();
                anim.setInterpolator(interpolator);
            }

            lastAnimatedPosition = position;
        } else {
            // A recycled view may still carry transforms from an earlier animation, so they are
            // cleared here.
            ViewResetHelper.resetViewState(holder.itemView);
        }
    }

    protected abstract Animator[] createAnimators(View view);

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent,viewType);
    }

}
