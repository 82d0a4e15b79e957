package app.ui.listeners;

import app.ui.Startable;

import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

/**
 * Screen contract held by MainActivity as mainPresenter. dismissDialog is called on it before a
 * language restart.
 */
public interface MainView extends Startable {
    void dismissDialog();

    void hideLoading();

    void showCampaigns();

    void showEmptyState();

    void showLoading();

    void showMessage(String str);

    void showPage();

    void showProgress();

    void showRatings(List<Rating> list);

    void refreshMenu();

    /** A click on the view handed to SwitchingClickListener kind 0; hosts that react override it. */
    default void onViewClicked() {
    }
}
