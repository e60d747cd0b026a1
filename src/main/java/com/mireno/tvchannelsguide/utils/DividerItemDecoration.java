/*
 * Adds a fixed gap between neighbouring items of a RecyclerView row.
 */
package com.mireno.tvchannelsguide.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts space dp after every item of a horizontal row but the last.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public DividerItemDecoration(Context context, int space) {
        // With space 8 at density 2.0 this stores 16 px; with space 5 at density 1.5 it stores
        // 7.5, rounded to 8.
        this.space = Math.round(space * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last adapter position gets no right offset, so the row ends flush.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.right = space;
        }
    }
}
