package app.ui.listeners;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixravel.main.MainActivity;
import com.ixravel.main.RefreshMenuAdapterAction;
import com.ixravel.main.RefreshRecyclerAdaptersAction;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

/**
 * The main screen's presenter (MainActivity's mainPresenter): loading and dialogs go to the
 * activity, a change of the signed-in state refreshes its drawer and badges, and the screen shown
 * redraws its lists when the main screen comes back.
 */
public final class MainScreenPresenter implements MainView {
    public final MainActivity activity;

    public MainScreenPresenter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        activity.updateSidebarState();
    }

    @Override
    public void dismissDialog() {
        activity.dismissDialogs();
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    /** The main screen shows campaigns on its home page, which loads them itself. */
    @Override
    public void showCampaigns() {
    }

    /** Called after a sign-in from the menu: the drawer and badges follow the new state. */
    @Override
    public void showEmptyState() {
        activity.updateSidebarState();
    }

    @Override
    public void showLoading() {
        activity.showLoadingDialog();
    }

    @Override
    public void showMessage(String str) {
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
    }

    /** The main screen's pages are its navigation destinations, shown by its nav controller. */
    @Override
    public void showPage() {
    }

    @Override
    public void showProgress() {
        activity.showLoadingDialog();
    }

    /** Ratings are asked for by the order screens, not the main screen. */
    @Override
    public void showRatings(List<Rating> list) {
    }

    /** Redraws the lists and the cart summary of the home page or the menu, whichever is shown. */
    @Override
    public void refreshMenu() {
        activity.updateCartCount();
        Fragment shown = activity.shownFragment();
        if (shown instanceof NewMenuHomePageFragment && shown.getView() != null) {
            new RefreshRecyclerAdaptersAction().invoke(shown);
            new HomePageFragmentRefresher().invoke(shown);
        } else if (shown instanceof NewMenuFragment && shown.getView() != null) {
            new RefreshMenuAdapterAction().invoke(shown);
            new MenuFragmentRefresher().invoke(shown);
        }
    }
}
