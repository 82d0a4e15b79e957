/*
 * Base for plain fragments. It applies the LocaleManager locale in onCreate, fades every
 * transition in or out, and passes the created view to ViewUtils for styling. The keyboard helpers
 * call the system InputMethodManager for a given edit text. The dialog helpers forward to the
 * hosting BaseActivity rather than owning any dialogs. update() is an empty hook for subclasses to
 * override.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.ixravel.base.BaseActivity;

import java.util.Locale;
import java.util.Objects;

import app.core.LocaleManager;
import app.core.ViewUtils;

public class BaseFragment extends Fragment {
    public void closeKeyboard(AppCompatEditText editText) {
        Object systemService = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // requireActivity throws when the fragment is detached, and requireNonNull stops here with
        // NullPointerException if no input method service is returned.
        Objects.requireNonNull(systemService);
        ((InputMethodManager) systemService).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void dismissDialogs() {
        try {
            // The cast throws ClassCastException when the host is not a BaseActivity. That
            // exception and any failure inside the activity are printed and swallowed, and a
            // detached fragment does nothing.
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (baseActivity != null) {
                baseActivity.dismissDialogs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showKeyboard(AppCompatEditText editText) {
        Object systemService = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        Objects.requireNonNull(systemService);
        ((InputMethodManager) systemService).showSoftInput(editText, 2);
    }

    public void showLoadingDialog() {
        try {
            // Same forwarding rule as dismissDialogs: detached means no-op, and a wrong host type
            // or any failure is printed and swallowed.
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (baseActivity != null) {
                baseActivity.showLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void update() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Apply the app's selected locale to the activity's resources.
        LocaleManager localeManager = LocaleManager.getInstance();
        // getActivity() is dereferenced without a check, so this must run while the fragment is
        // attached.
        localeManager.init(getActivity());
        Locale locale = LocaleManager.getInstance().getLocale();
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getActivity().getResources().updateConfiguration(configuration, null);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // transit and nextAnim are ignored, so every fragment transaction fades regardless of the
        // animation requested.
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
