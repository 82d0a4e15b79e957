/*
 * Guest sign-in screen: it binds its views by hand, animates and translates them, and collects a
 * full name and a phone number whose dial code comes from a country spinner. Clicks are handed to
 * listener objects built with this fragment, and an AuthPresenter made in onCreate is started in
 * onViewCreated; results come back through the AuthView methods below. For code verification it
 * swaps in an SMS_RETRIEVED receiver, starts SMS user consent and launches the consent intent
 * through a launcher registered at construction. On login success it closes dialogs and runs the
 * hand-off for whichever host activity type it is in.
 */
package com.ixravel.auth.views;

import androidx.viewbinding.ViewBindings;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavArgsLazy;

import auth.AuthPresenter;
import auth.AuthPresenterImpl;
import auth.AuthView;

import callbacks.StartConsentFailureHandler;

import app.listeners2.DialogCancelClickListener;
import app.listeners2.SwitchingClickListener;

import com.daimajia.androidanimations.library.Techniques;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.solosdk.api.models.objects.AllowedCountries;
import com.ixravel.verification.views.CodeDialogFragment;
import com.ixravel.verification.views.VerifyCodeDialogFragment;
import com.tazaj.tazaapp.R;

import config.AppConfig;

import consent.SmsConsentResultCallback;

import app.binding.GuestBinding;

import app.auth.AuthActivityFinisher;
import app.auth.CountryAdapter;
import app.auth.EditorActionListener;
import app.auth.GuestFragmentArgs;
import app.auth.MainActivityHandler;
import app.auth.NavigationActivityHandler;
import app.auth.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Reflection;

import app.listeners.ClickDispatcher;

import app.ui.BaseFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;

import signin.GoogleSignInResultCallback;

import sms.SmsBroadcastReceiver;

import tasks.ConsentResultFailureHandler;
import tasks.RegistrationMethodTask;

import tasks.TaskExecutor;

import app.core.AppCache;
import util.TextFormatter;

/**
 * The fields hold the binding, presenter, Google client and country selection state, plus the SMS
 * receiver and result launchers, which onDestroy releases.
 */
public final class GuestFragment extends BaseFragment implements AuthView {

   /**
    * Last code dialog shown; kept so showVerifyCodeDialog and onLoginSuccess can dismiss it.
    */
   public @Nullable CodeDialogFragment codeDialogFragment;
   /**
    * Last verify dialog shown; onLoginSuccess dismisses it.
    */
   public @Nullable VerifyCodeDialogFragment verifyCodeDialogFragment;

   /**
    * Navigation arguments are read lazily from the fragment's Bundle through ArgumentsProvider, so
    * the first getValue() throws IllegalStateException if the fragment has no arguments.
    */
   public final @NotNull NavArgsLazy<GuestFragmentArgs> args = new NavArgsLazy<GuestFragmentArgs>(
      Reflection.getOrCreateKotlinClass(GuestFragmentArgs.class), new ArgumentsProvider(this));
   /**
    * Set in onCreate or by setPresenter; onViewCreated and showVerifyCodeDialog use it without a
    * null check, so it must be set before the view is created.
    */
   public AuthPresenter authPresenter;
   /**
    * Assigned only when onCreateView finds every required child view; the methods below use it
    * without null checks.
    */
   public GuestBinding binding;
   /**
    * Built in onViewCreated only when an activity is attached; it stays null otherwise.
    */
   public @Nullable com.google.android.gms.auth.api.signin.GoogleSignInClient googleSignInClient;
   /**
    * Refilled from the app config on each setupViews call; the spinner adapter is built on this
    * same list, so spinner positions index straight into it.
    */
   public final @NotNull ArrayList<AllowedCountries> allowedCountries = new ArrayList<>();
   /**
    * Empty until setupViews takes the first allowed country's code; after that, spinner selections
    * set it, and its digit count sizes the phone-number length filter.
    */
   public @NotNull String dialCode = "";
   /**
    * -1 means no country is chosen yet; setupViews sets it to 0 once countries exist, and each
    * valid spinner selection overwrites it.
    */
   public int selectedCountryIndex = -1;
   /**
    * Receiver currently registered for SMS consent broadcasts; each code dialog unregisters the
    * old one before storing a new one.
    */
   public @Nullable SmsBroadcastReceiver smsReceiver;
   /**
    * Index of the default country; it is also passed as the int argument to EditorActionListener.
    */
   public static final int INITIAL_INDEX = 0;
   /**
    * Registered in a field initializer because activity-result launchers must be registered before
    * the fragment is created; results go to GoogleSignInResultCallback.
    */
   public @Nullable ActivityResultLauncher<Intent> googleSignInLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(), new GoogleSignInResultCallback(this, 16));
   /**
    * Launches the consent intent that the SMS receiver delivers; its result goes to
    * SmsConsentResultCallback, and onDestroy sets the field to null.
    */
   public @Nullable ActivityResultLauncher<Intent> smsConsentLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(), new SmsConsentResultCallback(this, 12));

   // Hands the checkout argument back and leaves this screen.
   public static final void popWithCheckoutResult(GuestFragment fragment) {
      // Reading the lazy args here throws IllegalStateException if the fragment was created
      // without arguments.
      Boolean checkout = fragment.args.getValue().checkout;
      Pair[] pairs = new Pair[1];
      pairs[0] = new Pair<>("checkout", checkout);
      // The flag is published as a fragment result before the pop, so the previous destination can
      // read it once it is back on top.
      androidx.fragment.app.FragmentKt.setFragmentResult(fragment, "", BundleKt.bundleOf(pairs));
      androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
   }

   /** Back to checkout (or the screen before) once the guest is signed in. */
   public static void openCheckout(GuestFragment fragment) {
      // Only delegates; the checkout flag comes from the navigation args, not from any sign-in
      // state.
      popWithCheckoutResult(fragment);
   }

   @Override
   @NotNull
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
      // Inflated without attaching; the container is only used for layout parameters.
      View view = inflater.inflate(R.layout.fragment_guest, container, false);
      // id always holds the view currently being looked up, so when a lookup fails the exception
      // names the first missing view.
      int id = R.id.back;
      MaterialButton back = (MaterialButton)ViewBindings.findChildViewById(view, R.id.back);
      if (back != null) {
         id = R.id.first_name;
         EditText firstName = (EditText)ViewBindings.findChildViewById(view, R.id.first_name);
         if (firstName != null) {
            id = R.id.first_name_container;
            CardView firstNameContainer = (CardView)ViewBindings.findChildViewById(view, R.id.first_name_container);
            if (firstNameContainer != null) {
               id = R.id.first_name_error;
               TextView firstNameError = (TextView)ViewBindings.findChildViewById(view, R.id.first_name_error);
               if (firstNameError != null) {
                  id = R.id.first_name_label;
                  TextView firstNameLabel = (TextView)ViewBindings.findChildViewById(view, R.id.first_name_label);
                  if (firstNameLabel != null) {
                     id = R.id.google;
                     CardView google = (CardView)ViewBindings.findChildViewById(view, R.id.google);
                     if (google != null) {
                        id = R.id.guest;
                        MaterialButton guest = (MaterialButton)ViewBindings.findChildViewById(view, R.id.guest);
                        if (guest != null) {
                           // The root itself is the ConstraintLayout; if the layout's root were
                           // another type, this cast would throw ClassCastException.
                           ConstraintLayout layout = (ConstraintLayout)view;
                           id = R.id.or;
                           TextView or = (TextView)ViewBindings.findChildViewById(view, R.id.or);
                           if (or != null) {
                              id = R.id.phone_number;
                              EditText phoneNumber = (EditText)ViewBindings.findChildViewById(view, R.id.phone_number);
                              if (phoneNumber != null) {
                                 id = R.id.phone_number_container;
                                 CardView phoneNumberContainer = (CardView)ViewBindings.findChildViewById(view, R.id.phone_number_container);
                                 if (phoneNumberContainer != null) {
                                    id = R.id.phone_number_error;
                                    TextView phoneNumberError = (TextView)ViewBindings.findChildViewById(view, R.id.phone_number_error);
                                    if (phoneNumberError != null) {
                                       id = R.id.phone_number_label;
                                       TextView phoneNumberLabel = (TextView)ViewBindings.findChildViewById(view, R.id.phone_number_label);
                                       if (phoneNumberLabel != null) {
                                          id = R.id.phone_number_prefix;
                                          AppCompatSpinner phoneNumberPrefix = (AppCompatSpinner)ViewBindings.findChildViewById(view, R.id.phone_number_prefix);
                                          if (phoneNumberPrefix != null) {
                                             id = R.id.tvGoogle;
                                             TextView tvGoogle = (TextView)ViewBindings.findChildViewById(view, R.id.tvGoogle);
                                             if (tvGoogle != null) {
                                                id = R.id.tvTitle;
                                                TextView tvTitle = (TextView)ViewBindings.findChildViewById(view, R.id.tvTitle);
                                                if (tvTitle != null) {
                                                   // Reached only when all fifteen child views were
                                                   // found; this is the single place binding is
                                                   // assigned.
                                                   this.binding = new GuestBinding(layout, back, firstName, firstNameContainer,
                                                      firstNameError, firstNameLabel, google, guest, or, phoneNumber,
                                                      phoneNumberContainer, phoneNumberError, phoneNumberLabel, phoneNumberPrefix,
                                                      tvGoogle, tvTitle);
                                                   return layout;
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached when any lookup returned null; for example, if first_name is absent, id still
      // equals R.id.first_name and the message names that resource.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public void setupFonts() {
   }

   /**
    * Reloads the country list on every call, so repeated view creation sees the current config;
    * the animation block runs only while an activity is attached.
    */
   @Override
   public void setupViews() {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         // Assumes the host is a BaseActivity; any other activity type throws ClassCastException
         // here.
         BaseActivity baseActivity = (BaseActivity)activity;
         // The long argument rises by 50 for each element further down the form (back and title
         // share 300), so each element gets a larger value than the one above it.
         baseActivity.animateSpringView(Techniques.SlideInUp, 300L, this.binding.back, 8);
         baseActivity.animateSpringView(Techniques.SlideInUp, 300L, this.binding.tvTitle, 8);
         baseActivity.animateSpringView(Techniques.SlideInUp, 350L, this.binding.firstNameLabel, 8);
         baseActivity.animateSpringView(Techniques.SlideInUp, 400L, this.binding.firstNameContainer, 8);
         baseActivity.animateSpringView(Techniques.SlideInUp, 450L, this.binding.phoneNumberLabel, 8);
         baseActivity.animateSpringView(Techniques.SlideInUp, 500L, this.binding.phoneNumberContainer, 8);
         baseActivity.animateSpringView(Techniques.SlideInUp, 550L, this.binding.guest, 8);
         String socialLoginOption = AppCache.getInstance().getConfig().getSocialLoginOption();
         // The "or" divider is shown for any social login except Apple; the Google button only for Google
         if (socialLoginOption.length() > 0 && !"apple".equals(socialLoginOption)) {
            baseActivity.animateSpringView(Techniques.SlideInUp, 600L, this.binding.or, 8);
            // The third argument false makes this a case-sensitive substring test: "google" shows
            // the button, "Google" does not.
            if (kotlin.text.StringsKt.contains(socialLoginOption, "google", false)) {
               baseActivity.animateSpringView(Techniques.SlideInUp, 650L, this.binding.google, 8);
            } else {
               // 8 is View.GONE, so the hidden button takes up no layout space.
               this.binding.google.setVisibility(8);
            }
         } else {
            // This branch covers both an empty option and "apple", hiding the divider and the
            // Google button.
            this.binding.or.setVisibility(8);
            this.binding.google.setVisibility(8);
         }
      }

      this.binding.back.setOnClickListener(new DialogCancelClickListener(this, 4));
      // Cleared first so repeated setupViews calls do not append duplicate countries.
      this.allowedCountries.clear();
      this.allowedCountries.addAll(AppCache.getInstance().getConfig().getAllowedCountries());
      // Defaulted only while empty, so a code chosen earlier in this fragment instance survives a
      // view rebuild; with no countries it stays empty and the limit below is a full 13.
      if (this.dialCode.length() == 0 && !this.allowedCountries.isEmpty()) {
         this.dialCode = this.allowedCountries.get(INITIAL_INDEX).getDialCode();
      }

      if (this.selectedCountryIndex == -1 && this.allowedCountries.size() > 0) {
         this.selectedCountryIndex = INITIAL_INDEX;
      }

      this.binding.phoneNumberPrefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onNothingSelected(@Nullable AdapterView<?> parent) {
         }

         @Override
         public void onItemSelected(@Nullable AdapterView<?> parent, @NotNull View view, int position, long id) {
            // Positions beyond the list are ignored, leaving dialCode, the index and the filter
            // unchanged.
            if (position < GuestFragment.this.allowedCountries.size()) {
               GuestFragment.this.dialCode = GuestFragment.this.allowedCountries.get(position).getDialCode();
               GuestFragment.this.selectedCountryIndex = position;
               // The limit is recomputed for the new code; for example, "+44" has 2 digits,
               // leaving 11 for the local number.
               GuestFragment.this.binding.phoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13 - kotlin.text.StringsKt.replace(GuestFragment.this.dialCode, "+", "", false).length())});
            }
         }
      });
      Context context = this.requireContext();
      // The adapter shares the list instance, so each spinner position maps to the same index in
      // allowedCountries.
      CountryAdapter adapter = new CountryAdapter(context, this.allowedCountries);
      this.binding.phoneNumberPrefix.setAdapter(adapter);
      // Dial code digits and local number together are limited to 13 digits
      InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(13 - kotlin.text.StringsKt.replace(this.dialCode, "+", "", false).length())};
      // setFilters replaces any earlier filters, so only one length limit is active at a time.
      this.binding.phoneNumber.setFilters(filters);
      TextWatcher pnTextWatcher = new TextWatcher() {
         @Override
         public void onTextChanged(@NotNull CharSequence charSequence, int start, int before, int count) {
         }

         @Override
         public void beforeTextChanged(@NotNull CharSequence charSequence, int start, int count, int after) {
         }

         @Override
         public void afterTextChanged(@NotNull Editable editable) {
            // Detached while the text is rewritten so the change does not trigger this watcher again
            GuestFragment.this.binding.phoneNumber.removeTextChangedListener(this);
            EditText phoneNumber = GuestFragment.this.binding.phoneNumber;
            phoneNumber.setText(TextFormatter.format(phoneNumber.getText().toString()));
            GuestFragment.this.binding.phoneNumber.setSelection(editable.length());
            // Reattached so that the next user edit is formatted again.
            GuestFragment.this.binding.phoneNumber.addTextChangedListener(this);
         }
      };
      this.binding.phoneNumber.addTextChangedListener(pnTextWatcher);
      this.binding.phoneNumber.setOnEditorActionListener(new EditorActionListener(this, INITIAL_INDEX));
      this.binding.guest.setOnClickListener(new SwitchingClickListener(this, 4));
      this.binding.google.setOnClickListener(new ClickDispatcher(this, 4));
   }

   @Override
   public void setupTranslations() {
      // Labels are set by translation key; only the name hint and the guest button pass an English
      // fallback here.
      androidx.recyclerview.widget.Translations.setTranslatedText("log_in_as_guest_caps", this.binding.tvTitle);
      com.checkout.frames.di.component.d_2.setTranslatedText("back", this.binding.back);
      this.binding.firstName.setHint(AppCache.getInstance().translateWithFallback("enter_your_firstname_and_lastname",
         "Enter your first name and last name"));
      androidx.recyclerview.widget.Translations.setTranslatedText("full_name", this.binding.firstNameLabel);
      androidx.recyclerview.widget.Translations.setTranslatedText("phone_number", this.binding.phoneNumberLabel);
      android.support.v4.media.b_2.setTranslatedText("sign_in_as_guest", "SIGN IN AS GUEST", this.binding.guest);
      androidx.recyclerview.widget.Translations.setTranslatedText("or", this.binding.or);
      androidx.recyclerview.widget.Translations.setTranslatedText("sign_in_with_google", this.binding.tvGoogle);
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The presenter is created before the view exists, which onViewCreated relies on when it
      // starts it.
      this.authPresenter = new AuthPresenterImpl(this);
   }

   @Override
   public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Started only after super.onViewCreated, once the view and binding exist.
      this.authPresenter.start();
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         // Asks Google sign-in for an ID token for the client ID from AppConfig, plus the email
         // address.
         GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
         builder.requestIdToken(AppConfig.getSignInClientId(activity));
         builder.requestEmail();
         this.googleSignInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(activity, builder.build());
      }
   }

   @Override
   public void onDestroy() {
      // Unregistering needs the activity, so with no activity attached this step is skipped.
      super.onDestroy();
      SmsBroadcastReceiver receiver = this.smsReceiver;
      if (receiver != null) {
         Context activity = this.getActivity();
         if (activity != null) {
            activity.unregisterReceiver(receiver);
         }
      }

      this.googleSignInLauncher = null;
      this.smsConsentLauncher = null;
   }

   /**
    * Unregisters the current receiver only when both it and an activity exist, and always clears
    * the field so the next registration starts fresh.
    */
   private void unregisterSmsReceiver() {
      SmsBroadcastReceiver receiver = this.smsReceiver;
      Context activity = this.getActivity();
      if (receiver != null && activity != null) {
         activity.unregisterReceiver(receiver);
      }
      this.smsReceiver = null;
   }

   /**
    * An empty message hides the error line; any other text is shown (0 is View.VISIBLE) and the
    * host activity's dialogs are dismissed.
    */
   @Override
   public void showPhoneError(@NotNull String error) {
      if (error.length() == 0) {
         this.binding.phoneNumberError.setVisibility(8);
      } else {
         this.binding.phoneNumberError.setText(error);
         this.binding.phoneNumberError.setVisibility(0);
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            ((BaseActivity)activity).dismissDialogs();
         }
      }
   }

   /**
    * Same rule as showPhoneError, applied to the name field.
    */
   @Override
   public void showNameError(@NotNull String error) {
      if (error.length() == 0) {
         this.binding.firstNameError.setVisibility(8);
      } else {
         this.binding.firstNameError.setText(error);
         this.binding.firstNameError.setVisibility(0);
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            ((BaseActivity)activity).dismissDialogs();
         }
      }
   }

   /**
    * Closes open dialogs, replaces the SMS receiver, starts SMS user consent, then shows a new
    * CodeDialogFragment carrying the credentials and an empty phone number.
    */
   @Override
   public void showCodeDialog(@NotNull String customerId, @NotNull String email, @NotNull String password) {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         ((BaseActivity)activity).dismissDialogs();
      }

      DialogFragment dialog = this.codeDialogFragment;
      if (dialog != null) {
         dialog.dismiss();
      }

      // On success the receiver's listener launches the consent intent through smsConsentLauncher;
      // an ActivityNotFoundException is only printed.
      SmsBroadcastReceiver receiver = new SmsBroadcastReceiver();
      receiver.listener = new SmsBroadcastReceiver.Listener() {
         @Override
         public void onFailure() {
         }

         @Override
         public void onSuccess(@NotNull Intent intent) {
            try {
               ActivityResultLauncher<Intent> launcher = GuestFragment.this.smsConsentLauncher;
               launcher.launch(intent);
            } catch (ActivityNotFoundException e) {
               e.printStackTrace();
            }
         }
      };
      // The previous receiver is unregistered before the new one is stored, so the field only ever
      // refers to the latest receiver.
      this.unregisterSmsReceiver();
      this.smsReceiver = receiver;

      // Start SMS user consent; its consent screen is launched once the broadcast arrives
      FragmentActivity consentActivity = this.getActivity();
      if (consentActivity != null) {
         // Registered as exported with SmsRetriever.SEND_PERMISSION, so only broadcasters holding
         // that permission can deliver this action.
         IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
         ContextCompat.registerReceiver(this.requireContext(), this.smsReceiver, filter,
            com.google.android.gms.auth.api.phone.SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);
         // A null sender means consent is offered for a matching message from any sender; the SMS
         // itself arrives later through the receiver.
         Task task = com.google.android.gms.auth.api.phone.SmsRetriever.getClient(consentActivity).startSmsUserConsent(null);
         // The task's success result is wrapped around StartConsentVoidHandler, which ignores it.
         task.addOnSuccessListener(new ResultCallback(StartConsentVoidHandler.INSTANCE, 2));
         task.addOnFailureListener(StartConsentFailureHandler.INSTANCE);
      }

      // Every flag is false here, and the dialog gets the credentials but no phone number.
      Bundle param = new Bundle();
      param.putBoolean("guest", false);
      param.putBoolean("order_history", false);
      param.putBoolean("cart", false);
      param.putBoolean("order_type", false);
      param.putBoolean("favorite_home", false);
      param.putBoolean("favorite_menu_item", false);
      param.putString("customer_id", customerId);
      param.putString("email", email);
      param.putString("password", password);
      param.putString("phone_number", "");
      // A new dialog is created on every call; any earlier one was dismissed above.
      this.codeDialogFragment = new CodeDialogFragment();
      this.codeDialogFragment.setArguments(param);
      dialog = this.codeDialogFragment;
      if (dialog != null) {
         dialog.show(this.getChildFragmentManager(), "CodeDialogFragment");
      }
   }

   /**
    * If the code dialog is still showing, it is only dismissed and no new consent request starts;
    * otherwise the receiver and consent are set up as in showCodeDialog. In both cases the verify
    * dialog is shown and a non-empty registration method is queued.
    */
   @Override
   public void showVerifyCodeDialog(boolean guest, @NotNull String customerId, @NotNull String email,
      @NotNull String password, @NotNull String phoneNumber) {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         ((BaseActivity)activity).dismissDialogs();
      }

      DialogFragment dialog = this.codeDialogFragment;
      // getDialog() is null before the dialog is created and after it is destroyed, so both cases
      // count as not showing.
      Dialog shownDialog = dialog != null ? dialog.getDialog() : null;
      if (shownDialog != null && shownDialog.isShowing()) {
         dialog.dismiss();
      } else {
         SmsBroadcastReceiver receiver = new SmsBroadcastReceiver();
         receiver.listener = new SmsBroadcastReceiver.Listener() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(@NotNull Intent intent) {
               try {
                  ActivityResultLauncher<Intent> launcher = GuestFragment.this.smsConsentLauncher;
                  launcher.launch(intent);
               } catch (ActivityNotFoundException e) {
                  e.printStackTrace();
               }
            }
         };
         this.unregisterSmsReceiver();
         this.smsReceiver = receiver;
         FragmentActivity consentActivity = this.getActivity();
         if (consentActivity != null) {
            IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            ContextCompat.registerReceiver(this.requireContext(), this.smsReceiver, filter,
               com.google.android.gms.auth.api.phone.SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);
            Task task = com.google.android.gms.auth.api.phone.SmsRetriever.getClient(consentActivity).startSmsUserConsent(null);
            task.addOnSuccessListener(new ResultCallback(ConsentResultVoidHandler.INSTANCE, 2));
            task.addOnFailureListener(ConsentResultFailureHandler.INSTANCE);
         }
      }

      Bundle arguments = new Bundle();
      // Unlike showCodeDialog, the guest flag and the phone number come from the caller.
      arguments.putBoolean("guest", guest);
      arguments.putBoolean("order_history", false);
      arguments.putBoolean("cart", false);
      arguments.putBoolean("order_type", false);
      arguments.putBoolean("favorite_home", false);
      arguments.putBoolean("favorite_menu_item", false);
      arguments.putString("customer_id", customerId);
      arguments.putString("email", email);
      arguments.putString("password", password);
      arguments.putString("phone_number", phoneNumber);
      this.verifyCodeDialogFragment = new VerifyCodeDialogFragment();
      this.verifyCodeDialogFragment.setArguments(arguments);
      DialogFragment verifyDialog = this.verifyCodeDialogFragment;
      if (verifyDialog != null) {
         verifyDialog.show(this.getChildFragmentManager(), "VerifyCodeDialogFragment");
      }

      String registrationMethod = this.authPresenter.getRegistrationMethod();
      // An empty registration method means no task is queued.
      if (registrationMethod.length() > 0) {
         String method = this.authPresenter.getRegistrationMethod();
         Context context = this.requireContext();
         if (context != null) {
            TaskExecutor executor = TaskExecutor.getInstance();
            executor.getQueue().enqueue(new RegistrationMethodTask(executor, context, method, 4));
         }
      }
   }

   @Override
   public void setPresenter(Object presenter) {
      // Replaces the presenter built in onCreate; if called before onCreate, onCreate overwrites
      // it, and a non-AuthPresenter argument throws ClassCastException.
      this.authPresenter = (AuthPresenter)presenter;
   }

   @Override
   public void showAlert(@NotNull String error) {
      // The alert is shown with an empty title and the error as its message.
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         ((BaseActivity)activity).showAlertDialog("", error);
      }
   }

   public void showToast(@NotNull String message) {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         ((BaseActivity)activity).dismissDialogs();
         // 0 is Toast.LENGTH_SHORT; the activity's dialogs are closed first so the toast is not
         // shown behind them.
         Toast.makeText(activity, message, 0).show();
      }
   }

   @Override
   public void onLoginSuccess() {
      // Dismisses both code dialogs and the activity's dialogs, shows the translated "signed_in"
      // toast, then runs the hand-off for the host activity type.
      DialogFragment dialog = this.codeDialogFragment;
      if (dialog != null) {
         dialog.dismiss();
      }

      dialog = this.verifyCodeDialogFragment;
      if (dialog != null) {
         dialog.dismiss();
      }

      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         ((BaseActivity)activity).dismissDialogs();
         Toast.makeText(activity, AppCache.getInstance().translate("signed_in"), 0).show();
      }

      activity = this.getActivity();
      if (activity != null) {
         // Each block re-reads getActivity() and acts only for its own type; a host that is none
         // of MainActivity, NavigationActivity or AuthActivity gets only the toast.
         MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity)activity : null;
         MainActivityHandler mainHandler = new MainActivityHandler(this);
         if (mainActivity != null) {
            mainHandler.invoke(mainActivity);
         }
      }

      activity = this.getActivity();
      if (activity != null) {
         NavigationActivity navigationActivity = activity instanceof NavigationActivity ? (NavigationActivity)activity : null;
         NavigationActivityHandler navigationHandler = new NavigationActivityHandler(this);
         if (navigationActivity != null) {
            navigationHandler.invoke(navigationActivity);
         }
      }

      activity = this.getActivity();
      if (activity != null) {
         // An AuthActivity host is handed to AuthActivityFinisher.
         AuthActivity authActivity = activity instanceof AuthActivity ? (AuthActivity)activity : null;
         AuthActivityFinisher finisher = new AuthActivityFinisher();
         if (authActivity != null) {
            finisher.invoke(authActivity);
         }
      }
   }

   @Override
   public void onSuccessNotice(@NotNull String success) {
   }

   @Override
   public void onErrorNotice(@NotNull String error) {
   }

   @Override
   public void onWarningNotice(@NotNull String error) {
   }

   @Override
   public void onNoticeReceived(@NotNull String error) {
   }

   /**
    * Ignores eventCategory, label and value; it always logs under "Login" with an empty label and
    * 0.0, forwarding only the payload.
    */
   @Override
   public void logEvent(@Nullable String eventCategory, @Nullable HashMap<String, String> payload, @Nullable String label,
      double value) {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         ((BaseActivity)activity).logEventAttributesMetric("Login", payload, "", 0.0D);
      }
   }

   @Override
   public void onTokenReceived(@Nullable String token) {
   }
}
