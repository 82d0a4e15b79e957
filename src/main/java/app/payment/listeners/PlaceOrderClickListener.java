/*
 * Handles the place-order button and a Mukafaa reset, chosen by the action code. For code 0 it
 * checks that a payment method is set and shows a loading dialog. It then has the presenter
 * prepare and place either an immediate or a scheduled order, logs checkout analytics and submits
 * a PaymentTypeTask with the chosen payment type value. Any other code resets Mukafaa in the
 * presenter and clicks the Mukafaa container again, so that container's own listener rebuilds its
 * state.
 */
package app.payment.listeners;

import android.view.View;
import android.widget.Toast;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.PaymentType;

import app.core.AppCache;

import tasks.TaskExecutor;
import jobs.PaymentTypeTask;
import analytics.AnalyticsHost;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class PlaceOrderClickListener implements View.OnClickListener {
    public final int action;
    public final PaymentActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    PaymentActivity paymentActivity = this.activity;
                    // The order is refused only when the presenter reports the total as not yet
                    // covered and no payment type is selected; an order that is already covered
                    // goes ahead with type NONE.
                    if (!paymentActivity.presenter.isPaymentCovered() && AppCache.getInstance().getPaymentType() == PaymentType.NONE) {
                        Toast.makeText(paymentActivity, AppCache.getInstance().translate("select_payment_method"), 0).show();
                    } else {
                        if (!paymentActivity.isScheduled) {
                            paymentActivity.showLoadingDialog();
                            // Immediate orders send the current time as 24-hour text in GMT, in
                            // the form yyyy-MM-dd HH:mm.
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
                            format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                            paymentActivity.presenter.prepareOrder();
                            paymentActivity.presenter.placeOrder(false, format.format(new Date()));
                        } else {
                            try {
                                paymentActivity.showLoadingDialog();
                                Calendar now = Calendar.getInstance();
                                Calendar scheduled = Calendar.getInstance();
                                // The scheduled day and time text are joined and parsed in 12-hour
                                // form with AM/PM in the device's default time zone, for example a
                                // day followed by 4:30 PM. prepareOrder runs before the place call
                                // in both branches.
                                scheduled.setTime(new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH)
                                        .parse(paymentActivity.scheduledDay + " " + paymentActivity.scheduledDateText));
                                paymentActivity.presenter.prepareOrder();
                                paymentActivity.presenter.placeScheduledOrder(now, scheduled, false);
                            } catch (ParseException e) {
                                e.printStackTrace();
                                // On a parse failure, the notice quotes the concept's default
                                // schedule time, with 0 shown as 1 minute, and the dialog is
                                // closed before returning, so no order call is made.
                                int defaultScheduleDeliveryTime = AppCache.getInstance().getConcept().getDefaultScheduleDeliveryTime();
                                int minutes = defaultScheduleDeliveryTime == 0 ? 1 : defaultScheduleDeliveryTime;
                                paymentActivity.showNotice(AppCache.getInstance()
                                        .translateOrDefault("minimum_scheduled_order",
                                        "Unable to process order, scheduled order is allowed minimum of (x) min from current time.")
                                        .replace("(x)", "" + minutes));
                                paymentActivity.dismissDialogs();
                                return;
                            }
                        }
                        try {
                            // This is reached after either order call; failures in analytics or
                            // task submission are printed and swallowed, so they do not propagate
                            // out of the click handler.
                            AnalyticsHost.INSTANCE.logCheckout(paymentActivity, paymentActivity.presenter.getCart(), paymentActivity.analyticsParams);
                            String value = AppCache.getInstance().getPaymentType().getValue();
                            TaskExecutor executor = TaskExecutor.getInstance();
                            executor.getQueue().submit(new PaymentTypeTask(executor, paymentActivity, value));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            default:
                {
                    PaymentActivity paymentActivity = this.activity;
                    paymentActivity.presenter.resetMukafaa();
                    // performClick runs the container's click listener as if the user had tapped
                    // it.
                    paymentActivity.cardMukafaaContainer.performClick();
                    return;
                }
        }
    }

    public PlaceOrderClickListener(PaymentActivity paymentActivity, int i) {
        this.action = i;
        this.activity = paymentActivity;
    }
}
