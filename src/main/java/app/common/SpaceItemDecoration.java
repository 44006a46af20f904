/*
 * Sets item offsets so that RecyclerView grid and list items get even spacing. For a
 * GridLayoutManager, the first span group gets a leading gap, every item gets a trailing gap along
 * the scroll direction, and the cross-axis spacing is split between columns. For a
 * LinearLayoutManager, every item gets a leading gap and the last item a trailing one. Any other
 * layout manager leaves the offsets untouched.
 */
package app.common;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView网格间距设定
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    //上下左右间距
    public int sideSpacing;
    /**
     * Both spacing values go straight into outRect, so they are pixels; the horizontal branches
     * apply them along the other axis.
     */
    public int topBottomSpacing;

    public SpaceItemDecoration(int sideSpacing, int topBottomSpacing) {
        this.sideSpacing = sideSpacing;
        this.topBottomSpacing = topBottomSpacing;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // GridLayoutManager extends LinearLayoutManager, so this check must come first, or grids
        // would take the list branch.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager mManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.LayoutParams mParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            final int position = parent.getChildAdapterPosition(view);
            final int totalColumn = mManager.getSpanCount();
            if (mManager.getOrientation() == OrientationHelper.VERTICAL) {
                // Span group index 0 is the first row of a vertical grid. Only that row gets a top
                // gap while every row gets a bottom gap, so rows sit exactly topBottomSpacing
                // apart.
                if (mManager.getSpanSizeLookup().getSpanGroupIndex(position, totalColumn) == 0) {
                    outRect.top = topBottomSpacing;
                }
                outRect.bottom = topBottomSpacing;
                // An item whose span size equals the span count gets the full spacing on both sides.
                if (mParams.getSpanSize() == totalColumn) {
                    outRect.left = sideSpacing;
                    outRect.right = sideSpacing;
                } else {
                    // Full spacing at the edges, shared spacing between: with span count 3 and
                    // sideSpacing 30, a span index of 0, 1, 2 gives left 30, 20, 10 and right 10, 20, 30,
                    // so every item totals 40 (30 × 4 / 3).
                    outRect.left = (int) ((float) (totalColumn - mParams.getSpanIndex()) / totalColumn * sideSpacing);
                    outRect.right = (int) ((float) sideSpacing * (totalColumn + 1) / totalColumn - outRect.left);
                }
            } else {
                // A horizontal grid applies the same rules turned sideways. For example, with span
                // count 2 and topBottomSpacing 20, span index 0 gets top 20 and bottom 10, and
                // index 1 gets top 10 and bottom 20.
                if (mManager.getSpanSizeLookup().getSpanGroupIndex(position, totalColumn) == 0) {
                    outRect.left = sideSpacing;
                }
                outRect.right = sideSpacing;
                if (mParams.getSpanSize() == totalColumn) {
                    outRect.top = topBottomSpacing;
                    outRect.bottom = topBottomSpacing;
                } else {
                    outRect.top = (int) ((float) (totalColumn - mParams.getSpanIndex()) / totalColumn * topBottomSpacing);
                    outRect.bottom = (int) ((float) topBottomSpacing * (totalColumn + 1) / totalColumn - outRect.top);
                }
            }

        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager item = (LinearLayoutManager) parent.getLayoutManager();
            int orientation = item.getOrientation();
            int currentItem = parent.getChildAdapterPosition(view);
            // The last adapter position marks the one item that also gets a trailing gap.
            int maxItem = item.getItemCount() - 1;
            // In a vertical list every item gets a top gap and both side gaps, and only the last
            // gets a bottom gap. Three items at spacing 16 therefore have 16 between each item and
            // 16 at both ends.
            if (orientation == LinearLayoutManager.VERTICAL) {
                if (currentItem == maxItem) {
                    outRect.bottom = topBottomSpacing;
                }
                outRect.top = topBottomSpacing;
                outRect.left = sideSpacing;
                outRect.right = sideSpacing;
            } else {
                // A horizontal list mirrors this: every item gets a left gap, and only the last
                // one gets a right gap.
                if (currentItem == maxItem) {
                    outRect.right = sideSpacing;
                }
                outRect.top = topBottomSpacing;
                outRect.left = sideSpacing;
                outRect.bottom = topBottomSpacing;
            }

        }
    }

    /**
     * Only defers to the superclass; this decoration draws nothing.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
