/*
 * Drives the checkout screen. It binds the layout with ButterKnife, hands the order logic to a
 * CheckoutPresenter held as OrderSummaryView, and renders what that presenter reports through the
 * CheckoutView callbacks: breakdown, payment types, notices and retries. The customer picks a
 * payment type from option cards that showPaymentTypes inflates once. The customer may also
 * schedule the order in a sliding panel, redeem loyalty points through a debounced text field, or
 * verify a mukafaa number by OTP. Card payments run through a goSell SDKSession whose outcomes
 * come back to the SessionDelegate methods, through saved-card dialogs, or through two result
 * launchers registered in onCreate. The chosen payment lives in the shared AppCache, and most card
 * failure paths end in showRetry.
 */
package com.ixravel.payment.views;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.x0_2;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.peldalio.sdk.android.core.IntentContract;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.ixravel.base.BaseActivity;
import com.ixravel.browser.BrowserActivity;
import com.ixravel.country.SupportedCountry;
import com.ixravel.firebase.FirebaseService;
import com.ixravel.main.MainActivity;
import com.ixravel.mukafaa_otp.MukafaaOTPActivity;
import com.ixravel.ratings.AppRatingBroadcastReceiver;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.CustomerCard;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.PrayerTime;
import com.ixravel.solosdk.api.models.objects.Store;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import company.tap.gosellapi.GoSellSDK;
import company.tap.gosellapi.internal.api.callbacks.GoSellError;
import company.tap.gosellapi.internal.api.models.Authorize;
import company.tap.gosellapi.internal.api.models.Charge;
import company.tap.gosellapi.internal.api.models.PhoneNumber;
import company.tap.gosellapi.internal.api.models.Token;
import company.tap.gosellapi.open.controllers.SDKSession;
import company.tap.gosellapi.open.controllers.ThemeObject;
import company.tap.gosellapi.open.delegate.SessionDelegate;
import company.tap.gosellapi.open.enums.AppearanceMode;
import company.tap.gosellapi.open.enums.TransactionMode;
import company.tap.gosellapi.open.models.CardsList;
import company.tap.gosellapi.open.models.Reference;
import company.tap.gosellapi.open.models.TapCurrency;

import config.AppConfig;
import fonts.FontManager;

import app.payment.listeners.CardDeliveryClickListener;
import app.payment.listeners.CardPaymentClickListener;
import app.payment.listeners.DatePickerListener;
import app.payment.listeners.LoyaltyPointsClickListener;
import app.payment.listeners.LoyaltyToggleClickListener;
import app.payment.listeners.BeldedorLaunchRunnable;
import app.payment.listeners.NavigateToUpsellRunnable;
import app.payment.listeners.NonScrollingLayoutManager;
import app.payment.listeners.PaymentResultCallback;
import app.payment.listeners.PlaceOrderClickListener;

import app.checkout.CheckoutPresenter;
import app.checkout.CheckoutView;
import app.checkout.OrderSummaryView;

import app.menu2.NavigationClickListener;
import app.payment.dispatch.CallbackDispatcher;
import app.ui.util.ThemeColorProvider;

import analytics.PurchaseListener;

import tasks.TaskExecutor;
import deeplink.DeepLinkState;
import app.api.ApiRequest;
import app.headers.ApiHeaders;
import app.menu.MenuItemsAdapter;
import app.servicecharge.ServiceChargeAdapter;
import app.loyalty.LoyaltyCallback;

import app.payment.listeners.SavedCardPaymentData;
import britevia.CvvDialogFragment;
import britevia.SaveCardDialogFragment;
import britevia.SavedCardsDialogFragment;

import app.core.AppCache;
import app.core.AppLogger;
import app.core.AuthManager;
import app.core.EventLogger;
import app.core.LocaleManager;
import app.core.LogLevel;
import app.core.PriceFormatter;
import app.core.PriceFormatter2;
import app.core.ViewUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.LocalDate;

import io.reactivex.rxjava3.internal.operators.flowable.FlowableOnBackpressureError;

public class PaymentActivity extends BaseActivity implements CheckoutView, SessionDelegate, com.prolificinteractive.materialcalendarview.OnMonthChangedListener {
    public static final int DEFAULT_VALUE = 0;
    /** Quiet time after the last keystroke in the points field before the order is priced again. */
    public static final long POINTS_DEBOUNCE_MILLIS = 500L;
    /**
     * Card-on-delivery or card-on-pickup option card. It is null until showPaymentTypes inflates
     * it, so code that touches it checks hasCodPayment or null first.
     */
    public MaterialCardView cardOnOrderTypeCard;
    /**
     * Label of that option. It is set to the card_on_delivery translation for delivery orders and
     * to card_on_pickup otherwise.
     */
    public AppCompatTextView cardOnNameLabel;
    /**
     * Fields with BindView are filled by ButterKnife.bind in onCreate, after setContentView.
     * Before that they are null.
     */
    @BindView(com.tazaj.tazaapp.R.id.payment_available_label)
    public TextView availableLabel;
    /**
     * Not bound from the layout: it is looked up in the inflated cash option, which is why
     * setupTranslations skips it while it is null.
     */
    public AppCompatTextView cashLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_back)
    public MaterialButton back;
    @BindView(com.tazaj.tazaapp.R.id.payment_branch)
    public TextView branch;
    @BindView(com.tazaj.tazaapp.R.id.payment_branch_container)
    public MaterialCardView branchContainer;
    @BindView(com.tazaj.tazaapp.R.id.payment_branch_image_container)
    public MaterialCardView branchImageContainer;
    @BindView(com.tazaj.tazaapp.R.id.payment_branch_label)
    public TextView branchLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_branchvalue2)
    public TextView branchvalue2;
    @BindView(com.tazaj.tazaapp.R.id.payment_btn_use_all)
    public MaterialButton btnUseAll;
    @BindView(com.tazaj.tazaapp.R.id.payment_cancel_button)
    public AppCompatTextView cancelButton;
    @BindView(com.tazaj.tazaapp.R.id.payment_card_mukafaa_container)
    public ConstraintLayout cardMukafaaContainer;
    @BindView(com.tazaj.tazaapp.R.id.payment_card_tv_mukafaa_bank)
    public AppCompatTextView cardTvMukafaaBank;
    @BindView(com.tazaj.tazaapp.R.id.payment_card_tv_mukafaa_rewards)
    public AppCompatTextView cardTvMukafaaRewards;
    @BindView(com.tazaj.tazaapp.R.id.payment_cart)
    public ConstraintLayout cart;
    @BindView(com.tazaj.tazaapp.R.id.payment_choose_method_label)
    public AppCompatTextView chooseMethodLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_confirm_button)
    public MaterialButton confirmButton;
    @BindView(com.tazaj.tazaapp.R.id.payment_date_picker)
    public SingleDateAndTimePicker datePicker;
    @BindView(com.tazaj.tazaapp.R.id.payment_delivery_label)
    public TextView deliveryLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_delivery_layout)
    public LinearLayout deliveryLayout;
    @BindView(com.tazaj.tazaapp.R.id.payment_delivery_text)
    public TextView deliveryText;
    @BindView(com.tazaj.tazaapp.R.id.payment_disclaimer)
    public AppCompatTextView disclaimer;
    @BindView(com.tazaj.tazaapp.R.id.payment_discount_label)
    public TextView discountLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_discount_layout)
    public LinearLayout discountLayout;
    @BindView(com.tazaj.tazaapp.R.id.payment_discount_text)
    public TextView discountText;
    @BindView(com.tazaj.tazaapp.R.id.payment_et_points_input)
    public TextInputEditText etPointsInput;
    @BindView(com.tazaj.tazaapp.R.id.payment_financial_card)
    public MaterialCardView financialCard;
    @BindView(com.tazaj.tazaapp.R.id.payment_financial_container)
    public ConstraintLayout financialContainer;
    @BindView(com.tazaj.tazaapp.R.id.payment_financial_label)
    public TextView financialLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_financial_value)
    public TextView financialValue;
    @BindView(com.tazaj.tazaapp.R.id.payment_how_much_label)
    public TextView howMuchLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_img_branch)
    public ImageView imgBranch;
    @BindView(com.tazaj.tazaapp.R.id.payment_items_label)
    public TextView itemsLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_items_quantity_label)
    public TextView itemsQuantityLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_loyalty_image_selected)
    public ImageView loyaltyImageSelected;
    @BindView(com.tazaj.tazaapp.R.id.payment_loyalty_label)
    public TextView loyaltyLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_loyalty_number)
    public EditText loyaltyNumber;
    @BindView(com.tazaj.tazaapp.R.id.payment_loyalty_number_lbl)
    public AppCompatTextView loyaltyNumberLbl;
    @BindView(com.tazaj.tazaapp.R.id.payment_loyalty_points_additional_info)
    public AppCompatTextView loyaltyPointsAdditionalInfo;
    @BindView(com.tazaj.tazaapp.R.id.payment_loyalty_points_payment)
    public ConstraintLayout loyaltyPointsPayment;
    @BindView(com.tazaj.tazaapp.R.id.payment_loyalty_points_payment_container)
    public MaterialCardView loyaltyPointsPaymentContainer;
    @BindView(com.tazaj.tazaapp.R.id.payment_menu_items_recycler_view)
    public RecyclerView menuItemsRecyclerView;
    @BindView(com.tazaj.tazaapp.R.id.payment_mukafaa_label)
    public TextView mukafaaLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_mukafaa_layout)
    public LinearLayout mukafaaLayout;
    @BindView(com.tazaj.tazaapp.R.id.payment_mukafaa_numbers)
    public ConstraintLayout mukafaaNumbers;
    @BindView(com.tazaj.tazaapp.R.id.payment_mukafaa_payment)
    public MaterialCardView mukafaaPayment;
    @BindView(com.tazaj.tazaapp.R.id.payment_mukafaa_remove)
    public TextView mukafaaRemove;
    @BindView(com.tazaj.tazaapp.R.id.payment_mukafaa_sar)
    public TextView mukafaaSar;
    @BindView(com.tazaj.tazaapp.R.id.payment_no_sched_layout)
    public LinearLayout noSchedLayout;
    @BindView(com.tazaj.tazaapp.R.id.payment_or)
    public AppCompatTextView or;
    @BindView(com.tazaj.tazaapp.R.id.payment_order_type_container)
    public MaterialCardView orderTypeContainer;
    @BindView(com.tazaj.tazaapp.R.id.payment_order_type_label)
    public AppCompatTextView orderTypeLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_order_type_label2)
    public TextView orderTypeLabel2;
    @BindView(com.tazaj.tazaapp.R.id.payment_order_type_location)
    public AppCompatTextView orderTypeLocation;
    @BindView(com.tazaj.tazaapp.R.id.payment_payment_type_container)
    public LinearLayout paymentTypeContainer;
    @BindView(com.tazaj.tazaapp.R.id.payment_phone_number)
    public EditText phoneNumber;
    @BindView(com.tazaj.tazaapp.R.id.payment_phone_number_lbl)
    public AppCompatTextView phoneNumberLbl;
    @BindView(com.tazaj.tazaapp.R.id.payment_pick_a_day_label)
    public AppCompatTextView pickADayLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_pick_a_time_label)
    public AppCompatTextView pickATimeLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_place_order)
    public MaterialButton placeOrder;
    @BindView(com.tazaj.tazaapp.R.id.payment_points_layout)
    public ConstraintLayout pointsLayout;
    @BindView(com.tazaj.tazaapp.R.id.payment_price_label)
    public TextView priceLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_redeemed_points)
    public TextView redeemedPoints;
    @BindView(com.tazaj.tazaapp.R.id.payment_redeemed_points_bold)
    public TextView redeemedPointsBold;
    @BindView(com.tazaj.tazaapp.R.id.payment_redeemed_points_label)
    public TextView redeemedPointsLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_redeemed_points_layout)
    public LinearLayout redeemedPointsLayout;
    @BindView(com.tazaj.tazaapp.R.id.payment_remove_label)
    public AppCompatTextView removeLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_remove_layout)
    public ConstraintLayout removeLayout;
    @BindView(com.tazaj.tazaapp.R.id.payment_remove_sched)
    public ImageView removeSched;
    @BindView(com.tazaj.tazaapp.R.id.payment_request_o_t_p)
    public MaterialButton requestOTP;
    @BindView(com.tazaj.tazaapp.R.id.payment_rv_service_charge)
    public RecyclerView rvServiceCharge;
    @BindView(com.tazaj.tazaapp.R.id.payment_sched_label)
    public TextView schedLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_sched_layout)
    public CardView schedLayout;
    @BindView(com.tazaj.tazaapp.R.id.payment_sched_order_label)
    public AppCompatTextView schedOrderLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_sched_time)
    public AppCompatTextView schedTime;
    @BindView(com.tazaj.tazaapp.R.id.payment_schedule_text)
    public TextView scheduleText;
    @BindView(com.tazaj.tazaapp.R.id.payment_sliding_panel)
    public SlidingUpPanelLayout slidingPanel;
    @BindView(com.tazaj.tazaapp.R.id.payment_sliding_title)
    public AppCompatTextView slidingTitle;
    @BindView(com.tazaj.tazaapp.R.id.payment_spacing_top)
    public View spacingTop;
    @BindView(com.tazaj.tazaapp.R.id.payment_stub_image)
    public ImageView stubImage;
    @BindView(com.tazaj.tazaapp.R.id.payment_subtotal_label)
    public TextView subtotalLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_subtotal_text)
    public TextView subtotalText;
    @BindView(com.tazaj.tazaapp.R.id.payment_table_number)
    public TextView tableNumber;
    @BindView(com.tazaj.tazaapp.R.id.payment_table_number_label)
    public TextView tableNumberLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_table_number_layout)
    public MaterialCardView tableNumberLayout;
    @BindView(com.tazaj.tazaapp.R.id.payment_title)
    public TextView title;
    @BindView(com.tazaj.tazaapp.R.id.payment_total)
    public TextView total;
    @BindView(com.tazaj.tazaapp.R.id.payment_total_label)
    public TextView totalLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_type)
    public TextView type;
    @BindView(com.tazaj.tazaapp.R.id.payment_type_label)
    public TextView typeLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_use_loyalty_points_label)
    public AppCompatTextView useLoyaltyPointsLabel;
    @BindView(com.tazaj.tazaapp.R.id.payment_vat_layout)
    public LinearLayout vatLayout;
    @BindView(com.tazaj.tazaapp.R.id.payment_widget)
    public MaterialCalendarView widget;
    @BindView(com.tazaj.tazaapp.R.id.payment_with_sched_layout)
    public CardView withSchedLayout;
    /**
     * Online card option and its name label. Both are found in the view that showPaymentTypes
     * inflates, and both stay null when CARD is not offered.
     */
    public MaterialCardView cardPaymentCard;
    public AppCompatTextView cardNameLabel;
    /**
     * Cash option card. It stays null when CASH is not offered, and showRetry uses it being
     * present and visible to decide whether to offer paying with cash.
     */
    public MaterialCardView cashCard;
    /**
     * Processing dialog made by showTitle. It is replaced only when a fragment transaction was
     * allowed, so it can still hold an earlier instance. showRetry dismisses it when it is set.
     */
    public PaymentProcessingView paymentDialog;
    /**
     * Set in onCreate to a CheckoutPresenter and replaceable through setPresenter. Almost every
     * callback reads it, so none of them can run before onCreate.
     */
    public OrderSummaryView presenter;
    /**
     * True while no scheduled time is shown. showEmpty clears it, and the remove-schedule button
     * sets it again. showSchedulePicker configures the picker only while it is true.
     */
    public boolean scheduleNow = true;
    /**
     * isScheduled, scheduledDateText and scheduledDay come from the launching intent. setupViews
     * joins the day and the date text with a space for the schedule row.
     */
    public boolean isScheduled;
    public String scheduledDateText;
    public String scheduledDay;
    /**
     * scheduledDate is the current moment at the last picker setup. selectedDate takes that value
     * only when it is still null, and it is what showEmpty and the confirm button format.
     */
    public Date scheduledDate;
    public Date selectedDate;
    /**
     * Order id stored by onPaymentComplete and forwarded to MainActivity by
     * returnToMainAfterPayment. The failure logs pass it next to presenter.getOrderId().
     */
    public String orderId;
    /**
     * Points passed to showStore after a successful OTP result. A value above zero also stops that
     * result from placing the order by itself.
     */
    public int pointsToRedeem = 0;
    public MenuItemsAdapter menuAdapter;
    /**
     * Total from the launching intent, 0 when the extra is missing. Loyalty redemption is offered
     * only when it is above zero.
     */
    public double totalPrice;
    /**
     * Last total rendered by showBreakdown.
     */
    public double totalAmount = 0.0;
    /**
     * Guards showPaymentTypes so the option views are inflated and added only on its first call.
     */
    public boolean paymentTypesLoaded = false;
    /**
     * Which option views were inflated. The stroke-clearing code checks these before touching
     * cards that would otherwise be null.
     */
    public boolean hasCashPayment = false;
    public boolean hasCardPayment = false;
    public boolean hasCodPayment = false;
    /**
     * Shared executor. setupViews queues the LoyaltyCallback on its main-thread executor.
     */
    public TaskExecutor executor = TaskExecutor.getInstance();
    /**
     * Holds the redeem-amount subscription made in setupViews.
     */
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    /**
     * Receives each edit of the points field from amountWatcher. A PublishSubject passes nothing
     * to a subscriber that joins later, so setupViews subscribes before it attaches the watcher.
     */
    public io.reactivex.rxjava3.subjects.PublishSubject<String> amountSubject;
    /**
     * The subject as a Flowable that keeps only the newest text when the consumer falls behind.
     */
    public io.reactivex.rxjava3.core.Flowable<String> amountFlowable;
    /**
     * Pushes the whole text after each change. The other two TextWatcher callbacks are left empty.
     */
    public TextWatcher amountWatcher;
    /**
     * Launcher for the IntentContract flow, returned to the presenter by getResultLauncher.
     */
    public ActivityResultLauncher tapLauncher;
    /**
     * Launcher for the Beldedor screen. Its callback sets resumedFromPayment for onResume.
     */
    public ActivityResultLauncher beldedorLauncher;
    /**
     * goSell session created by the first showAmount call and reused by later calls.
     */
    public SDKSession sdkSession;

    public PaymentActivity() {
        // Builds the redeem-amount stream at construction, before any view exists, so
        // amountWatcher has a subject to feed and setupViews can build the debounced chain on
        // amountFlowable.
        io.reactivex.rxjava3.subjects.PublishSubject<String> subject = amountSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
        // strategy is fixed to LATEST just here, so the switch below takes the
        // onBackpressureLatest branch. When the main-thread consumer lags, older texts are dropped
        // and the latest is kept.
        io.reactivex.rxjava3.core.BackpressureStrategy strategy = io.reactivex.rxjava3.core.BackpressureStrategy.LATEST;
        // FlowableFromObservable turns the subject into a Flowable with no backpressure of its
        // own. The operator picked by the switch below supplies it.
        io.reactivex.rxjava3.core.Flowable<String> flowable = new io.reactivex.rxjava3.internal.operators.flowable.FlowableFromObservable<>(subject);
        switch (strategy) {
            case DROP:
                flowable = new io.reactivex.rxjava3.internal.operators.flowable.FlowableOnBackpressureDrop<>(flowable);
                break;
            case LATEST:
                flowable = flowable.onBackpressureLatest();
                break;
            case MISSING:
                break;
            case ERROR:
                flowable = new FlowableOnBackpressureError<>(flowable);
                break;
            default: {
                int bufferSize = io.reactivex.rxjava3.core.Flowable.bufferSize();
                io.reactivex.rxjava3.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                flowable = flowable.onBackpressureBuffer(bufferSize);
                break;
            }
        }
        amountFlowable = flowable;
        amountWatcher = new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable s) {
                // toString copies the current text into an immutable String, so later edits of the
                // Editable cannot change a value already emitted.
                amountSubject.onNext(s.toString());
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        // Starts false. The Beldedor result callback sets it, and onResume consumes and resets it.
        resumedFromPayment = false;
    }

    /**
     * Pays an order with a card token by posting JSON to postPayment with the shared API headers,
     * and PaymentResultCallback handles the response for paymentActivity. The body holds order,
     * token and save-card, plus cvv only when it is non-empty. A null or "" cvv gives three
     * properties, and cvv "123" gives four. The method is static, so callers pass the activity in.
     */
    public static void submitTokenPayment(PaymentActivity paymentActivity, String token, String cvv, boolean saveCard, String this_orderId) {
        JsonObject this_body = new JsonObject();
        this_body.addProperty("order", this_orderId);
        this_body.addProperty("token", token);
        this_body.addProperty("save-card", Boolean.valueOf(saveCard));
        if (cvv != null && !cvv.isEmpty()) {
            this_body.addProperty("cvv", cvv);
        }

        ApiRequest request = new ApiRequest();
        PaymentResultCallback callback = new PaymentResultCallback(paymentActivity);
        request.subscribe(request.service.postPayment(ApiHeaders.INSTANCE.getHeaders(), this_body), callback);
    }

    /**
     * Opens the payment processing dialog. The title does not go to the dialog itself: it travels
     * in the DialogCallback listener attached to it.
     */
    @Override
    public final void showTitle(String title) {
        // A new dialog and listener are made only while fragment transactions are allowed.
        // Otherwise any earlier paymentDialog is kept as it was.
        if (isCanProceedFragmentTransaction(getSupportFragmentManager())) {
            paymentDialog = new PaymentProcessingView(this);
            // Written with its full name because, inside PaymentActivity, the simple name
            // DialogCallback means the nested three-field class, not this package's listener.
            paymentDialog.listener = new com.ixravel.payment.views.DialogCallback(this, title);
        }
        // Other dialogs are closed before the processing dialog is shown.
        dismissDialogs();
        // The transaction check is repeated because showing a DialogFragment after state is saved
        // throws IllegalStateException.
        if (paymentDialog != null && isCanProceedFragmentTransaction(getSupportFragmentManager())) {
            paymentDialog.show(getSupportFragmentManager(), PaymentProcessingView.class.getSimpleName());
        }
    }

    /**
     * Logs a Firebase purchase event. It carries one Bundle per menu item with id, name in the
     * current language, price and quantity, together with the currency code, the checkout total
     * and the item list.
     */
    @Override
    public final void showTotal(double checkoutTotal) {
        List<MenuItem> this_menuItems = presenter.getMenuItems();

        ArrayList<Bundle> this_itemList = new ArrayList<Bundle>();
        for (MenuItem menuItem : this_menuItems) {

            Bundle this_itemBundle = new Bundle();
            this_itemBundle.putString("item_id", menuItem.getId());
            this_itemBundle.putString("item_name", menuItem.getName(LocaleManager.getInstance().getLanguageCode()));
            this_itemBundle.putDouble("price", menuItem.getAttributes().getPrice());
            this_itemBundle.putLong("quantity", menuItem.getAttributes().getQuantity());

            this_itemList.add(this_itemBundle);
        }

        Bundle this_bundle = new Bundle();
        this_bundle.putString("currency", AppCache.getInstance().getConcept().getCurrencyCode());
        this_bundle.putDouble("value", checkoutTotal);
        this_bundle.putParcelableArrayList("items", this_itemList);

        FirebaseAnalytics this_firbaseInstance = FirebaseAnalytics.getInstance(this);
        this_firbaseInstance.logEvent("purchase", this_bundle);
        List<MenuItem> this_menuItems2 = presenter.getMenuItems();
        // fetchAndActivate runs asynchronously. PurchaseListener receives the config, the items,
        // this activity and the total when the task completes, whether it succeeded or failed.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig this_counter = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        this_counter.fetchAndActivate().addOnCompleteListener(new PurchaseListener(this_counter, this_menuItems2, this, checkoutTotal));
    }

    @Override
    public final void onMonthChanged(MaterialCalendarView widget, com.prolificinteractive.materialcalendarview.CalendarDay date) {
        LocalDate this_goodSelected = date.getDate();
        throw null;
    }

    /**
     * Shows the saved-cards dialog for the order id passed as subtitle. Building SavedCardsHandler
     * stores that id in savedCardsOrderId, which onCardSelected reads later. Nothing happens when
     * a fragment transaction is not allowed.
     */
    @Override
    public final void showSubtitle(String subtitle) {
        if (isCanProceedFragmentTransaction(getSupportFragmentManager())) {
            List<CustomerCard> this_cards = AppCache.getInstance().getCustomerCards();
            SavedCardsDialogFragment.SavedCardsDialogListener this_paymentListener = new SavedCardsHandler(this, subtitle);

            SavedCardsDialogFragment dialogFragment = new SavedCardsDialogFragment();
            dialogFragment.paymentListener = this_paymentListener;
            dialogFragment.cards = this_cards;
            savedCardsDialog = dialogFragment;

            // Not cancelable, so back or an outside tap cannot close it. The customer has to pick
            // a saved card or the new-card choice.
            dialogFragment.setCancelable(false);
            if (!savedCardsDialog.isAdded()) {
                savedCardsDialog.show(getSupportFragmentManager(), SavedCardsDialogFragment.class.toString());
            }
        }
    }

    @Override
    public final void showEmpty() {
        // Shows the scheduled-order confirmation and switches the screen into scheduled mode. Any
        // exception is printed, and the view changes after the failing step are skipped.
        try {
            FragmentManager this_fragmentManager = getSupportFragmentManager();
            // Showing on a destroyed FragmentManager would throw, so the dialog is skipped in that
            // case. The schedule text below is still applied.
            if (!this_fragmentManager.isDestroyed()) {
                new OrderDialogFragment(true).show(this_fragmentManager, "OrderDialogFragment");
            }

            // The text wraps time and date in font tags with the theme colour for Html.fromHtml.
            // For example, it reads "Order scheduled for: <font color=C>time</font> at <font
            // color=C>date</font>" when no translation exists.
            String colorHex = ThemeColorProvider.getThemeColor(this);
            String orderScheduledText = AppCache.getInstance().translateWithFallback("order_scheduled_for", "Order scheduled for:");
            String connectorText = AppCache.getInstance().translateWithFallback("at", "at");
            String timeText = AppConfig.formatTime(selectedDate);
            String formatDate = AppConfig.formatDate(selectedDate);
            // The day from the launching intent is cleared. From here only selectedDate describes
            // the schedule.
            this.scheduledDay = null;

            String this_finalDate = orderScheduledText + " <font color=" + colorHex + ">" + timeText + "</font> " + connectorText + " <font color=" + colorHex + ">" + formatDate + "</font>";

            schedTime.setText(Html.fromHtml(this_finalDate));

            removeLayout.setVisibility(View.VISIBLE);
            removeLabel.setVisibility(View.VISIBLE);
            noSchedLayout.setVisibility(View.GONE);
            spacingTop.setVisibility(View.VISIBLE);
            withSchedLayout.setVisibility(View.VISIBLE);
            placeOrder.setText(AppCache.getInstance().translateWithFallback("place_scheduled_order", "PLACE SCHEDULED ORDER"));
            // From now on showSchedulePicker opens the panel without resetting the picker, until
            // the remove-schedule button sets scheduleNow back to true.
            scheduleNow = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void backendUnknownError(String err) {
        // Logs with both this screen's orderId and the presenter's order id, then runs the shared
        // retry path. The other card-failure callbacks follow the same pattern with their own
        // reason text.
        EventLogger.log(LogLevel.ERROR, orderId, presenter.getOrderId(), "Card Payment Failed (Reason: backendUnknownError " + err + ")");
        showRetry();
    }

    /**
     * A saved card's payment was approved without the card form: the processing dialog opens for
     * the order, to show the result that follows, and the order completes as the form's would.
     */
    public final void onCardPaymentApproved(String orderId) {
        showTitle(orderId);
        presenter.hideLoading();
    }

    @Override
    public final void onPaymentComplete(String orderId) {
        // Open dialogs close before the completion dialog appears. The order id is stored for
        // returnToMainAfterPayment.
        dismissDialogs();
        this.orderId = orderId;
        try {
            FragmentManager this_fragmentManager = getSupportFragmentManager();
            if (!this_fragmentManager.isDestroyed()) {
                new OrderDialogFragment(false).show(this_fragmentManager, "OrderDialogFragment");
            }
            // The x0_2 task with code 20 is posted to run 2300 ms later. new Handler() binds to
            // the looper of the calling thread.
            new Handler().postDelayed(new x0_2(this, 20), 2300L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks cash as the order payment and highlights its card in the theme colour. cashCard is
     * highlighted only when showPaymentTypes has inflated a cash option. The other cards are
     * cleared only when their flags say they were inflated.
     */
    public final void selectCashPayment() {
        // The shared order payment is set before any view work. showSchedulePicker checks it, and
        // showPaymentTypes uses it to restore the selection.
        AppCache.getInstance().setOrderPayment(PaymentType.CASH);

        if (cashCard != null) {
            cashCard.setStrokeColor(Color.parseColor(AppCache.getInstance().getColorMain()));
        }

        if (hasCodPayment) {
            cardOnOrderTypeCard.setStrokeColor(Color.TRANSPARENT);
        }
        if (hasCardPayment) {
            cardPaymentCard.setStrokeColor(Color.TRANSPARENT);
        }
        // With mukafaa payment enabled, mukafaa stays highlighted next to cash. Otherwise it is
        // unhighlighted, its verified flag and OTP inputs are reset, and the place-order button
        // comes back.
        if (presenter.isPaymentEnabled()) {
            mukafaaPayment.setStrokeColor(Color.parseColor(AppCache.getInstance().getColorMain()));
        } else {
            mukafaaPayment.setStrokeColor(Color.TRANSPARENT);

            mukafaaVerified = false;
            mukafaaNumbers.setVisibility(View.GONE);
            requestOTP.setVisibility(View.GONE);
            placeOrder.setVisibility(View.VISIBLE);
        }

        // Delivery orders with a non-zero total open the amount dialog. The amount entered there
        // is set as the tip through presenter.setTip, after the dialog is dismissed.
        if (AppCache.getInstance().getOrderType() == OrderType.DELIVERY && presenter.getTotal() != 0d) {
            OrderSummaryView this_presenter = presenter;

            PaymentDialogFragment.PaymentAmountListener this_listener = new PaymentDialogFragment.PaymentAmountListener() {
                @Override
                public final void onAmountEntered(Dialog dialogInterface, double tipAmount) {
                    dialogInterface.dismiss();
                    presenter.setTip(tipAmount);
                }
            };
            PaymentDialogFragment paymentDialogFragment = new PaymentDialogFragment();

            paymentDialogFragment.presenter = this_presenter;
            paymentDialogFragment.amountListener = this_listener;
            paymentDialogFragment.show(getSupportFragmentManager(), "PaymentDialogFragment");
        }
    }

    @Override
    public final void showBreakdown(double subtotal, double discount, double total, double deliveryCharge, double smf, int points, ArrayList services) {

        // Renders the price breakdown reported by the presenter and decides which payment options
        // fit it. Each amount is formatted by the shared PriceFormatter with the promotion flag
        // from AppCache.
        boolean hasPromotion = AppCache.getInstance().hasPromotion();
        PriceFormatter.Formatter formatter = PriceFormatter.formatter;
        subtotalText.setText(formatter.format(subtotal, hasPromotion));
        // The first discount row is built from the raw discount. The block after the service
        // charges sets its text and visibility again.
        if (discount != 0) {
            discountLayout.setVisibility(View.VISIBLE);
            discountText.setText(formatter.formatDiscount(discount, true, hasPromotion, discount > 0));
        } else {
            discountLayout.setVisibility(View.GONE);
        }
        // The service-charge list is configured only when there are entries. With none, the
        // RecyclerView keeps any adapter set by an earlier call.
        if (services.size() > 0) {
            NonScrollingLayoutManager layoutManager = new NonScrollingLayoutManager(this);
            rvServiceCharge.setLayoutManager(layoutManager);
            ServiceChargeAdapter serviceChargeAdapter = new ServiceChargeAdapter(services);
            rvServiceCharge.setAdapter(serviceChargeAdapter);
        }

        // mAmount, from presenter.getSubtotal(), serves as the mukafaa amount below. The shown
        // discount becomes discount minus mAmount: discount 5 and mAmount 20 give -15, a visible
        // row formatted with the positive flag false.
        double mAmount = presenter.getSubtotal();
        discount -= mAmount;

        discountText.setText(formatter.formatDiscount(discount, true, hasPromotion, discount > 0));
        discountLayout.setVisibility(discount != 0 ? View.VISIBLE : View.GONE);

        // The mukafaa row shows mAmount only when payment is enabled in delivery mode. When
        // mAmount is 0 or less, the row hides and setMukafaaState(false, false) resets the mukafaa
        // inputs without clearing the other cards.
        if (mAmount > 0) {
            if (presenter.isPaymentEnabled() && presenter.isDeliveryMode()) {
                String number = String.valueOf(PriceFormatter2.formatNumber(mAmount));
                // Adds a leading minus unless the text is "0" or already contains one. "20"
                // becomes "-20", while "-20" and "0" stay as they are.
                if (!"0".equals(number) && !number.contains("-")) {
                    number = "-" + number;
                }
                mukafaaSar.setText(number);
                mukafaaLayout.setVisibility(View.VISIBLE);
            } else {
                mukafaaLayout.setVisibility(View.GONE);
            }
        } else {
            mukafaaLayout.setVisibility(View.GONE);

            setMukafaaState(false, false);
        }
        // Points row: pts_label with (x) replaced, so 150 points show "150 pts" in the theme
        // colour. The amount is min(smf, presenter discount), so 12 and 8 show 8.
        if (points != 0) {
            redeemedPointsLayout.setVisibility(View.VISIBLE);
            String redeemedWord = AppCache.getInstance().translateWithFallback("redeemed", "redeemed");
            String themeColor = AppCache.getInstance().getColorMain();
            String pointsIndicator = AppCache.getInstance().translateWithFallback("pts_label", "(x) pts").replace("(x)", String.valueOf(points));

            CharSequence fromHtml = HtmlCompat.fromHtml("<font color=" + themeColor + ">" + pointsIndicator + "</font> ", 0);
            redeemedPointsBold.setText(fromHtml);
            redeemedPointsLabel.setText(redeemedWord);
            redeemedPoints.setText(formatter.formatDiscount(Math.min(smf, presenter.getDiscount()), true, hasPromotion, true));
        } else {
            redeemedPointsLayout.setVisibility(View.GONE);
        }

        // Zero total covered by points. Without a delivery charge, the card and cash options hide,
        // the loyalty section shows, mukafaa returns when mAmount is positive, and cash is
        // selected so the order still carries a payment type. With a delivery charge and subtotal
        // equal to smf, the options show again.
        if (total == 0 && points > 0) {
            if (deliveryCharge <= 0) {
                chooseMethodLabel.setVisibility(View.GONE);
                if (cardOnOrderTypeCard != null) cardOnOrderTypeCard.setVisibility(View.GONE);
                if (cardPaymentCard != null) cardPaymentCard.setVisibility(View.GONE);
                mukafaaPayment.setVisibility(View.GONE);
                if (cashCard != null) cashCard.setVisibility(View.GONE);
                loyaltyPointsPaymentContainer.setVisibility(View.VISIBLE);
                useLoyaltyPointsLabel.setVisibility(View.VISIBLE);
                loyaltyPointsAdditionalInfo.setVisibility(View.VISIBLE);
                if (mAmount > 0) mukafaaPayment.setVisibility(View.VISIBLE);
                selectCashPayment();
            } else if (subtotal == smf && deliveryCharge > 0) {
                if (cardOnOrderTypeCard != null) cardOnOrderTypeCard.setVisibility(View.VISIBLE);
                if (cardPaymentCard != null) cardPaymentCard.setVisibility(View.VISIBLE);
                mukafaaPayment.setVisibility(View.VISIBLE);
                if (cashCard != null) cashCard.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other total: the presenter shows loyalty again and the inflated options
            // reappear. Mukafaa hides when the total equals the delivery charge and mAmount is 0.
            presenter.showLoyalty();
            if (total == deliveryCharge && mAmount == 0) {
                mukafaaPayment.setVisibility(View.GONE);
            }
            if (cardOnOrderTypeCard != null) cardOnOrderTypeCard.setVisibility(View.VISIBLE);
            if (cardPaymentCard != null) cardPaymentCard.setVisibility(View.VISIBLE);
            if (cashCard != null) cashCard.setVisibility(View.VISIBLE);
        }
        this.total.setText(formatter.format(total, AppCache.getInstance().hasPromotion()));
        // Kept as the last total shown.
        totalAmount = total;

        Loyalty this_loyalty = AuthManager.getInstance().getLoyalty();
        // The use-all button gets the subtotal less mAmount, so subtotal 100 and mAmount 20 give
        // 80. It also gets the adjusted discount, the delivery charge and the full subtotal.
        double this_subtotal = mAmount > 0 ? subtotal - mAmount : subtotal;
        btnUseAll.setOnClickListener(new LoyaltyPointsClickListener(this, this_loyalty, this_subtotal, discount, deliveryCharge, subtotal));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the annotated fields can find their
        // views.
        super.onCreate(savedInstanceState);
        setContentView(com.tazaj.tazaapp.R.layout.activity_payment_new);
        ButterKnife.bind(this);

        // When opened from the upsell page and MainActivity is alive, NavigateToUpsellRunnable
        // runs 300 ms later on the main looper. Errors here are only printed.
        if (getIntent().getBooleanExtra("fromUpsellPage", false)) {
            try {
                if (MainActivity.currentInstance != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(NavigateToUpsellRunnable.INSTANCE, 300L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        totalPrice = getIntent().getDoubleExtra("totalPrice", 0.0);

        // The presenter must exist before getLoyalty, start and showLoyalty below. The scheduled
        // extras are read only when isScheduled is true, so otherwise the two texts stay null.
        presenter = new CheckoutPresenter(this);

        this.isScheduled = getIntent().getBooleanExtra("isScheduled", false);
        if (isScheduled) {
            scheduledDateText = getIntent().getStringExtra("goodSelectedDate");
            scheduledDay = getIntent().getStringExtra("goodDaySelected");
        }

        presenter.getLoyalty();

        presenter.start();

        presenter.showLoyalty();

        // Result launchers must be registered before the activity is started, which is why this
        // happens in onCreate. CallbackDispatcher with code 22 receives the IntentContract result.
        tapLauncher = registerForActivityResult(new IntentContract(), new CallbackDispatcher(this, 22));

        // An OK result without data, or without both "beldedor_id" and "beldedor_status", returns at
        // once. It counts as success unless the id is "failed" or "cancelled" or the status is
        // "failed", all ignoring case. On success, loading is hidden and the method returns. Both
        // early returns leave resumedFromPayment unset.
        beldedorLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data == null || !data.hasExtra("beldedor_id") || !data.hasExtra("beldedor_status")) {
                        return;
                    }
                    if (!data.getStringExtra("beldedor_id").equalsIgnoreCase("failed")
                            && !data.getStringExtra("beldedor_id").equalsIgnoreCase("cancelled")
                            && !data.getStringExtra("beldedor_status").equalsIgnoreCase("failed")) {
                        presenter.hideLoading();
                        return;
                    }
                    // Failure path: it logs only when an order_id extra exists and the status is
                    // not exactly "cancelled". A cancelled status is not logged.
                    String this_paymentStatus = data.getStringExtra("beldedor_status");
                    String beldedorOrderId = data.getStringExtra("order_id");
                    if (beldedorOrderId != null && this_paymentStatus != null && !this_paymentStatus.equals("cancelled")) {
                        AppLogger.error("Sample Eatery - Order ID: " + beldedorOrderId + " -> " + presenter.getOrderId()
                                + " Card Payment Failed (Reason: Beldedor " + this_paymentStatus + ")");
                        EventLogger.log(LogLevel.ERROR, beldedorOrderId, presenter.getOrderId(), "Card Payment Failed (Reason: Beldedor " + this_paymentStatus + ")");
                    }
                }

                // Reached for results that are not OK and for failed payments, so the next
                // onResume refreshes the store with the payment flag set.
                resumedFromPayment = true;
            }
        });

    }

    @Override
    public final void paymentFailed(Charge charge) {
        AppLogger.error("Sample Eatery - Order ID: " + presenter.getStoreName() + " -> Tap Card Payment Failed");
        // With a charge, the failure is logged as JSON and the presenter shows the failure alert
        // with the charge id. Without a charge, the generic retry path runs.
        if (charge != null) {
            EventLogger.log(LogLevel.ERROR, orderId, presenter.getOrderId(), "Card Payment Failed (Charge: " + new Gson().toJson(charge) + ")");
            presenter.showAlert(false, charge.getId());
        } else {
            EventLogger.log(LogLevel.ERROR, orderId, presenter.getOrderId(), "Card Payment Failed");
            showRetry();
        }

    }

    @Override
    public final void paymentSucceed(Charge charge) {
        AppLogger.info("Sample Eatery - Order ID: " + presenter.getStoreName() + " -> Tap Card Payment Success");
        // charge is read here without a null check, so the SDK must pass one on success.
        String feedback = charge.getId();
        presenter.showAlert(true, feedback);
    }

    public final void showSchedulePicker() {
        // Scheduling needs a chosen payment type. With none, a toast asks for one and the panel
        // stays closed.
        if (AppCache.getInstance().getOrderPayment() == PaymentType.NONE) {
            Toast.makeText(this, AppCache.getInstance().translate("select_payment_method"), Toast.LENGTH_SHORT).show();
        } else {
            // The picker is configured only while no schedule is set. After showEmpty the panel
            // opens with the picker as it was left.
            if (scheduleNow) {
                widget.setSelectedDate(LocalDate.now());
                Calendar calendar = new GregorianCalendar();
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.getTime();
                // scheduledDate becomes the current moment and the picker's default. selectedDate
                // takes it only if nothing was picked before.
                scheduledDate = Calendar.getInstance().getTime();

                if (selectedDate == null) {
                    selectedDate = scheduledDate;
                }
                datePicker.addOnDateChangedListener(new DatePickerListener(this, 0));

                datePicker.setCustomLocale(new Locale(LocaleManager.getInstance().getLanguageCode()));
                // Only the time wheels are shown: days, months and years are hidden, and hours use
                // AM/PM in the current language.
                datePicker.setIsAmPm(true);
                datePicker.setDisplayDays(false);
                datePicker.setSelectorColor(android.R.color.white);
                datePicker.setDisplayYears(false);
                datePicker.setDefaultDate(scheduledDate);
                datePicker.setTextSize(getResources().getDimensionPixelSize(com.tazaj.tazaapp.R.dimen.font_size_16sp));
                datePicker.setDisplayMonths(false);
                datePicker.setTextColor(getResources().getColor(com.tazaj.tazaapp.R.color.silver_chalice));
                datePicker.setSelectedTextColor(Color.parseColor(AppCache.getInstance().getColorMain()));
                datePicker.setTypeface(FontManager.getDefaultFont());
            }

            // Reached whenever a payment type is chosen, in both the configured and the kept case.
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    @Override
    public final void sdkError(GoSellError goSellError) {
        AppLogger.error("Sample Eatery - Order ID: " + presenter.getStoreName() + " -> Tap Card Payment SDK Error");
        if (goSellError != null) {
            // When an error object is present, it is serialized with Gson into the log text.
            EventLogger.log(LogLevel.ERROR, orderId, presenter.getOrderId(), "Card Payment Failed (Reason: sdkError " + new Gson().toJson(goSellError) + ")");
        } else {
            EventLogger.log(LogLevel.ERROR, orderId, presenter.getOrderId(), "Card Payment Failed (Reason: sdkError)");
        }

        showRetry();
    }

    @Override
    public final void setupTranslations() {
        // Fills every label from AppCache translations. Each translateWithFallback call passes an
        // English default next to its key, and several titles are upper-cased after translation.
        back.setText(AppCache.getInstance().translateWithFallback("back", "Back"));
        title.setText(AppCache.getInstance().translateWithFallback("order_summary", "ORDER SUMMARY").toUpperCase());

        chooseMethodLabel.setText(AppCache.getInstance().translateWithFallback("choose_method", "CHOOSE METHOD"));

        // cashLabel only exists after showPaymentTypes inflated the cash option, which then calls
        // this method again.
        if (cashLabel != null) {
            cashLabel.setText(AppCache.getInstance().translate("cash"));
        }
        pickADayLabel.setText(AppCache.getInstance().translateWithFallback("pick_a_day", "PICK A DAY").toUpperCase());
        pickATimeLabel.setText(AppCache.getInstance().translateWithFallback("pick_a_time", "PICK A TIME").toUpperCase());

        cancelButton.setText(AppCache.getInstance().translateWithFallback("cancel", "CANCEL").toUpperCase());
        confirmButton.setText(AppCache.getInstance().translateWithFallback("confirm_caps", "CONFIRM").toUpperCase());

        // A place_order_now translation that reads CHOOSE METHOD, in any case, is replaced by the
        // literal PLACE ORDER NOW. The remove-schedule button applies the same rule.
        if (AppCache.getInstance().translateWithFallback("place_order_now", "PLACE ORDER NOW").equalsIgnoreCase("CHOOSE METHOD"))
            placeOrder.setText("PLACE ORDER NOW");
        else
            placeOrder.setText(AppCache.getInstance().translateWithFallback("place_order_now", "PLACE ORDER NOW"));

        schedOrderLabel.setText(AppCache.getInstance().translate("scheduler_order"));

        slidingTitle.setText(AppCache.getInstance().translate("scheduler_order").toUpperCase());

        removeLabel.setText(AppCache.getInstance().translateWithFallback("you_can_remove_the_schedule", "You can remove the schedule by pressing on the “x” button here"));
        back.setText(AppCache.getInstance().translateWithFallback("back", "Back"));

        itemsLabel.setText(AppCache.getInstance().translateWithFallback("ordered_items_caps", "ORDERED ITEMS"));
        itemsQuantityLabel.setText(AppCache.getInstance().translateWithFallback("items_quantity_caps", "ITEMS & QUANTITY"));
        priceLabel.setText(AppCache.getInstance().translateWithFallback("price_caps", "PRICE"));

        subtotalLabel.setText(AppCache.getInstance().translate("subtotal"));
        discountLabel.setText(AppCache.getInstance().translate("promo_discount"));

        deliveryLabel.setText(AppCache.getInstance().translate("delivery"));
        totalLabel.setText(AppCache.getInstance().translate("total_label"));

        schedLabel.setText(AppCache.getInstance().translateWithFallback("schedule", "SCHEDULE").toUpperCase());

        branchLabel.setText(AppCache.getInstance().translateWithFallback("branch_caps", "BRANCH"));
        typeLabel.setText(AppCache.getInstance().translateWithFallback("order_type_caps", "ORDER TYPE"));
        financialLabel.setText(AppCache.getInstance().translateWithFallback("vat_no_caps", "VAT NO."));

        availableLabel.setText(AppCache.getInstance().translateWithFallback("available_loyalty_points", "Available Loyalty Points"));
        btnUseAll.setText(AppCache.getInstance().translateWithFallback("use_all_caps", "USE ALL"));
        // (X) in the redeem label becomes the translation keyed by the concept's currency code.
        howMuchLabel.setText(AppCache.getInstance().translateWithFallback("redeem_amount_in", "REDEEM AMOUNT IN (X)").replace("(X)", AppCache.getInstance().translate(AppCache.getInstance().getConcept().getCurrencyCode())));
        etPointsInput.setHint(AppCache.getInstance().translateWithFallback("loyalty_use_amount_input_hint", "Enter amount here"));
        loyaltyPointsAdditionalInfo.setText(AppCache.getInstance().translateWithFallback("no_points_use", "Leave this blank if you don't wanna use your points"));

        useLoyaltyPointsLabel.setText(AppCache.getInstance().translateWithFallback("use_loyalty_points_caps", "USE LOYALTY POINTS"));
        tableNumberLabel.setText(AppCache.getInstance().translateWithFallback("table_number_caps", "TABLE NUMBER"));

        requestOTP.setText(AppCache.getInstance().translateWithFallback("request_otp_caps", "REQUEST OTP"));

        cardTvMukafaaBank.setText(AppCache.getInstance().translateWithFallback("mukafaa_bank", "Al Rajhi Bank"));
        cardTvMukafaaRewards.setText(AppCache.getInstance().translateWithFallback("mukafaa_rewards", "(Mokafa’a Rewards)"));

        disclaimer.setText(Html.fromHtml(AppCache.getInstance().translateWithFallback("mukafaa_disclaimer", "<b>Disclaimer</b>: The user has to be a registered mobile number with Mokafa'a Al Rajhi Program, otherwise the redemption will not be successful.")));

        phoneNumberLbl.setText(AppCache.getInstance().translateWithFallback("mobile_number", "Mobile Number"));

        or.setText(AppCache.getInstance().translateWithFallback("or", "OR"));

        loyaltyNumberLbl.setText(AppCache.getInstance().translateWithFallback("loyalty_cic_number", "Loyalty CIC Number"));

        itemsLabel.setText(AppCache.getInstance().translateWithFallback("ordered_items_caps", "ORDERED ITEMS"));
        itemsQuantityLabel.setText(AppCache.getInstance().translateWithFallback("items_quantity_caps", "ITEMS & QUANTITY"));
        priceLabel.setText(AppCache.getInstance().translateWithFallback("price_caps", "PRICE"));

        subtotalLabel.setText(AppCache.getInstance().translate("subtotal"));
        discountLabel.setText(AppCache.getInstance().translate("promo_discount"));

        mukafaaLabel.setText(AppCache.getInstance().translateWithFallback("al_rajhi_mokafaa", "Al Rajhi Mokafa'a"));
        mukafaaRemove.setText(AppCache.getInstance().translateWithFallback("remove_caps", "Remove"));

        deliveryLabel.setText(AppCache.getInstance().translate("delivery"));
    }

    @Override
    public final void setupViews() {
        // Runs the one-time wiring of the screen: item list, order header, click listeners,
        // loyalty label and amount stream, payment-type visibility, VAT link and mukafaa OTP.
        menuItemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        menuAdapter = new MenuItemsAdapter(presenter);
        menuItemsRecyclerView.setAdapter(menuAdapter);

        // hasStoreImage becomes true only for a non-null, non-empty image. A null store,
        // attributes or image leaves it false.
        Store this_store = AppCache.getInstance().getOrderStore();
        if (this_store != null && this_store.getAttributes() != null) {
            String image = this_store.getAttributes().getImage();

            if (image != null) hasStoreImage = !image.isEmpty();
        }

        // Scheduled launches show the schedule card with the day and date text joined by a space.
        if (this.isScheduled) {
            schedLayout.setVisibility(View.VISIBLE);
            scheduleText.setText(AppConfig.formatScheduleText(this.scheduledDay + " " + this.scheduledDateText));
        } else {
            schedLayout.setVisibility(View.GONE);
        }

        String this_table = AppCache.getInstance().getDineInTableNumber();

        // The table row appears only for a non-empty dine-in table number. Otherwise it keeps the
        // visibility from the layout.
        if (this_table != null && !this_table.isEmpty()) {
            tableNumberLayout.setVisibility(View.VISIBLE);
            tableNumber.setText(this_table);
        }

        back.setVisibility(View.VISIBLE);
        cart.setVisibility(View.GONE);
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
            }
        });


        // The store is shown with points 0 and both flags false. onResume makes the same call,
        // passing the payment flag.
        if (AppCache.getInstance().getOrderStore() != null) {
            presenter.showStore(false, AppCache.getInstance().getOrderStore(), null, 0, false);
        }


        AppCache.getInstance().getOrderType();
        TextView operator;
        String mName;

        // The location line shows the address line for delivery and the store name for every other
        // type. It is left untouched when that source is null.
        if (AppCache.getInstance().getOrderType() == OrderType.DELIVERY) {
            if (AppCache.getInstance().getOrderAddress() != null) {
                operator = orderTypeLocation;
                mName = AppCache.getInstance().getOrderAddress().getAttributes().getLine1();
                operator.setText(mName);
            }
        } else {
            if (AppCache.getInstance().getOrderStore() != null) {
                operator = orderTypeLocation;
                mName = AppCache.getInstance().getOrderStore().getAttributes().getName();
                operator.setText(mName);
            }
        }

        switch (AppCache.getInstance().getOrderType()) {
            case PICKUP:
                orderTypeLabel.setText(AppCache.getInstance().translate("pickup"));
                break;
            case DINE_IN:
                orderTypeLabel.setText(AppCache.getInstance().translate("dine_in"));
                break;
            case DELIVERY:
                orderTypeLabel.setText(AppCache.getInstance().translate("delivery"));
                // Delivery also relabels the branch heading as ADDRESS.
                branchLabel.setText(AppCache.getInstance().translateWithFallback("address", "ADDRESS").toUpperCase());
                break;
            case CURBSIDE:
                orderTypeLabel.setText(AppCache.getInstance().translateWithFallback("curbside_pickup", "Curbside"));
                break;
            default:
                break;
        }

        // Removing a schedule reverses showEmpty. scheduleNow becomes true, the time text clears,
        // the button text returns, and the unscheduled layout comes back.
        removeSched.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                scheduleNow = true;
                schedTime.setText("");
                if (AppCache.getInstance().translateWithFallback("place_order_now", "PLACE ORDER NOW").equalsIgnoreCase("CHOOSE METHOD"))
                    placeOrder.setText("PLACE ORDER NOW");
                else
                    placeOrder.setText(AppCache.getInstance().translateWithFallback("place_order_now", "PLACE ORDER NOW"));
                removeLayout.setVisibility(View.GONE);
                removeLabel.setVisibility(View.GONE);
                noSchedLayout.setVisibility(View.VISIBLE);
                spacingTop.setVisibility(View.GONE);
                withSchedLayout.setVisibility(View.GONE);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            }
        });

        // Confirm hides the panel, then rebuilds the picked moment as text and parses it.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                try {
                    Calendar to = Calendar.getInstance();
                    Calendar from = Calendar.getInstance();
                    // The text is the DAY_FORMAT day of selectedDate, a space, and
                    // AppConfig.formatDate(selectedDate), and together they must match yyyy-MM-dd
                    // h:mm a. from gets the parsed time and to stays at the current time before
                    // showDateRange.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH);
                    String this_state = new SimpleDateFormat(AppConfig.DAY_FORMAT, Locale.ENGLISH).format(selectedDate) + " ";
                    String this_formatDate = AppConfig.formatDate(selectedDate);

                    from.setTime(dateFormat.parse(this_state + this_formatDate));
                    presenter.showDateRange(to, from, true);
                } catch (ParseException e) {
                    e.printStackTrace();

                    // When the text does not parse, the minimum-time notice shows the concept's
                    // default schedule time, with 0 read as 1, so it says "minimum of 1 min".
                    // Dialogs are then closed.
                    int scheduleDeliveryTime = AppCache.getInstance().getConcept().getDefaultScheduleDeliveryTime();
                    if (scheduleDeliveryTime == 0) {
                        scheduleDeliveryTime = 1;
                    }
                    showNotice(AppCache.getInstance().translateWithFallback("minimum_scheduled_order", "Unable to process order, scheduled order is allowed minimum of (x) min from current time.").replace("(x)", "" + scheduleDeliveryTime));
                    dismissDialogs();
                }

            }
        });

        placeOrder.setOnClickListener(new PlaceOrderClickListener(this, 0));

        loyaltyPointsPayment.setOnClickListener(new LoyaltyToggleClickListener(this, 1));

        pointsLayout.setOnClickListener(NavigationClickListener.payment);

        Loyalty this_loyalty = AuthManager.getInstance().getLoyalty();
        // getLoyalty must return an object here. Only the label and the callback depend on its
        // attributes being present.
        if (this_loyalty.getAttributes() != null) {
            executor.mainThread().execute(new LoyaltyCallback(this, this_loyalty, 5));
            double this_balanceAmount = this_loyalty.getAttributes().getCurrentBalanceAmount();


            // A whole balance amount, such as 40.0, prints the raw point balance in (x). A
            // fractional one, such as 40.5, formats it with formatBalance. (y) is the formatted
            // amount in both cases.
            if ((int) this_balanceAmount == this_balanceAmount) {
                loyaltyLabel.setText(AppCache.getInstance().translateWithFallback("loyalty_points_payment_label", "(x) Points ((y))")
                        .replace("(x)", String.valueOf(AuthManager.getInstance().getLoyalty().getAttributes().getCurrentBalance()))
                        .replace("(y)", PriceFormatter.formatter.formatPoints(this_loyalty.getAttributes().getCurrentBalanceAmount(), true))
                );
            } else {
                loyaltyLabel.setText(AppCache.getInstance().translateWithFallback("loyalty_points_payment_label", "(x) Points ((y))")
                        .replace("(x)", PriceFormatter2.formatBalance(AuthManager.getInstance().getLoyalty().getAttributes().getCurrentBalance()))
                        .replace("(y)", PriceFormatter.formatter.formatPoints(this_loyalty.getAttributes().getCurrentBalanceAmount(), true))
                );
            }
        }

        // Debounce the typed redeem amount before handing it to the loyalty handler
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // A pause of 500 ms passes on only the last text: "1", "12", "120" typed within that
        // window reach the consumer once, as "120". Debounce waits on the computation scheduler,
        // and observeOn hands the value back to the main thread for the views.
        io.reactivex.rxjava3.core.Scheduler debounceScheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(debounceScheduler, "scheduler is null");
        io.reactivex.rxjava3.core.Flowable<String> debounced = amountFlowable.debounce(POINTS_DEBOUNCE_MILLIS, unit, debounceScheduler);
        io.reactivex.rxjava3.core.Scheduler resultScheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
        Objects.requireNonNull(resultScheduler, "scheduler is null");
        io.reactivex.rxjava3.core.Flowable<String> scheduled = debounced.observeOn(resultScheduler);
        androidx.fragment.app.RedeemAmountConsumer amountConsumer = new androidx.fragment.app.RedeemAmountConsumer(this, this_loyalty);
        // RequestMax requests an unbounded number of items at subscription. ON_ERROR_MISSING
        // routes any stream error to the RxJavaPlugins error handler, since no error callback is
        // given.
        io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper.RequestMax onSubscribe = io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE;
        Objects.requireNonNull(onSubscribe, "onSubscribe is null");
        io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber<String> amountSubscriber = new io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber<>(amountConsumer, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, onSubscribe);
        // The subscription is made before the watcher is attached, so no edit reaches the
        // PublishSubject while it has no subscriber.
        scheduled.subscribe(amountSubscriber);
        // Kept in disposables so the subscription can be released together with the others held
        // there.
        disposables.add(amountSubscriber);
        etPointsInput.addTextChangedListener(amountWatcher);

        noSchedLayout.setOnClickListener(new CardPaymentClickListener(this, 1));
        withSchedLayout.setOnClickListener(new CardDeliveryClickListener(this, 1));

        Customer this_customer = AuthManager.getInstance().getCustomer();
        // Accounts of type guest, in any case, count as not logged in for loyalty. The customer's
        // attributes are read only when isLoggedIn is true.
        boolean loggedIn = AuthManager.getInstance().isLoggedIn() && !this_customer.getAttributes().getAccountType().equalsIgnoreCase("guest");

        boolean isDelivery = false;
        switch (AppCache.getInstance().getOrderType()) {
            case PICKUP:
                type.setText(AppCache.getInstance().translate("pickup"));
                orderTypeLabel2.setText(AppCache.getInstance().translate("pickup_from_caps"));

                break;
            case DINE_IN:
                type.setText(AppCache.getInstance().translate("dine_in"));
                orderTypeLabel2.setText(AppCache.getInstance().translate("dine_in_at_caps"));

                break;
            case DELIVERY:
                type.setText(AppCache.getInstance().translate("delivery"));

                orderTypeLabel2.setText(AppCache.getInstance().translate("deliver_to"));
                isDelivery = true;
                break;
            case CURBSIDE:
                type.setText(AppCache.getInstance().translateWithFallback("curbside_pickup", "Curbside"));
                orderTypeLabel2.setText(AppCache.getInstance().translateWithFallback("curbside_pickup_from_caps", "CURBSIDE PICKUP FROM").toUpperCase());

                break;
            default:
                break;
        }

        // The delivery payment set applies to delivery, and the pickup set to every other order
        // type. A failure inside, such as a missing store or address, is printed and skips the
        // rest of this block.
        try {
            Set<PaymentType> this_supportedPayments = AppCache.getInstance().getApplication().getAttributes().getDeliverPaymentTypes();

            if (!isDelivery) {
                this_supportedPayments = AppCache.getInstance().getApplication().getAttributes().getPickupPaymentTypes();
                branch.setText(AppCache.getInstance().getOrderStore().getAttributes().getName());
                branchvalue2.setText(AppCache.getInstance().getOrderStore().getAttributes().getName());
            } else {
                branch.setText(AppCache.getInstance().getOrderAddress().getAttributes().getLine1());
                branchvalue2.setText(AppCache.getInstance().getOrderAddress().getAttributes().getLine1());
            }

            // Loyalty is offered only to a logged-in account that is not a guest, when LOYALTY is
            // allowed and the intent's totalPrice is above zero.
            if (loggedIn && this_supportedPayments.contains(PaymentType.LOYALTY) && totalPrice > 0) {
                loyaltyPointsPaymentContainer.setVisibility(View.VISIBLE);
                useLoyaltyPointsLabel.setVisibility(View.VISIBLE);
                loyaltyPointsAdditionalInfo.setVisibility(View.VISIBLE);
            }
            // The image header is shown by default. Without a store image, the branch and
            // order-type cards replace it.
            branchImageContainer.setVisibility(View.VISIBLE);
            branchContainer.setVisibility(View.GONE);
            orderTypeContainer.setVisibility(View.GONE);
            if (hasStoreImage) {
                branchImageContainer.setVisibility(View.VISIBLE);
                branchContainer.setVisibility(View.GONE);
                orderTypeContainer.setVisibility(View.GONE);

                Store this_store2 = AppCache.getInstance().getOrderStore();
                // The store image is loaded into imgBranch with Glide's full disk cache and a
                // centre crop.
                com.bumptech.glide.Glide.with(this).load(this_store2.getAttributes().getImage()).skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()).into(imgBranch);
            } else {
                branchImageContainer.setVisibility(View.GONE);
                branchContainer.setVisibility(View.VISIBLE);
                orderTypeContainer.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        Concept this_concept = AppCache.getInstance().getConcept();
        if (this_concept != null) {
            String vatNo = this_concept.getVatNumber();
            String vatCertificate = this_concept.getVatCertificateUrl();

            // The VAT card shows only when both the number and the certificate URL are non-empty.
            if (vatNo != null && !vatNo.isEmpty() && vatCertificate != null && !vatCertificate.isEmpty()) {

                financialValue.setText(vatNo);

                financialContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        Intent intent2;

                        // A URL containing .pdf opens through a chooser for PDF viewers. Any other
                        // URL opens in BrowserActivity with the VAT title.
                        if (vatCertificate.contains(".pdf")) {
                            Intent viewIntent = new Intent("android.intent.action.VIEW");
                            viewIntent.setDataAndType(Uri.parse(vatCertificate), "application/pdf");
                            intent2 = Intent.createChooser(viewIntent, AppCache.getInstance().translateWithFallback("vat_no_caps", "VAT NO."));
                        } else {
                            intent2 = new Intent(PaymentActivity.this, BrowserActivity.class);
                            intent2.putExtra("title", AppCache.getInstance().translateWithFallback("vat_no_caps", "VAT NO."));
                            intent2.putExtra("url", vatCertificate);
                        }
                        startActivity(intent2);
                    }
                });
                financialCard.setVisibility(View.VISIBLE);
            } else {
                financialCard.setVisibility(View.GONE);
            }
        } else {
            financialCard.setVisibility(View.GONE);
        }
        mukafaaRemove.setOnClickListener(new PlaceOrderClickListener(this, 1));

        cardMukafaaContainer.setOnClickListener(new LoyaltyToggleClickListener(this, 2));


        requestOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                // The phone number wins over the loyalty number when both are filled. Whichever is
                // used is normalized first.
                String mPhone = phoneNumber.getText().toString();
                String mLoyalty = loyaltyNumber.getText().toString();

                String number = null;
                if (mPhone != null && !mPhone.isEmpty()) {
                    number = PriceFormatter2.normalizePhone(mPhone);
                } else if (mLoyalty != null && !mLoyalty.isEmpty()) {
                    number = PriceFormatter2.normalizePhone(mLoyalty);
                }

                if (number == null || number.isEmpty()) {
                    showNotice(AppCache.getInstance().translateWithFallback("mobile_or_cic_required", "Please input either your Mobile Number or Loyalty CIC Number to request an OTP."));
                    return;
                }

                // The format check applies only when the phone field was used. A loyalty number
                // skips Patterns.PHONE.
                if (!phoneNumber.getText().toString().isEmpty() && !Patterns.PHONE.matcher(number).matches()) {
                    showNotice(AppCache.getInstance().translate("phone_number_invalid"));
                    return;
                }

                // Request code 100 sends the OTP result to onActivityResult. The extras carry the
                // number, the total as text, the currency under cart and the tax amount under
                // delivery_charge.
                Intent intent = new Intent(PaymentActivity.this, MukafaaOTPActivity.class);
                intent.putExtra("number", number);
                intent.putExtra("total", String.valueOf(presenter.getTotal()));
                intent.putExtra("cart", presenter.getCurrency());
                intent.putExtra("delivery_charge", presenter.getTaxAmount());
                startActivityForResult(intent, 100);
            }
        });

        // When the presenter already reports mukafaa payment enabled, mukafaa is marked verified
        // once and shown selected, with the OTP inputs hidden. showPaymentTypes repeats this under
        // the same flag.
        if (presenter.isPaymentEnabled() && !mukafaaVerified) {
            mukafaaVerified = true;
            mukafaaPayment.setStrokeColor(Color.parseColor(AppCache.getInstance().getColorMain()));
            mukafaaNumbers.setVisibility(View.GONE);
            requestOTP.setVisibility(View.GONE);
            placeOrder.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void showAmount(String orderReference, double total) {
        // Starts a goSell card session for the order reference and total. The SDK gets the
        // country's tapLive key, or an empty key without a country, plus the app language and
        // theme. This activity is the session delegate, so results arrive in paymentSucceed,
        // paymentFailed, sdkError and the other delegate methods.
        SupportedCountry this_country = AppCache.getInstance().getCountry();
        GoSellSDK.init(this, this_country != null ? this_country.tapLive : "", getPackageName());
        GoSellSDK.setLocale(LocaleManager.getInstance().getSdkLanguage());
        ThemeObject.getInstance()
                .setAppearanceMode(AppearanceMode.FULLSCREEN_MODE)
                .setSdkLanguage(LocaleManager.getInstance().getSdkLanguage())
                .setHeaderFont(FontManager.getDefaultFont())
                .setHeaderTextColor(ContextCompat.getColor(this, com.tazaj.tazaapp.R.color.white))
                .setHeaderTextSize(18)
                .setHeaderBackgroundColor(ViewUtils.getBackgroundColor(this))
                .setCardInputTextColor(ContextCompat.getColor(this, com.tazaj.tazaapp.R.color.black))
                .setCardInputInvalidTextColor(ContextCompat.getColor(this, com.tazaj.tazaapp.R.color.red))
                .setCardInputPlaceholderTextColor(ContextCompat.getColor(this, com.tazaj.tazaapp.R.color.gray))
                .setSaveCardSwitchOffThumbTint(ContextCompat.getColor(this, com.tazaj.tazaapp.R.color.french_gray_new))
                .setSaveCardSwitchOnThumbTint(ContextCompat.getColor(this, com.tazaj.tazaapp.R.color.vibrant_green))
                .setSaveCardSwitchOffTrackTint(ContextCompat.getColor(this, com.tazaj.tazaapp.R.color.french_gray))
                .setSaveCardSwitchOnTrackTint(ContextCompat.getColor(this, com.tazaj.tazaapp.R.color.vibrant_green_pressed))
                .setScanIconDrawable(ContextCompat.getDrawable(this, com.tazaj.tazaapp.R.drawable.btn_card_scanner_normal))
                .setPayButtonResourceId(com.tazaj.tazaapp.R.drawable.btn_pay_selector)
                .setPayButtonFont(FontManager.getBoldFont())
                .setPayButtonDisabledTitleColor(ContextCompat.getColor(this, com.tazaj.tazaapp.R.color.white))
                .setPayButtonEnabledTitleColor(ContextCompat.getColor(this, com.tazaj.tazaapp.R.color.white))
                .setPayButtonTextSize(14)
                .setPayButtonLoaderVisible(true)
                .setPayButtonSecurityIconVisible(true)
                .setDialogTextColor(ContextCompat.getColor(this, com.tazaj.tazaapp.R.color.black1))
                .setDialogTextSize(14);

        // One session serves the whole activity: later calls reuse it and register this delegate
        // again.
        if (this.sdkSession == null) {
            this.sdkSession = new SDKSession();
        }

        // The phone is split into code and local part. With dialing code "+12" and mobile
        // "+12555", the code is "12" and the local part "555", because replaceFirst drops the
        // first "12".
        String dialingCode = AppCache.getInstance().getConcept().getDialingCode().replace("+", "");
        this.sdkSession.addSessionDelegate(this);
        this.sdkSession.instantiatePaymentDataSource();
        this.sdkSession.setTransactionCurrency(new TapCurrency(AppCache.getInstance().getConcept().getCurrencyCode()));
        Customer this_customer = AuthManager.getInstance().getCustomer();
        PhoneNumber this_phone = new PhoneNumber(dialingCode, this_customer.getAttributes().getMobile().replace("+", "").replaceFirst(dialingCode, ""));
        this.sdkSession.setCustomer(new company.tap.gosellapi.open.models.Customer.CustomerBuilder(null).email(this_customer.getAttributes().getEmail()).firstName(this_customer.getAttributes().getFirstName()).lastName(this_customer.getAttributes().getLastName()).metadata(this_customer.getId()).phone(this_phone).build());
        this.sdkSession.setAmount(BigDecimal.valueOf(total));
        // The reference combines the package name, "tap", "card" and the customer id with a
        // time-stamped and a plain order reference.
        Reference this_reference = new Reference(getPackageName(), "tap", "card", this_customer.getId(), System.currentTimeMillis() + " _ " + orderReference, orderReference);
        this.sdkSession.setPaymentReference(this_reference);
        // Card saving is off, 3-D Secure is required, the mode is PURCHASE, and feedback goes to
        // the base URL plus webhook/tap/feedback.
        this.sdkSession.isUserAllowedToSaveCard(false);
        this.sdkSession.isRequires3DSecure(true);
        this.sdkSession.setTransactionMode(TransactionMode.PURCHASE);
        this.sdkSession.setPostURL(config.AppConfig.getBaseUrl() + "webhook/tap/feedback");
        this.sdkSession.start(this);
    }


    public static void returnToMainAfterPayment(PaymentActivity paymentActivity) {

        // When the concept sets a positive rating delay, an exact alarm fires
        // AppRatingBroadcastReceiver that many seconds from now, so 30 gives 30000 ms. The same
        // PendingIntent is cancelled first, so only the latest alarm remains.
        if (AppCache.getInstance().getConcept() != null) {
            long rateAfterTime = AppCache.getInstance().getConcept().getPromptRatingSeconds();
            if (rateAfterTime > 0) {
                long this_milliSeconds = (rateAfterTime * 1000);
                Intent alarmIntent = new Intent(paymentActivity, AppRatingBroadcastReceiver.class);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent.
                // FLAG_IMMUTABLE is required from Android 12 on.
                PendingIntent broadcast = PendingIntent.getBroadcast(paymentActivity, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) paymentActivity.getSystemService("alarm");
                if (alarmManager != null) {
                    alarmManager.cancel(broadcast);
                    // From API 33 the alarm is set only when canScheduleExactAlarms allows it.
                    // Type 0 is RTC_WAKEUP, a wall-clock time.
                    if (Build.VERSION.SDK_INT < 33 || alarmManager.canScheduleExactAlarms()) {
                        alarmManager.setExactAndAllowWhileIdle(0, System.currentTimeMillis() + this_milliSeconds, broadcast);
                    }
                }
            }
        }
        // MainActivity gets payment true and the stored order id, and this screen finishes.
        Intent intent = new Intent(paymentActivity, MainActivity.class);
        intent.putExtra("payment", true);
        intent.putExtra("order_id", paymentActivity.orderId);
        paymentActivity.startActivity(intent);
        paymentActivity.finish();
    }


    @Override
    public final void showProgress() {
        // Redraws the item list through the presenter-backed adapter.
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public final ActivityResultLauncher getResultLauncher() {
        return tapLauncher;
    }

    /**
     * active true selects mukafaa: it is highlighted, the OTP button and number fields show, and
     * place-order hides. false reverses all four. The inflated cards are unhighlighted only when
     * mukafaa payment is not enabled and clearCardsIfNoPayment is set. For example, (true, true)
     * with only cash inflated clears cashCard alone.
     */
    public final void setMukafaaState(boolean active, boolean clearCardsIfNoPayment) {
        mukafaaPayment.setStrokeColor(active ? Color.parseColor(AppCache.getInstance().getColorMain()) : Color.TRANSPARENT);
        placeOrder.setVisibility(active ? View.GONE : View.VISIBLE);
        requestOTP.setVisibility(active ? View.VISIBLE : View.GONE);
        mukafaaNumbers.setVisibility(active ? View.VISIBLE : View.GONE);
        if (!presenter.isPaymentEnabled()) {
            if (hasCashPayment && clearCardsIfNoPayment)
                cashCard.setStrokeColor(Color.TRANSPARENT);

            if (hasCodPayment && clearCardsIfNoPayment)
                cardOnOrderTypeCard.setStrokeColor(Color.TRANSPARENT);

            if (hasCardPayment && clearCardsIfNoPayment)
                cardPaymentCard.setStrokeColor(Color.TRANSPARENT);
        }
    }

    @Override
    public final void hideProgress() {
        // Hides the scheduling panel.
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    @Override
    public final void showHint(boolean show, CharSequence message) {
    }


    @Override
    public final void showPrayerTime(PrayerTime prayerTime) {
        // The notification call happens only when the prayer flag is set.
        if (prayerTime.prayer) {
            FirebaseService.f(AppCache.getInstance().translateWithFallback("prayer_time_notification", "Prayer Time"), this);
        }
    }


    @Override
    public final void showPair(String promotionId, String name) {
        // Logs select_promotion with the promotion id and name. Each item bundle carries id, name
        // and price, without the quantity that showTotal adds.
        List<MenuItem> this_menuItems = presenter.getMenuItems();


        ArrayList<Bundle> this_itemList = new ArrayList<Bundle>();
        for (MenuItem menuItem : this_menuItems) {

            Bundle this_itemBundle = new Bundle();
            this_itemBundle.putString("item_id", menuItem.getId());
            this_itemBundle.putString("item_name", menuItem.getName(LocaleManager.getInstance().getLanguageCode()));
            this_itemBundle.putDouble("price", menuItem.getAttributes().getPrice());
            this_itemList.add(this_itemBundle);
        }


        Bundle this_bundle = new Bundle();
        this_bundle.putString("promotion_id", promotionId);
        this_bundle.putString("promotion_name", name);
        this_bundle.putParcelableArrayList("items", this_itemList);

        FirebaseAnalytics this_firbaseInstance = FirebaseAnalytics.getInstance(this);
        this_firbaseInstance.logEvent("select_promotion", this_bundle);
    }

    @Override
    public final void showWarning(String message) {
        // Dialogs close first so the alert is not shown on top of them.
        dismissDialogs();
        showAlertDialog("", message);
    }

    @Override
    public final void authorizationFailed(Authorize authorize) {
        EventLogger.log(LogLevel.ERROR, orderId, presenter.getOrderId(), "Card Payment Failed (Reason: authorizationFailed)");
        showRetry();
    }

    @Override
    public final void authorizationSucceed(Authorize authorize) {
    }

    @Override
    public final void showNotice(String message) {
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showPaymentError(String amount) {
        // Adds purchase_amount to the shared DeepLinkState extras Bundle, which changes it for
        // every later reader, and logs purchase_event. Without deep-link extras nothing is logged.
        Bundle this_extras = DeepLinkState.extras;
        if (this_extras != null) {
            this_extras.putString("purchase_amount", amount);
            FirebaseAnalytics.getInstance(this).logEvent("purchase_event", this_extras);
        }
    }

    @Override
    public final void cardSaved(Charge charge) {
    }

    @Override
    public final void cardSavingFailed(Charge charge) {
        showRetry();
    }

    @Override
    public final void cardTokenizedSuccessfully(Token token) {

    }

    @Override
    public final void cardTokenizedSuccessfully(Token token, boolean saveCard) {
    }


    @Override
    public final void showRedirect(String url) {
    }

    @Override
    public final void showReceipt(String reference, double amount, String title, String description) {
        // Posts the Beldedor launch with reference, amount, title and description to the calling
        // thread's looper, so it runs after the current message is handled.
        new Handler().post(new BeldedorLaunchRunnable(this, reference, amount, title, description));
    }

    @Override
    public final void invalidCardDetails() {
        EventLogger.log(LogLevel.ERROR, orderId, presenter.getOrderId(), "Card Payment Failed (Reason: invalidCardDetails)");
        showRetry();
    }

    @Override
    public final void invalidCustomerID() {
        EventLogger.log(LogLevel.ERROR, orderId, presenter.getOrderId(), "Card Payment Failed (Reason: invalidCustomerID)");
        showRetry();
    }

    @Override
    public final void invalidTransactionMode() {
        EventLogger.log(LogLevel.ERROR, orderId, presenter.getOrderId(), "Card Payment Failed (Reason: invalidTransactionMode)");
        showRetry();
    }

    public final boolean isCanProceedFragmentTransaction(FragmentManager fragmentManager) {
        // Returns false while finishing or once the FragmentManager has saved its state or been
        // destroyed. A commit in those states throws or is lost.
        return (!isFinishing() && !fragmentManager.isStateSaved() && !fragmentManager.isDestroyed());
    }

    @Override
    public final void logEvent(String eventName, HashMap<String, String> values, String metric, double amount) {
        // Forwards the values and amount as event ItemPurchased with metric Price.
        logEventAttributesMetric("ItemPurchased", values, "Price", amount);
    }

    /**
     * Shows the brand icons of one payment option from AppCache's supported card types and sets
     * its name. An empty list shows every icon. Otherwise each type is matched ignoring case, and
     * unknown types change nothing. Mada alone hides the mada bar and names it mada bank Card.
     * Mada with others shows the bar and the combined name. No mada, or an empty list, hides the
     * bar and names it Credit Card. A null cardName skips both the name and the bar.
     */
    public final void setCardBrandIcons(ImageView madaView, View madaBar, ImageView visaView, ImageView masterView, TextView cardName) {
        boolean this_showMadaName = false;
        boolean mustShowMada = false;
        if (AppCache.getInstance().getSupportCardTypes().isEmpty()) {
            madaView.setVisibility(View.VISIBLE);
            madaBar.setVisibility(View.VISIBLE);
            visaView.setVisibility(View.VISIBLE);
            masterView.setVisibility(View.VISIBLE);
        } else {
            for (String cardType : AppCache.getInstance().getSupportCardTypes()) {


                if (cardType.equalsIgnoreCase("mada")) {
                    if (AppCache.getInstance().getSupportCardTypes().size() == 1)
                        this_showMadaName = true;
                    madaView.setVisibility(View.VISIBLE);
                    mustShowMada = true;
                } else if (cardType.equalsIgnoreCase("visa")) {
                    visaView.setVisibility(View.VISIBLE);
                } else if (cardType.equalsIgnoreCase("mastercard")) {
                    masterView.setVisibility(View.VISIBLE);
                }
            }
        }
        if (cardName != null) {
            String cardNameText;
            if (this_showMadaName) {
                madaBar.setVisibility(View.GONE);
                cardNameText = AppCache.getInstance().translateWithFallback("mada_bank_card", "mada bank Card");
            } else if (mustShowMada) {
                madaBar.setVisibility(View.VISIBLE);
                cardNameText = AppCache.getInstance().translate("credit_card_mada_bank_card");
            } else {
                madaBar.setVisibility(View.GONE);
                cardNameText = AppCache.getInstance().translateWithFallback("credit_card", "Credit Card");
            }
            cardName.setText(cardNameText);
        }
    }

    @Override
    public final void showPaymentTypes(ArrayList<PaymentType> allowedPayments) {
        // Mukafaa visibility is updated on every call. The option views are built only on the
        // first call.
        chooseMethodLabel.setVisibility(View.VISIBLE);
        if (allowedPayments.contains(PaymentType.ALRAJHI)) mukafaaPayment.setVisibility(View.VISIBLE);
        else mukafaaPayment.setVisibility(View.GONE);

        if (!paymentTypesLoaded) {
            paymentTypesLoaded = true;
            PaymentType currentPayment = AppCache.getInstance().getOrderPayment();
            LayoutInflater this_inflater = (LayoutInflater) getSystemService("layout_inflater");
            // Each allowed type adds its view in list order. Views are inflated without a parent
            // and then added to paymentTypeContainer.
            for (PaymentType this_type : allowedPayments) {
                if (this_type == PaymentType.CASH) {
                    hasCashPayment = true;
                    View this_cash = this_inflater.inflate(com.tazaj.tazaapp.R.layout.item_payment_type_cash, null);
                    paymentTypeContainer.addView(this_cash);
                    cashLabel = (AppCompatTextView) this_cash.findViewById(com.tazaj.tazaapp.R.id.cash_label);
                    cashCard = (MaterialCardView) this_cash.findViewById(com.tazaj.tazaapp.R.id.cash_payment);
                    cashCard.setOnClickListener(new LoyaltyToggleClickListener(this, 0));

                } else if (this_type == PaymentType.CARD) {
                    hasCardPayment = true;
                    View this_card = this_inflater.inflate(com.tazaj.tazaapp.R.layout.item_payment_type_card, null);
                    cardNameLabel = (AppCompatTextView) this_card.findViewById(com.tazaj.tazaapp.R.id.card_name);
                    // Brand icons and the name are set on the card view before it is added.
                    setCardBrandIcons((ImageView) this_card.findViewById(com.tazaj.tazaapp.R.id.card_mada),
                            this_card.findViewById(com.tazaj.tazaapp.R.id.view_mada),
                            (ImageView) this_card.findViewById(com.tazaj.tazaapp.R.id.card_visa),
                            (ImageView) this_card.findViewById(com.tazaj.tazaapp.R.id.card_master_card),
                            cardNameLabel);
                    paymentTypeContainer.addView(this_card);
                    cardPaymentCard = (MaterialCardView) this_card.findViewById(com.tazaj.tazaapp.R.id.card_payment);

                    cardPaymentCard.setOnClickListener(new CardPaymentClickListener(this, 0));
                } else if (this_type == PaymentType.CARD_ON_DELIVERY || this_type == PaymentType.CARD_ON_PICKUP) {
                    hasCodPayment = true;
                    View this_cop = this_inflater.inflate(com.tazaj.tazaapp.R.layout.item_payment_type_cod_cop, null);

                    setCardBrandIcons((ImageView) this_cop.findViewById(com.tazaj.tazaapp.R.id.card_on_mada),
                            this_cop.findViewById(com.tazaj.tazaapp.R.id.view_on_mada),
                            (ImageView) this_cop.findViewById(com.tazaj.tazaapp.R.id.card_on_visa),
                            (ImageView) this_cop.findViewById(com.tazaj.tazaapp.R.id.card_on_master_card),
                            null);
                    paymentTypeContainer.addView(this_cop);

                    cardOnNameLabel = (AppCompatTextView) this_cop.findViewById(com.tazaj.tazaapp.R.id.card_on_name);
                    cardOnOrderTypeCard = (MaterialCardView) this_cop.findViewById(com.tazaj.tazaapp.R.id.card_order_type_payment);

                    TextView textView4 = cardOnNameLabel;
                    String appCacheKey;
                    // The label reads card on delivery for delivery orders and card on pickup for
                    // every other type.
                    if (AppCache.getInstance().getOrderType() == OrderType.DELIVERY) {
                        appCacheKey = "card_on_delivery";
                    } else {
                        appCacheKey = "card_on_pickup";
                    }
                    textView4.setText(AppCache.getInstance().translate(appCacheKey));


                    cardOnOrderTypeCard.setOnClickListener(new CardDeliveryClickListener(this, 0));
                }

            }

            Customer this_customer = AuthManager.getInstance().getCustomer();
            boolean loggedIn = AuthManager.getInstance().isLoggedIn() && !this_customer.getAttributes().getAccountType().equalsIgnoreCase("guest");


            boolean isDelivery = AppCache.getInstance().getOrderType() == OrderType.DELIVERY;

            // Same loyalty rule as in setupViews. A missing application, store or address is
            // printed and skipped.
            try {

                Set<PaymentType> this_supportedPayments;

                if (isDelivery) {
                    this_supportedPayments = AppCache.getInstance().getApplication().getAttributes().getDeliverPaymentTypes();

                    if (loggedIn && this_supportedPayments.contains(PaymentType.LOYALTY) && totalPrice > 0) {
                        loyaltyPointsPaymentContainer.setVisibility(View.VISIBLE);
                        useLoyaltyPointsLabel.setVisibility(View.VISIBLE);
                        loyaltyPointsAdditionalInfo.setVisibility(View.VISIBLE);
                    }
                    branch.setText(AppCache.getInstance().getOrderAddress().getAttributes().getLine1());
                } else {
                    this_supportedPayments = AppCache.getInstance().getApplication().getAttributes().getPickupPaymentTypes();
                    if (loggedIn && this_supportedPayments.contains(PaymentType.LOYALTY) && totalPrice > 0) {
                        loyaltyPointsPaymentContainer.setVisibility(View.VISIBLE);
                        useLoyaltyPointsLabel.setVisibility(View.VISIBLE);
                        loyaltyPointsAdditionalInfo.setVisibility(View.VISIBLE);
                    }
                    branch.setText(AppCache.getInstance().getOrderStore().getAttributes().getName());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (presenter.isPaymentEnabled() && !mukafaaVerified) {
                mukafaaVerified = true;
                mukafaaPayment.setStrokeColor(Color.parseColor(AppCache.getInstance().getColorMain()));
                mukafaaNumbers.setVisibility(View.GONE);
                requestOTP.setVisibility(View.GONE);
                placeOrder.setVisibility(View.VISIBLE);
            }

            // The saved payment type is restored by clicking its card, which runs that card's
            // listener. A saved type without an inflated card selects nothing.
            if (cashCard != null && currentPayment == PaymentType.CASH) cashCard.performClick();
            else if (cardPaymentCard != null && currentPayment == PaymentType.CARD)
                cardPaymentCard.performClick();
            else if (cardOnOrderTypeCard != null && (currentPayment == PaymentType.CARD_ON_DELIVERY || currentPayment == PaymentType.CARD_ON_PICKUP))
                cardOnOrderTypeCard.performClick();

            // Translations run again so the newly found cashLabel gets its text.
            setupTranslations();
        }
    }

    /**
     * Set by the Beldedor callback, then read and cleared by onResume.
     */
    public boolean resumedFromPayment;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the mukafaa OTP screen, and -1 is RESULT_OK. The transaction id goes to
        // presenter.showError, the store is shown again with pointsToRedeem, and mukafaa is shown
        // selected.
        if (requestCode == 100) {
            if (resultCode == -1) {
                String alRajhiTransactionId = data.getStringExtra("transaction_id");
                String alRajhiAmount = data.getStringExtra("alrajhi_amount");
                presenter.showError(alRajhiTransactionId);
                presenter.showStore(false, AppCache.getInstance().getOrderStore(), null, pointsToRedeem, false);

                mukafaaPayment.setStrokeColor(Color.parseColor(AppCache.getInstance().getColorMain()));
                mukafaaNumbers.setVisibility(View.GONE);
                requestOTP.setVisibility(View.GONE);
                placeOrder.setVisibility(View.VISIBLE);

                // The order places itself only when no payment was chosen, the OTP amount parsed
                // as a float equals the presenter total, no points are redeemed, the order is not
                // delivery and a cash card exists. In that case cash is clicked first, then place
                // order.
                if (AppCache.getInstance().getOrderPayment() == PaymentType.NONE && presenter.getTotal() == Float.parseFloat(alRajhiAmount) && pointsToRedeem <= 0) {
                    if (AppCache.getInstance().getOrderType() != OrderType.DELIVERY && cashCard != null) {
                        cashCard.performClick();
                        placeOrder.performClick();
                    }
                }
            }
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The flag is passed once and then cleared, so only the first resume after a Beldedor
        // result carries it.
        presenter.showStore(false, AppCache.getInstance().getOrderStore(), null, 0, resumedFromPayment);
        presenter.refresh();
        resumedFromPayment = false;
    }


    @OnClick
    public void panel() {
    }


    @Override
    public final void savedCardsList(CardsList cardsList) {
    }

    @Override
    public final void sessionCancelled() {
        EventLogger.log(LogLevel.INFO, orderId, presenter.getOrderId(), "Card Payment sessionCancelled");
        EventLogger.log(LogLevel.WARNING, orderId, presenter.getOrderId(), "Card Payment sessionCancelled");
    }

    @Override
    public final void sessionFailedToStart() {
        EventLogger.log(LogLevel.ERROR, orderId, presenter.getOrderId(), "Card Payment Failed (Reason: sessionFailedToStart)");
        showRetry();
    }

    @Override
    public final void sessionHasStarted() {
    }

    @Override
    public final void sessionIsStarting() {
    }


    @Override
    public final void setPresenter(Object presenter) {
        // Replaces the presenter. The cast throws for anything that is not an OrderSummaryView.
        this.presenter = (OrderSummaryView) presenter;
    }

    @Override
    public final void setupFonts() {
    }

    @Override
    public final void userEnabledSaveCardOption(boolean savedCard) {
    }

    @Override
    public final void showOptions(List<String> options) {
        dismissDialogs();
        // Joins the options as "- " items separated by a blank line, with none after the last, so
        // ["A", "B"] gives "- A\n\n- B". An empty list shows an empty message.
        StringBuilder message = new StringBuilder("");
        for (int x = 0; x < options.size(); x++) {
            message.append("- ").append(options.get(x));
            if ((x + 1) != options.size()) {
                message.append("\n\n");
            }
        }
        showAlertDialog("", message.toString());
    }

    /**
     * Dialog fragments of the saved-card flow. The saved-cards and CVV fields are set when those
     * dialogs are shown.
     */
    public SaveCardDialogFragment saveCardDialog;
    public SavedCardsDialogFragment savedCardsDialog;
    public CvvDialogFragment cvvDialog;

    @Override
    public final void showRetry() {
        // Cash is offered only when a cash card exists and is visible: yes closes the processing
        // dialog and selects cash, no only closes it. Otherwise the processing dialog closes and a
        // card_failed warning shows. dismissAllowingStateLoss avoids the exception a plain dismiss
        // throws after state is saved.
        if (cashCard != null && cashCard.getVisibility() == View.VISIBLE) {
            showAlertDialog("",
                    AppCache.getInstance().translateWithFallback("card_payment_failed_pay_with_cash", "Card payment failed. Do you want to Pay with Cash instead?"),
                    AppCache.getInstance().translate("yes_caps"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (paymentDialog != null) {
                                paymentDialog.dismissAllowingStateLoss();
                            }
                            dialog.dismiss();
                            selectCashPayment();
                        }
                    },
                    AppCache.getInstance().translate("no_caps"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (paymentDialog != null)
                                paymentDialog.dismissAllowingStateLoss();
                            dialog.dismiss();
                        }
                    });
        } else {
            if (paymentDialog != null)
                paymentDialog.dismissAllowingStateLoss();
            showWarning(AppCache.getInstance().translate("card_failed"));
        }
    }


    /**
     * Set in setupViews. It picks the image header over the branch and order-type cards.
     */
    public boolean hasStoreImage = false;

    /**
     * True once mukafaa has been shown as the selected, verified payment. selectCashPayment clears
     * it when mukafaa payment is not enabled.
     */
    public boolean mukafaaVerified = false;

    /** Extra analytics parameters sent with the checkout event when the order is placed. */
    public HashMap<String, Object> analyticsParams = new HashMap<>();

    /** Receives the PeldaLio form's outcome when the payment intent was processed. */
    public final PaymentHandler paymentHandler = new PaymentHandler(this);

    /**
     * The PeldaLio form closed without processing the intent: the failure is logged and the
     * customer is offered to retry or pay otherwise.
     */
    public final void onIntentNotProcessed() {
        EventLogger.log(LogLevel.ERROR, orderId, presenter.getOrderId(), "Card Payment Failed (Reason: PeldaLio intent not processed)");
        showRetry();
    }

    /**
     * A card picked in the saved-cards dialog: null means "use a new card", which opens the
     * new-card form; a saved card asks for its CVV before paying with its token.
     */
    public final void onCardSelected(CustomerCard card) {
        // The order stored by the saved-cards dialog takes priority over orderId.
        String payOrderId = savedCardsOrderId != null ? savedCardsOrderId : orderId;
        if (card == null) {
            showTitle(payOrderId);
            return;
        }
        CvvDialogFragment dialog = new CvvDialogFragment();
        dialog.card = card;
        // The CVV dialog reports back to this callback, which holds the activity, the chosen card
        // and the order to pay.
        dialog.callback = new SavedCardPaymentData(this, card, payOrderId);
        cvvDialog = dialog;
        dialog.show(getSupportFragmentManager(), CvvDialogFragment.class.getSimpleName());
    }

    /** The order the saved-cards dialog pays for. */
    public String savedCardsOrderId;

    /** Completes the order once the PeldaLio payment intent is processed. */
    public static final class PaymentHandler {
        public final PaymentActivity activity;

        public PaymentHandler(PaymentActivity activity) {
            this.activity = activity;
        }

        public void onIntentProcessed() {
            // Only hides the presenter's loading state.
            activity.presenter.hideLoading();
        }
    }

    /** The saved-cards dialog's link to this screen and the card chosen in it (null: a new card). */
    public static final class SavedCardsHandler implements SavedCardsDialogFragment.SavedCardsDialogListener {
        public final PaymentActivity activity;
        public CustomerCard selectedCard;

        public SavedCardsHandler(PaymentActivity activity, String orderId) {
            this.activity = activity;
            // Writes the order id into the activity at construction, so the most recently built
            // handler decides which order onCardSelected pays.
            activity.savedCardsOrderId = orderId;
        }
    }

    /** The order and card a new-card token pays for, once the save-card question is answered. */
    public static final class DialogCallback {
        public final PaymentActivity activity;
        public final String orderId;
        public final String cardId;

        public DialogCallback(PaymentActivity activity, String orderId, String cardId) {
            this.activity = activity;
            this.orderId = orderId;
            this.cardId = cardId;
        }
    }

}
