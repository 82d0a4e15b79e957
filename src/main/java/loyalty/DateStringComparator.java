/*
 * Sorts date strings of the form full month name, two-digit day and four-digit year by parsing
 * both in the default locale at GMT and comparing the resulting dates. The direction is read from
 * the presenter's descending flag on every call.
 */
package loyalty;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public final class DateStringComparator implements Comparator<String> {
    public final LoyaltyPresenter2 presenter;

    @Override
    public int compare(String obj1, String obj2) {
        Objects.requireNonNull(presenter);
        int result;
        try {
            DateFormat format = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            Date date1 = format.parse(obj1);
            Date date2 = format.parse(obj2);
            result = presenter.descending ? date2.compareTo(date1) : date1.compareTo(date2);
        } catch (ParseException e) {
            e.printStackTrace();
            // If either string fails to parse, the pair compares as equal, so a sort keeps going
            // instead of throwing.
            result = 0;
        }
        return result;
    }

    public DateStringComparator(LoyaltyPresenter2 presenter) {
        this.presenter = presenter;
    }
}
