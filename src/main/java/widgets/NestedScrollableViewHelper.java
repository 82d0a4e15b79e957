package widgets;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.sothree.slidinguppanel.ScrollableViewHelper;

/**
 * Lets the sliding panel see the scroll position of a NestedScrollView, so the panel is dragged
 * only when the content is scrolled to its edge.
 */
public class NestedScrollableViewHelper extends ScrollableViewHelper {

    @Override
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView instanceof NestedScrollView) {
            NestedScrollView scrollView = (NestedScrollView) scrollableView;
            if (isSlidingUp) {
                return scrollView.getScrollY();
            }
            View child = scrollView.getChildAt(0);
            return child == null ? 0 : child.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
        }
        return super.getScrollableViewScrollPosition(scrollableView, isSlidingUp);
    }
}
