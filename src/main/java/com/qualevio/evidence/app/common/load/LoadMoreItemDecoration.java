/*
 * Item decoration that adds no drawing of its own, because its draw-over hook only passes the call
 * to the base class.
 */
package com.qualevio.evidence.app.common.load;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreItemDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {



    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
