/*
 * Copies the date chosen in a SingleDateAndTimePicker into the owning screen's selectedDate field.
 * The action code decides which screen that is: 0 for PaymentActivity, and any other code for
 * PreMadeStep1Activity.
 */
package app.payment.listeners;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.ixravel.base.BaseActivity;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

public final class DatePickerListener implements SingleDateAndTimePicker.OnDateChangedListener {
    public final int action;
    public final BaseActivity activity;

    @Override
    public final void onDateChanged(String displayed, java.util.Date date) {
        switch (this.action) {
            case 0:
                {
                    // The cast throws ClassCastException if the activity passed in does not match
                    // the action code.
                    PaymentActivity paymentActivity = (PaymentActivity) this.activity;
                    // The date is read back from the picker itself; the callback's own arguments
                    // are not used.
                    paymentActivity.selectedDate = paymentActivity.datePicker.getDate();
                    return;
                }
            default:
                {
                    PreMadeStep1Activity preMadeStep1Activity = (PreMadeStep1Activity) this.activity;
                    preMadeStep1Activity.selectedDate = preMadeStep1Activity.datePicker.getDate();
                    return;
                }
        }
    }

    public DatePickerListener(BaseActivity baseActivity, int i) {
        this.action = i;
        this.activity = baseActivity;
    }
}
