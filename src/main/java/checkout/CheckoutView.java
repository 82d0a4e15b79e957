/*
 * Marker type for the checkout screen, a ScreenView over Object.
 */
package checkout;

import app.ui.ScreenView;

public interface CheckoutView extends ScreenView<Object> {
}
