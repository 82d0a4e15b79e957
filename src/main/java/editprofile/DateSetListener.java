package editprofile;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * The birth-date picker's own date listener. The picker's positive button is replaced by
 * {@link DateSelectClickListener}, which takes the date, so nothing is left to do here.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public static final DateSetListener INSTANCE = new DateSetListener();

    private DateSetListener() {
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    }
}
