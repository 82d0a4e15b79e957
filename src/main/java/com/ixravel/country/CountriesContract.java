/*
 * Pairs the presenter and view interfaces of the countries screen. The presenter extends
 * Startable, and the view is a ScreenView typed on that presenter, so setPresenter accepts only a
 * CountriesContract.Presenter. Beyond the inherited screen callbacks, the view adds proceedRestart
 * and preloadImage.
 */
package com.ixravel.country;

import app.ui.Startable;
import app.ui.ScreenView;

import java.util.HashMap;

import com.bumptech.glide.request.RequestOptions;

public interface CountriesContract {

    interface Presenter extends Startable {

        @Override
        void start();

        void getApplication();

        boolean isCacheExpired(SupportedCountry country);

        void setOldCountry(SupportedCountry country);
    }

    interface View extends ScreenView<Presenter> {

        @Override
        void setPresenter(Presenter presenter);

        @Override
        void setupViews();

        @Override
        void logEvent(String eventType, HashMap<String, String> map, String currency, double price);

        @Override
        void setCartExpiry();

        void proceedRestart();

        void preloadImage(String imageURL, RequestOptions callback);

        @Override
        void setupFonts();

        @Override
        void setupTranslations();
    }
}
