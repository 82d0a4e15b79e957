/*
 * Wires itself into the view, which must be a CheckoutActivity or the cast fails. On start it runs
 * the view's setup of views, fonts and translations, in that order.
 */
package checkout;

import com.ixravel.checkout.CheckoutActivity;

public final class CheckoutPresenterImpl implements CheckoutPresenter {

    public final CheckoutView view;

    public CheckoutPresenterImpl(CheckoutView view) {
        this.view = view;
        ((CheckoutActivity)view).presenter = this;
    }

    @Override
    public final void start() {
        ((CheckoutActivity)view).setupViews();
        ((CheckoutActivity)view).setupFonts();
        ((CheckoutActivity)view).setupTranslations();
    }
}
