/*
 * Tracks the position of the next item to lay out in a RecyclerView fill and hands out views for
 * it. nextView takes views from a scrap list of ViewHolders when one is set, otherwise from the
 * recycler while stepping currentPosition by itemDirection. In scrap mode, updatePositionFromScrap
 * moves currentPosition to the nearest remaining scrap item, or to -1 when none is left.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class LayoutStateCursor {
    public boolean shouldRecycle;
    public int startOffset;
    public int availableSpace;
    public int currentPosition;
    public int itemDirection;
    public int fillDirection;
    public int scrollOffset;
    public int extraFill;
    public int reservedSpace;
    public int lastDelta;
    public List scrapList;
    public boolean unbounded;

    // moves the current position to the closest scrapped item ahead in the item direction
    public final void updatePositionFromScrap(View ignored) {
        View closest;
        int distance;
        int size = this.scrapList.size();
        View candidate = null;
        int best = Integer.MAX_VALUE;
        for (int index = 0; index < size; index++) {
            View itemView = ((RecyclerView.ViewHolder) this.scrapList.get(index)).itemView;
            ItemLayoutParams params = (ItemLayoutParams) itemView.getLayoutParams();
            // distance counts items ahead of currentPosition along itemDirection; removed holders,
            // the ignored view and items behind are skipped. Example: current 5, direction 1,
            // scrap at 3, 8, 6 gives -2, 3, 1, so 6 wins.
            if (itemView != ignored && !params.viewHolder.isRemoved() && (distance = (params.viewHolder.getLayoutPosition() - this.currentPosition) * this.itemDirection) >= 0 && distance < best) {
                candidate = itemView;
                // An exact match cannot be beaten, so the scan stops early.
                if (distance == 0) {
                    break;
                }
                best = distance;
            }
        }
        closest = candidate;
        if (closest == null) {
            this.currentPosition = -1;
        } else {
            this.currentPosition = ((ItemLayoutParams) closest.getLayoutParams()).viewHolder.getLayoutPosition();
        }
    }

    // uses the scrap list when set, otherwise asks the recycler for the view
    public final View nextView(RecyclerView.Recycler recycler) {
        List list = this.scrapList;
        if (list != null) {
            int size = list.size();
            for (int index = 0; index < size; index++) {
                View view = ((RecyclerView.ViewHolder) this.scrapList.get(index)).itemView;
                ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
                if (!params.viewHolder.isRemoved() && this.currentPosition == params.viewHolder.getLayoutPosition()) {
                    // Passing the returned view as ignored keeps it from being picked again as the
                    // next position.
                    updatePositionFromScrap(view);
                    return view;
                }
            }
            // No scrap holder sits at currentPosition, so the caller gets null rather than a
            // recycler view.
            return null;
        }
        View next = recycler.getViewForPosition(this.currentPosition);
        this.currentPosition += this.itemDirection;
        return next;
    }
}
