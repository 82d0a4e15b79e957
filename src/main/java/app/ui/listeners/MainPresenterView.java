/*
 * Contract the main screen's presenter can call: dismiss dialogs, open a CMS page, refresh or
 * reload, move to a list position or a tab, and show a campaign, a ratings list or a toast.
 */
package app.ui.listeners;

import app.ui.ScreenView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.cms.CmsPage;

import java.util.List;

public interface MainPresenterView extends ScreenView<MainView> {
    void dismissDialogs();

    void openPage(CmsPage cmsPage);

    void refreshHome();

    void reloadData();

    void scrollToPosition(int position);

    void selectTab(int position);

    void showCampaign(Campaign campaign);

    void showRatingsList(List<Rating> list);

    void showToast(String str);
}
