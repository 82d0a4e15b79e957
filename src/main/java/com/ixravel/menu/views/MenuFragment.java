/*
 * Menu screen driven by a MenuPresenter: a horizontal category strip above a two-column item grid,
 * plus an order-type card, a search bar and a store open/closed banner. The fragment creates
 * MenuPresenterImpl in onCreate and starts it in onViewCreated, then reacts through MenuView
 * callbacks, many of which are left empty. onModifiersLoaded builds both adapters on the first
 * load and only refreshes them afterwards, so the category and search handlers depend on that
 * first load having happened. Order type, store, address, favourites and slider category come from
 * the shared AppCache singleton, which onResume re-reads through update.
 */
package com.ixravel.menu.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f;

import ui.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import compat.ContextResources;

import deeplink.DeepLinkState;

import fonts.FontManager;
import utils.GsonProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.menu.MenuView;
import app.menu.MenuPresenterImpl;
import app.menu.MenuPresenter;

import app.core.AppCache;
import app.core.ViewUtils;

import adapters.CategoryAdapter;
import adapters.ItemAdapter;

public class MenuFragment extends BaseFragment implements MenuView {

    /**
     * These views are bound by ButterKnife in onCreateView and stay null until then, which is why
     * several callbacks check orderType, title or storeContainer for null first.
     */
    @BindView(R.id.menu_categories_recycler_view)
    public RecyclerView menuCategoriesRecyclerView;
    @BindView(R.id.menu_categories_shimmer)
    public ShimmerFrameLayout menuCategoriesShimmer;
    @BindView(R.id.menu_items_recycler_view)
    public RecyclerView menuItemsRecyclerView;
    @BindView(R.id.menu_items_shimmer)
    public ShimmerFrameLayout menuItemsShimmer;
    @BindView(R.id.order_type)
    public CardView orderType;
    @BindView(R.id.order_type_icon)
    public ImageView orderTypeIcon;
    @BindView(R.id.order_type_label)
    public TextView orderTypeLabel;
    @BindView(R.id.empty)
    public TextView empty;
    @BindView(R.id.open_closed)
    public TextView openClosed;
    @BindView(R.id.close)
    public TextView close;
    @BindView(R.id.store_message)
    public TextView storeMessage;
    @BindView(R.id.open_closed_icon)
    public ImageView openClosedIcon;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.store_container)
    public ConstraintLayout storeContainer;
    @BindView(R.id.search_icon)
    public ImageButton searchIcon;
    @BindView(R.id.search)
    public EditText search;
    @BindView(R.id.search_container)
    public CardView searchContainer;

    /**
     * Both adapters are created only in onModifiersLoaded with refresh false, so the category,
     * search and item-list callbacks need that first load to have run.
     */
    public ItemAdapter itemAdapter;
    public CategoryAdapter categoryAdapter;
    /**
     * Created in setupViews and called in onCategoryChanged with the tapped position and an offset
     * derived from the screen width.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Built in onCreate, before any view exists, so onViewCreated can start it straight away.
     */
    public MenuPresenter presenter;

    public MenuFragment() {
    }

    @Override
    public void setPresenter(Object presenter) {
        // The unchecked cast throws ClassCastException if the object is not a MenuPresenter.
        this.presenter = (MenuPresenter) presenter;
    }

    @Override
    public void onMenuLoaded() {

    }

    @Override
    public void onImageLoaded(final MenuItem menuItem, ImageView imageView) {

    }

    @Override
    public void onItemSelected(MenuItem menuItem) {

    }

    @Override
    public void onItemFavorited(final MenuItem menuItem) {
        // Redraws every row so the item lists reflect the change, and the null check covers a call
        // before the adapter exists.
        if (itemAdapter != null) {
            itemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCampaignsLoaded(List<Campaign> campaigns) {
    }

    @Override
    public void onCampaignSelected(Campaign campaign) {
    }

    /**
     * Called with refresh false on the first load to create the adapters, with the grid starting
     * on the first category, and with refresh true on reloads to keep the existing adapters.
     */
    @Override
    public void onModifiersLoaded(boolean refresh, List categories) {
        if (!refresh) {
            categoryAdapter = new CategoryAdapter(getActivity(), presenter);
            menuCategoriesRecyclerView.setAdapter(categoryAdapter);
            itemAdapter = new ItemAdapter(getActivity(), (MenuCategory) categories.get(0), presenter);
            menuItemsRecyclerView.setAdapter(itemAdapter);
        } else {
            // For example, a selectedPosition of 4 with a refreshed list of 3 categories shows
            // index 0, and -1 (set by search and onItemsLoaded) also maps to 0, while 2 out of 5
            // stays at 2.
            categoryAdapter.notifyDataSetChanged();
            // keep the selected category if it still exists, else fall back to the first one
            itemAdapter.setCategory((MenuCategory) categories.get(categoryAdapter.selectedPosition == -1 || categoryAdapter.selectedPosition >= categories.size() ? 0 : categoryAdapter.selectedPosition));
        }
        // The shimmers are hidden only after the adapters hold data. The category shimmer becomes
        // INVISIBLE and still takes up its space, while the item shimmer becomes GONE.
        menuCategoriesShimmer.setVisibility(View.INVISIBLE);
        menuItemsShimmer.setVisibility(View.GONE);

        if (!menuItemsRecyclerView.Q(1)) {
            menuItemsRecyclerView.q0(2, 1);
        }

        // A non-empty slider category stored in AppCache is handed to presenter.showDialog once
        // the menu is on screen.
        if (!AppCache.getInstance().getSliderMenuCategory().isEmpty()) {
            presenter.showDialog(AppCache.getInstance().getSliderMenuCategory());
            androidx.fragment.app.m_2.e(AppCache.getInstance().prefs, "SliderMenuCategory", "");
        }
    }

    @Override
    public void onComponentsLoaded(int position, List<ComponentModifierItem> items, int count) {
    }

    @Override
    public void onModifiersChanged(int position, List<ComponentModifierItem> items, int count, int total) {
    }

    @Override
    public void onItemAdded(MenuCategory category, MenuItem item) {
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onMenuUpdated() {
    }

    @Override
    public void onItemRemoved(MenuItem item) {
    }

    @Override
    public void onCheckChanged(boolean checked, int position) {
    }

    @Override
    public void onTotalChanged(double total) {
    }

    @Override
    public void onPageChanged(int page) {
    }

    @Override
    public void onItemPriced(MenuItem item, MenuCategory category, double value, int count) {
    }

    @Override
    public void showWarning(String message) {
    }

    @Override
    public void onPairResult(String s, String s1) {
    }

    /**
     * Refreshes the card for pickup and dine-in only, showing the order store's name with the
     * matching icon. Delivery labels are set by onInfo instead. With no activity or no order
     * store, the label falls back to the translated prompt and the icon is hidden.
     */
    @Override
    public void onStoreLoaded(Store store) {
        // orderType is null until ButterKnife binds the views, and in that case the call changes
        // nothing.
        if (orderType != null) {
            switch (AppCache.getInstance().getOrderType()) {
                case PICKUP:
                    if (getActivity() != null && AppCache.getInstance().getOrderStore() != null) {
                        orderTypeIcon.setImageDrawable(ContextResources.DrawableHelper.getDrawable(getActivity(), R.drawable.order_type_pickup));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        orderTypeLabel.setText(AppCache.getInstance().getOrderStore().getAttributes().getName());
                    } else {

                        orderTypeIcon.setVisibility(View.GONE);
                        orderTypeLabel.setText(AppCache.getInstance().translate("select_order_type"));
                    }
                    break;
                case DINE_IN:
                    if (getActivity() != null && AppCache.getInstance().getOrderStore() != null) {
                        orderTypeIcon.setImageDrawable(ContextResources.DrawableHelper.getDrawable(getActivity(), R.drawable.order_type_dine_in));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        orderTypeLabel.setText(AppCache.getInstance().getOrderStore().getAttributes().getName());
                    } else {

                        orderTypeIcon.setVisibility(View.GONE);
                        orderTypeLabel.setText(AppCache.getInstance().translate("select_order_type"));
                    }
                    break;
                case NONE:
                    orderTypeIcon.setVisibility(View.GONE);
                    orderTypeLabel.setText(AppCache.getInstance().translate("select_order_type"));
                    break;
            }
        }
    }

    /**
     * Handles a category tap: it logs a CategoryTap event with the id and name, marks the position
     * selected, moves the strip and loads that category into the grid.
     */
    @Override
    public void onCategoryChanged(int position, MenuCategory category) {

        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("Category ID", category.getId());
        eventParams.put("Category Name", category.getAttributes().getName());
        logEvent("CategoryTap", eventParams, null, 0.00);

        // The display width in pixels is read from the window's default display and used to
        // compute the strip offset below.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;

        categoryAdapter.setSelectedPosition(position);
        // The offset is half the screen width minus half of 120dp in pixels; with widthPixels 1080
        // and dpToPx returning 360, it is 540 - 180 = 360.
        layoutManager.p1(position, (screenWidth / 2) - (ViewUtils.dpToPx(getActivity(), 120) / 2));

        menuItemsRecyclerView.setVisibility(View.VISIBLE);
        itemAdapter.setCategory(category);

    }

    /**
     * Dismisses open dialogs and then passes e to MainActivity.showAlertDialog; the cast throws
     * ClassCastException if the host is another activity.
     */
    @Override
    public void onLoadFailed2(String e) {
        ((MainActivity) getActivity()).dismissDialogs();
        ((MainActivity) getActivity()).showAlertDialog("", e);
    }

    /**
     * Selection goes back to position 0 whatever menuCategory is, while the grid shows
     * menuCategory itself with the shimmer and empty label hidden.
     */
    @Override
    public void onCategorySelected(MenuCategory menuCategory) {
        categoryAdapter.setSelectedPosition(0);
        menuCategoriesRecyclerView.l0(0);

        menuItemsRecyclerView.setVisibility(View.VISIBLE);
        itemAdapter.setCategory(menuCategory);
        menuItemsShimmer.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);

        presenter.showEmpty();
    }

    @Override
    public void onItemsLoaded(ArrayList<MenuItem> items) {
        // Switches to a plain item list: no category is highlighted (-1) and the adapter has no
        // category. An empty list swaps the grid for the label set up with the zero_results key.
        categoryAdapter.setSelectedPosition(-1);
        itemAdapter.setCategory(null);
        menuItemsShimmer.setVisibility(View.GONE);
        if (items.size() > 0) {
            empty.setVisibility(View.GONE);
            menuItemsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.VISIBLE);
            menuItemsRecyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Gives add-to-cart feedback: a vibration, dismissal of MainActivity's dialogs and a
     * translated item_added_to_cart toast.
     */
    @Override
    public void onItemDetailOpened(MenuItem item) {

        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            // VibrationEffect needs API 26 (O), where the vibration lasts 500 ms at default
            // amplitude. Older devices use vibrate(long) for 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }

        ((MainActivity) getActivity()).dismissDialogs();
        Toast.makeText(getActivity(), (AppCache.getInstance().translate("item_added_to_cart")), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCartCleared() {

    }

    /**
     * Sets the delivery label from s with the delivery icon. onStoreLoaded covers pickup and
     * dine-in, and any order type other than DELIVERY and NONE leaves the card unchanged.
     */
    @Override
    public void onInfo(String s) {
        if (orderType != null) {
            switch (AppCache.getInstance().getOrderType()) {
                case DELIVERY:
                    if (getActivity() != null) {
                        orderTypeIcon.setImageDrawable(ContextResources.DrawableHelper.getDrawable(getActivity(), R.drawable.order_type_delivery));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        orderTypeLabel.setText(s);
                        // The break sits inside the activity check, so with no activity the
                        // DELIVERY case continues into the NONE branch and hides the icon.
                        break;
                    }
                case NONE:
                    orderTypeIcon.setVisibility(View.GONE);
                    f.d("select_order_type", orderTypeLabel);
                    break;
            }
        }
    }

    /**
     * Wires the order-type card, the search controls and the close button, and creates both layout
     * managers. It has to run before onCategoryChanged, which uses layoutManager.
     */
    @Override
    public void setupViews() {
        orderType.setRadius(ViewUtils.dpToPx(getActivity(), 10));
        // The mask drops the alpha of the primary colour and 33 is put in front as the new alpha;
        // for example, 0xFF1E88E5 becomes "#331E88E5", which is about 20% opacity (0x33 = 51 of
        // 255).
        orderType.setCardBackgroundColor(Color.parseColor(String.format("#33%06X", (0xFFFFFF & ViewUtils.getPrimaryColor(getActivity())))));
        // Opens OrderTypeActivity with only the menu extra set to true. REORDER_TO_FRONT brings an
        // existing instance of that activity forward instead of stacking a new one.
        orderType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //navigate to order types
                Intent intent = new Intent(getActivity(), OrderTypeActivity.class);
                intent.putExtra("home", false);
                intent.putExtra("menu", true);
                intent.putExtra("cart", false);
                intent.putExtra("payment", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        orderTypeIcon.setColorFilter(ContextResources.ColorHelper.getColor(getActivity(), R.color.primary_text));

        // Enters search mode: the order-type card and store banner give way to the title and
        // search field, and the close button appears; the close handler undoes this.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderType.setVisibility(View.INVISIBLE);
                storeContainer.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
                searchIcon.setVisibility(View.INVISIBLE);
                searchContainer.setVisibility(View.VISIBLE);

                close.setVisibility(View.VISIBLE);
            }
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only non-empty text starts a search: the grid is hidden and the item shimmer
                // shown while presenter.showMessage gets the query. Clearing the field triggers
                // this watcher too, but it starts nothing.
                if (editable.length() > 0) {
                    menuItemsRecyclerView.setVisibility(View.GONE);
                    categoryAdapter.setSelectedPosition(-1);
                    presenter.showSearchClear();
                    itemAdapter.setCategory(null);
                    menuItemsShimmer.setVisibility(View.VISIBLE);
                    presenter.showMessage(editable.toString());
                }
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed, and it just hides the keyboard
                // because the query was already sent on each text change. Other actions return
                // false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(search.getWindowToken(), 0);
                    return true;
                }

                return false;
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves search mode. setText("") fires the text watcher with empty text, which
                // does nothing, so no search runs on close.
                orderType.setVisibility(View.VISIBLE);
                presenter.showNoResults();
                searchIcon.setVisibility(View.VISIBLE);
                search.setText("");
                searchContainer.setVisibility(View.GONE);
                close.setVisibility(View.GONE);
                presenter.hideCampaigns();
            }
        });

        // Categories scroll horizontally in a single row, and items are laid out in a two-column
        // grid.
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        menuCategoriesRecyclerView.setLayoutManager(layoutManager);
        menuItemsRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    @Override
    public void setupFonts() {
        orderTypeLabel.setTypeface(FontManager.getLabelFont());
        close.setTypeface(FontManager.getLabelFont());
        openClosed.setTypeface(FontManager.getLabelFont());
        storeMessage.setTypeface(FontManager.getBodyFont());
        title.setTypeface(FontManager.getTitleFont());
        search.setTypeface(FontManager.getInputFont());
    }

    @Override
    public String translate(String s) {
        // requireContext throws IllegalStateException while the fragment is detached, so lookups
        // need an attached fragment.
        return GsonProvider.getString(requireContext(), s);
    }

    @Override
    public void setupTranslations() {
        f.d("select_order_type", orderTypeLabel);
        f.d("close", close);
        f.d("what_would_you_like_to_eat", title);
        com.checkout.frames.di.component.a_2.g("zero_results", "0 results", empty);
        search.setHint(AppCache.getInstance().translate("search_here"));
    }

    @Override
    public void showDialogMessage(String s, String s1) {
        GsonProvider.putString(requireContext(), s, s1);
    }

    @Override
    public void logEvent(String s, HashMap<String, String> hashMap, String s1, double v) {
        // Analytics go through MainActivity, and while the fragment is detached the event is
        // dropped.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).logEventAttributesMetric(s, hashMap, s1, v);
        }
    }

    @Override
    public void setCartExpiry() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setCartExpiry();
        }
    }

    /**
     * Because the instance is retained across activity re-creation, the presenter is built once
     * here and not each time a view is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //retain this fragment when activity is re-initialized (i.e. orientation change)
        setRetainInstance(true);

        //set presenter
        presenter = new MenuPresenterImpl(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter starts only after onCreateView has bound the views, so its callbacks can
        // touch them; all five filters are then switched off.
        presenter.start();
        presenter.setFilters(false, false, false, false, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);

        ButterKnife.bind(this, view);

        //retain this fragment when activity is re-initialized (i.e. orientation change)
        setRetainInstance(true);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // update runs on every resume, so AppCache changes made while this screen was paused show
        // up on return.
        update();
    }

    /**
     * Rebuilds the header from AppCache: the store banner is hidden, the title shown and the
     * order-type card refreshed. Pickup and dine-in also reload the menu, while delivery shows
     * progress instead.
     */
    @Override
    public void update() {
        super.update();

        if (storeContainer != null) {
            storeContainer.setVisibility(View.GONE);
        }

        if (title != null) {
            title.setVisibility(View.VISIBLE);
        }

        if (orderType != null) {

            // presenter.showNoResults runs before the switch for every order type, once orderType
            // is bound.
            presenter.showNoResults();
            switch (AppCache.getInstance().getOrderType()) {
                case PICKUP:
                    if (getActivity() != null) {
                        presenter.refreshMenu();
                        orderTypeIcon.setImageDrawable(ContextResources.DrawableHelper.getDrawable(getActivity(), R.drawable.order_type_pickup));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        if (AppCache.getInstance().getOrderStore() != null) {
                            orderTypeLabel.setText(AppCache.getInstance().getOrderStore().getAttributes().getName());
                        } else {
                            orderTypeIcon.setVisibility(View.GONE);
                            orderTypeLabel.setText(AppCache.getInstance().translate("select_order_type"));
                        }
                    }
                    break;
                case DINE_IN:
                    if (getActivity() != null) {
                        presenter.refreshMenu();
                        orderTypeIcon.setImageDrawable(ContextResources.DrawableHelper.getDrawable(getActivity(), R.drawable.order_type_dine_in));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        if (AppCache.getInstance().getOrderStore() != null) {
                            orderTypeLabel.setText(AppCache.getInstance().getOrderStore().getAttributes().getName());
                        } else {
                            orderTypeIcon.setVisibility(View.GONE);
                            orderTypeLabel.setText(AppCache.getInstance().translate("select_order_type"));
                        }
                    }
                    break;
                case DELIVERY:
                    if (getActivity() != null) {
                        presenter.showProgress();
                        orderTypeIcon.setImageDrawable(ContextResources.DrawableHelper.getDrawable(getActivity(), R.drawable.order_type_delivery));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        // The delivery label prefers the saved address's first line, then the
                        // order delivery address string, and otherwise the translated prompt with
                        // no icon.
                        if (AppCache.getInstance().getOrderAddress() != null) {
                            orderTypeLabel.setText(AppCache.getInstance().getOrderAddress().getAttributes().getLine1());
                        } else if (AppCache.getInstance().getOrderDeliveryAddress() != null) {
                            orderTypeLabel.setText(AppCache.getInstance().getOrderDeliveryAddress());
                        } else {
                            orderTypeIcon.setVisibility(View.GONE);
                            orderTypeLabel.setText(AppCache.getInstance().translate("select_order_type"));
                        }
                    }
                    break;
                case NONE:
                    orderTypeIcon.setVisibility(View.GONE);
                    orderTypeLabel.setText(AppCache.getInstance().translate("select_order_type"));
                    break;
            }


        }

        // open the favorite item that was picked elsewhere, then clear it
        if (AppCache.getInstance().getFavoriteMenuCategory() != null && AppCache.getInstance().getFavoriteMenuItem() != null) {
            // The favourite pair is cleared right after use because update runs on every resume;
            // if it stayed set, the same item would open again each time.
            presenter.scrollToCategory(AppCache.getInstance().getFavoriteMenuCategory());
            presenter.showItemDetail(AppCache.getInstance().getFavoriteMenuItem());
            presenter.getSelectedCategory();
            presenter.getSelectedItem();

            AppCache.getInstance().setFavoriteMenuCategory(null);
            AppCache.getInstance().setFavoriteMenuItem(null);

            ((MainActivity) getActivity()).showLoadingDialog();
            presenter.setCartVisible(true);
        }

    }

    @Override
    public void onRefresh() {
        // When a deep link has stored an add-to-cart bundle, it is logged to Firebase Analytics as
        // add_to_cart_event. Exceptions from that call are caught and printed, so onRefresh
        // carries on.
        if (DeepLinkState.addToCartBundle != null) {
            try {
                if (getActivity() != null) {
                    FirebaseAnalytics.getInstance(getActivity()).logEvent("add_to_cart_event", DeepLinkState.addToCartBundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onItemMoved(MenuCategory category, MenuItem item) {
        // ItemSearch is logged only while the search field is visible, so moves outside search
        // mode send no event.
        if (searchContainer.getVisibility() == View.VISIBLE) {

            HashMap<String, String> eventParams = new HashMap<String, String>();
            eventParams.put("Item ID", item.getId());
            eventParams.put("Item Name", item.getAttributes().getName());
            logEvent("ItemSearch", eventParams, null, 0.00);
        }
    }

    @Override
    public void onPopularItemsLoaded(ArrayList<MenuItem> items) {

    }

    @Override
    public void onFavoritesLoaded(boolean refresh, ArrayList<Favorite> favorites) {

    }

    @Override
    public void onFavoriteItemsLoaded(ArrayList<MenuItem> items) {

    }

    @Override
    public void onWarning(String s) {
        ((MainActivity) getActivity()).dismissDialogs();
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    /**
     * The boolean parameter shadows the empty TextView field. An empty message restores the title.
     * Otherwise the banner shows, using the open_caps key, one colour and a visible message when
     * the flag is true, or the closed_caps key, another colour and a hidden message when it is
     * false.
     */
    @Override
    public void onSearchResult(boolean empty, String messge) {

        if (messge.isEmpty()) {
            title.setVisibility(View.VISIBLE);
            storeContainer.setVisibility(View.GONE);

        } else {
            if (empty) {
                openClosedIcon.setColorFilter(Color.parseColor("#227D26"));
                com.checkout.frames.di.component.a_2.g("open_caps", "OPEN", openClosed);
                openClosed.setTextColor(Color.parseColor("#227D26"));
                storeMessage.setText(messge);
                storeMessage.setVisibility(View.VISIBLE);
            } else {
                openClosedIcon.setColorFilter(Color.parseColor("#EC0E00"));
                com.checkout.frames.di.component.a_2.g("closed_caps", "CLOSED", openClosed);
                openClosed.setTextColor(Color.parseColor("#EC0E00"));
                storeMessage.setVisibility(View.GONE);
            }

            title.setVisibility(View.GONE);
            storeContainer.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onLoadFinished() {

    }
}
