/*
 * Handles a click on a list row for one of three cases picked by actionType: selecting a customer
 * car, selecting a menu category and, for any other value, choosing a meal time in the premade
 * meal flow. The meal time branch updates the owning activity's selection state and switches its
 * panel between pickup and delivery, setting a translated upper-case title. For delivery it also
 * records the meal time and asks the presenter to load delivery times.
 */
package app.ui.click;

import android.os.Handler;
import android.view.View;

import androidx.activity.UiActionDispatcher;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.Translations;

import com.ixravel.curbside.adapter.CustomerCarAdapter;
import com.ixravel.newmenu.adapter.NewHomeMenuAdapter;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;
import com.ixravel.subscription.premade.adapter.MealTimeAdapter;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

import app.core.AppCache;
import app.mealplan.MealTime;

public final class ItemClickListener implements View.OnClickListener {
    public static final int ITEM_CLICK_LISTENER_CUSTOMER_CAR_ADAPTER = 0;
    /**
     * Private, so code outside this class cannot name it, though passing 1 still selects the menu
     * category branch.
     */
    private static final int ITEM_CLICK_LISTENER_NEW_HOME_MENU_ADAPTER = 1;
    public static final int ITEM_CLICK_LISTENER_MEAL_TIME_TIME_ADAPTER = 2;

    public final int actionType;
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final int position;

    public ItemClickListener(RecyclerView.Adapter adapter, Object item, int position, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        switch (actionType) {
            case ITEM_CLICK_LISTENER_CUSTOMER_CAR_ADAPTER: {
                CustomerCarAdapter customerCarAdapter = (CustomerCarAdapter) adapter;
                CustomerCar customerCar = (CustomerCar) item;

                // Clicks are ignored while the car list is being edited; otherwise the listener
                // gets the car and whether its id equals the selected car id.
                if (!customerCarAdapter.isEditing) {
                    customerCarAdapter.listener.onCarSelected(customerCar, customerCar.getId().equals(customerCarAdapter.selectedCarId));
                }
                return;
            }
            case ITEM_CLICK_LISTENER_NEW_HOME_MENU_ADAPTER: {
                ((NewHomeMenuAdapter) adapter).listener.onCategorySelected((MenuCategory) item);
                return;
            }
            default: {
                PreMadeStep1Activity preMadeStep1Activity = (PreMadeStep1Activity) ((MealTimeAdapter) adapter).listener;
                // Pickup or delivery is read from the activity's mealTimes list at position, not
                // from item; the title text below uses item.
                boolean bool = ((MealTime) preMadeStep1Activity.mealTimes.get(position)).isPickup;
                preMadeStep1Activity.isPickup = bool;
                preMadeStep1Activity.mealTimeChosen = true;
                // The selected position is stored for both paths, the pickup position only for
                // pickup.
                preMadeStep1Activity.selectedMealPosition = position;

                if (bool) {
                    preMadeStep1Activity.pickupMealPosition = position;
                    // A non-default meal time adds its name to the title, e.g. a meal named Lunch
                    // gives SET PICKUP TIME FOR LUNCH with the fallback texts.
                    if (!((MealTime) item).isDefault) {
                        preMadeStep1Activity.slidingTitle.setText(AppCache.getInstance().translateWithFallback("set_pickup_time", "SET PICKUP TIME").toUpperCase() + " " + AppCache.getInstance().translateWithFallback("for", "FOR").toUpperCase() + " " + ((MealTime) item).name.toUpperCase());
                    } else {
                        Translations.setTranslatedText("set_pickup_time", "SET PICKUP TIME", preMadeStep1Activity.slidingTitle);
                    }

                    preMadeStep1Activity.deliveryTimeList.setVisibility(View.GONE);
                    preMadeStep1Activity.deliveryAddressLayout.setVisibility(View.GONE);
                    preMadeStep1Activity.pickupTimeLayout.setVisibility(View.VISIBLE);

                    // Runs an activity action after 300 ms on a Handler bound to the looper of the
                    // thread handling the click.
                    new Handler().postDelayed(new UiActionDispatcher(preMadeStep1Activity, 16), 300);
                } else {
                    preMadeStep1Activity.deliveryTimeList.setVisibility(View.VISIBLE);
                    preMadeStep1Activity.deliveryAddressLayout.setVisibility(View.GONE);
                    preMadeStep1Activity.pickupTimeLayout.setVisibility(View.GONE);


                    // A default meal time gets the title without its name.
                    if (((MealTime) item).isDefault) {
                        preMadeStep1Activity.slidingTitle.setText(AppCache.getInstance().translateWithFallback("set_a_delivery_time", "SET A DELIVERY TIME").toUpperCase());
                    } else {
                        preMadeStep1Activity.slidingTitle.setText(AppCache.getInstance().translateWithFallback("set_a_delivery_time", "SET A DELIVERY TIME").toUpperCase() + " " + AppCache.getInstance().translateWithFallback("for", "FOR").toUpperCase() + " " + ((MealTime) item).name.toUpperCase());
                    }

                    // Remembers the meal time for delivery and sets the delivery slot selection to
                    // -1 before the presenter reloads the times.
                    preMadeStep1Activity.deliveryMealTime = (MealTime) item;
                    preMadeStep1Activity.deliveryTimeAdapter.selectedPosition = -1;
                    preMadeStep1Activity.presenter.loadDeliveryTimes();
                }
                return;
            }
        }

    }
}
