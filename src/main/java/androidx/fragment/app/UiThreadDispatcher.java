package androidx.fragment.app;

import android.view.View;

import androidx.cardview.widget.CardView;

import java.util.List;

import com.ixravel.base.BaseActivity;
import app.menu2.MenuViewsShower;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.newmenu.views.NewMenuTabListener;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import databinding.FragmentMenuNewBinding;
import menu.MenuCategoryAdapter;

/**
 * Runs one of several unrelated actions chosen by the type code, with up to three captured values
 * of the types that case casts them to.
 */
public final class UiThreadDispatcher implements Runnable {
	private final int kind;
	private final Object first;
	private final Object second;
	private final Object third;

	public UiThreadDispatcher(Object first, Object second, Object third, int type) {
		kind = type;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 5:
				showMenuCategories((BaseActivity) first, (NewMenuFragment) second, (List<MenuCategory>) third);
				return;

			case 6: {
				// The menu could not be loaded: the loading cover and shimmers go, the error shows.
				NewMenuFragment fragment = (NewMenuFragment) first;
				BaseActivity activity = (BaseActivity) second;
				if (fragment.getView() != null) {
					FragmentMenuNewBinding binding = fragment.getBinding();
					binding.blocker.setVisibility(View.GONE);
					binding.newMenuItemShimmer.setVisibility(View.GONE);
					binding.newMenuTabsShimmer.setVisibility(View.GONE);
					binding.newMenuTabsShimmerText.setVisibility(View.GONE);
				}
				activity.dismissDialogs();
				activity.showAlertDialog("", (String) third);
				return;
			}

			case 9:
				((BaseActivity) first).showAlertDialog((String) second, (String) third);
				return;

			default:
				throw new IllegalStateException("UiThreadDispatcher: type " + kind + " is not built");
		}
	}

	/**
	 * Shows the loaded menu: one tab per category (the last viewed one selected, the first when it
	 * is out of range) and the category list; an empty menu shows the empty state instead.
	 */
	private static void showMenuCategories(BaseActivity activity, NewMenuFragment fragment, List<MenuCategory> categories) {
		if (fragment.isRemoving() || fragment.getView() == null) {
			return;
		}
		FragmentMenuNewBinding binding = fragment.getBinding();
		fragment.getMenuCategories().clear();
		fragment.getMenuCategories().addAll(categories);
		fragment.setMenuLoaded(true);
		activity.dismissDialogs();
		if (categories.isEmpty()) {
			binding.blocker.setVisibility(View.GONE);
			binding.newMenuItemShimmer.setVisibility(View.GONE);
			binding.newMenuTabsShimmer.setVisibility(View.GONE);
			binding.newMenuTabsShimmerText.setVisibility(View.GONE);
			binding.tabsLayout.setVisibility(View.GONE);
			binding.menuRecyclerView.setVisibility(View.GONE);
			fragment.showEmptyMenu();
			return;
		}
		MenuCategoryAdapter adapter = fragment.getCategoryAdapter();
		adapter.categories = categories.toArray(new MenuCategory[0]);
		adapter.notifyDataSetChanged();

		int selected = fragment.getLastCategoryPosition();
		if (selected < 0 || selected >= categories.size()) {
			selected = 0;
		}
		binding.tabsLayout.clearOnTabSelectedListeners();
		binding.tabsLayout.removeAllTabs();
		fragment.getTabCardViews().clear();
		for (int i = 0; i < categories.size(); i++) {
			h7.CategoryTabViews tabViews = fragment.createCategoryTab(i, categories.get(i), i == selected);
			fragment.getTabCardViews().add((CardView) tabViews.imageCard);
			binding.tabsLayout.addTab(binding.tabsLayout.newTab().setCustomView((View) tabViews.tabView), i == selected);
		}
		fragment.setCurrentTabPosition(selected);
		binding.tabsLayout.addOnTabSelectedListener(new NewMenuTabListener(fragment));
		new MenuViewsShower(fragment).run();
	}
}
