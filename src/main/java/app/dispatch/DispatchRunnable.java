/*
 * Holds a target, a payload and an integer kind, and when run switches on the kind to carry out
 * one deferred action, casting the two captured values to the types that branch expects. Twelve
 * listed kinds return at once. The others finish a scheduled job, fill the cart's promotion card
 * from a menu item, show added-to-cart feedback, navigate from the menu home page to a category,
 * show an order-type error alert, or hand a JSON result to a payment dialog. Besides its three
 * final fields, the object reads shared singletons such as AppCache and LocaleManager at run time.
 * Callers must pair each kind with matching object types, because a mismatch only shows up as a
 * ClassCastException inside run.
 */
package app.dispatch;


import analytics.AnalyticsManager;

import android.app.job.JobParameters;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.binding.CardBinding;
import app.binding.ProfileBinding;
import app.core.AppCache;
import app.core.LocaleManager;
import app.core.PriceFormatter2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import clicks.FragmentClickListener;
import clicks.ViewClickListener;


import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.cart.views.ImageLoadListener;
import com.ixravel.cart.views.ItemNotesWatcher;
import com.ixravel.favorites.FavoritesFragment;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.order.views.ShowAlertAction;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Translated;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.tazaj.tazaapp.R;


import com.mixpanel.android.mpmetrics.MixpanelAPI;


import com.bumptech.glide.request.RequestOptions;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;





import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import org.json.JSONObject;



import app.presenter.CartPresenter;


import config.AppConfig;
import kotlin.jvm.internal.Intrinsics;




import kotlin.text.StringsKt;




/**
 * Runs one of several deferred actions; {@code kind} selects the action and
 * {@code target} and {@code payload} are its two captured values.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Kinds 0, 2 to 5 and 7 to 13 have no effect. Kinds 6, 14, 15, 16 and 17 each have their own
     * branch. Every other value, including 1 and any negative number, falls through to the payment
     * branch.
     */
    public final int kind;
    /**
     * The type depends on the kind: job service (6), menu item (14), favorites fragment (15), menu
     * home fragment (16), order type fragment (17), or payment activity for any other kind.
     */
    public final Object target;
    /**
     * The type depends on the kind: job parameters (6), cart fragment (14), base activity (15),
     * menu category (16), error string (17), or JSON object for any other kind.
     */
    public final Object payload;

    /**
     * Arguments arrive in target, payload, kind order, which differs from the field order. Nothing
     * is checked here, so a wrong type or a null only fails later, inside run.
     */
    public DispatchRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // This branch and the other empty ones return without touching target or payload, so a
            // runnable built with these kinds is a no-op.
            case 0: {
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                return;
            }
            case 5: {
                return;
            }
            case 6: {
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) payload;
                // Reports the job as finished to the platform job scheduler. Passing false means
                // the scheduler is not asked to reschedule it.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            }
            case 7: {
                return;
            }
            case 8: {
                return;
            }
            case 9: {
                return;
            }
            case 10: {
                return;
            }
            case 11: {
                return;
            }
            case 12: {
                return;
            }
            case 13: {
                return;
            }
            case 14: {
                // In this kind the roles are swapped compared with the others: target is the data
                // (the menu item) and payload is the fragment that owns the views.
                MenuItem menuItem = (MenuItem) target;
                CartFragment cartFragment = (CartFragment) payload;
                int i4 = CartFragment.stableFlag;
                // Both values must be non-null. The Kotlin intrinsic fails fast before any view is
                // touched.
                Intrinsics.checkNotNullParameter(menuItem, "$menuItem");
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                CardBinding cardBinding = cartFragment.binding;
                // Every later access to binding repeats this check. A missing binding raises
                // UninitializedPropertyAccessException instead of a plain null dereference.
                if (cardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProfileBinding) cardBinding.main).bottomFrame.setVisibility(View.VISIBLE);
                String image = menuItem.getAttributes().getImage();
                // Missing image text maps to the shared default image. That covers null, the
                // literal word "null" in any letter case, and the empty string.
                if (image == null || StringsKt.equals(image, "null", true) || image.length() == 0) {
                    image = "https://cdn.menu-assets.example/system/default-image.png";
                } else {
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    String lowerCase = image.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                    // The match is a case-insensitive substring test on a lower-cased copy. For
                    // example, "IMG/Default-Image.PNG" lowers to "img/default-image.png", matches,
                    // and is replaced by the canonical default image address.
                    if (StringsKt.contains(lowerCase, "default-image.png", false)) {
                        image = "https://cdn.menu-assets.example/system/default-image.png";
                    }
                }
                // Image loading sits in its own try block, so any exception while building the
                // request is printed and the rest of the card is still filled.
                try {
                    FragmentActivity activity = cartFragment.getActivity();
                    // A fragment with no activity, such as a detached one, skips the image load
                    // but still gets its text fields set below.
                    if (activity != null) {
                        // The memory cache stays on, the disk cache keeps both source and
                        // transformed images, the image is center-cropped, and load events go to
                        // ImageLoadListener bound to this fragment.
                        com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(activity).load(image).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.centerCropTransform()).listener(new ImageLoadListener(cartFragment));
                        cardBinding = cartFragment.binding;
                        if (cardBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        request.into(((ProfileBinding) cardBinding.main).promoItem.promotionImage);
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                cardBinding = cartFragment.binding;
                if (cardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProfileBinding) cardBinding.main).promoItem.promotionName.setText(menuItem.getAttributes().getName());
                // Builds a comma-separated summary of selected options. The flag z marks that
                // nothing has been written yet, so ", " goes before every entry but the first.
                // Each entry is "name(quantity)" with localized digits; selected options named
                // Large (qty 1) and Cheese (qty 2) give "Large(1), Cheese(2)".
                StringBuilder sb = new StringBuilder();
                // Sizes come first in the summary. index counts every size, selected or not.
                Iterator<?> it2 = androidx.activity.f.sizesIterator(menuItem);
                boolean z = true;
                int index = 0;
                // Position of the last selected size; it picks the combo variant further down.
                int trueIndex = 0;
                while (it2.hasNext()) {
                    Object next = it2.next();
                    Intrinsics.checkNotNullExpressionValue(next, "menuItem.sizes.modifierItems");
                    ModifierItem modifierItem = (ModifierItem) next;
                    if (modifierItem.getAttributes().isSelected()) {
                        if (!z) {
                            sb.append(", ");
                        } else {
                            z = false;
                        }
                        sb.append(modifierItem.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()) + '(' + PriceFormatter2.localizeDigits(String.valueOf(modifierItem.getAttributes().getQuantity())) + ')');
                        // This is a position in the full list, not among selected entries. With no
                        // size selected it remains 0, so the first combo variant is used.
                        trueIndex = index;
                    }
                    index++;
                }
                // Items from this iterator and the next are appended when selected, with no
                // location or visibility filtering.
                Iterator<?> it3 = com.checkout.frames.di.component.d_2.drinksIterator(menuItem);
                while (it3.hasNext()) {
                    Object next2 = it3.next();
                    Intrinsics.checkNotNullExpressionValue(next2, "menuItem.drinks.modifierItems");
                    ModifierItem modifierItem2 = (ModifierItem) next2;
                    if (modifierItem2.getAttributes().isSelected()) {
                        if (!z) {
                            sb.append(", ");
                        } else {
                            z = false;
                        }
                        sb.append(modifierItem2.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()) + '(' + PriceFormatter2.localizeDigits(String.valueOf(modifierItem2.getAttributes().getQuantity())) + ')');
                    }
                }
                Iterator<?> it4 = com.checkout.frames.di.component.a_2.friesIterator(menuItem);
                while (it4.hasNext()) {
                    Object next3 = it4.next();
                    Intrinsics.checkNotNullExpressionValue(next3, "menuItem.fries.modifierItems");
                    ModifierItem modifierItem3 = (ModifierItem) next3;
                    if (modifierItem3.getAttributes().isSelected()) {
                        if (!z) {
                            sb.append(", ");
                        } else {
                            z = false;
                        }
                        sb.append(modifierItem3.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()) + '(' + PriceFormatter2.localizeDigits(String.valueOf(modifierItem3.getAttributes().getQuantity())) + ')');
                    }
                }
                // Location filtering below applies only when an order store is set. Without one,
                // no group or item is excluded by location.
                boolean z2 = AppCache.getInstance().getOrderStore() != null;
                Iterator<?> it5 = menuItem.getModifierGroups().iterator();
                while (it5.hasNext()) {
                    Object next4 = it5.next();
                    Intrinsics.checkNotNullExpressionValue(next4, "menuItem.modifierGroups");
                    ModifierGroup modifierGroup = (ModifierGroup) next4;
                    VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
                    // A group whose location ids contain the current store's id is skipped
                    // entirely. Its selected items do not appear in the summary.
                    if (!z2 || !modifierGroup.getLocationIds().contains(AppCache.getInstance().getOrderStore().getId())) {
                        // A group whose visibility config has the initial value "hidden", in any
                        // letter case, is also skipped. A null config or a null initial value
                        // counts as visible.
                        if (visibilityConfig == null || visibilityConfig.getInitialValue() == null || !StringsKt.equals(visibilityConfig.getInitialValue(), "hidden", true)) {
                            Iterator<?> it6 = modifierGroup.getModifierItems().iterator();
                            while (it6.hasNext()) {
                                Object next5 = it6.next();
                                Intrinsics.checkNotNullExpressionValue(next5, "modifierGroup.modifierItems");
                                ModifierItem modifierItem4 = (ModifierItem) next5;
                                // Inside a visible group, each item is checked against the store's
                                // location ids on its own, and only selected items are written.
                                if ((!z2 || !modifierItem4.getLocationIds().contains(AppCache.getInstance().getOrderStore().getId())) && modifierItem4.getAttributes().isSelected()) {
                                    if (!z) {
                                        sb.append(", ");
                                    } else {
                                        z = false;
                                    }
                                    sb.append(modifierItem4.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()) + '(' + PriceFormatter2.localizeDigits(String.valueOf(modifierItem4.getAttributes().getQuantity())) + ')');
                                }
                            }
                        }
                    }
                }
                // Direct modifier items are added after the grouped ones. They get the same
                // location filter but no hidden-group check.
                Iterator<?> it7 = menuItem.getModifierItems().iterator();
                while (it7.hasNext()) {
                    Object next6 = it7.next();
                    Intrinsics.checkNotNullExpressionValue(next6, "menuItem.modifierItems");
                    ModifierItem modifierItem5 = (ModifierItem) next6;
                    if ((!z2 || !modifierItem5.getLocationIds().contains(AppCache.getInstance().getOrderStore().getId())) && modifierItem5.getAttributes().isSelected()) {
                        if (!z) {
                            sb.append(", ");
                        } else {
                            z = false;
                        }
                        sb.append(modifierItem5.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()) + '(' + PriceFormatter2.localizeDigits(String.valueOf(modifierItem5.getAttributes().getQuantity())) + ')');
                    }
                }
                // If the combo part throws, for example when the combo list has no entry at
                // trueIndex, the exception is printed and the summary keeps what was built up to
                // that point.
                try {
                    if (menuItem.isCombo) {
                        // The variant is picked by the position of the selected size. Size
                        // position 2 reads combo entry 2.
                        for (Object component : menuItem.combo.get(trueIndex).components) {
                            Intrinsics.checkNotNullExpressionValue(component, "menuItem.combo[trueIndex].components");
                            MenuItemComponents menuItemComponents = (MenuItemComponents) component;
                            for (Object componentItem : menuItemComponents.items) {
                                Intrinsics.checkNotNullExpressionValue(componentItem, "components.items");
                                ComponentModifierItem componentModifierItem = (ComponentModifierItem) componentItem;
                                if (componentModifierItem.selected) {
                                    // For sandwich-only items the component's own name is left
                                    // out, but its selected nested modifiers are still added
                                    // further down.
                                    if (!menuItem.isSandwichOnly) {
                                        if (!z) {
                                            sb.append(", ");
                                        } else {
                                            z = false;
                                        }
                                        StringBuilder sb2 = new StringBuilder();
                                        String d2 = LocaleManager.getInstance().getLanguage();
                                        Translated translated = componentModifierItem.name;
                                        Intrinsics.checkNotNullExpressionValue(translated, "item.name");
                                        String english;
                                        String expression;
                                        // Language "en-us" (any letter case) uses the English name
                                        // and "fr" uses the French name. Every other language uses
                                        // the Arabic name.
                                        if (StringsKt.equals(d2, "en-us", true)) {
                                            english = translated.getEnglish();
                                            expression = "{\n            name.english\n        }";
                                        } else {
                                            english = StringsKt.equals(d2, "fr", true) ? translated.getFrench() : translated.getArabic();
                                            expression = "{\n            if (langua\u2026lse name.arabic\n        }";
                                        }
                                        Intrinsics.checkNotNullExpressionValue(english, expression);
                                        sb2.append(english);
                                        sb2.append('(');
                                        // A component always shows a quantity of 1, unlike
                                        // modifier entries, which show their own quantity.
                                        sb2.append(PriceFormatter2.localizeDigits("1"));
                                        sb2.append(')');
                                        sb.append(sb2.toString());
                                    }
                                    // Nested modifier groups of a selected component are written
                                    // with no location or hidden filtering. Each selected item
                                    // adds "name(quantity)".
                                    if (!componentModifierItem.modifierGroups.isEmpty()) {
                                        Iterator<?> it8 = componentModifierItem.modifierGroups.iterator();
                                        while (it8.hasNext()) {
                                            Object next7 = it8.next();
                                            Intrinsics.checkNotNullExpressionValue(next7, "item.modifierGroups");
                                            ModifierGroup modifierGroup2 = (ModifierGroup) next7;
                                            int size = modifierGroup2.getModifierItems().size();
                                            for (int i6 = 0; i6 < size; i6++) {
                                                if (((ModifierItem) modifierGroup2.getModifierItems().get(i6)).getAttributes().isSelected()) {
                                                    if (!z) {
                                                        sb.append(", ");
                                                    } else {
                                                        z = false;
                                                    }
                                                    sb.append(((ModifierItem) modifierGroup2.getModifierItems().get(i6)).getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()) + '(' + PriceFormatter2.localizeDigits(String.valueOf(((ModifierItem) modifierGroup2.getModifierItems().get(i6)).getAttributes().getQuantity())) + ')');
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                String sb3 = sb.toString();
                Intrinsics.checkNotNullExpressionValue(sb3, "stringBuilder.toString()");
                // A non-empty summary is shown as the details text. An empty one hides the details
                // view, so no blank line is left behind.
                if (sb3.length() > 0) {
                    cardBinding = cartFragment.binding;
                    if (cardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ProfileBinding) cardBinding.main).promoItem.promotionDetails.setText(sb.toString());
                    cardBinding = cartFragment.binding;
                    if (cardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ProfileBinding) cardBinding.main).promoItem.promotionDetails.setVisibility(View.VISIBLE);
                } else {
                    cardBinding = cartFragment.binding;
                    if (cardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ProfileBinding) cardBinding.main).promoItem.promotionDetails.setVisibility(8);
                }
                if (AppCache.getInstance().getOrderStore() != null) {
                    AppCache.getInstance().getOrderStore().getId();
                }
                CartPresenter cartPresenter = cartFragment.cartPresenter;
                if (cartPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                    throw null;
                }
                // The displayed price is unit price times quantity: 2.5 with quantity 3 gives
                // formatPrice(7.5). A unit price of 0 or less shows the translated free label
                // instead.
                double s = cartPresenter.getItemPrice(menuItem, -1);
                if (s > 0.0d) {
                    cardBinding = cartFragment.binding;
                    if (cardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ProfileBinding) cardBinding.main).promoItem.promotionPrice.setText(PriceFormatter2.formatPrice(s * menuItem.getAttributes().getQuantity()));
                } else {
                    cardBinding = cartFragment.binding;
                    if (cardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ProfileBinding) cardBinding.main).promoItem.promotionPrice.setText(AppCache.getInstance().translate("free_caps"));
                }
                // The edit button appears only for items that must be customized or are combos,
                // and gets a fragment click listener. Other items hide it.
                if (menuItem.isMustBeCustomized() || menuItem.isCombo) {
                    cardBinding = cartFragment.binding;
                    if (cardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    FloatingActionButton floatingActionButton = ((ProfileBinding) cardBinding.main).promoItem.promotionEdit;
                    Intrinsics.checkNotNullExpressionValue(floatingActionButton, "addPromotionItem$lambda$57$lambda$54");
                    floatingActionButton.setVisibility(View.VISIBLE);
                    floatingActionButton.setOnClickListener(new FragmentClickListener(cartFragment, 2));
                } else {
                    cardBinding = cartFragment.binding;
                    if (cardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    FloatingActionButton floatingActionButton = ((ProfileBinding) cardBinding.main).promoItem.promotionEdit;
                    Intrinsics.checkNotNullExpressionValue(floatingActionButton, "binding.main.promoItem.promotionEdit");
                    floatingActionButton.setVisibility(View.GONE);
                }
                cardBinding = cartFragment.binding;
                if (cardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProfileBinding) cardBinding.main).promoItem.promotionDelete.setOnClickListener(new ViewClickListener(cartFragment, 3));
                cardBinding = cartFragment.binding;
                if (cardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProfileBinding) cardBinding.main).promoItem.promotionQuantity.setText(PriceFormatter2.localizeDigits(String.valueOf(menuItem.getAttributes().getQuantity())));
                // When cart item notes are disabled for the concept, the notes area is hidden and
                // the method returns early, so no text watcher is attached.
                if (!AppCache.getInstance().getConcept().isCartItemsNotesEnabled()) {
                    cardBinding = cartFragment.binding;
                    if (cardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ProfileBinding) cardBinding.main).promoItem.notesLayout.setVisibility(8);
                    return;
                }
                cardBinding = cartFragment.binding;
                if (cardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProfileBinding) cardBinding.main).promoItem.notesLayout.setVisibility(View.VISIBLE);
                cardBinding = cartFragment.binding;
                if (cardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProfileBinding) cardBinding.main).promoItem.notesInput.setText(menuItem.getAttributes().getNotes());
                cardBinding = cartFragment.binding;
                if (cardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProfileBinding) cardBinding.main).promoItem.notesInput.addTextChangedListener(new ItemNotesWatcher(menuItem));
                return;
            }
            case 15:
                // Passes the favorites fragment and the activity to the companion's feedback
                // helper, in that order.
                FavoritesFragment.Companion.showAddedToCartFeedback((FavoritesFragment) target, (BaseActivity) payload);
                return;
            case 16: {
                NewMenuHomePageFragment newMenuHomePageFragment = (NewMenuHomePageFragment) target;
                MenuCategory menuCategory = (MenuCategory) payload;
                int i8 = NewMenuHomePageFragment.stableFlag;
                Intrinsics.checkNotNullParameter(newMenuHomePageFragment, "this$0");
                Intrinsics.checkNotNullParameter(menuCategory, "$menuCategory");
                // The view_menu event is sent with no properties, and only when the app config is
                // enabled, the tracker exists and the user has not opted out of tracking.
                if (AppConfig.isEnabled()) {
                    MixpanelAPI analyticsManager = AnalyticsManager.mixpanel;
                    if (analyticsManager != null && !analyticsManager.hasOptedOutTracking()) {
                        analyticsManager.track("view_menu", null);
                    }
                }
                // The category id is passed on as the menu_category_id argument of the
                // home-to-menu action.
                NavController navController = NavHostFragment.findNavController(newMenuHomePageFragment);
                String id = menuCategory.getId();
                Intrinsics.checkNotNullExpressionValue(id, "menuCategory.id");
                NavDestination destination = navController.getCurrentDestination();
                // Each missing piece ends the branch quietly instead of letting navigate throw.
                // That covers no current destination, no such action, or an unreachable target.
                if (destination != null) {
                    NavAction action = destination.getAction(R.id.action_home_to_menu);
                    if (action != null) {
                        // A destination id of 0 means the action has no target and fails the check
                        // below.
                        int destinationId = 0;
                        Integer actionDestination = action.getDestinationId();
                        if (actionDestination != null) {
                            destinationId = actionDestination;
                        }
                        // If the current destination is itself a graph, it is searched directly;
                        // otherwise its parent graph is searched. The search also covers nested
                        // graphs.
                        NavGraph navGraph = destination instanceof NavGraph ? (NavGraph) destination : destination.getParent();
                        // Navigate only when the action's target is reachable from the current graph.
                        if (destinationId != 0 && navGraph != null && navGraph.findNode(destinationId, true) != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("menu_category_id", id);
                            navController.navigate(R.id.action_home_to_menu, bundle, null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 17: {
                OrderTypeFragment orderTypeFragment = (OrderTypeFragment) target;
                String str2 = (String) payload;
                int i10 = OrderTypeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(orderTypeFragment, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$error");
                // The alert needs a host activity that is a BaseActivity. If the activity is
                // missing or of another type, nothing is shown.
                FragmentActivity activity2 = orderTypeFragment.getActivity();
                if (activity2 != null) {
                    BaseActivity baseActivity = (BaseActivity) (activity2 instanceof BaseActivity ? activity2 : null);
                    ShowAlertAction showAlertAction = new ShowAlertAction(orderTypeFragment, str2);
                    if (baseActivity != null) {
                        // The action is always built, but it is invoked only with a BaseActivity
                        // host, using this fragment and the error text.
                        showAlertAction.invoke(baseActivity);
                        return;
                    }
                    return;
                }
                return;
            }
            default:
                ((PaymentActivity) target).paymentDialog.onPaymentResult((JSONObject) payload);
                return;
        }
    }
}
