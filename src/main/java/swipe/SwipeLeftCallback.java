/*
 * Left-swipe handler that passes 1 to the base, keeps the offset between minus the view width and
 * zero, and dismisses once the value given exceeds the view width.
 */
package swipe;

import android.view.View;

public final class SwipeLeftCallback extends SwipeCallback {
    @Override // swipe.SwipeCallback
    public final void onPositionChanged(int i, int i2) {
        Math.abs(i);
        Math.abs(i);
        throw null;
    }

    @Override // swipe.SwipeCallback
    public final void onDragEnded(int i, int i2) {
        Math.abs(i);
        this.view.getWidth();
        Math.abs(i);
        throw null;
    }

    @Override // swipe.SwipeCallback
    public final SwipeCallback.SwipeOffset clampPosition(int i, int i2) {
        // The same state object is overwritten and returned each call, so a caller holding it sees
        // later changes.
        SwipeCallback.SwipeOffset swipeOffset = this.state;
        swipeOffset.offset = i;
        swipeOffset.target = i2;
        swipeOffset.settling = false;
        // settling is true only when the raw input is exactly 0.
        if (i == 0) {
            swipeOffset.settling = true;
        }
        // With width 300, an input of 50 becomes 0, -120 stays -120, and -400 becomes -300.
        if (i >= 0) {
            swipeOffset.offset = 0;
        }
        if (swipeOffset.offset <= (-this.view.getWidth())) {
            SwipeCallback.SwipeOffset swipeOffset2 = this.state;
            swipeOffset2.offset = -this.view.getWidth();
        }
        return this.state;
    }

    @Override // swipe.SwipeCallback
    public final boolean shouldDismiss(View view, float f) {
        // With a held view 300 wide, f must be above 300 to dismiss.
        return f > ((float) this.view.getWidth());
    }

    public SwipeLeftCallback(View view) {
        super(1, view);
    }
}
