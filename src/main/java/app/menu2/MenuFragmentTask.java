/*
 * Runnable posted for the menu fragment whose mode chooses between reloading the menu (0), the
 * full resume routine (1) and view setup (any other value). The resume routine starts the menu
 * presenter, then either reloads or redisplays cached categories and slides unless a reload or
 * order change is pending. It then sets the preselected-branch state. When AppCache holds a popup,
 * it finally opens the popup dialog through the navigation graph. Throughout, it reads and writes
 * flags and presenters owned by the fragment.
 */
package app.menu2;

import android.os.Bundle;

import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.Slide;
import com.tazaj.tazaapp.R;
import app.core.AppCache;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import app.menu.MenuPresenter;
import slider.SliderPresenter;

import java.util.ArrayList;
import java.util.List;

public final class MenuFragmentTask implements Runnable {
    public final int mode;
    public final NewMenuFragment fragment;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideMenuViews();
                fragment.loadMenuCategories();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.menuPresenter.start();
                // A loaded menu with no pending reload is rebuilt from scratch. Otherwise the
                // cached presenter data is reused only when no reload and no order change is
                // waiting.
                if (fragment.isMenuLoaded() && !fragment.isReloadPending) {
                    fragment.hideMenuViews();
                    fragment.loadMenuCategories();
                }
                else if (!fragment.isReloadPending && !fragment.isOrderChangePending) {
                    MenuPresenter menuView = fragment.menuPresenter;
                    List<MenuCategory> categories = menuView.getCategories();
                    Intrinsics.checkNotNullExpressionValue(categories, "menuPresenter.menuCategories");
                    fragment.showMenuCategories(false, categories);
                    SliderPresenter sliderPresenter = fragment.sliderPresenter;

                    // Cached slides are shown only if some exist and the fragment is still
                    // attached; otherwise the slider presenter is asked to load them.
                    if (sliderPresenter.sliders.size() > 0 && fragment.isAdded()) {
                        sliderPresenter = fragment.sliderPresenter;
                        ArrayList<Slide> sliders = sliderPresenter.sliders;
                        Intrinsics.checkNotNullExpressionValue(sliders, "sliderPresenter.sliders");
                        fragment.showSlides(sliders);
                    }
                    else {
                        sliderPresenter = fragment.sliderPresenter;
                        sliderPresenter.loadSliders();
                    }
                }

                // The first check requires a nonzero forced location, so the branch flag is
                // cleared only when, in addition, an order store is set or the home design is not
                // default. Every other case asks the presenter to show categories.
                if (AppCache.getInstance().getApplication().getAttributes().getForceLocation() != 0 && (AppCache.getInstance().getOrderStore() != null || AppCache.getInstance().getApplication().getAttributes().getForceLocation() == 0 || !Intrinsics.areEqual(AppCache.getInstance().getApplication().getAttributes().getHomeScreenDesign(), "default"))) {
                    AppCache.getInstance().setPreselectedBranch(false);
                }
                else {
                    MenuPresenter menuView = fragment.menuPresenter;
                    menuView.showCategories();
                }

                if(AppCache.getInstance().getPopup() != null){
                    // The popup image is preloaded through Glide before the dialog opens, and a
                    // fragment result listener is registered so the dialog's outcome is handled by
                    // FragmentResultActionHandler for this fragment.
                    com.bumptech.glide.Glide.with(fragment.requireContext()).load(AppCache.getInstance().getPopup().getImageUri()).preload();
                    androidx.fragment.app.FragmentKt.setFragmentResultListener(fragment, "", new com.ixravel.newmenu.views.FragmentResultActionHandler(fragment));
                    NavController navController = NavHostFragment.findNavController(fragment);
                    Bundle args = new Bundle();
                    NavDestination currentDestination = navController.getCurrentDestination();
                    if (currentDestination != null) {
                        NavAction actionDestinationId = currentDestination.getAction(R.id.action_menu_to_dialog_popup);
                        if (actionDestinationId != null) {
                            // A missing destination id leaves 0, which the check below treats as
                            // unreachable.
                            int actionDestinationId2 = 0;
                            Integer destinationId = actionDestinationId.getDestinationId();
                            if (destinationId != null) {
                                actionDestinationId2 = destinationId;
                            }

                            NavGraph graph;
                            // The lookup starts from the current destination if it is itself a
                            // graph, else from its parent graph; the true flag also searches
                            // enclosing graphs.
                            if (currentDestination instanceof NavGraph) {
                                graph = (NavGraph)currentDestination;
                            }
                            else {
                                graph = currentDestination.getParent();
                            }

                            // Navigate only when the popup destination is reachable from the current graph.
                            if (actionDestinationId2 != 0 && graph != null && graph.findNode(actionDestinationId2, true) != null) {
                                navController.navigate(R.id.action_menu_to_dialog_popup, args, null);
                            }
                        }
                    }
                }
                break;
            default:
                // Any mode other than 0 or 1 sets up the views.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.setupViews();
        }

    }

    public MenuFragmentTask(NewMenuFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
