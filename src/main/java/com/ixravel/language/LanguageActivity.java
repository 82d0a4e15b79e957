/*
 * Offers English, Arabic and French as radio buttons, with the language that is active now already
 * checked. Continue reads the checked button and stores its code through LocaleManager. It marks
 * the choice as done in AppCache and starts the next screen. The forceLocation extra this screen
 * received is passed on, and then this screen finishes.
 */
package com.ixravel.language;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixravel.base.BaseActivity;
import com.ixravel.country.SupportedCountry;
import com.ixravel.main.MainActivity;
import com.ixravel.onboarding.views.OnboardingActivity;
import com.tazaj.tazaapp.R;

import app.core.AppCache;
import app.core.LocaleManager;

/**
 * First-run language choice. The chosen language is stored and the launch goes on as the splash
 * would: to onboarding when the country enables it and it is not done yet, else to the home page.
 */
public class LanguageActivity extends BaseActivity {

    /**
     * Language codes handed to LocaleManager.setLanguage; getSelectedLanguage returns one of these
     * three.
     */
    public static final String ENGLISH = "en";
    public static final String ARABIC = "ar";
    public static final String FRENCH = "fr";

    public TextView title;
    public RadioGroup languageGroup;
    public RadioButton english;
    public RadioButton arabic;
    public RadioButton french;
    public Button continueButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        title = findViewById(R.id.language_title);
        languageGroup = findViewById(R.id.language_group);
        english = findViewById(R.id.language_english);
        arabic = findViewById(R.id.language_arabic);
        french = findViewById(R.id.language_french);
        continueButton = findViewById(R.id.language_continue);

        // Texts are set before the preselection below, so every label is filled even if no
        // translation exists.
        setupTranslations();

        // Arabic wins over French, and English is checked when neither is active, so exactly one
        // button always starts checked.
        if (LocaleManager.getInstance().isArabic()) {
            arabic.setChecked(true);
        } else if (LocaleManager.getInstance().isFrench()) {
            french.setChecked(true);
        } else {
            english.setChecked(true);
        }

        // The checked button is read at click time, so the stored code is the user's last choice,
        // not the preselected one.
        continueButton.setOnClickListener(v -> selectLanguage(getSelectedLanguage()));
    }

    public void setupTranslations() {
        AppCache appCache = AppCache.getInstance();
        // The second argument is the text shown when the translations have no entry for the key.
        title.setText(appCache.translateWithFallback("select_language", "Select your language"));
        english.setText(appCache.translateWithFallback("english", "English"));
        arabic.setText(appCache.translateWithFallback("arabic", "\u0627\u0644\u0639\u0631\u0628\u064a\u0629"));
        french.setText(appCache.translateWithFallback("french", "Fran\u00e7ais"));
        continueButton.setText(appCache.translateWithFallback("continue", "Continue"));
    }

    public String getSelectedLanguage() {
        // This returns -1 when nothing is checked, and that case falls through to English like any
        // id that is not Arabic or French.
        int checked = languageGroup.getCheckedRadioButtonId();
        if (checked == R.id.language_arabic) {
            return ARABIC;
        }
        if (checked == R.id.language_french) {
            return FRENCH;
        }
        return ENGLISH;
    }

    /**
     * Stores languageCode as the app language, marks the language as chosen and opens the next
     * screen.
     */
    public void selectLanguage(String languageCode) {
        LocaleManager.getInstance().setLanguage(languageCode);
        AppCache.getInstance().markLanguageSet();

        Intent intent;
        SupportedCountry country = AppCache.getInstance().getCountry();
        // With no country cached yet, onboarding counts as enabled, so a first launch without a
        // country still goes to onboarding.
        boolean onboardingEnabled = country != null ? country.onboardingEnabled : true;
        // Onboarding is shown only when it has not been done and is enabled. Otherwise the home
        // page opens with the "home" extra set to true.
        if (!AppCache.getInstance().isOnboarded() && onboardingEnabled) {
            intent = new Intent(this, OnboardingActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("home", true);
        }
        // Forwards the caller's flag, or false when the extra is absent, to whichever screen opens
        // next.
        intent.putExtra("forceLocation", getIntent().getBooleanExtra("forceLocation", false));
        startActivity(intent);
        // Finishing removes this screen, so back from the next screen does not return to the
        // language choice.
        finish();
    }
}
