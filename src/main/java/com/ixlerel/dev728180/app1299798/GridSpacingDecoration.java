/*
 * Gives every grid cell the same inset on all four sides, worked out once in the constructor from
 * a dp value.
 */
package com.ixlerel.dev728180.app1299798;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the grid's cells: half the spacing on each side of every cell, so neighbours stand the
 * whole spacing apart.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpacing;

    public GridSpacingDecoration(Context context, float dp) {
        // The dp value is scaled by density and then halved, e.g. 8dp at density 2.0 gives 16
        // pixels, so 8 per side; 5dp at density 3.0 gives 7.5, which rounds to 8.
        halfSpacing = Math.round(dp * context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
