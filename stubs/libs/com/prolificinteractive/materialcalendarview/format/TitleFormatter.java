// Stand-in for material-calendarview 2.x TitleFormatter (the real library is not served here).
package com.prolificinteractive.materialcalendarview.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.threeten.bp.format.DateTimeFormatter;

import java.util.Locale;

public interface TitleFormatter {
    TitleFormatter DEFAULT = day -> DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault()).format(day.getDate());

    CharSequence format(CalendarDay day);
}
