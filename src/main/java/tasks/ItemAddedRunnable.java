package tasks;

import com.ixravel.base.BaseActivity;
import com.ixravel.newmenu.views.NewMenuFragment;

/** Tells the menu screen, on the main thread, that an item went into the cart. */
public final class ItemAddedRunnable implements Runnable {
    public final BaseActivity activity;
    public final NewMenuFragment fragment;
    public final int kind;

    public ItemAddedRunnable(BaseActivity activity, NewMenuFragment fragment, int kind) {
        this.activity = activity;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        NewMenuFragment.handleItemAddedToCart(activity, fragment);
    }
}
