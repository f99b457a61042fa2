/*
 * RecyclerView decoration that puts a fixed gap below every item except the last.
 */
package decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration
{
    public final int spacing;

    public SpacingItemDecoration(Context context, int spacingRes)
    {
        // The dimension resource is converted to whole pixels once, here.
        spacing = context.getResources().getDimensionPixelSize(spacingRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        int adapterPosition = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get the gap and position 4 gets none; the adapter must be
        // set, since its count is read on every call.
        int totalCount = parent.getAdapter().getItemCount();

        // no spacing below the last item
        if (adapterPosition != totalCount - 1)
            outRect.bottom = spacing;
    }
}
