package de.calreria.vapertrack.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Implementation of a RecyclerView ItemDecoration which paints a divider between items.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * The single theme attribute whose drawable is used for both the horizontal and the vertical
     * dividers.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable mDivider;

    /**
     * Creates a decoration that takes care of drawing gaps between list elements.
     *
     * @param context
     *         the context the decoration is located in. Should be the activity possessing the
     *         RecyclerView this decoration is added to.
     */
    public DividerDecoration(Context context) {
        // The styled attributes must be recycled once read; the drawable is taken out first so it
        // stays usable after recycle.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * Draws a horizontal divider below and a vertical divider left of every child.
     */
    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
        // Horizontal dividers span the parent's width minus its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // The horizontal divider starts right under the child's bottom margin and is as tall
            // as the drawable's intrinsic height.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }

        // Vertical dividers span the parent's height minus its top and bottom padding.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // The vertical divider starts at the child's left edge after its left margin and is as
            // wide as the drawable's intrinsic width.
            final int left2 = child.getLeft() + params.leftMargin;
            final int right2 = left2 + mDivider.getIntrinsicWidth();

            mDivider.setBounds(left2, top, right2, bottom);
            mDivider.draw(c);
        }
    }
}
