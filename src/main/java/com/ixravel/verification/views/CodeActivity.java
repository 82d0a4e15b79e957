/*
 * Screen where the user enters an SMS verification code. onCreate binds the views and creates the
 * presenter. It then registers an SmsReceiver for SMS Retriever broadcasts, starts the
 * user-consent flow and copies navigation flags and credentials out of the intent extras. Verify
 * sends the typed code through the presenter, whose callbacks return here; onRetry moves on to
 * VerifiedActivity. A 60-second countdown gates the resend link, which reopens
 * PhoneNumberActivity. A consented SMS comes back through onActivityResult with request code 6,
 * and its six-digit code fills the input.
 */
package com.ixravel.verification.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.mukesh.OtpView;
import com.ixravel.base.BaseActivity;
import com.tazaj.tazaapp.R;

import fonts.FontManager;

import phoneverification.SmsReceiver;
import verification.VerificationPresenter;
import verification.VerificationPresenterImpl;
import verification.VerificationView;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import callbacks.StartConsentFailureHandler;

import com.google.android.gms.tasks.Task;

import app.core.AppCache;
import app.core.PriceFormatter2;

public class CodeActivity extends BaseActivity implements VerificationView {

    /**
     * These five flags are copied from extras and forwarded unchanged to VerifiedActivity or
     * PhoneNumberActivity. guest is never forwarded; it only chooses which presenter call verify
     * makes.
     */
    public boolean orderHistory = false;
    public boolean cart = false;
    public boolean orderType = false;
    public boolean favoriteHome = false;
    public boolean favoriteMenuItem = false;
    public boolean guest = false;

    /**
     * Each string keeps its empty default unless onCreate finds its key in the extras.
     */
    public String customerId = "";
    public String email = "";
    public String password = "";
    public String phoneNumberExtra = "";

    @BindView(R.id.back)
    public ImageButton back;

    @BindView(com.tazaj.tazaapp.R.id.title)
    public TextView title;

    @BindView(R.id.enter)
    public TextView enter;

    @BindView(R.id.sent)
    public TextView sent;

    @BindView(R.id.phone_number)
    public TextView phoneNumber;

    @BindView(R.id.count_message)
    public TextView countMessage;

    @BindView(R.id.count)
    public TextView count;

    @BindView(R.id.resend_message)
    public TextView resendMessage;

    @BindView(R.id.resend)
    public TextView resend;

    @BindView(R.id.code)
    public OtpView code;

    @BindView(R.id.count_container)
    public LinearLayout countContainer;

    @BindView(R.id.verify)
    public MaterialButton verify;

    /**
     * Created in onCreate; setPresenter may replace it.
     */
    public VerificationPresenter presenter;
    public CountDownTimer countDownTimer;

    public SmsReceiver smsReceiver;

    /**
     * Milliseconds left on the resend countdown. onTick lowers it and onFinish resets it to 60000;
     * setupViews builds the timer from whatever value it holds at that moment.
     */
    public long timeLeft = 60000;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void setupTranslations() {
        //Translation
        androidx.recyclerview.widget.Translations.setTranslatedText("phone_verification", title);
        androidx.recyclerview.widget.Translations.setTranslatedText("enter_verification_code", enter);
        com.checkout.frames.di.component.a_2.setTranslatedText("verification_code_sent" , "A verification code is sent to your number" , sent);
        com.checkout.frames.di.component.d_2.setTranslatedText("verify_number" , verify);
        com.checkout.frames.di.component.a_2.setTranslatedText("you_can_resend_the_code" , "You can resend the code in", countMessage);
        // The label starts at 60 seconds, matching the initial timeLeft. The number goes through
        // PriceFormatter2.format, just as each later tick does.
        count.setText(AppCache.getInstance().translateWithFallback("resend_seconds", "(x) seconds").replace("(x)", PriceFormatter2.format("60")));
        com.checkout.frames.di.component.a_2.setTranslatedText("resend_verification_code" , "Didn't get the code?" , resendMessage);
        com.checkout.frames.di.component.a_2.setTranslatedText("resend" , "Resend" , resend);
    }

    @Override
    public final void setupViews() {
        //Back
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The verify handler later reads the number back from this label, not from
        // phoneNumberExtra.
        phoneNumber.setText(PriceFormatter2.format(phoneNumberExtra));

        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher is removed before setText so that its own change doesn't fire
                // afterTextChanged again and recurse. It is re-added once the cursor has been
                // moved.
                code.removeTextChangedListener(this);
                code.setText(PriceFormatter2.format(code.getText().toString()));
                // Set cursor to last character
                code.setSelection(editable.length());
                code.addTextChangedListener(this);
            }
        });

        // Counts down from timeLeft in one-second steps. onTick shows whole seconds left, so 42500
        // ms displays as 42.
        countDownTimer = new CountDownTimer(timeLeft, 1000) {
            public void onTick(long millisUntilFinished) {
                timeLeft = millisUntilFinished;
                count.setText(AppCache.getInstance().translateWithFallback("resend_seconds", "(x) seconds").replace("(x)", PriceFormatter2.format(String.valueOf(millisUntilFinished / 1000))));
            }

            // When the count reaches zero, the countdown row is hidden and resend becomes usable;
            // setupViews disabled it at the end.
            public void onFinish() {
                timeLeft = 60000;
                countContainer.setVisibility(View.GONE);
                resend.setTextColor(ContextCompat.getColor(CodeActivity.this, R.color.primary_text));
                resend.setFocusable(true);
                resend.setClickable(true);
            }
        }.start();

        // The countdown row stays visible while the timer runs; the resend handler checks this
        // visibility.
        countContainer.setVisibility(View.VISIBLE);

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog is dismissed by onOpen through dismissDialogs.
                showLoadingDialog();
                // Registered users send the customer id, email and password along with the phone
                // and code; guests send only the phone and code. The phone is trimmed and has "+"
                // removed before sanitizing, so "+123" becomes "123".
                if (!guest) {
                    presenter.verifyRegisteredPhone(customerId, email, password, PriceFormatter2.sanitize(phoneNumber.getText().toString().trim().replace("+", "")), PriceFormatter2.sanitize(code.getText().toString().trim()));
                } else {
                    presenter.verifyGuestPhone(PriceFormatter2.sanitize(phoneNumber.getText().toString().trim().replace("+", "")), PriceFormatter2.sanitize(code.getText().toString().trim()));
                }
            }
        });

        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend acts only after onFinish has hidden the countdown row. It opens
                // PhoneNumberActivity without finishing this screen and without passing guest.
                if (countContainer.getVisibility() == View.GONE) {
                    Intent intent = new Intent(CodeActivity.this, PhoneNumberActivity.class);
                    intent.putExtra("order_history", orderHistory);
                    intent.putExtra("cart", cart);
                    intent.putExtra("order_type", orderType);
                    intent.putExtra("favorite_home", favoriteHome);
                    intent.putExtra("favorite_menu_item", favoriteMenuItem);
                    intent.putExtra("customer_id", customerId);
                    intent.putExtra("phone_number", phoneNumberExtra);
                    intent.putExtra("email", email);
                    intent.putExtra("password", password);
                    startActivity(intent);
                }
            }
        });

        // Resend starts disabled; onFinish enables it when the countdown ends.
        resend.setFocusable(false);
        resend.setClickable(false);

    }


    @Override
    public final void onSuccess(String response) {

    }

    @Override
    public final void onComplete(String response) {

    }

    @Override
    public final void showAlert(String error) {
        // The error is shown in a dialog with an empty title.
        showAlertDialog("", error);
    }

    @Override
    public final void showPhoneError(String error) {

    }

    @Override
    public final void onOpen() {
        // Confirms that the code was sent and closes the loading dialog opened by verify.
        dismissDialogs();
        Toast.makeText(this, AppCache.getInstance().translateWithFallback("verification_code_sent", "A verification code is sent to your number"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onRetry() {
        // Moves on with the five flags, then finishes so that this screen is removed from the back
        // stack.
        Intent intent = new Intent(this, VerifiedActivity.class);
        intent.putExtra("order_history", orderHistory);
        intent.putExtra("cart", cart);
        intent.putExtra("order_type", orderType);
        intent.putExtra("favorite_home", favoriteHome);
        intent.putExtra("favorite_menu_item", favoriteMenuItem);
        startActivity(intent);
        finish();
    }

    @Override
    public final void logEvent(String eventName, HashMap<String, String> attributes, String message, double valueToSum) {
        // Only the event name and attributes are forwarded; message and valueToSum are replaced by
        // null and 0.
        logEventAttributesMetric(eventName, attributes, null , 0);
    }

    @Override
    public final void setupFonts() {
        phoneNumber.setTypeface(FontManager.regular());
        code.setTypeface(FontManager.regular());
        countMessage.setTypeface(FontManager.regular());
        count.setTypeface(FontManager.bold());
        resendMessage.setTypeface(FontManager.regular());
        resend.setTypeface(FontManager.bold());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 6 matches the request code the SmsReceiver listener uses in onCreate to launch
            // the consent intent.
            case 6:
                if (resultCode == Activity.RESULT_OK) {
                    //Get sms message content
                    String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    //Extract otp with regex
                    if (message != null) {
                        String otp = "";
                        // Matches whole-word runs of exactly six digits. The loop keeps the last
                        // match, so a message containing 123456 and then 654321 yields 654321;
                        // with no match the field is set to empty text.
                        Pattern p = Pattern.compile("\\b\\d{6}\\b");
                        Matcher m = p.matcher(message);
                        while (m.find()) {
                            otp = m.group(0);
                        }
                        // Setting the text fires the TextWatcher, so the extracted code is
                        // formatted the same way as typed input.
                        code.setText(otp);
                    }
                }
                break;
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onCreate registered.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stores the new intent. Extras are read in onCreate alone, so new extras do not
        // update the fields.
        setIntent(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        ButterKnife.bind(this);
        presenter = new VerificationPresenterImpl(this);

        smsReceiver = new SmsReceiver();
        // When the receiver hands over the consent intent, it is launched for a result with code
        // 6. A missing handler activity is printed and otherwise ignored.
        smsReceiver.listener = new SmsReceiver.Listener() {
            @Override
            public void onIntent(Intent mIntent) {
                try {
                    if (mIntent != null) {
                        startActivityForResult(mIntent, 6);
                    }
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onReset() { }
        };

        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // Listens for the SMS_RETRIEVED action. The receiver is exported, but only senders holding
        // the given SEND permission can deliver to it.
        ContextCompat.registerReceiver(this, smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null, ContextCompat.RECEIVER_EXPORTED);

        // Passing null as the sender means a consent prompt may appear for an SMS from any number.
        Task googleClient = com.google.android.gms.auth.api.phone.SmsRetriever.getClient(this).startSmsUserConsent(null);

        googleClient.addOnSuccessListener(new app.auth.ResultCallback(com.ixravel.auth.views.StartConsentVoidHandler.INSTANCE, 2));

        googleClient.addOnFailureListener(StartConsentFailureHandler.INSTANCE);


        //Get Extras
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("order_history"))
                orderHistory = extras.getBoolean("order_history");
            if (extras.containsKey("cart"))
                cart = extras.getBoolean("cart");
            if (extras.containsKey("order_type"))
                orderType = extras.getBoolean("order_type");
            if (extras.containsKey("favorite_home"))
                favoriteHome = extras.getBoolean("favorite_home");
            if (extras.containsKey("favorite_menu_item"))
                favoriteMenuItem = extras.getBoolean("favorite_menu_item");
            if (extras.containsKey("guest"))
                guest = extras.getBoolean("guest");
            if (extras.containsKey("customer_id"))
                customerId = extras.getString("customer_id");
            if (extras.containsKey("email"))
                email = extras.getString("email");
            if (extras.containsKey("password"))
                password = extras.getString("password");
            if (extras.containsKey("phone_number"))
                phoneNumberExtra = extras.getString("phone_number");
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the countdown when the screen is paused; timeLeft keeps the value from the last
        // tick.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The presenter is started again on every resume, not only the first.
        presenter.start();
    }

    @Override
    public final void setPresenter(Object presenter) {
        // A presenter that is not a VerificationPresenter throws ClassCastException here.
        this.presenter = (VerificationPresenter) presenter;
    }
}
