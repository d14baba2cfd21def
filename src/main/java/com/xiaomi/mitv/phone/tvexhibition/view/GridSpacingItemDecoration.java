/*
 * Item decoration for a grid RecyclerView. It gives each item side margins based on its column and
 * vertical margins based on its row, so the gaps between columns and at the outer edges come out
 * at the configured sizes.
 */
package com.xiaomi.mitv.phone.tvexhibition.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final int edgeSpace;
    private final int verticalSpace;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edgeSpace = spacing;
        this.verticalSpace = spacing;
        this.includeEdge = includeEdge;
    }

    // 均分
    public GridSpacingItemDecoration(int spanCount, int horizontalSpace, int verticalSpace, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = horizontalSpace;
        this.edgeSpace = horizontalSpace;
        // Halved, e.g. passing 20 gives 10 above the first row and 10 below every item.
        this.verticalSpace = verticalSpace/2;
        this.includeEdge = includeEdge;
    }

    /**
     * Always uses the edge-aware branch, with an outer margin set apart from the inner spacing.
     */
    public GridSpacingItemDecoration(int spanCount, int horizontalSpace, int verticalSpace, int edgeSpace) {
        this.spanCount = spanCount;
        this.spacing = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.edgeSpace = edgeSpace;
        this.includeEdge = true;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column
        int left,right;

        // In edge mode, outer columns get edgeSpace on their outer side and each inner side gets
        // half the spacing, so neighbours meet at the full spacing. With one column, both sides
        // get edgeSpace.
        if (includeEdge) {
            left = (column == 0)?edgeSpace:spacing/2;
            right = (column == spanCount - 1)?edgeSpace:spacing/2;
            outRect.left = left;
            outRect.right = right;
        } else {
            // Without edges, each item gives up spacing*(spanCount-1)/spanCount in total. For
            // example, spanCount 3 and spacing 30 give left/right of 0/20, 10/10 and 20/0, leaving
            // 30 between columns and nothing outside.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        // item top
        if (position < spanCount) {
            outRect.top = verticalSpace;
        }
        // item bottom
        outRect.bottom = verticalSpace;
    }
}
