package newmenu;

import com.ixravel.newmenu.views.NewMenuFragment;

/**
 * Menu-screen work after the store changed. Kind 0 shows the loading placeholders until the
 * menu of the new store is shown.
 */
public final class StoreChangeTask implements Runnable {
    public final NewMenuFragment fragment;
    public final int kind;

    public StoreChangeTask(NewMenuFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) {
            return;
        }
        if (kind == 0) {
            fragment.hideMenuViews();
        }
    }
}
