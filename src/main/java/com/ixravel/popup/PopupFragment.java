/*
 * Shows a one-off popup dialog whose label, image, button text and action come from the popup held
 * in AppCache when the fragment is constructed. onCreateView inflates the layout under a style
 * chosen from the app's main colour, checks every required child view and builds the binding kept
 * in _binding. onViewCreated fills the views from the popup and loads the image with Glide while a
 * shimmer shows. The action handler dismisses the dialog and publishes the popup's action type and
 * value as a fragment result. onDismiss clears the cached popup and pops the navigation back
 * stack; _binding lives from onCreateView until onDestroy.
 */
package com.ixravel.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.f;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.viewbinding.ViewBindings;

import app.binding.DialogPopupBinding;
import app.core.AppCache;
import app.listeners2.DialogCancelClickListener;
import app.ui.BaseDialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.tazaj.tazaapp.R;

import kotlin.Pair;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

import com.bumptech.glide.request.RequestOptions;

public final class PopupFragment extends BaseDialogFragment {

    @NotNull
    public static final String ARGS_KEY_FRAGMENT_RESULT = "fragmentResult";
    /**
     * These two keys name the entries in the result bundle that onActionClick$handleActionClick
     * builds from the popup's action type and value.
     */
    @NotNull
    public static final String ARGS_KEY_ACTION_TYPE = "action_type";
    @NotNull
    public static final String ARGS_KEY_ACTION_VALUE = "action_value";
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Assigned only in onCreateView, and only after every required child view is found. It is set
     * back to null in onDestroy, and getBinding throws an Error while it is null.
     */
    @Nullable
    private DialogPopupBinding _binding;
    /**
     * Captured once in the constructor. Later changes to AppCache's popup do not replace this
     * reference, so the action handler can still read it after onDismiss has cleared the cache.
     */
    @NotNull
    private final Popup popup;

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        String color = AppCache.getInstance().getColorMain();
        String primaryColor = StringsKt.replace(color, "#", "", false);
        // The style is looked up by name, built by f.concat from "T_" and the main colour with "#"
        // removed. For example, "#1A2B3C" contributes "1A2B3C". getIdentifier returns 0 when no
        // such style exists in the package.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), requireContext().getResources()
                .getIdentifier(f.concat("T_", primaryColor), "style", requireContext().getPackageName()));
        // The layout is inflated through a clone of the inflater bound to the themed context, so
        // its theme attributes resolve against the colour style and not the host's theme.
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        View inflater2 = localInflater.inflate(R.layout.fragment_dialog_popup, container, false);
        // id always holds the id of the view being looked up, so the exception below names the
        // first view that is missing. For example, if the card is absent, id is R.id.card when
        // control falls through.
        int id = R.id.btn_action;
        MaterialButton buttonAction = (MaterialButton) ViewBindings.findChildViewById(inflater2, R.id.btn_action);
        if (buttonAction != null) {
            id = R.id.card;
            FrameLayout card = (FrameLayout) ViewBindings.findChildViewById(inflater2, R.id.card);
            if (card != null) {
                // The inflated root itself is cast, so the layout's root must be a
                // ConstraintLayout. Otherwise this line throws ClassCastException before the
                // remaining lookups run.
                ConstraintLayout constraintLayout = (ConstraintLayout) inflater2;
                id = com.tazaj.tazaapp.R.id.content;
                ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(inflater2, com.tazaj.tazaapp.R.id.content);
                if (content != null) {
                    id = com.tazaj.tazaapp.R.id.image;
                    ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(inflater2, com.tazaj.tazaapp.R.id.image);
                    if (image != null) {
                        id = R.id.shimmer;
                        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(inflater2, R.id.shimmer);
                        if (shimmer != null) {
                            id = R.id.tv_label;
                            TextView tvLabel = (TextView) ViewBindings.findChildViewById(inflater2, R.id.tv_label);
                            if (tvLabel != null) {
                                // card and content are only checked for presence. The binding
                                // keeps the root, the button, the image, the shimmer and the
                                // label.
                                _binding = new DialogPopupBinding(constraintLayout,
                                        buttonAction,
                                        image,
                                        shimmer,
                                        tvLabel);
                                // The dialog window gets a transparent background and status bar,
                                // and its content may lay out behind the system bars. onStart sets
                                // the transparent background again and also sets the window size.
                                Dialog dialog = getDialog();
                                if (dialog != null) {
                                    Window window = dialog.getWindow();
                                    if (window != null) {
                                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                        window.setStatusBarColor(Color.TRANSPARENT);
                                    }
                                }
                                return getBinding().root;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the id left in id into its
        // full resource name for the message.
        String resourceName = inflater2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /*
          init view components
         */
        getBinding().btnAction.setVisibility(popup.getButtonLabel() == null ||
                StringsKt.isBlank(popup.getButtonLabel()) ||
                popup.getActionType() == null ||
                StringsKt.isBlank(popup.getActionType()) ||
                popup.getActionValue() == null ||
                StringsKt.isBlank(popup.getActionValue()) ?
                View.GONE :
                View.VISIBLE);
        // The label is hidden only when it is null or empty. The button is also hidden when any of
        // its three values is blank, so a label of "  " stays visible while a button label of "  "
        // hides the button.
        getBinding().tvLabel.setVisibility(popup.getLabel() == null || popup.getLabel().isEmpty() ? View.GONE : View.VISIBLE);
        // TextView.setText(null) shows empty text, so a missing label or button label needs no
        // separate guard.
        getBinding().tvLabel.setText(popup.getLabel());
        getBinding().btnAction.setText(popup.getButtonLabel());
        String imageUri = popup.getImageUri();
        // With no image URI no load starts, and the shimmer keeps whatever visibility the layout
        // gives it.
        if (imageUri != null) {
            Context context = getContext();
            // getContext returns null while the fragment is detached, and in that case the image
            // load is skipped.
            if (context != null) {
                // DiskCacheStrategy.ALL caches both the downloaded data and the decoded result on
                // disk. The memory cache also stays enabled, and centerCropTransform fills the
                // image view while cropping any overflow.
                RequestBuilder<Drawable> requestBuilder = ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) Glide.with(this)
                        .load(imageUri)
                        .skipMemoryCache(false))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                        .apply(RequestOptions.centerCropTransform());
                requestBuilder
                        .listener(new RequestListener<Drawable>() {
                            // Both callbacks hide the shimmer, so it disappears whether the load
                            // succeeds or fails. Returning false lets Glide go on with its default
                            // handling of the target.
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
                                getBinding().shimmer.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                                getBinding().shimmer.setVisibility(View.GONE);

                                return false;
                            }
                        })
                        .into(getBinding().image);
            }
        }

        getBinding().btnAction.setOnClickListener(new DialogCancelClickListener(this, 20));
    }

    /**
     * The popup is read from AppCache at construction, so each instance shows the popup that was
     * cached when it was created.
     */
    public PopupFragment() {
        Popup popup = AppCache.getInstance().getPopup();
        this.popup = popup;
    }

    /**
     * Dismisses the dialog first, then publishes a bundle with the action type and value under the
     * empty request key. Only a result listener registered for the key "" receives it.
     */
    private static final void onActionClick$handleActionClick(PopupFragment fragment, View it) {
        fragment.dismiss();
        Bundle bundle = BundleKt.bundleOf(new Pair<>(ARGS_KEY_ACTION_TYPE, fragment.popup.getActionType()),
                        new Pair<>(ARGS_KEY_ACTION_VALUE, fragment.popup.getActionValue()));
        FragmentKt.setFragmentResult(fragment, "", bundle);
    }

    private final DialogPopupBinding getBinding() {
        DialogPopupBinding binding = _binding;
        if (binding == null) {
            throw new Error("binding should not be null");
        }
        return binding;
    }

    /**
     * Public static entry point that takes the fragment explicitly and forwards to the private
     * handler.
     */
    public static void onActionButtonClick(PopupFragment fragment, View view) {
        onActionClick$handleActionClick(fragment, view);
    }

    @Override
    public void onDestroy() {
        // Dropping the binding releases the view references, and any getBinding call after this
        // throws.
        _binding = null;
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        try {
            // A JSONException from setPopup is only printed, and the back-stack pop still runs
            // afterwards.
            AppCache.getInstance().setPopup(null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Runs once the dialog exists. The window spans the screen width, its height wraps
                // the content, and SOFT_INPUT_ADJUST_PAN pans the window instead of resizing it
                // when a soft keyboard opens.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }
    }


    public static final class Companion {
        private Companion() {
        }

    }
}
