/*
 * Shows a connection-status notice as a dialog fragment. onCreateView inflates the layout, looks
 * up four required child views and wraps them in a LanguageBinding. onViewCreated then reads the
 * "isConnected" argument and picks a background, a translated message and an icon. onStart styles
 * the window as a top banner. The binding exists only from onCreateView until onDestroy, and
 * getBinding throws if it is called outside that span.
 */
package app.ui.util;

import androidx.viewbinding.ViewBindings;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.binding.LanguageBinding;
import app.core.AppCache;

import com.google.android.material.card.MaterialCardView;
import com.tazaj.tazaapp.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetworkConnectivityDialog extends DialogFragment {

    /**
     * Created in the static initializer; the nested class declares no members.
     */
    @NotNull
    public static final app.ui.util.NetworkConnectivityDialog.Companion Companion;

    /**
     * Set by onCreateView and cleared by onDestroy; other code reads it through getBinding so that
     * a null value fails loudly.
     */
    @Nullable
    public LanguageBinding binding;

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // getDialog() can be null when this fragment has no dialog, and the title removal is then
        // skipped; the no-title feature must be requested before the dialog's content is set,
        // which is why it runs here.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        // attachToRoot is false because the fragment attaches the returned view itself.
        View root = inflater.inflate(R.layout.dialog_network_connectivity, container, false);

        // Each required child is looked up by ID, and a missing one fails at once with an
        // exception naming its resource.
        int cardId = R.id.card;
        MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(root, cardId);
        if (card == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(cardId));
        }

        int contentId = R.id.content;
        ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(root, contentId);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(contentId));
        }

        int imageViewId = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, imageViewId);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(imageViewId));
        }

        int titleId = R.id.title;
        TextView title = (TextView) ViewBindings.findChildViewById(root, titleId);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(titleId));
        }

        // The root is passed twice as a ConstraintLayout, so the layout's root must be one, or the
        // cast throws ClassCastException.
        binding = new LanguageBinding((ConstraintLayout) root, card, (ConstraintLayout) root, content, imageView, title);
        return this.getBinding().getRootLayout();
    }

    @Override
    public final void onDestroy() {
        // Dropping the binding releases the view references; any getBinding call after this
        // throws.
        binding = null;
        super.onDestroy();
    }

    // Shows the dialog as a full-width, non-focusable banner at the top.
    @Override
    public final void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            window.setLayout(-1, -2);

            Window window1 = getDialog().getWindow();
            Intrinsics.checkNotNull(window1);
            window1.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

            Window window2 = getDialog().getWindow();
            Intrinsics.checkNotNull(window2);
            // With TOP gravity, y = 100 pushes the window 100 pixels down from the top edge, and x
            // = 0 leaves it centred horizontally.
            WindowManager.LayoutParams layoutParams = window2.getAttributes();
            layoutParams.x = 0;
            layoutParams.y = 100;
            window2.setAttributes(layoutParams);

            Window window3 = dialog.getWindow();
            Intrinsics.checkNotNull(window3);
            // Colour 0 is fully transparent, so only the layout's own card background shows.
            window3.setBackgroundDrawable(new ColorDrawable(0));

            Window window4 = dialog.getWindow();
            Intrinsics.checkNotNull(window4);
            window4.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            );

            Window window5 = dialog.getWindow();
            Intrinsics.checkNotNull(window5);
            // The window does not take input focus, so the screen behind it keeps receiving key
            // input.
            window5.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            Window window6 = dialog.getWindow();
            Intrinsics.checkNotNull(window6);
            // Clearing this flag stops the content behind the banner from being darkened.
            window6.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            TypedValue typedValue = new TypedValue();

            Window window7 = dialog.getWindow();
            Intrinsics.checkNotNull(window7);
            // Without this flag, the window ignores the status bar colour set next.
            window7.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            Window window8 = dialog.getWindow();
            Intrinsics.checkNotNull(window8);
            window8.setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        boolean isInternetAvailable;

        Bundle args = getArguments();
        // A missing arguments bundle or a missing key both give false, which selects the "no
        // connection" branch.
        isInternetAvailable = args != null && args.getBoolean("isConnected");
        // Both branches set the same three views: the arabicButton background, the languageGroup
        // text (a translated string with an English fallback) and the frenchButton icon.
        if (Intrinsics.areEqual(isInternetAvailable, true)) {
            ((ConstraintLayout) getBinding()
                    .arabicButton)
                    .setBackgroundResource(R.drawable.network_connectivity_available);
            ((TextView) getBinding()
                    .languageGroup)
                    .setText(AppCache.getInstance().translateWithFallback("connection_restored", "Connection Restored"));
            ((ImageView) getBinding()
                    .frenchButton)
                    .setImageDrawable(
                    view.getContext()
                            .getDrawable(
                                    R.drawable.ic_connected
                            )
            );
        } else {
            ((ConstraintLayout) getBinding()
                    .arabicButton)
                    .setBackgroundResource(R.drawable.network_connectivity_unavailable);
            ((TextView) getBinding()
                    .languageGroup)
                    .setText(AppCache.getInstance().translateWithFallback("no_network_connection", "No network connection"));
            ((ImageView) getBinding()
                    .frenchButton)
                    .setImageDrawable(
                    view.getContext()
                            .getDrawable(
                                    R.drawable.ic_no_connection
                            )
            );
        }
    }

    /**
     * Throws Error rather than an Exception, so catch (Exception) blocks do not swallow it. It is
     * valid only between onCreateView and onDestroy.
     */
    public final LanguageBinding getBinding() {
        LanguageBinding languageBinding = this.binding;
        if (languageBinding == null) {
           throw new Error("binding should not be null");
        }
        return languageBinding;
    }

    static {
        Companion = new Companion();
    }


    public static final class Companion {
    }
}
