/*
 * Click listener with no effect beyond reading a static member of MainActivity, NewMenuFragment or
 * NewMenuHomePageFragment, picked by mode.
 */
package app.ui.listeners;

import android.view.View;

import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;

public final class PlaceholderClickListener implements View.OnClickListener {
    /**
     * Shared instances for modes 0, 1 and 2, so callers can reuse them instead of allocating their
     * own.
     */
    public static final PlaceholderClickListener mainActivityNoop = new PlaceholderClickListener(0);
    public static final PlaceholderClickListener menuNoop = new PlaceholderClickListener(1);
    public static final PlaceholderClickListener homeNoop = new PlaceholderClickListener(2);

    public final int mode;

    /**
     * Any mode other than 0 or 1 takes the default branch, the same as mode 2.
     */
    public PlaceholderClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Each mode only reads a static member; the click has no other effect.
        switch (mode) {
            case 0:
                MainActivity.Companion companion = MainActivity.COMPANION;
                return;
            case 1:
                int menuFlag = NewMenuFragment.DEFAULT_POSITION;
                return;
            default:
                int homeFlag = NewMenuHomePageFragment.HOME_FLAG;
                return;
        }
    }
}
