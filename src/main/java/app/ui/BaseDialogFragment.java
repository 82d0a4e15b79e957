/*
 * Gives dialog fragments helpers for three kinds of dialog: a dismissible alert, a two-button
 * prompt and a blocking loading spinner. Each is kept in its own field so it can be closed later.
 * Alerts and loading share dismissDialogs, while the prompt has its own dismissPromptDialog, so
 * showing an alert closes a visible loading dialog but leaves a prompt open. onCreate applies the
 * LocaleManager locale to the activity's resources before the view is built, and onViewCreated
 * passes the root view to ViewUtils for styling. The builders and onCreate call getActivity()
 * directly, so an attached activity is required.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixravel.main.MainActivity;
import com.tazaj.tazaapp.R;

import java.util.Locale;

import androidx.core.content.ContextCompat;
import app.core.AppCache;
import app.core.LocaleManager;
import app.core.ViewUtils;

public class BaseDialogFragment extends DialogFragment {
    /**
     * Each field holds the most recent dialog of its kind so the dismiss methods can find it;
     * promoDialog backs showPromptAlertDialog.
     */
    private AlertDialog alertDialog;
    private AlertDialog loadingDialog;
    private AlertDialog promoDialog;

    public void showAlertDialog(String title, String message) {
        // Closes any showing alert or loading dialog first, so at most one alert is tracked; an
        // open prompt is not touched.
        dismissDialogs();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        this.alertDialog = builder.create();
        // -1 is DialogInterface.BUTTON_POSITIVE; its label is AppCache's "ok" translation, and
        // clicking it only dismisses, through DismissClickListener.
        this.alertDialog.setButton(-1, AppCache.getInstance().translate("ok"), new DismissClickListener());
        // Button styling waits for onShow because AlertDialog creates its buttons only once the
        // dialog is shown.
        this.alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                BaseDialogFragment.this.alertDialog.getButton(-1).setAllCaps(false);
                // A main colour of "#FFFFFF", in any letter case, uses the primary_text colour
                // resource instead; any other value colours the button with ViewUtils' primary
                // colour.
                if (!AppCache.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF")) {
                    BaseDialogFragment.this.alertDialog.getButton(-1).setTextColor(ViewUtils.getPrimaryColor(BaseDialogFragment.this.getActivity()));
                } else {
                    BaseDialogFragment.this.alertDialog.getButton(-1).setTextColor(ContextCompat.getColor(BaseDialogFragment.this.getActivity(), R.color.primary_text));
                }
            }
        });
        this.alertDialog.show();
    }

    /**
     * Shows a prompt that cannot be cancelled by back or outside taps. An empty positiveText or
     * negativeText leaves that button out, and a null one throws NullPointerException at equals.
     */
    public void showPromptAlertDialog(String title, String message, final String positiveText, DialogInterface.OnClickListener positiveListener, final String negativeText, DialogInterface.OnClickListener negativeListener) {
        // Only an earlier prompt is closed here; alert and loading dialogs stay as they are.
        dismissPromptDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        this.promoDialog = builder.create();
        if (!positiveText.equals("")) {
            this.promoDialog.setButton(-1, positiveText, positiveListener);
        }
        if (!negativeText.equals("")) {
            // -2 is DialogInterface.BUTTON_NEGATIVE.
            this.promoDialog.setButton(-2, negativeText, negativeListener);
        }
        this.promoDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                // Styling follows the same emptiness checks as the button setup. The positive
                // button gets the same white-colour rule as showAlertDialog, while the negative
                // one is always secondary_text.
                if (!positiveText.equals("")) {
                    BaseDialogFragment.this.promoDialog.getButton(-1).setAllCaps(false);
                    if (!AppCache.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF")) {
                        BaseDialogFragment.this.promoDialog.getButton(-1).setTextColor(ViewUtils.getPrimaryColor(BaseDialogFragment.this.getActivity()));
                    } else {
                        BaseDialogFragment.this.promoDialog.getButton(-1).setTextColor(ContextCompat.getColor(BaseDialogFragment.this.getActivity(), R.color.primary_text));
                    }
                }
                if (!negativeText.equals("")) {
                    BaseDialogFragment.this.promoDialog.getButton(-2).setAllCaps(false);
                    BaseDialogFragment.this.promoDialog.getButton(-2).setTextColor(ContextCompat.getColor(BaseDialogFragment.this.getActivity(), R.color.secondary_text));
                }
            }
        });
        this.promoDialog.show();
    }

    /**
     * Any exception raised while dismissing is printed and swallowed, so callers never see it.
     */
    public void dismissDialogs() {
        try {
            Dialog dialog = this.alertDialog;
            if (dialog != null && dialog.isShowing()) {
                this.alertDialog.dismiss();
            }
            Dialog dialog2 = this.loadingDialog;
            if (dialog2 != null && dialog2.isShowing()) {
                this.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissPromptDialog() {
        try {
            // Returns early when no prompt was ever shown or it is already gone; failures are
            // printed and swallowed as in dismissDialogs.
            Dialog dialog = this.promoDialog;
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
            this.promoDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.loading, null));
        // A loading dialog still on screen is dismissed before the field is overwritten, so a
        // visible one is never left untracked.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        this.loadingDialog = builder.create();
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before show.
        // ColorDrawable(0) is fully transparent, so only the loading layout itself is visible.
        this.loadingDialog.requestWindowFeature(1);
        this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.loadingDialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Apply the app's selected locale to the activity's resources.
        LocaleManager localeManager = LocaleManager.getInstance();
        localeManager.init(getActivity());
        Locale locale = LocaleManager.getInstance().getLocale();
        // Locale.setDefault changes the default for the whole process, not just this fragment.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        // A fresh Configuration carrying the locale is applied; passing null display metrics
        // leaves the current metrics unchanged.
        getActivity().getResources().updateConfiguration(configuration, null);
        // Only when hosted by MainActivity does each fragment creation also start its
        // network-connection observation.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).observeNetworkConnection();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The true argument makes child animations share the set's interpolator. transit and
        // nextAnim are ignored, so every transaction fades.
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
