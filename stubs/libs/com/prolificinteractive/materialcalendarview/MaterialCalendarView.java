// Stand-in for material-calendarview 2.x MaterialCalendarView (the real library is not served here): only the members the app calls.
// Wraps the platform CalendarView and keeps the selected date.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.temporal.WeekFields;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class MaterialCalendarView extends FrameLayout {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowOtherDates {
    }

    private final CalendarView calendarView;
    private final DayOfWeek firstDayOfWeek;
    private CalendarDay selectedDate;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        calendarView = new CalendarView(context);
        calendarView.setFirstDayOfWeek(firstDayOfWeek.getValue() % 7 + 1);
        // A tap here only records the date in selectedDate; the real MaterialCalendarView also
        // reports each selection to its OnDateSelectedListener, and this stub offers no way to
        // register one.
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) ->
                selectedDate = CalendarDay.from(LocalDate.of(year, month + 1, dayOfMonth)));
        addView(calendarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSelectedDate(LocalDate date) {
        selectedDate = CalendarDay.from(date);
        if (date != null) {
            calendarView.setDate(date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), false, true);
        }
    }

    public DayOfWeek getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public CharSequence getCalendarContentDescription() {
        return getContentDescription() != null ? getContentDescription() : "Calendar";
    }
}
