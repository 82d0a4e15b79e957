/*
 * Provides a ViewPager whose paging can be switched off. While swipeEnabled is false, it reports
 * that it cannot scroll in either direction, declines to intercept touches and handles no touch
 * events, leaving gestures to other views.
 */
package calendar;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class LockableViewPager extends ViewPager {
    /**
     * Public and read on every query and event, so a toggle takes effect from the next touch.
     */
    public boolean swipeEnabled = true;

    public LockableViewPager(Context context) {
        super(context);
    }

    @Override
    public final boolean canScrollHorizontally(int direction) {
        return swipeEnabled && super.canScrollHorizontally(direction);
    }

    @Override
    public final boolean canScrollVertically(int direction) {
        return swipeEnabled && super.canScrollVertically(direction);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }
}
