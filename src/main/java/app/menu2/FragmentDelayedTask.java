/*
 * Runnable posted for the menu fragment whose mode picks the action: 0 hides the menu views, and
 * every other value attaches the fragment's scroll listener to the menu recycler view.
 */
package app.menu2;

import com.ixravel.newmenu.views.NewMenuFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentDelayedTask implements Runnable {
    public final int mode;
    public final NewMenuFragment fragment;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideMenuViews();
                break;
            // Any mode other than 0 lands here.
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.binding.menuRecyclerView.addOnScrollListener(fragment.scrollListener);
        }
    }

    public FragmentDelayedTask(NewMenuFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
