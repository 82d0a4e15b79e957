/*
 * Base for horizontal swipe handlers. It holds an int that subclasses pass in (1 for left, -1 for
 * right), the swiped view, and one SwipeOffset that clampPosition fills and returns on every call.
 */
package swipe;

import android.view.View;

public abstract class SwipeCallback {
    public int position;
    public View view;
    public SwipeOffset state;

    public final int getViewWidth() {
        return this.view.getWidth();
    }

    public SwipeCallback(int i, View view) {
        this.position = i;
        this.view = view;
        this.state = new SwipeOffset();
    }

    public abstract SwipeOffset clampPosition(int i, int i2);

    public abstract void onDragEnded(int i, int i2);

    public abstract void onPositionChanged(int i, int i2);

    public abstract boolean shouldDismiss(View view, float f);

    public static final class SwipeOffset {
        public int offset;
        public boolean settling;
        public int target;
    }
}
