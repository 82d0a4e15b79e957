// Stand-in for material-calendarview 2.x OnMonthChangedListener (the real library is not served here).
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
