/*
 * Holds the views of the notifications screen as typed fields, so callers reach each one directly
 * instead of looking it up. The constructor only stores the references it is given, and getRoot
 * hands back the root for the fragment to show.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_notifications (the notifications inbox); the root is also the coordinator
 * layout that the delete Snackbar attaches to.
 */
public final class FragmentNotificationsBinding implements ViewBinding {

    @NonNull public final CoordinatorLayout rootView;
    @NonNull public final CoordinatorLayout coordinatorLayout;
    @NonNull public final LinearLayout layoutEmpty;
    @NonNull public final ProgressBar loadMoreProgressbar;
    @NonNull public final RecyclerView rvNotif;
    @NonNull public final TextView tvNoNotif;
    @NonNull public final TextView tvNoNotifDesc;

    /**
     * Each argument is stored unchanged. rootView and coordinatorLayout share a type, as do
     * tvNoNotif and tvNoNotifDesc, so swapping two of them still compiles and only shows up as the
     * wrong view at run time.
     */
    public FragmentNotificationsBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinatorLayout,
                                        @NonNull LinearLayout layoutEmpty, @NonNull ProgressBar loadMoreProgressbar,
                                        @NonNull RecyclerView rvNotif, @NonNull TextView tvNoNotif, @NonNull TextView tvNoNotifDesc) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.layoutEmpty = layoutEmpty;
        this.loadMoreProgressbar = loadMoreProgressbar;
        this.rvNotif = rvNotif;
        this.tvNoNotif = tvNoNotif;
        this.tvNoNotifDesc = tvNoNotifDesc;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The result is typed as a plain View, so callers that need CoordinatorLayout methods use
        // the rootView or coordinatorLayout fields instead of casting.
        return rootView;
    }
}
