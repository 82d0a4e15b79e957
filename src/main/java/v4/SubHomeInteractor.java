package v4;

import java.util.ArrayList;

import app.subhome.SubHomePresenter;

/**
 * Presenter of the subscription home screen. The plans are a local prototype with no server model:
 * loadSubscriptions hands the screen {@link #count} product ids, 1 to count. The list rows talk to
 * the screen through this object, which passes everything on to the view.
 */
public class SubHomeInteractor implements SubHomePresenter {
    public final SubHomePresenter view;
    public final int count;

    public SubHomeInteractor(SubHomePresenter view, int count) {
        this.view = view;
        this.count = count;
    }

    /** Builds the list of plan ids and shows it. */
    public void loadSubscriptions() {
        ArrayList<Integer> subscriptions = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            subscriptions.add(i);
        }
        view.showSubscriptions(subscriptions);
    }

    @Override
    public void showSubscriptions(ArrayList<Integer> subscriptions) {
        view.showSubscriptions(subscriptions);
    }

    @Override
    public void showNutritionFacts() {
        view.showNutritionFacts();
    }

    @Override
    public void openSubscription(Integer productId) {
        view.openSubscription(productId);
    }
}
