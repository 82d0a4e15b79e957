/*
 * Sorts loyalty transactions by their createdAt text. The text is parsed with the pattern
 * year-month-day hour:minute:second at GMT, and the resulting instants are compared. The direction
 * follows the presenter's descending flag, read on every comparison, so changing that flag before
 * a sort reverses the order. A transaction whose timestamp cannot be parsed compares equal to the
 * other one.
 */
package loyalty;

import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public final class TransactionDateComparator implements Comparator<LoyaltyTransaction> {
    public final LoyaltyPresenter2 presenter;

    @Override
    public int compare(LoyaltyTransaction o1, LoyaltyTransaction o2) {
        Objects.requireNonNull(presenter);
        int result;
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            // parse only needs the text to begin with the pattern. Text that does not match throws
            // ParseException.
            Date date1 = format.parse(o1.getCreatedAt());
            Date date2 = format.parse(o2.getCreatedAt());
            result = presenter.descending ? date2.compareTo(date1) : date1.compareTo(date2);
        } catch (ParseException e) {
            e.printStackTrace();
            // Returning 0 keeps sorting going when a timestamp is malformed.
            result = 0;
        }
        return result;
    }

    public TransactionDateComparator(LoyaltyPresenter2 presenter) {
        this.presenter = presenter;
    }
}
