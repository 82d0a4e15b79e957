/*
 * Shows a full-screen dialog where the user adds a driver note, a phone number and a label to a
 * delivery address, and passes the result to the host. onCreate creates the presenter,
 * onCreateView inflates and binds the views, and onViewCreated wires listeners and texts. Login
 * state decides which controls show: logged-in users get skip and confirm with the phone row
 * hidden but prefilled, and guests get save with the phone row visible. Skip, confirm and save
 * each call onAddressSelected on the host cast to OrderAddressHost. Back, the outer container and
 * the close button run onDismiss, which animates the card out before closing.
 */
package com.ixravel.order.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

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

import org.jetbrains.annotations.NotNull;

import androidx.core.content.ContextCompat;
import app.core.AppCache;
import app.core.AuthManager;
import app.core.PriceFormatter2;
import com.bumptech.glide.request.RequestOptions;
import ordermap.AddressPresenterImpl;
import ordermap.AddressPresenter;
import ordermap.AddressView;
import app.ui.BaseDialogFragment;

/**
 * Serves as the AddressView for its presenter. Of the view callbacks, only showEta does anything
 * here.
 */
public class UpdateAddAddressDialogFragment extends BaseDialogFragment implements AddressView {
    /**
     * All bound fields stay null until ButterKnife.bind runs in onCreateView, so code that reads
     * them must run after the view is created.
     */
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.content)
    public ConstraintLayout content;
    @BindView(R.id.card)
    public CardView card;
    @BindView(R.id.close)
    public ImageButton close;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.note_label)
    public TextView noteLabel;
    @BindView(R.id.note)
    public EditText note;
    @BindView(R.id.phone_number_label)
    public TextView phoneNumberLabel;
    @BindView(R.id.phone_number_prefix)
    public TextView phoneNumberPrefix;
    /**
     * The visibility of this row also tells showEta whether the phone error line may appear, which
     * is only in guest mode.
     */
    @BindView(R.id.phone_number_container)
    public CardView phoneNumberContainer;
    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;
    /**
     * In logged-in mode this field is prefilled but hidden. Its text is still sent by skip and
     * confirm.
     */
    @BindView(R.id.phone_number)
    public EditText phoneNumber;
    /**
     * Skip and confirm appear only for logged-in users, and save only for guests. setupViews sets
     * these visibilities.
     */
    @BindView(R.id.skip)
    public Button skip;
    @BindView(R.id.confirm)
    public Button confirm;
    @BindView(R.id.iv_home)
    public ImageView ivHome;
    @BindView(R.id.iv_work)
    public ImageView ivWork;
    @BindView(R.id.iv_friends_house)
    public ImageView ivFriendsHouse;
    @BindView(R.id.iv_hangout)
    public ImageView ivHangout;
    @BindView(R.id.tv_home)
    public TextView tvHome;
    @BindView(R.id.tv_work)
    public TextView tvWork;
    @BindView(R.id.tv_friends_house)
    public TextView tvFriendsHouse;
    @BindView(R.id.tv_hangout)
    public TextView tvHangout;

    //Save Address elements
    @BindView(R.id.save)
    public Button save;

    /**
     * Holds whatever setPresenter was given. Nothing else in this class writes it.
     */
    public AddressPresenter presenter;
    /**
     * Only the button handlers read this. They cast it to OrderAddressHost, so it must be set to
     * such an object before the user taps skip, confirm or save, or the cast fails.
     */
    public AddressHost host;

    /**
     * Becomes true only in setupViews, when existingAddress is already set. It is passed as the
     * last argument of every onAddressSelected call.
     */
    public boolean hasExistingAddress = false;
    /**
     * Must be assigned before onViewCreated, because setupViews reads it once to prefill the note
     * from the address instructions.
     */
    public Address existingAddress = null;
    /**
     * Stays empty until one of the four label icons is tapped. Confirm and save send it as it
     * stands, so an untouched dialog sends "".
     */
    public String addressLabel = "";
    /**
     * Static, so it is shared by every instance of this dialog. When true, setupViews selects the
     * Home label as soon as the views are built.
     */
    public static boolean autoSelectHome = false;

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back is routed to onDismiss instead of the default cancel, so the card plays its closing
        // animation first. Inside this anonymous Dialog, getDialog resolves to the fragment's
        // method.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                onDismiss(getDialog());
            }
        };
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_update_add_address, container, false);
        // Binding must follow inflation because it looks up the bound ids inside the inflated
        // view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before any view exists, so it must not touch the views in
        // its constructor.
        new AddressPresenterImpl(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can be null here, for example when the fragment is shown embedded rather than
        // as a dialog, so the window setup is skipped in that case.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            // A transparent window background lets the layout's own container fill the screen and
            // act as the dimmed tap-to-close area.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TypedValue typedValue = new TypedValue();
            Window window = dialog.getWindow();
            // This flag is required before setStatusBarColor takes effect on the window.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
        setupTranslations();
    }

    @Override
    public void setupTranslations() {
        // Logged-in users see the driver note title. Guests, who fill in the phone number, see the
        // save address title.
        title.setText(AppCache.getInstance().translateWithFallback(AuthManager.getInstance().isLoggedIn() ? "note_to_driver_caps" : "save_address", AuthManager.getInstance().isLoggedIn() ? "NOTE TO DRIVER" : "SAVE ADDRESS"));

        com.checkout.frames.di.component.a_2.setTranslatedText("note_to_driver", "Note to driver", noteLabel);
        com.checkout.frames.di.component.a_2.setTranslatedText("phone_number", "Phone number", phoneNumberLabel);
        note.setHint(AppCache.getInstance().translateWithFallback("note_placeholder", "House number, floor, door color, landmarks, cars outside, etc."));
        // Unlike the other labels, skip uses translate with no fallback text.
        skip.setText(AppCache.getInstance().translate("skip"));
        // The save text is uppercased after translation, so a key value "Save" shows as "SAVE".
        save.setText(AppCache.getInstance().translateWithFallback("save", "SAVE").toUpperCase());
        confirm.setText(AppCache.getInstance().translateWithFallback("confirm_caps", "CONFIRM"));

        com.checkout.frames.di.component.a_2.setTranslatedText("home", "Home", tvHome);
        com.checkout.frames.di.component.a_2.setTranslatedText("work", "Work", tvWork);
        com.checkout.frames.di.component.a_2.setTranslatedText("friends_house", "Friends House", tvFriendsHouse);
        com.checkout.frames.di.component.a_2.setTranslatedText("hangout", "Hangout", tvHangout);
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setupViews() {
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss(getDialog());
            }
        });

        // The card grows from its centre (pivot 0.5, 0.5 of its own size) and fades in over 300
        // ms. AnimationSet(true) gives both animations one interpolator, and the fill flags keep
        // the card at full size once the animation ends.
        AnimationSet animationSet = new AnimationSet(true);
        Animation scale = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        scale.setFillBefore(true);
        scale.setFillAfter(true);
        animationSet.addAnimation(scale);
        Animation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(300);
        alpha.setFillBefore(true);
        alpha.setFillAfter(true);
        animationSet.addAnimation(alpha);
        card.startAnimation(animationSet);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss(getDialog());
            }
        });

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are still read after dismissDialogs, so this relies on the views
                // staying valid until the handler returns.
                dismissDialogs();
                // Prefix and field are joined without "+", for example "+966" and "501234567" give
                // "966501234567". Skip then sends an empty note and label and true as the fourth
                // argument, while confirm sends false there.
                String mobileNbr = phoneNumberPrefix.getText().toString().trim().replace("+", "") + phoneNumber.getText().toString().trim();
                ((OrderAddressHost) host).onAddressSelected(mobileNbr, "", "", true,hasExistingAddress);
                //hide the keyboard
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(note.getWindowToken(), 0);
            }
        });

        //set the mobile number prefix
        String dialingCode = AppCache.getInstance().getConcept().getDialingCode();
        // A "+" is added only when the code lacks one, so "966" becomes "+966" and "+966" is left
        // as it is.
        phoneNumberPrefix.setText(PriceFormatter2.format(dialingCode.contains("+") ? dialingCode : "+" + dialingCode));
        //set the default mobile number
        if (AuthManager.getInstance().isLoggedIn()) {
            phoneNumberLabel.setVisibility(View.GONE);
            skip.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.VISIBLE);
            save.setVisibility(View.GONE);
            phoneNumberContainer.setVisibility(View.GONE);
            // For this one concept key, the number loses its "+" and then its first character,
            // whatever the dialing code. For example, "0501234567" becomes "501234567".
            if (AppCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")){
            phoneNumber.setText(PriceFormatter2.format(AuthManager.getInstance().getCustomer().getAttributes().getMobile().replace("+","").substring(1)));
            }else {
                // Strips "+" and the dialing code, e.g. "+966501234567" with code "+966" gives
                // "501234567".
                String mobile = AuthManager.getInstance().getCustomer().getAttributes().getMobile().replace("+","");
                String code = dialingCode.replace("+", "");
                // A mobile that does not begin with the code is shown whole, so "501234567" with
                // code "966" stays unchanged.
                phoneNumber.setText(PriceFormatter2.format(mobile.startsWith(code) ? mobile.substring(code.length()) : mobile));
            }
            noteLabel.setVisibility(View.GONE);
        } else {
            skip.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            save.setVisibility(View.VISIBLE);
            phoneNumberLabel.setVisibility(View.VISIBLE);
            phoneNumberContainer.setVisibility(View.VISIBLE);
            noteLabel.setVisibility(View.VISIBLE);
        }
        //mobile number input
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is removed before setText because setText would fire
                // afterTextChanged again and loop forever. It is added back after the cursor is
                // placed.
                phoneNumber.removeTextChangedListener(this);
                phoneNumber.setText(PriceFormatter2.format(phoneNumber.getText().toString()));
                //set the pointer to its position
                phoneNumber.setSelection(phoneNumber.getText().length());
                phoneNumber.addTextChangedListener(this);
            }
        });

        // Runs once, while the views are being set up. Setting existingAddress later has no effect
        // on the note or on hasExistingAddress.
        if (existingAddress != null) {
            hasExistingAddress = true;
            //setTextView texts according to old address
            note.setText(existingAddress.getAttributes().getInstructions());

        }

        note.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {
                // Only the Done action is handled. Returning false for other actions leaves them
                // to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // performClick runs the listener of the visible button, so guests go through
                    // save and logged-in users through confirm.
                    (confirm.getVisibility() == View.VISIBLE ? confirm : save).performClick();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(note.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        //confirm click
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same joining as skip, so "+966" and "501234567" give "966501234567". Here
                    // the typed note and the chosen addressLabel are sent too.
                    String mobileNbr = phoneNumberPrefix.getText().toString().trim().replace("+", "") + phoneNumber.getText().toString().trim();
                    ((OrderAddressHost) host).onAddressSelected(mobileNbr, note.getText().toString(), addressLabel, false,hasExistingAddress);
                    //hide the keyboard
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(note.getWindowToken(), 0);
                } catch (NullPointerException e) {

                }


            }
        });

        //save click, sends the number as typed without the prefix
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Guests type the full number themselves, so only "+" is removed and the
                    // prefix is not added. For example, "+966501234567" gives "966501234567".
                    String mobileNbr = phoneNumber.getText().toString().trim().replace("+", "");
                    ((OrderAddressHost) host).onAddressSelected(mobileNbr, note.getText().toString(), addressLabel, false,hasExistingAddress);
                } catch (NullPointerException e) {

                }


            }
        });

        // Each of the four label handlers sets addressLabel and marks its own icon white on the
        // selected circle. It resets the other three to black on the unselected circle, so exactly
        // one label looks chosen after any tap.
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressLabel = "Home";
                ivHome.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
                ivWork.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));
                ivFriendsHouse.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));
                ivHangout.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));

                ivHome.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_selected));
                ivWork.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
                ivFriendsHouse.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
                ivHangout.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
            }
        });

        ivWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressLabel = "Work";

                ivWork.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
                ivHome.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));
                ivFriendsHouse.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));
                ivHangout.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));

                ivWork.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_selected));
                ivHome.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
                ivFriendsHouse.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
                ivHangout.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
            }
        });

        ivFriendsHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressLabel = "Friends House";
                ivFriendsHouse.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
                ivHome.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));
                ivWork.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));
                ivHangout.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));

                ivFriendsHouse.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_selected));
                ivHome.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
                ivWork.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
                ivHangout.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
            }
        });

        ivHangout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressLabel = "Hangout";

                ivHangout.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
                ivHome.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));
                ivWork.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));
                ivFriendsHouse.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));

                ivHangout.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_selected));
                ivHome.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
                ivWork.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
                ivFriendsHouse.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.background_circle_unselected));
            }
        });

        // performClick runs the Home handler, so the label becomes "Home" and its icon looks
        // selected just as after a real tap.
        if(autoSelectHome){
            ivHome.performClick();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This reverses the opening animation: the card shrinks to its centre and fades out over
        // 300 ms. Back, the outer container and the close button all end up here.
        AnimationSet animationSet = new AnimationSet(true);
        Animation scale = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        scale.setFillBefore(true);
        scale.setFillAfter(true);
        animationSet.addAnimation(scale);
        Animation alpha = new AlphaAnimation(1f, 0f);
        alpha.setDuration(300);
        alpha.setFillBefore(true);
        alpha.setFillAfter(true);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The real dismissal waits for the alpha animation to end, so the dialog stays
                // open about 300 ms after a close request.
                dialog.dismiss();
                // The qualified super call is needed inside the anonymous listener. A plain
                // onDismiss would call this override again and restart the closing animation
                // instead of finishing.
                UpdateAddAddressDialogFragment.super.onDismiss(dialog);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet.addAnimation(alpha);
        card.startAnimation(animationSet);
    }

    @Override
    public void setPresenter(Object presenter) {
        // The presenter must be an AddressPresenter or the cast throws ClassCastException.
        this.presenter = (AddressPresenter) presenter;
    }

    /**
     * Declares no methods. The button handlers reach onAddressSelected only through the cast to
     * OrderAddressHost.
     */
    public interface AddressHost {

    }

    // not needed
    @Override
    public void onMapReady() {

    }

    /**
     * From here to the end of the class, every AddressView callback has an empty body except
     * showEta, so presenter calls to them change nothing in this dialog.
     */
    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showInfo(String message) {

    }

    @Override
    public void showError(@NonNull String message) {

    }

    @Override
    public void showNote(String message) {

    }

    @Override
    public void preloadImage(String url, RequestOptions callback) {

    }

    @Override
    public void showStatuses(ArrayList<OrderStatus> orderStatuses) {

    }

    @Override
    public void showOrderStatus(@NonNull OrderStatus orderStatus) {

    }

    @Override
    public void showRatings(@NonNull OrderStatus orderStatus, @NonNull List<Rating> ratings) {

    }

    @Override
    public void setDeliveryAddress(@Nullable Address address) {

    }

    @Override
    public void showDeliveryAddress(Address address) {

    }

    @Override
    public void showEta(String eta) {
        // The phone error line doubles as the display for this text. An empty string hides it.
        if (eta.isEmpty()) {
            phoneNumberError.setVisibility(View.GONE);
        } else if (phoneNumberContainer.getVisibility() == View.VISIBLE) {
            phoneNumberError.setText(eta);
            phoneNumberError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showSubtitle(String subtitle) {

    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override
    public void showStoreName(@NonNull Store store, String storeName) {

    }

    @Override
    public void loadAddressFor(@NonNull LatLng latLng, @NonNull String tag) {

    }

    @Override
    public void moveCamera(LatLng latLng) {

    }

    @Override
    public void showAddress(Address address, boolean updateCamera) {

    }

    @Override
    public void selectAddress(Address address, boolean updateMyLocation) {

    }

    @Override
    public void markAddress(Address address) {

    }

    @Override
    public void removeAddress(Address address) {

    }

    @Override
    public void highlightStore(Store store) {

    }

    @Override
    public void clearMap() {

    }

    @Override
    public void zoomToBounds(@NonNull OrderType orderType, @Nullable LatLng origin, @Nullable LatLng destination, @Nullable LatLngBounds locationBounds) {

    }

    @Override
    public void filterOrderTypes(Set<OrderType> orderTypes) {

    }

    @Override
    public void showAddressLists(ArrayList<Address> myAddresses, ArrayList<Address> nearbyAddresses) {

    }

    @Override
    public void showStores(ArrayList<Store> storesWithOrderType, ArrayList<Store> storesWithoutOrderType) {

    }

    @Override
    public void updateStoreAt(int index, Store store, boolean highlight) {

    }
}
