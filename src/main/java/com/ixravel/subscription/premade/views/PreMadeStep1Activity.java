package com.ixravel.subscription.premade.views;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.Translations;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.ixravel.base.BaseActivity;
import com.ixravel.subscription.premade.adapter.DeliveryTimeAdapter;
import com.ixravel.subscription.premade.adapter.MealTimeAdapter;
import com.ixravel.subscription.premade.presenter.PreMadeStep1Presenter;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.activity.DelayedActionDispatcher;
import app.listeners.ClickDispatcher;
import app.listeners2.SwitchingClickListener;
import app.mealplan.MealTime;
import app.payment.listeners.DatePickerListener;

/**
 * First step of a pre-made meal plan: the user picks the plan's meals and, for each, a delivery
 * window or a pickup time. The time choice slides up in a panel; a hint over the meal list
 * appears TIME_TOOLTIP_DELAY ms after the screen opens.
 */
public class PreMadeStep1Activity extends BaseActivity {
    /** Delay before the set-time hint is shown, in ms. */
    public static final int TIME_TOOLTIP_DELAY = 1000;
    /** How long the set-time hint stays, in ms. */
    public static final int TIME_TOOLTIP_DURATION = 3000;

    public PreMadeStep1Presenter presenter;
    public List<MealTime> mealTimes = new ArrayList<>();
    public MealTimeAdapter mealTimeAdapter;
    public DeliveryTimeAdapter deliveryTimeAdapter;

    public SlidingUpPanelLayout slidingLayout;
    public TextView slidingTitle;
    public RecyclerView mealTimeList;
    public RecyclerView deliveryTimeList;
    public View deliveryAddressLayout;
    public View pickupTimeLayout;
    public SingleDateAndTimePicker datePicker;
    public TextView timeTooltip;

    public boolean isPickup;
    public boolean mealTimeChosen;
    public int selectedMealPosition = -1;
    public int pickupMealPosition = -1;
    public MealTime deliveryMealTime;
    public String deliveryTime;
    public Date selectedDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_made_step1);
        slidingLayout = findViewById(R.id.sliding_layout);
        slidingTitle = findViewById(R.id.sliding_title);
        mealTimeList = findViewById(R.id.meal_time_list);
        deliveryTimeList = findViewById(R.id.delivery_time_list);
        deliveryAddressLayout = findViewById(R.id.delivery_address_layout);
        pickupTimeLayout = findViewById(R.id.pickup_time_layout);
        datePicker = findViewById(R.id.date_picker);
        timeTooltip = findViewById(R.id.time_tooltip);

        Translations.setTranslatedText("meal_times", "MEAL TIMES", (TextView) findViewById(R.id.title));
        Translations.setTranslatedText("deliver_to_default_address", "Delivered to your default address", (TextView) findViewById(R.id.delivery_address_text));
        findViewById(R.id.back_button).setOnClickListener(new ClickDispatcher(this, 20));
        findViewById(R.id.nutrition_button).setOnClickListener(new SwitchingClickListener(this, 15));

        mealTimeAdapter = new MealTimeAdapter(mealTimes, this);
        mealTimeList.setLayoutManager(new LinearLayoutManager(this));
        mealTimeList.setAdapter(mealTimeAdapter);
        deliveryTimeAdapter = new DeliveryTimeAdapter(this);
        deliveryTimeList.setLayoutManager(new LinearLayoutManager(this));
        deliveryTimeList.setAdapter(deliveryTimeAdapter);

        selectedDate = new Date();
        datePicker.setDefaultDate(selectedDate);
        datePicker.addOnDateChangedListener(new DatePickerListener(this, 1));
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

        presenter = new PreMadeStep1Presenter(this);
        presenter.loadMealTimes();
        new Handler().postDelayed(new DelayedActionDispatcher(this, 15), TIME_TOOLTIP_DELAY);
    }

    /** Shows the plan's meals. */
    public void showMealTimes(List<MealTime> list) {
        mealTimes.clear();
        mealTimes.addAll(list);
        mealTimeAdapter.notifyDataSetChanged();
    }

    /** A meal row was tapped: it becomes the selected meal. */
    public void onMealTimeSelected(MealTime mealTime, int position) {
        int old = mealTimeAdapter.selectedPosition;
        mealTimeAdapter.selectedPosition = position;
        if (old >= 0) {
            mealTimeAdapter.notifyItemChanged(old);
        }
        mealTimeAdapter.notifyItemChanged(position);
    }

    /** Shows the delivery windows of deliveryMealTime and slides the time panel up. */
    public void showDeliveryTimes(List<String> times) {
        deliveryTimeAdapter.setTimes(times);
        showTimePanel();
    }

    /** A delivery window was chosen; the delivery address line appears under the list. */
    public void onDeliveryTimeSelected(String time) {
        deliveryTime = time;
        deliveryAddressLayout.setVisibility(View.VISIBLE);
    }

    /** Slides the time panel up. */
    public void showTimePanel() {
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /** Shows the set-time hint over the meal list and hides it again after a while. */
    public void setupTimeTooltip() {
        if (mealTimeChosen) {
            return;
        }
        Translations.setTranslatedText("tap_to_set_meal_time", "Tap the clock to set a time for each meal", timeTooltip);
        timeTooltip.setVisibility(View.VISIBLE);
        timeTooltip.postDelayed(() -> timeTooltip.setVisibility(View.GONE), TIME_TOOLTIP_DURATION);
    }

    @Override
    public void onBackPressed() {
        if (slidingLayout != null && slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            return;
        }
        super.onBackPressed();
    }
}
