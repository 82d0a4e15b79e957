package app.subhome;

import java.util.ArrayList;

/**
 * Contract of the subscription home screen. The screen shows the loaded plans, the nutrition facts
 * and the chosen plan; a row click (onItemSelected) opens that plan and the nutrition button of a
 * row (onItemClick) shows the facts.
 */
public interface SubHomePresenter {
    void showSubscriptions(ArrayList<Integer> subscriptions);

    void showNutritionFacts();

    void openSubscription(Integer productId);

    /** A row was tapped: the plan with this product id is opened. */
    default void onItemSelected(Integer productId) {
        openSubscription(productId);
    }

    /** The nutrition button of a row was tapped. */
    default void onItemClick() {
        showNutritionFacts();
    }
}
