/*
 * Gives every RecyclerView item the same pixel margin on all four sides, with the size read once
 * from a dimension resource.
 */
package app.location;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacingItemDecoration(Context context, int spacingRes) {
        // Converted to whole pixels once; neighbouring items each add their own margin, so the gap
        // between two items is twice spacing.
        spacing = context.getResources().getDimensionPixelSize(spacingRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();

        outRect.set(0, 0, 0, 0);

        // Same spacing on every side
        outRect.set(spacing, spacing, spacing, spacing);

    }
}
