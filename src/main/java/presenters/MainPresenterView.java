package presenters;

import app.ui.ScreenView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.cms.CmsPage;

import java.util.List;

/**
 * View side of {@link MainPresenter}: the toolbar badges and the results the presenter delivers.
 */
public interface MainPresenterView extends ScreenView<MainPresenter> {
    void updateCartCount(int count);

    void updateNotificationBadge(int count);

    void onCampaignLoaded(Campaign campaign);

    void onRatingsLoaded(List<Rating> list);

    void onMessageReceived(String message);

    void onPageLoaded(CmsPage cmsPage);

    void onRefreshFinished();

    void onDataCleared();

    /** Hides the active-order banner once the order has arrived; a screen without one keeps this. */
    default void hideActiveOrder() {
    }
}
