/*
 * Restores a view's alpha, scale, translation, rotation and pivot to resting values, so a recycled
 * item view shows without leftover animation transforms.
 */
package com.qualevio.evidence.app.common.recycler;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewResetHelper {

    public static void resetViewState(View viewHolder) {

        ViewCompat.setAlpha(viewHolder, 1);

        ViewCompat.setScaleY(viewHolder, 1);

        ViewCompat.setScaleX(viewHolder, 1);

        ViewCompat.setTranslationY(viewHolder, 0);

        ViewCompat.setTranslationX(viewHolder, 0);

        ViewCompat.setRotation(viewHolder, 0);

        ViewCompat.setRotationY(viewHolder, 0);

        ViewCompat.setRotationX(viewHolder, 0);

        // Pivots move to the centre using integer halves; for example, a measured height of 101
        // gives a pivot of 50.
        viewHolder.setPivotY(viewHolder.getMeasuredHeight() / 2);

        ViewCompat.setPivotX(viewHolder, viewHolder.getMeasuredWidth() / 2);

        ViewCompat.animate(viewHolder).setInterpolator(null);
    }
}
