// Stand-in for the support library's RecyclerView type (the pre-AndroidX support library is not served here), which
// the sliding-up panel library tests its scrollable views against: the members it uses. The app's lists are AndroidX
// RecyclerViews, so no view is ever of this type.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** The pre-AndroidX list type. */
public abstract class RecyclerView extends ViewGroup {

    public RecyclerView(Context context) {
        super(context);
    }

    public abstract Adapter getAdapter();

    public abstract LayoutManager getLayoutManager();

    public abstract int getChildLayoutPosition(View child);

    /** The list's rows. */
    public abstract static class Adapter {
        public abstract int getItemCount();
    }

    /** The list's layout. */
    public abstract static class LayoutManager {
        public abstract int getDecoratedTop(View child);

        public abstract int getDecoratedBottom(View child);

        public abstract int getDecoratedMeasuredHeight(View child);
    }
}
