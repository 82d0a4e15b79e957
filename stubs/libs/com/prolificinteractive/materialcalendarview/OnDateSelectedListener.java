// Stand-in for material-calendarview 2.x OnDateSelectedListener (the real library is not served here).
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
