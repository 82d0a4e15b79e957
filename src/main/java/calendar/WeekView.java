/*
 * A month page cut down to one week. It lists seven consecutive days from the given start date and
 * accepts every day as part of the shown month.
 */
package calendar;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Collection;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

public final class WeekView extends MonthView {

    public WeekView(
            MaterialCalendarView view,
            CalendarDay firstViewDay,
            DayOfWeek firstDayOfWeek,
            boolean showOtherDates) {
        super(view, firstViewDay, firstDayOfWeek, showOtherDates);
    }

    @Override
    public final int getRowCount() {
        return showOtherDates ? 2 : 1;
    }

    @Override
    public final boolean isValidMonth(CalendarDay day) {
        // Accepts every day, since a week page can span the end of one month and the start of the
        // next.
        return true;
    }

    @Override
    public final void generateDays(Collection<DayItem> dates, LocalDate calendar) {
        for (int i = 0; i < 7; i++) {
            addDay(dates, calendar);
            calendar = calendar.plusDays(1);
        }
    }
}
