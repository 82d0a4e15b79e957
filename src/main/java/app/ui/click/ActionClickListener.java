/*
 * Handles a click on a row of one of four lists, chosen by actionType: a car maker list, a saved
 * card list, a meal time list and, for any other value, a filter option list. Each branch casts
 * the stored adapter and item to the types it expects and reaches the owning screen through the
 * adapter's listener field, so the adapter and item passed in must match the action type or the
 * cast fails. The car maker case has its own constructor; the others use the general one.
 */
package app.ui.click;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.curbside.adapter.CarMakerListAdapter;
import com.ixravel.curbside.dialog.CarMakerDialog;
import com.ixravel.payment.savedcards.adapter.SavedCardsAdapter;
import com.ixravel.solosdk.api.models.objects.CustomerCard;
import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;
import com.ixravel.subscription.premade.adapter.MealTimeAdapter;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.ixravel.subscription.subhome.adapter.FilterOptionsAdapter;
import com.ixravel.subscription.subhome.views.FilterOptionsDialogFragment;

import app.core.PriceFormatter2;
import app.core.ViewUtils;
import app.filter.FilterOption;
import app.listeners2.DialogCancelClickListener;
import app.mealplan.MealTime;

import britevia.SavedCardsDialogFragment;

import java.util.Objects;

/**
 * Click listener shared by several adapters; {@link #actionType} selects what a click does
 * with {@link #item} at {@link #position}.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Values for actionType; any value other than these three falls to the filter option branch.
     */
    public static final int ACTION_CLICK_LISTENER_CARMAKER_LIST_ADAPTER = 0;
    public static final int ACTION_CLICK_LISTENER_SAVED_CARD = 1;
    public static final int ACTION_CLICK_LISTENER_MEAL_TIME_ADAPTER = 2;

    public final int actionType;
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final int position;

    /**
     * Fixes actionType to the car maker case.
     */
    public ActionClickListener(CarMakerListAdapter carMakerListAdapter, int position, CarMaker carMaker) {
        this.actionType = ACTION_CLICK_LISTENER_CARMAKER_LIST_ADAPTER;
        this.adapter = carMakerListAdapter;
        this.position = position;
        this.item = carMaker;
    }

    /**
     * The item and adapter types must match the branch that actionType selects.
     */
    public ActionClickListener(RecyclerView.Adapter adapter, Object item, int position, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }


    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case ACTION_CLICK_LISTENER_CARMAKER_LIST_ADAPTER: {
                CarMakerListAdapter carMakerListAdapter = (CarMakerListAdapter) adapter;
                int position = this.position;
                CarMaker carMaker = (CarMaker) item;
                // The last row is treated differently: with 10 items, position 9 reveals the
                // manual entry fields and scrolls down instead of selecting a maker.
                if (position == carMakerListAdapter.getItemCount() - 1) {
                    ((CarMakerDialog) carMakerListAdapter.listener).descLabel.setVisibility(View.VISIBLE);
                    ((CarMakerDialog) carMakerListAdapter.listener).makerSearchText.setVisibility(View.VISIBLE);
                    ((CarMakerDialog) carMakerListAdapter.listener).checkLayout.setVisibility(View.VISIBLE);
                    ((CarMakerDialog) carMakerListAdapter.listener).mainScroll.post(new Runnable() {
                        // Posted to the scroll view so the scroll runs after the newly visible
                        // fields have been laid out.
                        @Override
                        public final void run() {
                            ((CarMakerDialog) carMakerListAdapter.listener).mainScroll.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                    ((CarMakerDialog) carMakerListAdapter.listener).manualColorLayout.setOnClickListener(new DialogCancelClickListener((CarMakerDialog) carMakerListAdapter.listener, 11));
                } else {
                    ((CarMakerDialog) carMakerListAdapter.listener).listener.onMakerSelected(carMaker, null);
                }
                return;
            }
            case ACTION_CLICK_LISTENER_SAVED_CARD: {
                SavedCardsAdapter savedCardsAdapter = (SavedCardsAdapter) adapter;
                CustomerCard customerCard = (CustomerCard) item;
                customerCard.getId().equalsIgnoreCase(savedCardsAdapter.selectedCardId);
                SavedCardsDialogFragment savedCardsDialogFragment = (SavedCardsDialogFragment) savedCardsAdapter.listener;
                // The selected id is written to the dialog's own adapter, which then redraws all
                // rows so the previously selected row can change too.
                SavedCardsAdapter dialogAdapter = savedCardsDialogFragment.adapter;
                dialogAdapter.selectedCardId = customerCard.getId();
                dialogAdapter.notifyDataSetChanged();
                // The dialog keeps the chosen card object.
                savedCardsDialogFragment.selectedCard = customerCard;
                // The theme colour is taken from the dialog's context, turned into a colour string
                // and parsed back; requireDialog throws if the fragment has no dialog.
                savedCardsDialogFragment.applyChangesView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(PriceFormatter2.toColorString(ViewUtils.getThemeColor(savedCardsDialogFragment.requireDialog().getContext())))));
                return;
            }
            // Passes the meal time and its row index to the activity that owns the adapter.
            case ACTION_CLICK_LISTENER_MEAL_TIME_ADAPTER: {
                ((PreMadeStep1Activity) ((MealTimeAdapter) adapter).listener).onMealTimeSelected((MealTime) item, position);
                return;
            }
            // Any actionType other than 0, 1 or 2 lands here.
            default: {
                FilterOptionsAdapter filterOptionsAdapter = (FilterOptionsAdapter) adapter;
                FilterOption filterOption = (FilterOption) item;
                int index = position;
                FilterOptionsDialogFragment filterOptionsDialogFragment = (FilterOptionsDialogFragment) filterOptionsAdapter.listener;
                // Throws NullPointerException when the adapter has no listener, before the options
                // list is touched.
                Objects.requireNonNull(filterOptionsDialogFragment);
                // The current state is read from the clicked item but the new value is written to
                // the fragment's list at the same index, so item and position must refer to the
                // same option.
                if (filterOption.selected) {
                    ((FilterOption) filterOptionsDialogFragment.options.get(index)).selected = false;
                } else {
                    ((FilterOption) filterOptionsDialogFragment.options.get(index)).selected = true;
                }
                // Only the toggled row is redrawn.
                filterOptionsDialogFragment.adapter.notifyItemChanged(index);
                return;
            }
        }

    }
}
