/*
 * Bottom-sheet counterpart of the other base fragments: it applies the LocaleManager locale on
 * creation, fades transitions and styles the view through ViewUtils. onCreate and
 * onCreateAnimation are final, so subclasses can hook only onViewCreated and the other callbacks.
 */
package app.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Locale;

import app.core.LocaleManager;
import app.core.ViewUtils;

public class BaseSheetFragment extends BottomSheetDialogFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When no activity is attached, the locale step is skipped instead of failing on
        // getActivity().
        if (getActivity() != null) {
            // Apply the app's selected locale to the activity's resources.
            LocaleManager localeManager = LocaleManager.getInstance();
            localeManager.init(getActivity());
            Locale locale = LocaleManager.getInstance().getLocale();
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            getActivity().getResources().updateConfiguration(configuration, null);
        }
    }

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Requested transit and nextAnim values are ignored; entering always fades in and leaving
        // always fades out.
        AnimationSet animationSet = new AnimationSet(true);
        // android.R.anim.fade_in : android.R.anim.fade_out
        animationSet.addAnimation(AnimationUtils.loadAnimation(getActivity(), enter ? 17432576 : 17432577));
        return animationSet;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ViewUtils.styleView(view);
    }
}
