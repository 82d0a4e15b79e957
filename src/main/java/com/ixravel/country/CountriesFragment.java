/*
 * Lets the user pick a country from a list of supported countries and applies the choice to the
 * app's cached state. The confirm button takes the adapter's selection and applies it at once when
 * the cart is empty; otherwise a confirmation dialog is shown, and its yes action applies it.
 * Applying records the old country with the presenter, clears the cart, caches the new country,
 * writes its application key and concept, starts analytics again and asks the presenter for the
 * application. The screen is left through close (close button, cancel result, reload false) or
 * saveCountry (back press or proceedRestart, OK result, reload true), and each handles both a
 * CountriesActivity host and a MainActivity host.
 */
package com.ixravel.country;

import androidx.viewbinding.ViewBindings;

import analytics.Analytics;
import analytics.AnalyticsManager;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.media.b_2;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import binding.FragmentCountriesBinding;

import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.tazaj.tazaapp.R;

import app.core.AppCache;
import app.core.LocaleManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import app.ui.BaseFragment;

import app.util.ActivityRunner;

import kotlin.Unit;

public final class CountriesFragment extends BaseFragment implements CountriesContract.View, ConfirmConceptSelectionDialog.OnDialogAction {

    public static final Companion Companion = new Companion();

    /**
     * Built by hand in onCreateView; setupViews and setupTranslations read it, so they need the
     * view to exist.
     */
    private FragmentCountriesBinding binding;
    /**
     * Made in onCreate with this fragment as its view; setPresenter does not replace it.
     */
    private CountriesContract.Presenter countriesPresenter;

    /**
     * Made once in setupViews and kept for the fragment's life, so a view made again reuses the
     * same adapter and its selection.
     */
    private CountriesAdapterNew countriesAdapter;

    /**
     * Starts as the cached country, or the one matching the application key, and is overwritten by
     * the adapter's selection on confirm; onYes applies whatever it holds then.
     */
    private SupportedCountry country;

    /**
     * The dialog last shown, kept so that a new one or onBack can dismiss it.
     */
    private ConfirmConceptSelectionDialog confirmConceptSelectionDialog;

    /**
     * Bundle key of the boolean sent to the parent fragment: false from close, true from
     * saveCountry.
     */
    public static final String ARGS_KEY_FRAGMENT_RELOAD = "reload";
    public static final String ARGS_KEY_FRAGMENT_RESULT = "fragmentResult";

    /**
     * Keeps the selection here; onYes records the country now cached as the old one and only then
     * caches the new one, so a refused switch leaves the cache as it was.
     */
    private final void onConfirmClick(View it) {
        country = countriesAdapter.getSelectedCountry();
        // With nothing in the cart, clearing it loses nothing, so the switch needs no
        // confirmation.
        if (AppCache.getInstance().getCartItemCount() == 0) {
            onYes();
        } else {
            ConfirmConceptSelectionDialog confirmConceptSelectionDialog = this.confirmConceptSelectionDialog;
            // Any dialog still open is dismissed first, so at most one is tracked and shown.
            if (confirmConceptSelectionDialog != null) confirmConceptSelectionDialog.dismiss();

            ConfirmConceptSelectionDialog newInstance = ConfirmConceptSelectionDialog.Companion.newInstance();
            this.confirmConceptSelectionDialog = newInstance;
            if (newInstance != null) {
                newInstance.show(getChildFragmentManager(), "ConfirmConceptSelectionDialog");
            }
        }
    }

    /** A click that the click dispatcher hands on: the confirm button's. */
    public static void handleClick(CountriesFragment fragment, View v) {
        fragment.onConfirmClick(v);
    }

    @Override
    public void onYes() {
        FragmentActivity activity = getActivity();
        // The loading dialog is shown only when the host is a BaseActivity.
        if (activity != null) {
            ActivityRunner.runOn(activity instanceof BaseActivity ? (BaseActivity) activity : null, (it) -> {
                ((BaseActivity) it).showLoadingDialog();
                return Unit.INSTANCE;
            });
        }
        countriesPresenter.setOldCountry(AppCache.getInstance().getCountry());
        // Cleared on every confirmed switch, which is why onConfirmClick asks first when the cart
        // has items.
        AppCache.getInstance().clearCart();
        AppCache.getInstance().setCountry(country);
        String applicationKey = country.applicationKey;
        // The key goes to the same preferences the analytics set-up reads below; apply updates the
        // in-memory preferences at once, so that read gets the new key and the fallback applies
        // only if nothing is stored.
        SharedPreferences.Editor editor = AppCache.getInstance().sharedPreferences.edit();
        editor.putString("Application_Key", applicationKey);
        editor.apply();
        AppCache.getInstance().setConceptKey(country.applicationConcept);

        AnalyticsManager.init(requireActivity(), config.AppConfig.getBaseUrl(), AppCache.getInstance().sharedPreferences.getString("Application_Key", "YOUR_APPLICATION_KEY"), AppCache.getInstance().getConceptKey());
        Analytics.getInstance().setLanguage(LocaleManager.getInstance().getLocale());
        // Loads the application for the new key; the flow ends when proceedRestart is called,
        // which leaves through saveCountry.
        countriesPresenter.getApplication();
    }

    @Override
    public void onBack() {
        // The refusal path: only the dialog goes, and the cache is left untouched.
        if (confirmConceptSelectionDialog != null) confirmConceptSelectionDialog.dismiss();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_countries, container, false);
        // The layout's top element must be a ConstraintLayout for this cast to hold.
        ConstraintLayout root = (ConstraintLayout) view;
        // Id of the view being looked up, named in the error if it is missing
        int missingId = R.id.confirm;
        MaterialButton confirm = (MaterialButton) ViewBindings.findChildViewById(view, R.id.confirm);
        if (confirm != null) {
            missingId = R.id.confirm_container;
            // The container must exist but is not kept in the binding.
            if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.confirm_container) != null) {
                missingId = R.id.countries;
                RecyclerView countries = (RecyclerView) ViewBindings.findChildViewById(view, R.id.countries);
                if (countries != null) {
                    binding = new FragmentCountriesBinding(root, confirm, countries);
                    return root;
                }
            }
        }
        // Names the first required view not found: with confirm present but the container absent,
        // missingId has already moved on to confirm_container.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before the view exists, since onViewCreated starts it.
        countriesPresenter = new CountriesPresenter(this);
        // Registered with this fragment as lifecycle owner, so it is removed when the fragment is
        // destroyed; back leaves through saveCountry, the OK and reload exit, rather than through
        // close.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                saveCountry();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        countriesPresenter.start();
        setupViews();
        setupTranslations();
    }

    @Override
    public void logEvent(String event, HashMap<String, String> hashmap, String city, double value) {
    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void preloadImage(String url, RequestOptions requestOptions) {

    }

    @Override
    public void setPresenter(CountriesContract.Presenter presenter) {
    }

    public void setupViews() {
        FragmentActivity activity = getActivity();
        if (activity instanceof CountriesActivity) {
            CountriesActivity countriesActivity = (CountriesActivity) activity;
            // The CountriesActivity close button is wired only when that activity was opened from
            // the menu; MainActivity always gets one.
            if (countriesActivity.getFromMenu()) {
                countriesActivity.setCloseButton((v) -> {
                    close();
                });
            }
        }

        FragmentActivity mainActivity = getActivity();
        if (mainActivity instanceof MainActivity) {
            ((MainActivity) mainActivity).setCloseButton((v) -> close());
        }

        List<SupportedCountry> supportedCountries = new ArrayList<>();

        FragmentActivity listActivity = getActivity();
        // Without an activity the list stays empty, so no cached country can be matched and the
        // adapter shows nothing.
        if (listActivity != null) {
            supportedCountries = AppCache.getSupportedCountries(listActivity);
        }

        country = AppCache.getInstance().getCountry();
        // No cached country: take the supported one whose applicationKey equals the loaded
        // application's key, ignoring case, and cache it. The loop does not stop at a match, so if
        // several match, the last is kept; if none matches, country stays null.
        if (country == null) {
            int size = supportedCountries.size();
            for (int i = 0; i < size; i++) {
                if (kotlin.text.StringsKt.equals(AppCache.getInstance().getApplication().getAttributes().getKey(), supportedCountries.get(i).applicationKey, true)) {
                    country = supportedCountries.get(i);
                    AppCache.getInstance().setCountry(country);
                }
            }
        }
        if (countriesAdapter == null) {
            Activity displayActivity = getActivity();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (displayActivity != null) {
                try {
                    displayActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Each item is half the screen width, e.g. 1080 px gives 540; if the metrics can't be
            // read, the width stays 0 and so does the size.
            int itemSize = displayMetrics.widthPixels / 2;
            countriesAdapter = new CountriesAdapterNew(itemSize, supportedCountries, country);
        }
        // Set on every view, as a view made again for this fragment starts without an adapter.
        binding.countries.setAdapter(countriesAdapter);

        // Set again each time the view is made, as a new button has no listener.
        binding.confirm.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        b_2.setTranslatedText("confirm_caps", "CONFIRM", binding.confirm);
    }

    /**
     * Leaves without applying anything. A CountriesActivity not opened from the menu starts
     * MainActivity, and one opened from the menu finishes with RESULT_CANCELED. Inside
     * MainActivity the fragment pops itself and sends the parent reload false.
     */
    final void close() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ActivityRunner.runOn(activity instanceof CountriesActivity ? (CountriesActivity) activity : null, (it) -> {
                CountriesActivity countriesActivity = (CountriesActivity) it;
                if (!countriesActivity.getFromMenu()) {
                    showMain(countriesActivity);
                } else {
                    Intent resultIntent = new Intent();
                    countriesActivity.setResult(Activity.RESULT_CANCELED, resultIntent);
                    countriesActivity.finish();
                }
                return Unit.INSTANCE;
            });
        }

        FragmentActivity mainActivity = getActivity();
        if (mainActivity != null) {
            ActivityRunner.runOn(mainActivity instanceof MainActivity ? (MainActivity) mainActivity : null, (it) -> {
                ((MainActivity) it).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        androidx.navigation.fragment.NavHostFragment.findNavController(CountriesFragment.this).popBackStack();

                        Fragment parentFragment = getParentFragment();
                        if (parentFragment != null) {
                            FragmentKt.setFragmentResult(parentFragment, "",
                                    androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[] {
                                            new kotlin.Pair<>(ARGS_KEY_FRAGMENT_RELOAD, Boolean.FALSE)
                                    })
                            );
                        }
                    }
                });
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Leaves after a switch or on back, taking the same branches as close but with RESULT_OK and
     * reload true. Everything runs through runOnUiThread whatever thread calls it; with no
     * activity, nothing happens.
     */
    private final void saveCountry() {
        Activity activity = getActivity();

        if (activity != null) {
            activity.runOnUiThread(() -> {
                FragmentActivity countriesActivity = getActivity();
                if (countriesActivity != null) {
                    ActivityRunner.runOn(countriesActivity instanceof CountriesActivity ? (CountriesActivity) countriesActivity : null, (it) -> {
                        CountriesActivity current = (CountriesActivity) it;
                        if (!current.getFromMenu()) {
                            showMain(current);
                        } else {
                            Intent resultIntent = new Intent();
                            current.setResult(Activity.RESULT_OK, resultIntent);
                            current.finish();
                        }
                        return Unit.INSTANCE;
                    });
                }

                FragmentActivity mainActivity = getActivity();
                if (mainActivity != null) {
                    ActivityRunner.runOn(mainActivity instanceof MainActivity ? (MainActivity) mainActivity : null, (it) -> {
                        androidx.navigation.fragment.NavHostFragment.findNavController(CountriesFragment.this).popBackStack();
                        Fragment parentFragment = getParentFragment();
                        if (parentFragment != null) {
                            FragmentKt.setFragmentResult(parentFragment, "",
                                    androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[] {
                                            new kotlin.Pair<>(ARGS_KEY_FRAGMENT_RELOAD, Boolean.TRUE)
                                    })
                            );
                        }
                        return Unit.INSTANCE;
                    });
                }
            });
        }
    }

    /**
     * Opens MainActivity with home and reload set, then finishes the given activity.
     */
    final void showMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("home", true);
        // forceLocation is passed on from the launching intent, false if it lacks the key; when
        // that intent has no extras, the value passed is null.
        intent.putExtra("forceLocation", activity.getIntent().getExtras() != null ? activity.getIntent().getExtras().getBoolean("forceLocation", false) : null);
        intent.putExtra("reload", true);
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void proceedRestart() {
        // Takes the same exit as the back button.
        saveCountry();
    }

    /**
     * Empty; its private constructor makes the static Companion field its only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
