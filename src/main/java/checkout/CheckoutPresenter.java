/*
 * Marker type for the checkout presenter, adding nothing beyond Startable.
 */
package checkout;

import app.ui.Startable;

public interface CheckoutPresenter extends Startable {
}
