/*
 * Draws a divider drawable between RecyclerView items. getItemOffsets reserves room for the
 * divider after each item: below it in VERTICAL mode and to its right in HORIZONTAL mode. onDraw
 * paints the drawable into that strip, using drawHorizontal for vertical lists and drawVertical
 * for horizontal ones. The drawable comes from the theme's listDivider attribute unless
 * setDrawable replaces it; while it is null, no space is reserved and nothing is drawn. With
 * showLastDivider false, the last adapter item gets no divider.
 */
package app.home.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public static final String TAG = "DividerItem";
    /**
     * Attribute list read in the constructor; index 0 of the resulting TypedArray is listDivider.
     */
    public static final int[] ATTRS = {android.R.attr.listDivider};

    public Drawable divider;
    public int orientation;
    public boolean showLastDivider;
    /**
     * Reused for every child on each draw pass instead of allocating a Rect per item.
     */
    public final Rect bounds = new Rect();

    /**
     * 子列表项的分隔，线性排列
     *
     * @param context   上下文
     * @param orientation 方向{@link DividerItemDecoration#VERTICAL}：竖向排列  {@link DividerItemDecoration#HORIZONTAL}：横向排列
     * @param showLastDivider 是否显示末尾分隔线
     */
    public DividerItemDecoration(Context context, int orientation, boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
        // The TypedArray is recycled right after the drawable is read. setOrientation runs last
        // and throws IllegalArgumentException for any value other than 0 or 1.
        final TypedArray array = context.obtainStyledAttributes(ATTRS);
        divider = array.getDrawable(0);
        if (divider == null) {
            Log.w(TAG, "@android:attr/listDivider was not set in the theme used for this " +
                    "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        array.recycle();
        setOrientation(orientation);
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        canvas.save();
        final int left;
        final int right;
        // When the list clips to its padding, lines span only the padded width, and the canvas is
        // clipped to the padded area so that dividers of partly scrolled-out items do not paint
        // over the padding.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        // With 5 items lastPosition is 4, so the child at adapter position 4 is skipped when
        // showLastDivider is false; with no items it is -1.
        final int lastPosition = state.getItemCount() - 1;

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int adapterPosition = parent.getChildAdapterPosition(child);
            if (!showLastDivider && adapterPosition >= lastPosition) {
                continue;
            }

            parent.getDecoratedBoundsWithMargins(child, bounds);
            // The line sits at the bottom edge of the item's decorated bounds, which include the
            // offset reserved by getItemOffsets. It follows translationY so that it moves with an
            // animated item.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            // Its height is the drawable's intrinsic height, the same amount getItemOffsets
            // reserves below each item in VERTICAL mode.
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        // Pairs with the save at the start and undoes the clip for later drawing.
        canvas.restore();
    }

    private void drawVertical(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        canvas.save();
        final int top;
        final int bottom;
        // Mirror of drawHorizontal: the line spans the full or padded height and is placed at the
        // right edge of each item.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        final int lastPosition = state.getItemCount() - 1;

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int adapterPosition = parent.getChildAdapterPosition(child);
            if (!showLastDivider && adapterPosition >= lastPosition) {
                continue;
            }

            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // translationX keeps the line attached to a horizontally animated item; the width used
            // is the intrinsic width reserved by getItemOffsets.
            final int right = bounds.right + Math.round(child.getTranslationX());
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without a drawable no space is reserved, so items sit flush.
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == VERTICAL) {
            final int lastPosition = state.getItemCount() - 1;
            final int adapterPosition = parent.getChildAdapterPosition(view);
            // Uses the same last-item test as the draw methods, so space is reserved exactly where
            // a line is drawn.
            if (!showLastDivider && adapterPosition >= lastPosition) {
                outRect.set(0, 0, 0, 0);
            } else {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            }
        } else {
            int lastPosition = state.getItemCount() - 1;
            int adapterPosition = parent.getChildAdapterPosition(view);
            if (!showLastDivider && adapterPosition >= lastPosition) {
                outRect.set(0, 0, 0, 0);
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A layout manager is required because drawVertical reads bounds through it.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == VERTICAL) {
            // A VERTICAL list stacks items, so its separators are horizontal lines; hence the
            // crossed method names.
            drawHorizontal(c, parent, state);
        } else {
            drawVertical(c, parent, state);
        }
    }

    public void setDrawable(@NonNull Drawable drawable) {
        // The runtime check backs up the NonNull annotation, which Java does not enforce. The new
        // drawable is used by the next getItemOffsets and onDraw calls.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider = drawable;
    }

    public void setOrientation(int orientation) {
        // Only 0 (HORIZONTAL) and 1 (VERTICAL) are accepted.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

}
