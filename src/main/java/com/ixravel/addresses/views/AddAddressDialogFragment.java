/*
 * Shows a dialog where the user enters a phone number, picks a Home, Work or Other label from a
 * popup menu and adds a note, then passes the three values to an OnAddressConfirmedListener. It
 * implements AddressPickerView, but the picker display callbacks are empty and only the setup
 * callbacks and setPresenter do work. The presenter is created in onCreate, the views are bound in
 * onCreateView, and the presenter is started in onViewCreated, so anything that reaches the bound
 * fields can only run after binding. The form is prefilled from the address field when one is set,
 * and otherwise from the logged-in customer.
 */
package com.ixravel.addresses.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.Translations;

import app.addresses.picker.AddressPickerPresenter;
import app.addresses.picker.AddressPickerPresenterImpl;
import app.addresses.picker.AddressPickerView;
import app.core.AppCache;
import app.core.AuthManager;
import app.core.PriceFormatter2;
import app.ui.BaseDialogFragment;
import app.ui.util.StyledTypefaceSpan;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.ixravel.solosdk.api.models.objects.Address;
import com.tazaj.tazaapp.R;

import config.AppConfig;
import fonts.FontManager;

import java.util.ArrayList;

public class AddAddressDialogFragment extends BaseDialogFragment implements AddressPickerView{

    /**
     * Created in onCreate with this fragment as its view; setPresenter can replace it.
     */
    public AddressPickerPresenter presenter;
    /**
     * Set only through newInstance; the submit button calls it with the dialog and the entered
     * values.
     */
    public OnAddressConfirmedListener listener;

    @BindView(R.id.phone_number)
    public TextInputEditText phoneNumber;
    @BindView(R.id.note)
    public TextInputEditText note;

    @BindView(R.id.label_container)
    public MaterialCardView labelContainer;
    @BindView(R.id.label)
    public TextView label;
    @BindView(R.id.submit)
    public TextView submit;


    /**
     * When non-null, setupViews prefills the form from this address; newInstance sets it to null,
     * so a caller must assign it before the views are set up to edit an existing address.
     */
    public Address address = null;

    /**
     * Keeps the listener in a field rather than in the arguments Bundle.
     */
    public static AddAddressDialogFragment newInstance(OnAddressConfirmedListener listener) {
        AddAddressDialogFragment fragment = new AddAddressDialogFragment();
        fragment.listener = listener;
        fragment.address = null;
        return fragment;
    }

    /**
     * This and the following picker callbacks up to onPredictionSelected are left empty, so
     * anything the presenter sends through them has no effect on this dialog.
     */
    @Override
    public void showPlaceAddress(Place place, Address address) {

    }

    @Override
    public void showAddressDetails(Address address) {

    }

    @Override
    public void showSavedAddresses(ArrayList<Address> home, ArrayList<Address> work, ArrayList<Address> locations) {

    }

    @Override
    public void showPredictions(ArrayList<AutocompletePrediction> predictions) {

    }

    @Override
    public void showLocation(LatLng location) {

    }

    @Override
    public void showHomeAddress(int totalHomeAddresses) {

    }

    @Override
    public void showWorkAddress(int totalWorkAddresses) {

    }

    @Override
    public void showOtherAddress(int totalOtherAddresses) {

    }

    @Override
    public void showGeocodedPlace(Place place, android.location.Address geocodedAddress) {

    }

    @Override
    public void showPlace(Place place) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onPredictionSelected(int position) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this view before any view exists; it is started later, in
        // onViewCreated.
        presenter = new AddressPickerPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_add_address,container,false);
        // Fills the @BindView fields through AddAddressDialogFragment_ViewBinding; this must
        // happen before presenter.start so that the setup methods find the views.
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after onCreateView has bound the fields.
        presenter.start();
    }

    @Override
    public void setPresenter(AddressPickerPresenter presenter) {
        this.presenter = (AddressPickerPresenter) presenter;
    }

    /**
     * The label shows the "home" translation as its hint until setupViews sets its text.
     */
    @Override
    public void setupTranslations() {
        phoneNumber.setHint(AppCache.getInstance().translate("enter_phone_number_caps"));
        label.setHint(AppCache.getInstance().translate("home"));
        note.setHint(AppCache.getInstance().translate("landmark_other_infos"));
        Translations.setTranslatedText("submit", submit);
    }

    @Override
    public void setupFonts() {
        phoneNumber.setTypeface(FontManager.getRegularTypeface());
        label.setTypeface(FontManager.getRegularTypeface());
        note.setTypeface(FontManager.getRegularTypeface());
        submit.setTypeface(FontManager.getBoldTypeface());
    }

    @Override
    public void setupViews() {
        // Cleared first because the prefill below uses append, which would otherwise add to any
        // earlier text.
        phoneNumber.setText("");
        note.setText("");

        if (address!=null){

            phoneNumber.append(PriceFormatter2.formatPhone(address.getAttributes().getTelephone()));

            // Stored labels may be in English or Arabic
            String mainLabel = address.getAttributes().getLabel();
            // The stored label is matched without regard to case against an English or an Arabic
            // spelling of Home or Work; any other value, including a custom label, is shown as the
            // "other" translation.
            if(mainLabel.equalsIgnoreCase("Home") || mainLabel.equalsIgnoreCase("الصفحة الرئيسية")){
                label.setText(AppCache.getInstance().translate("home"));
            }else if(mainLabel.equalsIgnoreCase("Work") || mainLabel.equalsIgnoreCase("عمل")){
                label.setText(AppCache.getInstance().translate("work"));
            }else{
                label.setText(AppCache.getInstance().translate("other"));
            }

            // The saved instructions go into the note field.
            note.append(address.getAttributes().getInstructions());

        }else{

            // If the user is not logged in, the phone and note fields stay empty and the label
            // keeps only its hint.
            if (AuthManager.getInstance().isLoggedIn()) {
                label.setText(AppCache.getInstance().translate("home"));

                // This configuration stores the mobile number with a leading digit in place of the dialing code
                if (AppConfig.getCountryCode().equalsIgnoreCase("YOUR_APP_ID")) {
                    // Drops the first character of the mobile and puts the concept's dialing code
                    // in front, so a mobile of 0501234567 becomes the dialing code followed by
                    // 501234567.
                    phoneNumber.append(PriceFormatter2.formatPhone(AppCache.getInstance().getConcept().getDialingCode() + AuthManager.getInstance().getCustomer().getAttributes().getMobile().substring(1)));
                } else {
                    phoneNumber.append(PriceFormatter2.formatPhone(AuthManager.getInstance().getCustomer().getAttributes().getMobile()));
                }

                note.setText("");
            }

        }

        // Reformats the phone field after each edit.
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Detach while reformatting so setText does not re-trigger this watcher
                phoneNumber.removeTextChangedListener(this);
                phoneNumber.setText(PriceFormatter2.formatPhone(phoneNumber.getText().toString()));
                // setText resets the cursor, so it is moved to the end to let typing carry on
                // after the last character.
                phoneNumber.setSelection(phoneNumber.getText().length());
                phoneNumber.addTextChangedListener(this);
            }
        };

        // Attached after the prefill, so the appended values above do not pass through the
        // watcher.
        phoneNumber.addTextChangedListener(textWatcher);

        labelContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup is anchored to the label card and built again on each click.
                PopupMenu popupMenu = new PopupMenu(getActivity(),labelContainer);
                MenuInflater inflater = new SupportMenuInflater(getActivity());
                inflater.inflate(R.menu.address_label, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // The chosen item sets the label text to the matching translation; any
                        // other item id falls back to the "home" translation.
                        switch (menuItem.getItemId()) {
                            case R.id.home:
                                label.setText(AppCache.getInstance().translate("home"));
                                break;
                            case R.id.work:
                                label.setText(AppCache.getInstance().translate("work"));
                                break;
                            case R.id.other:
                                label.setText(AppCache.getInstance().translate("other"));
                                break;
                            default:
                                label.setText(AppCache.getInstance().translate("home"));
                                break;
                        }
                        // Returning false marks the click as not consumed, so the menu's default
                        // handling still runs.
                        return false;
                    }
                });
                popupMenu.show();
                // Cast to MenuBuilder so that the items can be walked by index.
                MenuBuilder menuBuilder = (MenuBuilder) popupMenu.getMenu();

                for (int i = 0; i < menuBuilder.size(); i++) {
                    MenuItem menuItem = menuBuilder.getItem(i);

                    // Titles are replaced by position, not by id: index 0 gets "home", index 1
                    // gets "work" and every later index gets "other", so the order of items in
                    // R.menu.address_label must match.
                    if (i == 0) {
                        menuItem.setTitle(AppCache.getInstance().translate("home"));
                    } else if (i == 1) {
                        menuItem.setTitle(AppCache.getInstance().translate("work"));
                    } else {
                        menuItem.setTitle(AppCache.getInstance().translate("other"));
                    }

                    Typeface typeface = FontManager.getRegularTypeface();
                    CharSequence itemTitle = menuItem.getTitle();
                    SpannableString styledTitle = new SpannableString(itemTitle);
                    // Applies the regular typeface and the primary text colour across the whole
                    // title.
                    styledTitle.setSpan(new StyledTypefaceSpan(typeface, ContextCompat.getColor(getActivity(), R.color.primary_text)), 0, styledTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    menuItem.setTitle(styledTitle);
                }

            }
        });

        note.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done on the note keyboard submits through the submit button's click handler,
                // then hides the keyboard; returning true consumes the action, and every other
                // action returns false so the default handling applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit.performClick();
                    InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(note.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, and the listener then gets the same dialog
                // object.
                getDialog().dismiss();
                // Every "+" is stripped after trimming before normalizePhone runs, so " +971 50 "
                // reaches it as "971 50". The label is sent as its displayed translated text, and
                // the note is trimmed.
                listener.onAddressConfirmed(AddAddressDialogFragment.this.getDialog(),
                        PriceFormatter2.normalizePhone(phoneNumber.getText().toString().trim().replace("+","")),
                        label.getText().toString(),
                        note.getText().toString().trim());
            }
        });
    }

    /**
     * Receives the dialog together with the normalized phone, the label text and the trimmed note.
     */
    public interface OnAddressConfirmedListener {
        void onAddressConfirmed(Dialog dialog,String phoneNumber, String label, String note);
    }
}
