package newmenu;

import com.ixravel.newmenu.views.NewMenuFragment;

/** Reloads the menu of the menu screen, skipping the stored copy. */
public final class MenuRefreshTask implements Runnable {
    public final NewMenuFragment fragment;

    public MenuRefreshTask(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.menuPresenter.refreshMenu(true);
        }
    }
}
