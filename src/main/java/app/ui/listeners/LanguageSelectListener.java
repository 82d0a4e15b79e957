/*
 * Reacts to a tap in the drawer's language bar by switching the app locale and restarting through
 * the splash screen. The tapped segment is mapped to en, ar or fr only when that language is not
 * already active; an empty code means no change, and the method then returns without effect. A
 * real change stores the language, logs it, updates the resources configuration and analytics,
 * then runs a rotation transition that carries the splash intent. The activity's binding and
 * mainPresenter must be set, or a Kotlin uninitialized-property exception is thrown.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.res.Configuration;

import app.binding.ActivityMainBinding;
import app.core.LocaleManager;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.ixravel.main.MainActivity;
import com.ixravel.main.StartActivityCallback;
import com.ixravel.splash.SplashActivity;
import com.tazaj.tazaapp.R;

import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;

import transition.AnimationUtils2;

import java.util.HashMap;
import java.util.Locale;

 public final class LanguageSelectListener implements SegmentedButtonGroup.OnPositionChangedListener {

     public final SegmentedButtonGroup group;
     public final MainActivity activity;

     public LanguageSelectListener(SegmentedButtonGroup group, MainActivity activity) {
         this.group = group;
         this.activity = activity;
     }

     @Override
     public final void onPositionChanged(int position) {
         String languageCode;
         SegmentedButtonGroup group = this.group;
         MainActivity activity = this.activity;
         MainActivity.Companion companion = MainActivity.COMPANION;
         Intrinsics.checkNotNullParameter(group, "$this_apply");
         Intrinsics.checkNotNullParameter(activity, "this$0");
         // The tapped segment is compared with equals against the English, Arabic and French
         // buttons of the binding's language bar; a segment matching none of them yields an empty
         // code.
         SegmentedButton button = group.getButton(position);
         ActivityMainBinding binding = activity.binding;
         if (binding == null) {
             Intrinsics.throwUninitializedPropertyAccessException("binding");
             throw null;
         }
         if (Intrinsics.areEqual(button, (SegmentedButton) binding.languageBar.segments.english)) {
             // Re-tapping the active language yields an empty code; for example, with English
             // active, a tap on English does nothing and a tap on Arabic gives ar.
             if (!LocaleManager.getInstance().isEnglish()) {
                 languageCode = "en";
             } else {
                 languageCode = "";
             }
         } else {
             ActivityMainBinding binding2 = activity.binding;
             if (binding2 != null) {
                 if (Intrinsics.areEqual(button, (SegmentedButton) binding2.languageBar.segments.arabic)) {
                     if (!LocaleManager.getInstance().isArabic()) {
                         languageCode = "ar";
                     } else {
                         languageCode = "";
                     }
                 } else {
                     ActivityMainBinding binding3 = activity.binding;
                     if (binding3 == null) {
                         Intrinsics.throwUninitializedPropertyAccessException("binding");
                         throw null;
                     }
                     if (Intrinsics.areEqual(button, (SegmentedButton) binding3.languageBar.segments.french)) {
                         if (!LocaleManager.getInstance().isFrench()) {
                             languageCode = "fr";
                         } else {
                             languageCode = "";
                         }
                     } else {
                         languageCode = "";
                     }
                 }
             } else {
                 Intrinsics.throwUninitializedPropertyAccessException("binding");
                 throw null;
             }
         }
         // Everything below runs only for a real change.
         if ((languageCode.length() > 0 ? 1 : 0) != 0) {
             ActivityMainBinding binding4 = activity.binding;
             if (binding4 == null) {
                 Intrinsics.throwUninitializedPropertyAccessException("binding");
                 throw null;
             }
             binding4.drawer.close();
             HashMap<String, String> map = new HashMap<>();
             // The code is stored through LocaleManager before applyTo runs on the activity and
             // before analytics reads it back with getLanguage.
             LocaleManager.getInstance().setLanguage(languageCode);
             Locale locale = Locale.getDefault();
             Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
             // The logged value is the upper-cased code under the key ChangeLanguage, for example
             // fr becomes FR.
             String upperCase = languageCode.toUpperCase(locale);
             Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
             HashMap<String, String> map2 = map;
             map2.put("ChangeLanguage", upperCase);
             activity.logEvent("ChangeLanguage", map, null, 0.0);
             LocaleManager.getInstance().applyTo(activity);
             // A fresh Configuration carrying only the new locale is applied to the resources
             // reached through the button group.
             Configuration configuration = new Configuration();
             configuration.locale = new Locale(languageCode);
             group.getResources().updateConfiguration(configuration, group.getResources().getDisplayMetrics());
             Analytics.getInstance().setUserLanguage(LocaleManager.getInstance().getLanguage());
             MainView mainView = activity.mainPresenter;
             if (mainView == null) {
                 Intrinsics.throwUninitializedPropertyAccessException("mainPresenter");
                 throw null;
             }
             mainView.dismissDialog();
             // The splash screen gets fromChangeLanguage set to true; the intent is wrapped in a
             // StartActivityCallback passed to the rotation of the drawer layout from 0 to -90
             // degrees.
             Intent intent = new Intent(activity, SplashActivity.class);
             intent.putExtra("fromChangeLanguage", true);
             intent.addFlags(65536);
             AnimationUtils2.rotateTransition(0.0f, -90.0f, true, activity.findViewById(R.id.drawer_layout), activity.getWindowManager(), new StartActivityCallback(activity, intent));
         }
     }

}
