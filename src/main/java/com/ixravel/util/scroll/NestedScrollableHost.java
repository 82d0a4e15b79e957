/*
 * Wraps a scrollable child placed inside a ViewPager2 page so that the child, rather than the
 * pager, receives the gestures it can still consume. On each intercepted touch, the host finds the
 * nearest ViewPager2 ancestor and checks whether its first child can scroll along the pager's
 * axis. On down and move events it then tells its parent whether interception is allowed.
 * touchDownX and touchDownY carry the down position into later move events. The host's own
 * intercept result is left to FrameLayout.
 */
package com.ixravel.util.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NestedScrollableHost extends FrameLayout {
    
    public float touchDownX;
    
    public float touchDownY;
    
    /**
     * The minimum finger travel, in pixels, before a move is classified. It is read once from the
     * view's configuration when the host is created.
     */
    public int touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();

    /**
     * Orientation uses ViewPager2's values: 0 for horizontal, 1 for vertical. Any other value
     * throws. delta is finger movement, so its sign is flipped into a scroll direction: a finger
     * moving right by 30 gives direction -1, which asks whether the child can scroll back toward
     * its start. With no child the result is false.
     */
    public final boolean canChildScroll(int orientation, float delta) {
        int direction = -((int) Math.signum(delta));
        switch(orientation) {
            case 0:
                View child = this.getChild();
                return child != null && child.canScrollHorizontally(direction);

            case 1:
                child = this.getChild();
                return child != null && child.canScrollVertically(direction);

            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Only the first child is considered; any further children are ignored.
     */
    private final View getChild() {
        return this.getChildCount() > 0 ? this.getChildAt(0) : null;
    }

    /**
     * Climbs the parent chain until it reaches a ViewPager2 or a parent that is not a View. It
     * returns null when no ViewPager2 ancestor exists.
     */
    private final ViewPager2 getParentViewPager() {
        ViewParent parent = this.getParent();
        View view = parent instanceof View ? (View) parent : null;
        while (view != null && !(view instanceof ViewPager2)) {
            parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return view instanceof ViewPager2 ? (ViewPager2) view : null;
    }

    @Override
    public final boolean onInterceptTouchEvent(@NotNull MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        ViewPager2 parentViewPager = this.getParentViewPager();
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();
            // If the child cannot scroll either way along the pager's axis, the parent's
            // permission is left untouched and the pager handles swipes as usual.
            if (!this.canChildScroll(orientation, -1.0F) && !this.canChildScroll(orientation, 1.0F)) {
                return super.onInterceptTouchEvent(e);
            }

            switch(e.getAction()) {
                case 0:
                    this.touchDownX = e.getX();
                    this.touchDownY = e.getY();
                    // On down, the parent is told not to intercept, so the child sees the start of
                    // the gesture. The request is passed up the chain to the pager, and the
                    // decision is revisited on each move.
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    break;

                case 2:
                    float dx = e.getX() - this.touchDownX;
                    float dy = e.getY() - this.touchDownY;
                    boolean isHorizontal = orientation == 0;
                    // Movement along the pager's own axis counts for half
                    float scaledDx = Math.abs(dx) * (isHorizontal ? 0.5F : 1.0F);
                    float scaledDy = Math.abs(dy) * (isHorizontal ? 1.0F : 0.5F);
                    // Horizontal pager example with touchSlop 8: dx=20 and dy=12 give scaledDx=10
                    // and scaledDy=12, so the gesture counts as vertical. With dx=40 and dy=12,
                    // scaledDx=20 wins, and the child is asked about direction -1.
                    if (scaledDx > (float) this.touchSlop || scaledDy > (float) this.touchSlop) {
                        if (isHorizontal == (scaledDy > scaledDx)) {
                            // Gesture is perpendicular to the pager
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (this.canChildScroll(orientation, isHorizontal ? dx : dy)) {
                            // The gesture runs along the pager's axis and the child can still move
                            // that way, so the child keeps the gesture.
                            this.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            // The child is at its edge in that direction, so the pager may take
                            // over and turn the page.
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * Only this two-argument constructor exists, which is the form used when the view is inflated
     * from XML.
     */
    public NestedScrollableHost(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
