/*
 * Runs the cart screen as the SignInView of a CartPresenter created in onCreateView: the presenter
 * works out lines, totals, campaigns and errors and pushes them back through the view callbacks at
 * the end, while this class writes them into the views bound by bind. User actions wired in
 * setupViews either call the presenter or open dialogs (campaign list, schedule, clear-cart
 * prompt) whose results come back here. Checkout is guarded by requestedCheckout: checkout sets it
 * and disables the button, and each outcome callback (showCheckout, showAlert, showWarning,
 * showErrors) re-enables the button and clears it. The chosen slot lives in the scheduled* fields
 * and is drawn by showSchedule.
 */
package com.ixravel.cart.views;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravel.base.BaseActivity;
import com.ixravel.cart.adapters.CartMenuItemAdapter;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tazaj.tazaapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.binding.CardBinding;
import app.binding.HeaderItemBinding;
import app.binding.PanelContentBinding;
import app.binding.ProfileBinding;
import app.cart.CartFragmentArgs;
import app.cart.CartHideTask;
import app.cart.CartPromoTask;
import app.cart.CartToolbarSetup;
import app.cart.CheckoutLambda;
import app.contract.SignInPresenter;
import app.contract.SignInView;
import app.core.AppCache;
import app.core.PriceFormatter2;
import app.presenter.CartPresenter;
import app.schedule.ScheduleDialog;
import app.ui.BaseFragment;
import app.util.ActivityRunner;
import config.AppConfig;
import kotlin.jvm.internal.Ref;

/**
 * The cart (nav_cart): the lines kept in AppCache with their options, quantities and notes, the
 * cart note, the promo code and campaign, the totals, the schedule and the way to checkout (upsell,
 * then payment).
 */
public class CartFragment extends BaseFragment implements SignInView, PromoDialogFragment.PromoDialogListener {

    /** Marks a fragment whose view was created once. */
    public static final int INIT_MARKER = 1;
    public static final int stableFlag = 0;

    /**
     * Set in onCreateView; content() and every view callback read through it.
     */
    public CardBinding binding;
    public CartPresenter cartPresenter;
    public CartMenuItemAdapter adapter;
    /** Checkout was asked for and the schedule dialog is open. */
    public boolean requestedCheckout;
    /** Guest checkout was already offered. */
    public boolean checkoutRequested;
    /** The chosen time, "yyyy-MM-dd HH:mm:ss", or null for as soon as possible. */
    public String scheduledTime;
    /** The chosen slot's day, "yyyy-MM-dd", handed on to payment with its time of day. */
    public String scheduledDateText;
    /** The chosen slot as the schedule dialog labels it, e.g. "Thu 18 Dec, 14:00". */
    public String scheduledLabel;
    /**
     * The Date from the schedule dialog, null while as soon as possible is chosen.
     */
    public Date scheduledDateTime;
    /**
     * True until a slot with a date is confirmed; while true, showSchedule shows the
     * as-soon-as-possible text whatever the other scheduled fields hold.
     */
    public boolean isDefaultDate = true;
    /**
     * The last total pushed through showTotal; showEmptyCart resets it to 0.
     */
    public double amount;
    /** The lines changed since they were last shown. */
    public boolean cartDirty;
    /**
     * The schedule dialog opened last; checkout wraps its callback when it is a ScheduleDialog.
     */
    public DialogFragment bottomDialog;
    public AlertDialog progressDialog;
    /**
     * The open campaign list, or null after it reports onClose; showCampaigns refreshes it only
     * while set.
     */
    public PromoDialogFragment promoDialog;
    public CartFragmentArgs args;

    /** The content of the cart card. */
    public ProfileBinding content() {
        // The cast holds because bind always builds the card with a ProfileBinding as its primary
        // content.
        return (ProfileBinding) binding.primaryContent;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cart, container, false);
        binding = bind(root);
        // Without arguments a default args object is used, so args is never null after this.
        args = getArguments() != null ? CartFragmentArgs.fromBundle(getArguments()) : new CartFragmentArgs();
        // The presenter is built here so it exists before onViewCreated wires the views to it and
        // calls start.
        cartPresenter = new CartPresenter(this);
        return root;
    }

    /** The cart layout's views. */
    static CardBinding bind(View root) {
        // Every id is looked up under cart_content, and the arguments must follow ProfileBinding's
        // parameter order exactly; swapping two here silently swaps which view a field refers to.
        View c = root.findViewById(R.id.cart_content);
        ProfileBinding content = new ProfileBinding(
                (ConstraintLayout) c, c.findViewById(R.id.cart_promo_apply), c.findViewById(R.id.cart_promos_title),
                c.findViewById(R.id.cart_promos_card), c.findViewById(R.id.cart_promos_subtitle), c.findViewById(R.id.cart_items),
                c.findViewById(R.id.cart_count), c.findViewById(R.id.cart_store_image), c.findViewById(R.id.cart_store_card),
                c.findViewById(R.id.cart_store_layout), c.findViewById(R.id.cart_subtotal_layout), c.findViewById(R.id.cart_subtotal_label),
                c.findViewById(R.id.cart_subtotal), c.findViewById(R.id.cart_totals_card), c.findViewById(R.id.cart_divider_top),
                c.findViewById(R.id.cart_divider_bottom), c.findViewById(R.id.cart_coupon_text), c.findViewById(R.id.cart_coupon_layout),
                c.findViewById(R.id.cart_price), c.findViewById(R.id.cart_loading), c.findViewById(R.id.cart_actions),
                c.findViewById(R.id.cart_schedule_time), c.findViewById(R.id.cart_schedule_date), c.findViewById(R.id.cart_schedule),
                c.findViewById(R.id.cart_campaign_applied), c.findViewById(R.id.cart_coupon_error), c.findViewById(R.id.cart_store_content),
                c.findViewById(R.id.cart_order_type_image), c.findViewById(R.id.cart_store_name), c.findViewById(R.id.cart_order_type),
                c.findViewById(R.id.cart_notes_layout), c.findViewById(R.id.cart_notes_label), c.findViewById(R.id.cart_address),
                c.findViewById(R.id.cart_notes), c.findViewById(R.id.cart_notes_card), c.findViewById(R.id.cart_promo_label),
                c.findViewById(R.id.cart_discount), c.findViewById(R.id.cart_message), c.findViewById(R.id.cart_car),
                c.findViewById(R.id.cart_checkout), c.findViewById(R.id.cart_clear), c.findViewById(R.id.cart_promo_code),
                c.findViewById(R.id.cart_promo_hint), HeaderItemBinding.bind(c.findViewById(R.id.cart_promo_item)),
                c.findViewById(R.id.cart_add_more_card), c.findViewById(R.id.cart_promo_frame), c.findViewById(R.id.cart_add_more_icon),
                c.findViewById(R.id.cart_upsell_items), c.findViewById(R.id.cart_total_label), c.findViewById(R.id.cart_total),
                c.findViewById(R.id.cart_discount_title), c.findViewById(R.id.cart_discount_detail), c.findViewById(R.id.cart_discount_card),
                c.findViewById(R.id.cart_discount_value), c.findViewById(R.id.cart_discount_label), c.findViewById(R.id.cart_empty_animation),
                c.findViewById(R.id.cart_empty_text), c.findViewById(R.id.cart_empty_hint), c.findViewById(R.id.cart_empty_card));
        // The root and the content are cast to ConstraintLayout, so fragment_cart must use that
        // layout type for both.
        return new CardBinding((ConstraintLayout) root, root.findViewById(R.id.cart_content_container), content,
                PanelContentBinding.bind(root.findViewById(R.id.cart_panel)), root.findViewById(R.id.cart_sliding_panel),
                root.findViewById(R.id.cart_background));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // -1 clears the line index editItem marked, so returning from the item screen does not
        // leave a line flagged as being edited.
        AppCache.getInstance().setEditingCartItem(-1);
        setupViews();
        setupTranslations();
        setupFonts();
        // start runs only after setupViews, because its callbacks write into the views and the
        // adapter set up there.
        cartPresenter.start();
        // A coupon or campaign queued in AppCache is applied through a task posted to the view, so
        // it runs after layout when the views are ready.
        if (AppCache.getInstance().getCouponToAdd() != null || AppCache.getInstance().getCampaignToAdd() != null) {
            view.post(new CartPromoTask(this, 0));
        }
        logEvent("view_cart", new HashMap<>(), null, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setHeaderTitle(translate("cart"));
        }
        ActivityRunner.withActivity(activity instanceof NavigationActivity ? (NavigationActivity) activity : null, new CartToolbarSetup(this));
        // The flag is cleared before reloading so one change causes one reload; updateItemPrice
        // clears it as well.
        if (cartDirty) {
            cartDirty = false;
            cartPresenter.reloadCart();
        }
    }

    @Override
    public void setupViews() {
        ProfileBinding c = content();
        adapter = new CartMenuItemAdapter(requireContext(), cartPresenter);
        // Edit taps from the rows go to editItem with the row's position.
        adapter.onEdit = this::editItem;
        c.listView.setLayoutManager(new LinearLayoutManager(requireContext()));
        c.listView.setAdapter(adapter);
        c.inputField.setText(AppCache.getInstance().getOrderNotes());
        c.inputField.addTextChangedListener(new CartNotesWatcher());
        // Hidden only when a concept is loaded and disables item notes; with no concept the notes
        // stay visible, the same rule the adapter uses per row.
        c.fieldsLayout.setVisibility(AppCache.getInstance().getConcept() != null && !AppCache.getInstance().getConcept().isCartItemsNotesEnabled() ? View.GONE : View.VISIBLE);
        c.actionButton.setOnClickListener(v -> ActivityRunner.withActivity(baseActivity(), new HideKeyboardAndApplyDiscountAction(this)));
        c.headerLayout.setOnClickListener(v -> openPromos());
        // Tapping the applied-code row drops the code and reloads so the totals are recomputed
        // without it.
        c.footerLayout.setOnClickListener(v -> {
            cartPresenter.clearPromoCode();
            cartPresenter.reloadCart();
        });
        c.cancelText.setOnClickListener(v -> confirmClearCart());
        c.submitButton.setOnClickListener(v -> openSchedule());
        c.saveButton.setOnClickListener(v -> checkout());
        c.bottomCard.setOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());
        // Any edit to the promo code hides the error left by the previous attempt.
        c.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                c.errorText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The error text, the applied-code row and the loading animation start hidden;
        // showCouponError, showTotals and setLoading show them when the presenter reports
        // something.
        c.errorText.setVisibility(View.GONE);
        c.bottomFrame.setVisibility(View.GONE);
        c.footerLayout.setVisibility(View.GONE);
        c.overlayFrame.setVisibility(View.GONE);
        c.loadingAnimation.setVisibility(View.GONE);
        showSchedule();
        showOrderType();
    }

    @Override
    public void setupTranslations() {
        ProfileBinding c = content();
        // Stays empty until setItemCount fills it.
        c.countText.setText("");
        c.detailLabel.setText(AppCache.getInstance().translateWithFallback("subtotal", "Subtotal"));
        c.statusLabel.setText(AppCache.getInstance().translateWithFallback("discount", "Discount"));
        c.badgeText.setText(AppCache.getInstance().translateWithFallback("total", "Total"));
        c.emailLabel.setText(AppCache.getInstance().translateWithFallback("order_notes", "Order notes"));
        c.inputField.setHint(AppCache.getInstance().translateWithFallback("add_note", "Add note"));
        c.editText.setHint(AppCache.getInstance().translateWithFallback("promo_code", "Promo code"));
        c.editHint.setText(AppCache.getInstance().translateWithFallback("have_promo_code", "Have a promo code?"));
        c.actionButton.setText(AppCache.getInstance().translateWithFallback("apply", "Apply"));
        c.titleText.setText(AppCache.getInstance().translateWithFallback("show_promos", "Show promos"));
        c.cancelText.setText(AppCache.getInstance().translateWithFallback("clear_cart", "Clear cart"));
        c.saveButton.setText(AppCache.getInstance().translateWithFallback("checkout_caps", "CHECKOUT"));
        c.submitButton.setText(AppCache.getInstance().translateWithFallback("schedule_order", "Schedule order"));
        c.emptyText.setText(AppCache.getInstance().translateWithFallback("empty_cart", "Your cart is empty"));
        c.emptyHint.setText(AppCache.getInstance().translateWithFallback("empty_cart_message", "Add items from the menu"));
        c.statusText.setText(AppCache.getInstance().translateWithFallback("add_more_items", "Add more items"));
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setPresenter(SignInPresenter presenter) {
        this.cartPresenter = (CartPresenter) presenter;
    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> attributes, String metricName, double metricValue) {
        FragmentActivity activity = getActivity();
        if ("view_cart".equals(eventName) && activity instanceof BaseActivity) {
            try {
                ActivityRunner.withActivity((BaseActivity) activity, new app.cart.ViewCartAnalytics(this));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setCartExpiry() {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.setCartExpiry();
        }
    }

    @Nullable
    BaseActivity baseActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    @Override
    public String translate(String key) {
        return AppCache.getInstance().translate(key);
    }

    /** Shows the order type, branch and address or car the order goes to. */
    private void showOrderType() {
        ProfileBinding c = content();
        OrderType orderType = AppCache.getInstance().getOrderType();
        Store store = AppCache.getInstance().getOrderStore();
        // The order type's lowercase name is the translation key and its enum name the fallback,
        // e.g. DELIVERY looks up "delivery" and falls back to "DELIVERY"; null or NONE shows
        // nothing.
        c.phoneText.setText(orderType == null || orderType == OrderType.NONE ? "" : AppCache.getInstance().translateWithFallback(orderType.name().toLowerCase(Locale.ROOT), orderType.name()));
        c.nameText.setText(store != null && store.getAttributes() != null ? store.getAttributes().getName() : "");
        // Only delivery with an address shows the address's first line; any other case clears the
        // field.
        if (orderType == OrderType.DELIVERY && AppCache.getInstance().getOrderAddress() != null) {
            c.emailText.setText(AppCache.getInstance().getOrderAddress().getAttributes().getLine1());
        } else {
            c.emailText.setText("");
        }
        updateCarDetails();
    }

    /** Shows the curbside car chosen for the order. */
    public void updateCarDetails() {
        ProfileBinding c = content();
        // The car line shows only for curbside with a car chosen; otherwise it is removed from the
        // layout.
        if (AppCache.getInstance().getOrderType() == OrderType.CURBSIDE && AppCache.getInstance().getCurbsideCar() != null) {
            c.inputValue.setVisibility(View.VISIBLE);
            c.inputValue.setText(AppCache.getInstance().getCurbsideCar().toString());
        } else {
            c.inputValue.setVisibility(View.GONE);
        }
    }

    private void showSchedule() {
        ProfileBinding c = content();
        // A null day or the default flag shows the translated as-soon-as-possible text and an
        // empty time.
        if (scheduledDateText == null || isDefaultDate) {
            c.dateText.setText(AppCache.getInstance().translateWithFallback("asap", "As soon as possible"));
            c.timeText.setText("");
        } else {
            c.dateText.setText(scheduledLabel);
            c.timeText.setText(scheduledTime);
        }
        // The schedule button shows only when a concept is loaded and allows advance orders.
        boolean advance = AppCache.getInstance().getConcept() != null && AppCache.getInstance().getConcept().getAllowAdvanceOrder();
        c.submitButton.setVisibility(advance ? View.VISIBLE : View.GONE);
    }

    /** Opens the schedule dialog for a later slot within the branch's opening hours. */
    public void openSchedule() {
        Store store = AppCache.getInstance().getOrderStore();
        // Without a branch there are no hours to pick from, so the order type screen is opened
        // first, with checkout false in its arguments.
        if (store == null) {
            navigateToOrderType(false);
            return;
        }
        ScheduleDialog dialog = new ScheduleDialog();
        dialog.orderType = AppCache.getInstance().getOrderType();
        dialog.storeName = store.getAttributes().getName();
        dialog.storeImage = store.getAttributes().getImage();
        dialog.store = store;
        // close does nothing here; the dialog's own dismissal is all that happens.
        dialog.callback = new ScheduleDialog.Callback() {
            @Override
            public void onConfirm() {
                takeSchedule(dialog);
            }

            @Override
            public void onOrderTypeRequested() {
                navigateToOrderType(false);
            }

            @Override
            public void close() {
            }
        };
        // Kept so that checkout can find this dialog and wrap its callback.
        bottomDialog = dialog;
        dialog.show(getChildFragmentManager(), ScheduleDialog.class.toString());
    }

    /** Takes the slot chosen in the schedule dialog (none for as soon as possible) and shows it. */
    private void takeSchedule(ScheduleDialog dialog) {
        scheduledTime = dialog.selectedTime;
        scheduledDateTime = dialog.selectedDate;
        // The day is formatted in English so its digits and month names do not follow the device
        // locale; a null date leaves it null.
        scheduledDateText = dialog.selectedDate == null ? null : new SimpleDateFormat(AppConfig.DAY_FORMAT, Locale.ENGLISH).format(dialog.selectedDate);
        scheduledLabel = dialog.selectedLabel;
        // A null date means as soon as possible; the flag then makes showSchedule ignore the other
        // scheduled fields.
        isDefaultDate = dialog.selectedDate == null;
        showSchedule();
    }

    private void confirmClearCart() {
        BaseActivity activity = baseActivity();
        // Without a BaseActivity host no prompt can be shown, so the cart is cleared without
        // asking.
        if (activity == null) {
            cartPresenter.clearCart();
            return;
        }
        activity.showDeleteAlertDialog("", AppCache.getInstance().translateWithFallback("prompt_clear_cart", "Remove all items from the cart?"),
                AppCache.getInstance().translate("yes_caps"), (dialog, which) -> {
                    dialog.dismiss();
                    cartPresenter.clearCart();
                }, AppCache.getInstance().translate("no_caps"), DismissDialogClickListener.INSTANCE);
    }

    /** Applies the code typed in the promo field. */
    public static void applyPromoCode(CartFragment fragment) {
        ProfileBinding c = fragment.content();
        // A null Editable is sent as an empty code; what an empty code does is up to the
        // presenter.
        String code = c.editText.getText() != null ? c.editText.getText().toString() : "";
        fragment.cartPresenter.applyPromoCode(code);
    }

    /** Shows the applied campaign (null: none) on the promo card. */
    public void applyCampaign(Campaign campaign) {
        // binding is null before onCreateView, so a call that early does nothing.
        if (binding == null) {
            return;
        }
        new app.tasks.DispatchRunnable(this, campaign, 5).run();
    }

    /** Shows the promotion item a campaign or coupon put in the cart. */
    public void onMenuItemSelected(MenuItem item) {
        new app.dispatch.DispatchRunnable(item, this, 14).run();
    }

    /** Opens the line at position on the item screen, whose update replaces it in place. */
    public void editItem(int position) {
        // Negative positions, such as NO_POSITION (-1) from the adapter, are ignored.
        if (position < 0) {
            return;
        }
        // The index goes into AppCache as well as the bundle; onViewCreated resets it to -1 when
        // the cart is shown again.
        AppCache.getInstance().setEditingCartItem(position);
        Bundle bundle = new Bundle();
        // The id comes from the presenter's list, so that list must be in the same order as the
        // adapter's rows.
        bundle.putString("menu_item_id", cartPresenter.getMenuItemsList().get(position).getId());
        bundle.putInt("cart_menu_item_position", position);
        bundle.putBoolean("is_edit", true);
        NavHostFragment.findNavController(this).navigate(R.id.action_cart_to_menu_item, bundle);
    }

    /** Offers to continue as a guest when nobody is signed in. */
    public void showGuestCheckout() {
        checkoutRequested = true;
    }

    /** Opens the order type screen, to come back to checkout when asked. */
    public void navigateToOrderType(boolean checkout) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromCart", true);
        bundle.putBoolean("checkout", checkout);
        Store store = AppCache.getInstance().getOrderStore();
        bundle.putString("storeId", store != null ? store.getId() : "");
        // The listener is registered before navigating so a result from the order type screen
        // under the empty key comes back to this fragment.
        androidx.fragment.app.FragmentKt.setFragmentResultListener(this, "", new FragmentResultListener(this));
        NavHostFragment.findNavController(this).navigate(R.id.nav_order_type, bundle);
    }

    /** Expands the order summary panel. */
    public void expandPanel() {
        // Only expands when the bound view really is a SlidingUpPanelLayout; otherwise nothing
        // happens.
        if (binding != null && binding.bottomView instanceof SlidingUpPanelLayout) {
            ((SlidingUpPanelLayout) binding.bottomView).setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    /**
     * Asks for the order's time in the checkout's schedule dialog; its confirmation checks the cart
     * with the presenter, for the slot chosen there, and on success continues to the upsell screen.
     */
    public void checkout() {
        // A second tap while checkout is pending is ignored; the flag is cleared by showCheckout,
        // showAlert, showWarning or showErrors.
        if (requestedCheckout) {
            return;
        }
        requestedCheckout = true;
        content().saveButton.setEnabled(false);
        // withActivity is given null when the host is not a BaseActivity.
        ActivityRunner.withActivity(baseActivity(), new CheckoutLambda(this));
        // When the last dialog opened is a ScheduleDialog, its confirm is wrapped so takeSchedule
        // stores the chosen slot into the fields before the original confirm runs.
        if (bottomDialog instanceof ScheduleDialog) {
            ScheduleDialog dialog = (ScheduleDialog) bottomDialog;
            // The current callback is captured before replacing it, so the wrapper delegates to
            // the old one and not to itself.
            ScheduleDialog.Callback checkout = dialog.callback;
            dialog.callback = new ScheduleDialog.Callback() {
                @Override
                public void onConfirm() {
                    takeSchedule(dialog);
                    checkout.onConfirm();
                }

                @Override
                public void onOrderTypeRequested() {
                    checkout.onOrderTypeRequested();
                }

                @Override
                public void close() {
                    checkout.close();
                }
            };
        }
    }

    /** Opens the campaign list. */
    public void openPromos() {
        promoDialog = new PromoDialogFragment();
        promoDialog.campaigns = cartPresenter.getCampaigns();
        Campaign applied = AppCache.getInstance().getCampaignPromo();
        promoDialog.selectedPosition = -1;
        // With no campaign applied the loop does not run; ids match ignoring case, the last match
        // wins, and selectedPosition stays -1 when none matches.
        for (int i = 0; applied != null && i < promoDialog.campaigns.size(); i++) {
            if (promoDialog.campaigns.get(i).getId().equalsIgnoreCase(applied.getId())) {
                promoDialog.selectedPosition = i;
            }
        }
        promoDialog.listener = this;
        promoDialog.show(getChildFragmentManager(), PromoDialogFragment.class.toString());
    }

    @Override
    public void onPromoChanged(boolean isSkip, int position) {
        List<Campaign> campaigns = cartPresenter.getCampaigns();
        // A skip or a position outside the presenter's current list does nothing.
        if (isSkip || position < 0 || position >= campaigns.size()) {
            return;
        }
        // Only one discount is kept at a time: with a coupon applied, the user must confirm
        // removing it before the campaign is applied.
        if (AppCache.getInstance().getCouponCode() != null) {
            BaseActivity activity = baseActivity();
            if (activity != null) {
                activity.showPromptAlertDialog("", AppCache.getInstance().translateWithFallback("one_discount_only_message", "You can only apply one discount at a time. Currently applied discount will be removed"),
                        AppCache.getInstance().translate("yes_caps"), (dialog, which) -> {
                            dialog.dismiss();
                            cartPresenter.clearPromoCode();
                            cartPresenter.applyCampaign(campaigns.get(position));
                        }, AppCache.getInstance().translate("no_caps"), DismissDialogSingletonListener.INSTANCE);
                return;
            }
            // Without a BaseActivity host no prompt can be shown, so the coupon is dropped without
            // asking and the campaign applied below.
            cartPresenter.clearPromoCode();
        }
        cartPresenter.applyCampaign(campaigns.get(position));
    }

    @Override
    public void onRemove() {
        // null removes the campaign currently applied.
        cartPresenter.applyCampaign(null);
    }

    @Override
    public void onSkip() {
    }

    @Override
    public void onClose() {
        promoDialog = null;
    }

    // SignInView

    @Override
    public void showMenuItems(List<MenuItem> menuItems) {
        ProfileBinding c = content();
        c.emptyCard.setVisibility(View.GONE);
        c.listView.setVisibility(View.VISIBLE);
        c.saveButton.setVisibility(View.VISIBLE);
        c.cancelText.setVisibility(View.VISIBLE);
        c.detailCard.setVisibility(View.VISIBLE);
        // A copy is handed to the adapter, so later changes to the presenter's list do not reach
        // the rows until the next setItems.
        adapter.setItems(new ArrayList<>(menuItems));
    }

    @Override
    public void setItemCount(int count) {
        // Only 1 takes the singular key; any other count, zero included, takes the plural, e.g. 3
        // shows "3 items".
        content().countText.setText(count == 1 ? "1 " + AppCache.getInstance().translateWithFallback("item", "item")
                : count + " " + AppCache.getInstance().translateWithFallback("items", "items"));
        FragmentActivity activity = getActivity();
        // Each action is handed the host only when it has the matching type, and null otherwise.
        ActivityRunner.withActivity(activity instanceof MainActivity ? (MainActivity) activity : null, new NavigateToMainAction());
        ActivityRunner.withActivity(activity instanceof NavigationActivity ? (NavigationActivity) activity : null, new ShowNavigationScreenAction());
    }

    @Override
    public void showNoItems() {
        adapter.setItems(new ArrayList<>());
    }

    @Override
    public void showAlert(String title, String message) {
        // Re-enabling the button and clearing the flag lets the user retry checkout after the
        // alert.
        content().saveButton.setEnabled(true);
        requestedCheckout = false;
        ActivityRunner.withActivity(baseActivity(), new ShowAlertDialogAction(message));
    }

    @Override
    public void showTotal(double total) {
        // Stored in amount and written both to the card and to the sliding panel's total.
        amount = total;
        content().badgeCount.setText(PriceFormatter2.formatPrice(total));
        ((PanelContentBinding) binding.secondaryContent).panelTotal.setText(PriceFormatter2.formatPrice(total));
    }

    @Override
    public void showEmptyCart() {
        ProfileBinding c = content();
        // amount is zeroed so it no longer holds the last total of a cart that is now empty.
        amount = 0;
        c.emptyCard.setVisibility(View.VISIBLE);
        c.emptyAnimation.setVisibility(View.VISIBLE);
        c.listView.setVisibility(View.GONE);
        c.saveButton.setVisibility(View.GONE);
        c.cancelText.setVisibility(View.GONE);
        c.detailCard.setVisibility(View.GONE);
        c.bottomFrame.setVisibility(View.GONE);
        c.countText.setText("");
    }

    @Override
    public void showQuantity(int quantity) {
        // Any quantity change refreshes the cart expiry on the host.
        setCartExpiry();
    }

    @Override
    public void showUpsellItems(List<MenuItem> items, boolean animate, boolean firstLoad) {
    }

    @Override
    public void hideViews() {
        content().emptyAnimation.setVisibility(View.GONE);
    }

    @Override
    public void showCheckout() {
        content().saveButton.setEnabled(true);
        requestedCheckout = false;
        // Goes on to the upsell only while the cart is the screen shown.
        Ref.ObjectRef current = new Ref.ObjectRef();
        FragmentActivity activity = getActivity();
        ActivityRunner.withActivity(activity instanceof MainActivity ? (MainActivity) activity : null, new MainActivityCapture(current));
        ActivityRunner.withActivity(activity instanceof NavigationActivity ? (NavigationActivity) activity : null, new NavigationActivityCapture(current));
        // Comparing through Integer.valueOf(...).equals handles current.element being null or of
        // another type without throwing.
        if (Integer.valueOf(R.id.nav_cart).equals(current.element)) {
            new CartHideTask(this, 0).run();
        }
    }

    @Override
    public void showCouponError(String error) {
        ProfileBinding c = content();
        c.errorText.setText(error);
        // Showing an error also hides the applied-code row.
        c.errorText.setVisibility(View.VISIBLE);
        c.footerLayout.setVisibility(View.GONE);
    }

    @Override
    public void clearCart() {
        ProfileBinding c = content();
        // Empties both text fields, the order note and the promo code, then refreshes the cart
        // expiry.
        c.inputField.setText("");
        c.editText.setText("");
        setCartExpiry();
    }

    @Override
    public void showToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showWarning(String message) {
        content().saveButton.setEnabled(true);
        // Clears the pending checkout as showAlert does, so the button can be used again after the
        // warning.
        requestedCheckout = false;
        BaseActivity activity = baseActivity();
        // Open dialogs are dismissed first, then the warning is shown, both on the same host.
        ActivityRunner.withActivity(activity, new DismissDialogs());
        ActivityRunner.withActivity(activity, new ShowInfoDialogAction(message, this));
    }

    /** Asks to confirm removing the line at position. */
    @Override
    public void setPosition(int position) {
        BaseActivity activity = baseActivity();
        if (activity == null) {
            // Without a BaseActivity host there is no prompt, so removeItem is called at once with
            // true and the position.
            cartPresenter.removeItem(true, position);
            return;
        }
        activity.showDeleteAlertDialog("", AppCache.getInstance().translateWithFallback("prompt_remove_item", "Remove this item?"),
                AppCache.getInstance().translate("yes_caps"), new ApplyDiscountClickListener(this, position),
                AppCache.getInstance().translate("no_caps"), DismissDialogClickListener.INSTANCE);
    }

    @Override
    public void showTitle(String storeTitle) {
        content().nameText.setText(storeTitle);
    }

    @Override
    public void onPromoCleared() {
        ProfileBinding c = content();
        c.footerLayout.setVisibility(View.GONE);
        c.editText.setText("");
    }

    @Override
    public void hideLoading() {
        ActivityRunner.withActivity(baseActivity(), new DismissDialogs());
        content().loadingAnimation.setVisibility(View.GONE);
    }

    @Override
    public void showTotals(boolean discountable, double subTotal, double lineDiscount, double total, ArrayList itemDiscounts, double discount) {
        ProfileBinding c = content();
        c.detailValue.setText(PriceFormatter2.formatPrice(subTotal));
        c.statusCard.setVisibility(discountable ? View.VISIBLE : View.GONE);
        // The discount always gets a leading minus, e.g. 2.5 shows "-" followed by the formatted
        // 2.5.
        c.statusValue.setText("-" + PriceFormatter2.formatPrice(discount));
        StringBuilder names = new StringBuilder();
        // Only String[] entries count, and only their first element is used; names are joined with
        // commas and other entries are skipped.
        for (Object line : itemDiscounts) {
            if (line instanceof String[]) {
                names.append(names.length() > 0 ? ", " : "").append(((String[]) line)[0]);
            }
        }
        c.subStatusText.setText(names.toString());
        String code = AppCache.getInstance().getCouponCode();
        if (code != null) {
            c.footerLayout.setVisibility(View.VISIBLE);
            // The row shows the code, the translated "applied" and a ✕; tapping it runs the
            // footerLayout listener, which clears the code.
            c.footerText.setText(code + " " + AppCache.getInstance().translateWithFallback("applied", "applied") + " ✕");
            c.errorText.setVisibility(View.GONE);
        } else {
            c.footerLayout.setVisibility(View.GONE);
        }
        c.priceText.setText(PriceFormatter2.formatPrice(total));
    }

    @Override
    public void setNoteVisible(boolean visible, CharSequence note) {
        ProfileBinding c = content();
        c.helperText.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The note text is set even when hidden, so showing it again needs no new text.
        c.helperText.setText(note);
    }

    @Override
    public void setBadgeCount(int count) {
        setCartExpiry();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void setDiscount(boolean discountable, double discount) {
        // Only the discount card's visibility changes here; showTotals writes the amount.
        content().statusCard.setVisibility(discountable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrors(List<String> errors) {
        content().saveButton.setEnabled(true);
        // Like the other outcome callbacks, this re-arms checkout before showing the errors.
        requestedCheckout = false;
        ActivityRunner.withActivity(baseActivity(), new ShowMessageListAction(errors));
    }

    @Override
    public void onRetry() {
        cartPresenter.reloadCart();
    }

    @Override
    public void setLoading(boolean loading) {
        content().loadingAnimation.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateItemPrice(MenuItem menuItem, double oldPrice) {
        // Clears the flag so the next onResume does not reload the cart.
        cartDirty = false;
    }

    @Override
    public void removeItem(MenuItem menuItem) {
        setCartExpiry();
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            // The value sent is the line total, the presenter price asked with -1 times the
            // quantity, the same figure the adapter shows for the row.
            ActivityRunner.withActivity((BaseActivity) activity, new RemoveFromCartAnalyticsAction(menuItem, cartPresenter.getItemPrice(menuItem, -1) * menuItem.getAttributes().getQuantity()));
        }
    }

    @Override
    public void showStore(Store store) {
        showOrderType();
    }

    @Override
    public void showCampaigns(boolean hasCampaigns, List<Campaign> campaigns, int selectedIndex) {
        // The campaign row stays visible while a campaign is applied even when none are offered,
        // so the list can still be opened to remove it.
        content().headerLayout.setVisibility(hasCampaigns || AppCache.getInstance().getCampaignPromo() != null ? View.VISIBLE : View.GONE);
        if (promoDialog != null) {
            // Only an open dialog is refreshed; selectedIndex comes from the presenter.
            promoDialog.refreshPromos(false, false, selectedIndex, campaigns);
        }
    }
}
