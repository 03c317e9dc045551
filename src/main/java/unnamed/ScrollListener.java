/*
 * Base RecyclerView scroll listener whose callbacks do nothing, so subclasses override only the
 * ones they need.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollListener {
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
   }

   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
   }
}
