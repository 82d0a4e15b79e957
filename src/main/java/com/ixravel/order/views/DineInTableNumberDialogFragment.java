/*
 * Shows a dine-in table-number prompt as a full-screen transparent dialog with an animated card,
 * and saves the entered number in AppCache. Views are bound in onCreateView, then onViewCreated
 * wires listeners, pre-fills the field and applies translated text. Every exit (outside tap, back
 * press, skip, confirm) goes through onDismiss, which plays a shrink-and-fade and only then
 * dismisses. Confirm saves the trimmed input and skip clears any saved value. The AddressView
 * callbacks are implemented as empty methods.
 */
package com.ixravel.order.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.f;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.AppCache;
import app.ui.BaseDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.bumptech.glide.request.RequestOptions;

import ordermap.AddressPresenterImpl;
import ordermap.OrderMapPresenter;
import ordermap.AddressView;

public class DineInTableNumberDialogFragment extends BaseDialogFragment implements AddressView {

    @BindView(R.id.card)
    public CardView card;

    @BindView(R.id.skip)
    public Button skip;

    @BindView(R.id.container)
    public ConstraintLayout container;

    @BindView(R.id.confirm)
    public Button confirm;

    @BindView(com.tazaj.tazaapp.R.id.title)
    public TextView title;

    @BindView(R.id.subtitle)
    public TextView subtitle;

    @BindView(R.id.table_number)
    public EditText tableNumber;

    public OrderMapPresenter presenter;

    /**
     * Compared with AppCache.getOrderStoreId() in setupViews; the saved table number is pre-filled
     * only when the two are equal.
     */
    public String storedTableKey;

    public DineInTableNumberDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The new presenter is not assigned here; the presenter field is set only through
        // setPresenter.
        new AddressPresenterImpl(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press is sent to onDismiss instead of the default dismissal, so the closing
        // animation runs before the dialog goes away.
        return new Dialog(requireActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                onDismiss(getDialog());
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_dine_in_table_number, container, false);
        // Binding must happen before onViewCreated, because setupViews and setupTranslations read
        // the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window is stretched to both screen dimensions with a transparent background, so only
        // the card is visible and the surrounding container can catch outside taps.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            com.checkout.frames.di.component.b_2.setWindowSize(dialog, width, height)
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TypedValue value = new TypedValue();
            f.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(value.data);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        setupTranslations();
    }

    @Override
    public void setupViews() {

        // Tapping the full-screen container outside the card closes the dialog through the
        // animated path.
        container.setOnClickListener(v -> {
            onDismiss(getDialog());
        });

        // Pre-fill needs three things: a non-empty saved number, a non-null order store id, and
        // that id equal to storedTableKey. With a saved "12" and a different store id, the field
        // stays empty.
        if (!AppCache.getInstance().getDineInTableNumber().isEmpty() && AppCache.getOrderStoreId() != null && AppCache.getOrderStoreId().equals(storedTableKey)) {
            tableNumber.setText(AppCache.getInstance().getDineInTableNumber());
        }

        // Passing true makes the scale and fade share one interpolator, so both run in step for
        // 300 ms.
        AnimationSet set = new AnimationSet(true);
        // Scales from 0 to full size around the card's centre (pivot 0.5 of its own width and
        // height), so it grows outward from the middle.
        Animation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        // Fill-before and fill-after hold the start state until the animation begins and keep the
        // end state after it finishes, so the card never flashes at its layout state.
        scale.setFillBefore(true);
        scale.setFillAfter(true);

        set.addAnimation(scale);

        Animation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(300);
        alpha.setFillBefore(true);
        alpha.setFillAfter(true);

        set.addAnimation(alpha);

        card.startAnimation(set);

        // Skip clears a saved number, so a saved "12" becomes "" and is not pre-filled next time.
        // The dialog closes whether or not anything was saved.
        skip.setOnClickListener(v -> {
            if (!AppCache.getInstance().getDineInTableNumber().isEmpty()) {
                AppCache.getInstance().setDineInTableNumber("");
            }
            onDismiss(getDialog());
        });

        confirm.setOnClickListener(v -> {
            try {
                // The number is saved first, before the keyboard code runs. Input " 7 " is stored
                // as "7", and a blank field stores "".
                AppCache.getInstance().setDineInTableNumber(tableNumber.getText().toString().trim());
                // Hiding the soft keyboard needs the activity and the field's window token. If
                // either is gone the NullPointerException is swallowed, and the onDismiss call
                // below is then skipped.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(tableNumber.getWindowToken(), 0);
                onDismiss(getDialog());
            } catch (NullPointerException e) {
                // ignored when the activity or view is already gone
            }
        });

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Mirrors the opening animation: scale 1 to 0 and alpha 1 to 0 over 300 ms, so the card
        // shrinks into its centre while fading.
        AnimationSet set = new AnimationSet(true);
        Animation scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        scale.setFillBefore(true);
        scale.setFillAfter(true);

        set.addAnimation(scale);

        Animation alpha = new AlphaAnimation(1f, 0f);
        alpha.setDuration(300);
        alpha.setFillBefore(true);
        alpha.setFillAfter(true);

        set.addAnimation(alpha);

        // Only the fade has a listener. Both parts share the same duration, so its end marks the
        // end of the whole set.
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The real dismissal happens only after the animation has finished; dismissing
                // earlier would remove the card before the exit animation could be seen.
                dialog.dismiss();
                DineInTableNumberDialogFragment.super.onDismiss(dialog);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        card.startAnimation(set);

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        // Each text is looked up by translation key, and the English default is given for when no
        // translation exists.
        com.checkout.frames.di.component.a_2.setTranslatedText("select_table", "Select Table", title);
        com.checkout.frames.di.component.a_2.setTranslatedText("table_number_notes", "If you don't have table number, please enter 0.", subtitle);
        tableNumber.setHint(AppCache.getInstance().translateWithFallback("table_number", "Table Number"));
        skip.setText(AppCache.getInstance().translateWithFallback("skip", "SKIP"));
        confirm.setText(AppCache.getInstance().translateWithFallback("confirm_caps", "CONFIRM"));
    }

    @Override
    public void setPresenter(Object presenter) {
        // The argument is cast without a check, so passing anything other than an
        // OrderMapPresenter throws ClassCastException.
        this.presenter = (OrderMapPresenter) presenter;
    }

    /**
     * This dialog makes no use of the AddressView callbacks from here down; each one is
     * implemented empty.
     */
    @Override public void highlightStore(Store store) {

    }

    @Override public void showStores(ArrayList<Store> storeList, ArrayList<Store> storeListNormal) {

    }

    @Override public void updateStoreAt(int position, Store store, boolean mHighlight) {

    }

    @Override public void showStoreName(Store store, String type) {

    }

    @Override public void markAddress(Address markAddress) {

    }

    @Override public void selectAddress(Address selectedAddress, boolean doMarkStore) {

    }

    @Override public void removeAddress(Address previousSelectedAddress) {

    }

    @Override public void showTitle(String text) {

    }

    @Override public void showSubtitle(String text) {

    }

    @Override public void showNote(String text) {

    }

    @Override public void showInfo(String text) {

    }

    @Override public void showError(String text) {

    }

    @Override public void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }

    @Override public void showEta(String eta) {

    }

    @Override public void clearMap() {

    }

    @Override public void filterOrderTypes(Set<OrderType> availableOrderTypes) {

    }

    @Override public void showDialog(String title, String message) {

    }

    @Override public void showToast(String toast) {

    }

    @Override public void showStatuses(ArrayList<OrderStatus> statuses) {

    }

    @Override public void showOrderStatus(OrderStatus orderStatus) {

    }

    @Override public void zoomToBounds(OrderType orderType, LatLng pickupLatLng, LatLng destinationLatLng, LatLngBounds bounds) {

    }

    @Override public void onMapReady() {

    }

    @Override public void moveCamera(LatLng target) {

    }

    public void dismissView() {

    }

    @Override public void showAddress(Address address, boolean showOlderAddresses) {

    }

    @Override public void showAddressLists(ArrayList<Address> addresses, ArrayList<Address> outDeliveryAreaAddresses) {

    }

    @Override public void setDeliveryAddress(Address address) {

    }

    @Override public void showDeliveryAddress(Address address) {

    }

    @Override public void preloadImage(String imgUrl, RequestOptions loadCallback) {

    }

    @Override public void loadAddressFor(LatLng latLng, String tag) {

    }
}
