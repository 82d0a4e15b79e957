package editprofile;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.DatePicker;

import com.ixravel.account.views.EditProfileActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import presenters.AccountPresenterImpl;

/**
 * The birth-date picker's select button: the picked day goes into the calendar (so the picker
 * opens on it next time) and into the date field as yyyy-MM-dd, in black.
 */
public final class DateSelectClickListener implements DialogInterface.OnClickListener {

    private final EditProfileActivity activity;
    private final DatePickerDialog datePickerDialog;
    private final Calendar calendar;

    public DateSelectClickListener(EditProfileActivity activity, DatePickerDialog datePickerDialog, Calendar calendar) {
        this.activity = activity;
        this.datePickerDialog = datePickerDialog;
        this.calendar = calendar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DatePicker picker = datePickerDialog.getDatePicker();
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        datePickerDialog.updateDate(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        activity.dateOfBirth.setText(new SimpleDateFormat(AccountPresenterImpl.DATE_FORMAT, Locale.ENGLISH)
                .format(calendar.getTime()));
        activity.dateOfBirth.setTextColor(Color.BLACK);
        dialog.dismiss();
    }
}
