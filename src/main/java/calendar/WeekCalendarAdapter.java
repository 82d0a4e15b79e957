/*
 * Pages the calendar one week at a time. WeekRange maps the span from min to max onto week
 * indexes, counted from the start of min's week. createPage builds a WeekView for the day at a
 * position. indexOfPage maps a page back through the same model using the page's first shown day.
 */
package calendar;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.WeekFields;

public final class WeekCalendarAdapter extends CalendarPagerAdapter {

    public static final class WeekRange implements PageModel {

        public final DayOfWeek firstDayOfWeek;

        public final CalendarDay startMonth;

        public final int count;

        public WeekRange(CalendarDay min, CalendarDay max, DayOfWeek firstDayOfWeek) {
            this.firstDayOfWeek = firstDayOfWeek;
            // The week fields start on the calendar's chosen first day, so setting day-of-week to
            // 1 moves a date back to the start of its week.
            final WeekFields weekFields = WeekFields.of(firstDayOfWeek, 1);
            final LocalDate startDate = min.date.with(weekFields.dayOfWeek(), 1);
            this.startMonth = CalendarDay.fromLocalDate(startDate);
            // Counts weeks inclusively. With Monday first, take min on a Wednesday and max 13 days
            // later on a Tuesday. The start is the Monday two days before min, and max's week
            // begins 14 days after that start. The index of max is therefore 2, and the count is
            // 3.
            this.count = indexOf(max) + 1;
        }

        @Override
        public final int indexOf(CalendarDay day) {
            final WeekFields weekFields = WeekFields.of(firstDayOfWeek, 1);
            final LocalDate startDate = day.date.with(weekFields.dayOfWeek(), 1);
            return (int) ChronoUnit.WEEKS.between(startMonth.date, startDate);
        }

        @Override
        public final CalendarDay getItem(int position) {
            // Position n is the start of min's week plus n weeks, so position 0 is that start
            // itself.
            return CalendarDay.fromLocalDate(startMonth.date.plusWeeks(position));
        }

        @Override
        public final int getCount() {
            return count;
        }
    }

    public WeekCalendarAdapter(MaterialCalendarView mcv) {
        super(mcv);
    }

    @Override
    public final MonthView createPage(int position) {
        return new WeekView(
                calendarView,
                getDayAt(position),
                calendarView.getFirstDayOfWeek(),
                showWeekDays
        );
    }

    @Override
    public final boolean isPage(Object object) {
        return object instanceof WeekView;
    }

    @Override
    public final PageModel createModel(
            CalendarDay min, CalendarDay max) {

        return new WeekRange(min, max, calendarView.getFirstDayOfWeek());
    }

    @Override
    public final int indexOfPage(MonthView page) {
        WeekView weekView = (WeekView) page;
        return pageModel.indexOf(
                weekView.firstViewDay);
    }
}
