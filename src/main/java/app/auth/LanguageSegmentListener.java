/*
 * Reacts to taps on the sign-in screen's language segmented buttons. It skips the first position
 * change after the fragment sets useDefaultCountry and throttles taps through the fragment's
 * shared lastActionTime. It maps the chosen button to "en", "ar" or "fr" and calls the fragment's
 * listener. If the chosen language is already active, or the button is none of the three, it does
 * nothing.
 */
package app.auth;

import android.os.SystemClock;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

import com.ixravel.auth.views.SignInFragment;

import kotlin.jvm.internal.Intrinsics;

import app.binding.AuthBinding;

import app.core.LocaleManager;

public final class LanguageSegmentListener implements SegmentedButtonGroup.OnPositionChangedListener {
    public final SignInFragment authFragment;
    public final AuthBinding binding;
    public final SegmentedButtonGroup buttonGroup;

    @Override
    public final void onPositionChanged(int position) {
        SignInFragment fragment = this.authFragment;
        SegmentedButtonGroup group = this.buttonGroup;
        AuthBinding authBinding = this.binding;
        int defaultIndex = SignInFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(group, "$this_apply");
        Intrinsics.checkNotNullParameter(authBinding, "$this_apply$1");
        // Skip the change made while setting up the buttons, and ignore taps less than a second apart
        if (fragment.useDefaultCountry) {
            fragment.useDefaultCountry = false;
        } else if (SystemClock.elapsedRealtime() - fragment.lastActionTime >= 1000L) {
            fragment.lastActionTime = SystemClock.elapsedRealtime();
            SegmentedButton selectedButton = group.getButton(position);
            SignInFragment.Listener listener;
            String language;
            // Buttons are matched against the binding's language buttons by equality. A tap on the
            // current language's button returns before the listener is touched.
            if (Intrinsics.areEqual(selectedButton, (SegmentedButton) authBinding.languageButtons.englishButton)) {
                if (LocaleManager.getInstance().isEnglish()) {
                    return;
                }
                listener = fragment.listener;
                // If the fragment's listener is null, this check throws before onLanguageSelected
                // is called.
                Intrinsics.checkNotNull(listener);
                language = "en";
            } else if (Intrinsics.areEqual(selectedButton, (SegmentedButton) authBinding.languageButtons.arabicButton)) {
                if (LocaleManager.getInstance().isArabic()) {
                    return;
                }
                listener = fragment.listener;
                Intrinsics.checkNotNull(listener);
                language = "ar";
            } else {
                // A button that is not French, or French while French is already active, ends the
                // handler with no call.
                if (!Intrinsics.areEqual(selectedButton, (SegmentedButton) authBinding.languageButtons.frenchButton) || LocaleManager.getInstance().isFrench()) {
                    return;
                }
                listener = fragment.listener;
                Intrinsics.checkNotNull(listener);
                language = "fr";
            }
            listener.onLanguageSelected(language);
        }
    }

    public LanguageSegmentListener(SignInFragment authFragment, SegmentedButtonGroup buttonGroup, AuthBinding binding) {
        this.authFragment = authFragment;
        this.buttonGroup = buttonGroup;
        this.binding = binding;
    }
}
