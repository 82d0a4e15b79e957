/*
 * Represents a single calendar date. It wraps an immutable LocalDate and moves between Android
 * components as a Parcel of three ints. Equality and the hash both derive from the date alone, so
 * days work as list and map keys.
 */
package calendar;

import android.os.Parcel;
import android.os.Parcelable;

import org.threeten.bp.LocalDate;

public final class CalendarDay implements Parcelable {

    public final LocalDate date;

    public CalendarDay(final LocalDate calendar) {
        this.date = calendar;
    }

    public CalendarDay(int year, int month, int day) {
        date = LocalDate.of(year, month, day);
    }

    public int getDay() {
        return this.date.getDayOfMonth();
    }

    public int getMonth() {
        return this.date.getMonthValue();
    }

    public int getYear() {
        return this.date.getYear();
    }

    public boolean isAfter(CalendarDay day1) {
        return date.isAfter(day1.date);
    }

    public boolean isBefore(CalendarDay day1) {
        return date.isBefore(day1.date);
    }

    public static CalendarDay fromLocalDate(LocalDate calendar) {
        // Null-safe: a null LocalDate yields null rather than a day that wraps null.
        return calendar == null ? null : new CalendarDay(calendar);
    }

    public static CalendarDay today() {
        return fromLocalDate(LocalDate.now());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        // Writes year, then month, then day; the Parcel constructor must read the values back in
        // this same order.
        destination.writeInt(date.getYear());
        destination.writeInt(date.getMonthValue());
        destination.writeInt(date.getDayOfMonth());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CalendarDay && date.equals(((CalendarDay)obj).date);
    }

    @Override
    public int hashCode() {
        // Packs the date into decimal digits: year times 10000 plus month times 100 plus day.
        // Month 12 and day 31 add at most 1231, below 10000, so the fields never overlap and
        // distinct dates get distinct hashes.
        return date.getYear() * 10000 + date.getMonthValue() * 100 + date.getDayOfMonth();
    }

    @Override
    public String toString() {
        // Month and day are printed without zero padding.
        return "CalendarDay{" + date.getYear() + "-" + date.getMonthValue() + "-" + date.getDayOfMonth() + "}";
    }

    public static final Creator<CalendarDay> CREATOR = new Creator() {
        @Override
        public CalendarDay createFromParcel(Parcel source) {
            return new CalendarDay(source);
        }

        @Override
        public CalendarDay[] newArray(int size) {
            return new CalendarDay[size];
        }
    };

    public CalendarDay(Parcel in) {
        // Java evaluates arguments left to right, so the three reads line up with the year, month,
        // day order used by writeToParcel.
        date = LocalDate.of(in.readInt(), in.readInt(), in.readInt());
    }
}
