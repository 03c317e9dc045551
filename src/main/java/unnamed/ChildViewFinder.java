/*
 * Scans the children supplied by a LayoutAdapter for one whose start and end edges pass a
 * flag-encoded test against the parent's edges, and tests single views the same way. Both methods
 * load the four edge values into one shared SearchCriteria and then call matches(), so calls on
 * one instance must not overlap.
 */
package unnamed;

import android.view.View;

public final class ChildViewFinder
{
    public final LayoutAdapter layoutHelper;
    public final SearchCriteria criteria;

    public ChildViewFinder(final LayoutAdapter layoutHelper) {
        this.layoutHelper = layoutHelper;
        final SearchCriteria criteria = new SearchCriteria();
        criteria.flags = 0;
        this.criteria = criteria;
    }

    /**
     * Visits indexes from `from` toward `to`, excluding `to`: from 0 to 3 checks 0, 1, 2, and from
     * 3 to 0 checks 3, 2, 1. A child passing preferredFlags is returned at once; otherwise the
     * last child visited that passed acceptableFlags is returned, or null. A flags value of 0
     * skips that test, and from equal to to returns null without touching any child.
     */
    public final View findChild(final int from, final int to, final int preferredFlags, final int acceptableFlags) {
        final LayoutAdapter layoutHelper = this.layoutHelper;
        final int parentStart = layoutHelper.getParentStart();
        final int parentEnd = layoutHelper.getParentEnd();
        View view = null;
        final int step = (to > from) ? 1 : -1;
        if (from != to) {
            int index = from;
            View acceptable = null;
            while (true) {
                final View child = layoutHelper.getChildAt(index);
                final int childStart = layoutHelper.getChildStart(child);
                final int childEnd = layoutHelper.getChildEnd(child);
                final SearchCriteria criteria = this.criteria;
                criteria.parentStart = parentStart;
                criteria.parentEnd = parentEnd;
                criteria.childStart = childStart;
                criteria.childEnd = childEnd;
                if (preferredFlags != 0) {
                    criteria.flags = preferredFlags;
                    if (criteria.matches()) {
                        return child;
                    }
                }
                if (acceptableFlags != 0) {
                    criteria.flags = acceptableFlags;
                    if (criteria.matches()) {
                        acceptable = child;
                    }
                }
                if ((index += step) == to) {
                    view = acceptable;
                    break;
                }
            }
        }
        return view;
    }
    
    public final boolean isFullyVisible(final View view) {
        final LayoutAdapter layoutHelper = this.layoutHelper;
        final int parentStart = layoutHelper.getParentStart();
        final int parentEnd = layoutHelper.getParentEnd();
        final int childStart = layoutHelper.getChildStart(view);
        final int childEnd = layoutHelper.getChildEnd(view);
        final SearchCriteria criteria = this.criteria;
        criteria.parentStart = parentStart;
        criteria.parentEnd = parentEnd;
        criteria.childStart = childStart;
        criteria.childEnd = childEnd;
        // The flag value is fixed, so the result depends only on the view's edges and the parent's
        // current edges.
        criteria.flags = 24579;
        return criteria.matches();
    }
}
