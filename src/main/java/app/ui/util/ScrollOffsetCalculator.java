/*
 * Reports a NestedScrollView's scroll position to the sliding panel library, and returns 0 for any
 * other view type.
 */
package app.ui.util;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.sothree.slidinguppanel.ScrollableViewHelper;

public final class ScrollOffsetCalculator extends ScrollableViewHelper {
    // Distance scrolled from the top, or remaining distance to the bottom.
    @Override
    public final int getScrollableViewScrollPosition(View view, boolean isHorizontal) {
        if (view instanceof NestedScrollView) {
            if (isHorizontal) {
                return view.getScrollY();
            } else {
                // The first child is the scrolled content, so a NestedScrollView with no child
                // would throw here. Example: a bottom of 2000, a height of 800 and a scrollY of
                // 500 give 700 pixels left.
                View contentView = ((NestedScrollView) view).getChildAt(0);
                int scrollViewHeight = view.getHeight();
                int currentScrollY = view.getScrollY();
                return contentView.getBottom() - (scrollViewHeight + currentScrollY);
            }
        }
        return 0;
    }
}
