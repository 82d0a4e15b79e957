package app.contract;

/**
 * The cart presenter as the cart rows and the promo dialog hold it.
 */
public interface SignInPresenter extends CartPresenter {
}
