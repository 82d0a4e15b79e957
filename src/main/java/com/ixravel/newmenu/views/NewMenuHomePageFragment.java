package com.ixravel.newmenu.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FragmentHomeBinding;
import app.core.AppCache;
import app.menu.MenuPresenterImpl;
import app.ui.BaseFragment;

import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.adapter.NewHomeMenuAdapter;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tazaj.tazaapp.R;

/**
 * The home page (nav_home): the concept's menu categories, loaded by the menu presenter, and the
 * coupon card. A category opens the menu at that category.
 */
public class NewMenuHomePageFragment extends BaseFragment
        implements MenuPresenterImpl.MenuLoadListener, NewHomeMenuAdapter.Listener {

    public static final int HOME_FLAG = 0;
    public static final int INIT_MARKER = 0;
    public static final int homePageDefault = 0;
    public static final int stableFlag = 0;

    public FragmentHomeBinding binding;
    public MenuPresenterImpl menuPresenter;
    public NewHomeMenuAdapter homeMenuAdapter;
    public RecyclerView.Adapter<?> favoritesAdapter;
    public RecyclerView.Adapter<?> bestSellersAdapter;
    public RecyclerView.Adapter<?> recentOrdersAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        binding.reviewList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.menuTitle.setText(AppCache.getInstance().translateWithFallback("menu", "Menu"));
        binding.couponLabel.setText(AppCache.getInstance().translateWithFallback("have_a_coupon", "Have a coupon?"));
        binding.couponLabel.setOnClickListener(v -> openCouponInput());
        binding.loading.setVisibility(View.VISIBLE);

        menuPresenter = new MenuPresenterImpl(this);
        menuPresenter.start();
        refreshCartSummary();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        homeMenuAdapter = null;
    }

    /** Shows the categories the presenter now holds. */
    @Override
    public void onMenuLoaded() {
        if (binding == null || !isAdded()) {
            return;
        }
        if (menuPresenter.menuCategories.isEmpty()) {
            onLoadFailed(AppCache.getInstance().translateWithFallback("no_items", "No items"));
            return;
        }
        hideTransientViews();
        binding.reviewList.setVisibility(View.VISIBLE);
        if (homeMenuAdapter == null) {
            homeMenuAdapter = new NewHomeMenuAdapter(requireContext(), menuPresenter.menuCategories, this);
            binding.reviewList.setAdapter(homeMenuAdapter);
        } else {
            homeMenuAdapter.categories = menuPresenter.menuCategories;
            homeMenuAdapter.notifyDataSetChanged();
        }
        new app.menu2.MenuCategoriesUpdater(menuPresenter.menuCategories, this, (com.ixravel.base.BaseActivity) requireActivity()).run();
    }

    @Override
    public void onLoadFailed(String message) {
        if (binding == null) {
            return;
        }
        binding.loading.setVisibility(View.GONE);
        binding.emptyText.setText(message);
        binding.emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCategorySelected(MenuCategory category) {
        selectMenuCategory(category.getId());
    }

    /** Hides the loading and empty states. */
    public void hideTransientViews() {
        binding.loading.setVisibility(View.GONE);
        binding.emptyText.setVisibility(View.GONE);
    }

    /** Opens the menu at the category with this id, when the home page can reach the menu. */
    public void selectMenuCategory(String categoryId) {
        NavController navController = NavHostFragment.findNavController(this);
        NavDestination destination = navController.getCurrentDestination();
        if (destination == null) {
            return;
        }
        NavAction action = destination.getAction(R.id.action_home_to_menu);
        if (action == null) {
            return;
        }
        NavGraph graph = destination instanceof NavGraph ? (NavGraph) destination : destination.getParent();
        if (action.getDestinationId() != 0 && graph != null && graph.findNode(action.getDestinationId()) != null) {
            Bundle args = new Bundle();
            args.putString("menu_category_id", categoryId == null ? "" : categoryId);
            navController.navigate(R.id.action_home_to_menu, args);
        }
    }

    /** Opens the item screen (nav_menu_item) for the menu item with this id. */
    public void onMenuItemClicked(String itemId) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String categoryId = "";
        if (menuPresenter != null) {
            for (MenuCategory category : menuPresenter.menuCategories) {
                if (category.getMenuItems() == null) {
                    continue;
                }
                for (MenuItem item : category.getMenuItems()) {
                    if (item.getId() != null && item.getId().equals(itemId)) {
                        categoryId = category.getId();
                    }
                }
            }
        }
        Bundle args = new Bundle();
        args.putString("menu_category_id", categoryId);
        args.putString("menu_item_id", itemId);
        args.putInt("cart_menu_item_position", -1);
        NavHostFragment.findNavController(this).navigate(R.id.nav_menu_item, args);
    }

    /** Shows the cart count of the cache on the host's toolbar and cart bar. */
    public void refreshCartSummary() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            MainActivity main = (MainActivity) activity;
            main.updateCartCount();
            main.setCartVisible(AppCache.getInstance().getCartItemCount() > 0);
        }
    }

    /** Unfolds the coupon field across the card. */
    private void openCouponInput() {
        if (binding.bannerFrame.getVisibility() != View.VISIBLE) {
            binding.couponInput.setText("");
            binding.bannerFrame.setVisibility(View.VISIBLE);
            binding.couponInput.setVisibility(View.VISIBLE);
            animateWidthTo(((View) binding.bottomCard.getParent()).getMeasuredWidth(), true);
            fadeView(true);
        }
    }

    /**
     * Animates the coupon card's width to width; at the end the coupon field takes the focus when
     * focus is true and gives it up otherwise.
     */
    public void animateWidthTo(int width, boolean focus) {
        ValueAnimator animator = ValueAnimator.ofInt(binding.bottomCard.getMeasuredWidth(), width);
        animator.setDuration(300L);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams layoutParams = binding.bottomCard.getLayoutParams();
            layoutParams.width = (Integer) animation.getAnimatedValue();
            binding.bottomCard.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (binding == null) {
                    return;
                }
                if (focus) {
                    binding.couponInput.requestFocus();
                } else {
                    binding.couponInput.clearFocus();
                }
            }
        });
        animator.start();
    }

    /** Fades the coupon label out while the coupon field is open, and back in after. */
    public void fadeView(boolean open) {
        binding.couponLabel.animate().alpha(open ? 0f : 1f).setDuration(300L).start();
    }
}
