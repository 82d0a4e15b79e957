package com.ixravel.subscription.premade.presenter;

import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

import java.util.ArrayList;
import java.util.Locale;

import app.core.AppCache;
import app.mealplan.MealTime;

/**
 * First step of a pre-made meal plan: the meals of a plan day and the delivery windows of each.
 * This part of the app is a prototype with no server model, so the meals and windows are built
 * here: one-hour windows inside the opening hours of each meal.
 */
public class PreMadeStep1Presenter {
    public final PreMadeStep1Activity view;

    public PreMadeStep1Presenter(PreMadeStep1Activity view) {
        this.view = view;
    }

    /** The plan's meals: a default delivery time for the whole day, then the single meals. */
    public void loadMealTimes() {
        ArrayList<MealTime> mealTimes = new ArrayList<>();
        AppCache cache = AppCache.getInstance();
        mealTimes.add(new MealTime(cache.translateWithFallback("all_meals", "All meals"), false, true));
        mealTimes.add(new MealTime(cache.translateWithFallback("breakfast", "Breakfast"), false, false));
        mealTimes.add(new MealTime(cache.translateWithFallback("lunch", "Lunch"), false, false));
        mealTimes.add(new MealTime(cache.translateWithFallback("dinner", "Dinner"), true, false));
        view.showMealTimes(mealTimes);
    }

    /** Delivery windows for the activity's deliveryMealTime. */
    public void loadDeliveryTimes() {
        int from = 6;
        int to = 22;
        MealTime mealTime = view.deliveryMealTime;
        if (mealTime != null && !mealTime.isDefault && view.mealTimes != null) {
            int index = view.mealTimes.indexOf(mealTime);
            if (index == 1) {
                to = 10;
            } else if (index == 2) {
                from = 11;
                to = 15;
            } else if (index == 3) {
                from = 17;
            }
        }
        ArrayList<String> times = new ArrayList<>();
        for (int hour = from; hour < to; hour++) {
            times.add(String.format(Locale.ENGLISH, "%02d:00 - %02d:00", hour, hour + 1));
        }
        view.showDeliveryTimes(times);
    }
}
