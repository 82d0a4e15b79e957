/*
 * Shows a full-screen dialog whose centred card lets the user pick one of four bookmark labels and
 * passes the chosen label to an AddressLabelListener when Save is tapped. ButterKnife binds the
 * views in onCreateView, and onViewCreated then starts the presenter, which must already have been
 * supplied through setPresenter. setupViews scales and fades the card in. Before any dismissal,
 * whether from back, Cancel or a tap on the outer container, the card scales and fades out. Apart
 * from setPresenter, setupTranslations and setupViews, every overridden view callback here has an
 * empty body.
 */
package com.ixravel.order.views;



import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.f;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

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

import com.bumptech.glide.request.RequestOptions;

import androidx.core.content.ContextCompat;

import ordermap.AddressPresenterImpl;
import ordermap.OrderMapPresenter;
import ordermap.AddressView;

import app.core.AppCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Acts as an AddressView only so a presenter can drive it, and leaves the map, store and order
 * callbacks unimplemented.
 */
public class BookmarkAddressDialogFragment extends BaseDialogFragment implements AddressView {

    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(com.tazaj.tazaapp.R.id.content)
    public ConstraintLayout content;
    @BindView(R.id.card)
    public CardView card;
    @BindView(com.tazaj.tazaapp.R.id.title)
    public TextView title;
    @BindView(R.id.cancel)
    public Button cancel;
    @BindView(R.id.save)
    public Button save;

    @BindView(R.id.ivHome)
    public ImageView ivHome;
    @BindView(R.id.ivWork)
    public ImageView ivWork;
    @BindView(R.id.ivFriendsHouse)
    public ImageView ivFriendsHouse;
    @BindView(R.id.ivHangout)
    public ImageView ivHangout;
    @BindView(R.id.tvHome)
    public TextView tvHome;
    @BindView(R.id.tvWork)
    public TextView tvWork;
    @BindView(R.id.tvFriendsHouse)
    public TextView tvFriendsHouse;
    @BindView(R.id.tvHangout)
    public TextView tvHangout;

    /**
     * Set only through setPresenter; it stays null until that call, and onViewCreated would then
     * throw when it calls start().
     */
    public OrderMapPresenter presenter;
    /**
     * Nothing in this class assigns this, so the caller must set it before Save is tapped or the
     * click throws a NullPointerException.
     */
    public AddressLabelListener listener;

    /**
     * Holds the English label literal, not the translated text shown under the icons, so
     * translations never change what the listener receives; it is empty only until setupViews
     * preselects Home.
     */
    public String selectedLabel = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The new presenter is not stored here; the presenter field is filled only when something
        // calls setPresenter.
        new AddressPresenterImpl(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Subclasses Dialog so the back key goes through the animated onDismiss instead of closing
        // the window at once.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                onDismiss(getDialog());
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dialog_bookmark_address, container, false);
        // Binds the annotated fields through the generated _ViewBinding class, so every other
        // method that touches a view must run after this.
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Builds the exit animation as the mirror of the entrance in setupViews: scale 1 to 0
        // about the card's centre plus alpha 1 to 0, each lasting 300 ms, with fill-after so the
        // card stays hidden until the dialog closes.
        AnimationSet animationSet = new AnimationSet(true);
        Animation animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        animationSet.addAnimation(animation);

        Animation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setDuration(300);
        animation1.setFillBefore(true);
        animation1.setFillAfter(true);

        animationSet.addAnimation(animation1);

        // The listener is on the alpha animation only, and its 300 ms duration matches the scale
        // animation, so closing waits until both have finished.
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismiss on animation end
                dialog.dismiss();

                // Runs the base dismissal only after the animation; calling it at the start would
                // remove the window before the card could animate.
                BookmarkAddressDialogFragment.super.onDismiss(dialog);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Called from back, Cancel and the container tap, and needs card to be bound, so it must
        // not run before onCreateView.
        card.startAnimation(animationSet);

    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // full screen dialog with a transparent background
            com.checkout.frames.di.component.b_2.setWindowSize(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // status bar transparent flag
            TypedValue typedValue = new TypedValue();
            f.addWindowFlags(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on setPresenter having run before the view is created; the presenter is not
        // created or looked up here.
        presenter.start();
    }

    @Override
    public void setupTranslations() {
        com.checkout.frames.di.component.a_2.setTranslatedText("bookmark_this_address", "Bookmark this address", title);
        // The second argument is the fallback text used when no translation is found for the key.
        cancel.setText(AppCache.getInstance().translateWithFallback("cancel", "CANCEL"));
        save.setText(AppCache.getInstance().translateWithFallback("save_now_caps", "SAVE NOW"));

        com.checkout.frames.di.component.a_2.setTranslatedText("home", "Home", tvHome);
        com.checkout.frames.di.component.a_2.setTranslatedText("work", "Work", tvWork);
        com.checkout.frames.di.component.a_2.setTranslatedText("friends_house", "Friends House", tvFriendsHouse);
        com.checkout.frames.di.component.a_2.setTranslatedText("hangout", "Hangout", tvHangout);
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast fails with ClassCastException if anything other than an OrderMapPresenter is
        // passed.
        this.presenter = (OrderMapPresenter) presenter;
    }

    @Override
    public void showStores(ArrayList<Store> stores, ArrayList<Store> closedStores) {

    }

    @Override
    public void highlightStore(Store store) {

    }

    @Override
    public void onMapReady() {

    }

    @Override
    public void showOrderStatus(OrderStatus orderStatus) {

    }

    @Override
    public void filterOrderTypes(Set<OrderType> types) {

    }

    @Override
    public void showStatuses(ArrayList<OrderStatus> statuses) {

    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override
    public void showDeliveryAddress(Address address) {

    }

    @Override
    public void moveCamera(LatLng latLng) {

    }

    @Override
    public void zoomToBounds(OrderType type, LatLng origin, LatLng destination, LatLngBounds bounds) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showSubtitle(String subtitle) {

    }

    @Override
    public void showEta(String eta) {

    }

    @Override
    public void showStoreName(Store store, String pickupLocation) {

    }

    @Override
    public void showAddress(Address address, boolean createMarker) {

    }

    @Override
    public void showAddressLists(ArrayList<Address> oldAddresses, ArrayList<Address> markedAddresses) {

    }

    @Override
    public void markAddress(Address address) {

    }

    @Override
    public void removeAddress(Address address) {

    }

    @Override
    public void selectAddress(Address address, boolean load) {

    }

    @Override
    public void setDeliveryAddress(Address address) {

    }

    @Override
    public void showToast(String errorMessage) {

    }

    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showInfo(String message) {

    }

    @Override
    public void clearMap() {

    }

    @Override
    public void preloadImage(String url, RequestOptions callback) {

    }

    @Override
    public void updateStoreAt(int index, Store store, boolean isClosed) {

    }

    @Override
    public void loadAddressFor(LatLng location, String addressText) {

    }

    @Override
    public void showNote(String note) {

    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratingList) {

    }

    public void resetMap() {

    }

    @Override
    public void setupViews() {
        // A tap anywhere on the full-screen container, not only outside the card, goes through the
        // animated close.
        container.setOnClickListener(v -> onDismiss(getDialog()));

        AnimationSet animationSet = new AnimationSet(true);
        // Grows the card from zero size about its centre while fading it in, each over 300 ms;
        // fill-before makes it start invisible so it does not flash at full size.
        Animation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        animationSet.addAnimation(animation);

        Animation animation1 = new AlphaAnimation(0.0f, 1.0f);
        animation1.setDuration(300);
        animation1.setFillBefore(true);
        animation1.setFillAfter(true);

        animationSet.addAnimation(animation1);
        card.startAnimation(animationSet);

        cancel.setOnClickListener(v -> onDismiss(getDialog()));

        // Sends the current label without closing the dialog, so dismissal is left to the listener
        // or to the user.
        save.setOnClickListener(v -> listener.onLabelChosen(selectedLabel));

        // Each of the four icon handlers applies the same pattern: it stores its label, then gives
        // its own icon a white tint and the selected circle and the other three a black tint and
        // the unselected circle. For example, tapping Work sets selectedLabel to "Work" and leaves
        // only ivWork highlighted. A new label needs its own handler, and every existing handler
        // needs a line to reset it.
        ivHome.setOnClickListener(v -> {
            selectedLabel = "Home";
            ivHome.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
            ivWork.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));
            ivFriendsHouse.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));
            ivHangout.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));

            ivHome.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_selected));
            ivWork.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
            ivFriendsHouse.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
            ivHangout.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
        });

        ivWork.setOnClickListener(v -> {
            selectedLabel = "Work";
            ivWork.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
            ivHome.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));
            ivFriendsHouse.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));
            ivHangout.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));

            ivWork.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_selected));
            ivHome.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
            ivFriendsHouse.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
            ivHangout.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
        });

        ivFriendsHouse.setOnClickListener(v -> {
            selectedLabel = "Friends House";
            ivFriendsHouse.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
            ivHome.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));
            ivWork.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));
            ivHangout.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));

            ivFriendsHouse.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_selected));
            ivHome.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
            ivWork.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
            ivHangout.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
        });

        ivHangout.setOnClickListener(v -> {
            selectedLabel = "Hangout";
            ivHangout.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
            ivHome.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));
            ivWork.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));
            ivFriendsHouse.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));

            ivHangout.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_selected));
            ivHome.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
            ivWork.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
            ivFriendsHouse.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
        });

        // Preselects Home through its click handler, so Save sends "Home" if the user never taps
        // an icon, and the highlight matches selectedLabel from the start.
        ivHome.performClick();
    }

    /**
     * Implemented by the caller to receive one of the four label literals each time Save is
     * tapped.
     */
    public interface AddressLabelListener {
        void onLabelChosen(String label);
    }
}
