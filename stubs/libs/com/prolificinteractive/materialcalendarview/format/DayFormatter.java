// Stand-in for material-calendarview 2.x DayFormatter (the real library is not served here).
package com.prolificinteractive.materialcalendarview.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.threeten.bp.format.DateTimeFormatter;

import java.util.Locale;

public interface DayFormatter {
    DayFormatter DEFAULT = day -> DateTimeFormatter.ofPattern("d", Locale.getDefault()).format(day.getDate());

    String format(CalendarDay day);
}
