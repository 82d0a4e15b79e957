// Stand-in for florent37's SingleDateAndTimePicker (the real library is not served here): only the members the app calls.
// A row of plain NumberPickers (year, month, day, hour, minute, AM/PM) that keeps the picked date and reports changes.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A row of plain Android NumberPickers is used in this stub, unlike the library, which draws its
 * own curved wheel views. Most styling setters therefore have no visible effect here.
 */
public class SingleDateAndTimePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker amPmPicker;
    private Calendar calendar = Calendar.getInstance();
    private Locale locale = Locale.getDefault();
    private boolean isAmPm;
    private boolean displayDays = true;
    private boolean displayMonths;
    private boolean displayYears;
    private int selectorColor;
    private int textSize;
    private int textColor;
    private int selectedTextColor;
    private Typeface typeface;
    private boolean updating;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = addWheel(Calendar.YEAR);
        monthPicker = addWheel(Calendar.MONTH);
        dayPicker = addWheel(Calendar.DAY_OF_MONTH);
        hourPicker = addWheel(Calendar.HOUR_OF_DAY);
        minutePicker = addWheel(Calendar.MINUTE);
        amPmPicker = addWheel(Calendar.AM_PM);
        refresh();
    }

    private NumberPicker addWheel(final int field) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                if (updating) {
                    return;
                }
                int target = field;
                if (field == Calendar.HOUR_OF_DAY && isAmPm) {
                    target = Calendar.HOUR;
                }
                calendar.set(target, newVal);
                refresh();
                notifyListeners();
            }
        });
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void setRange(NumberPicker picker, int min, int max, int value, String[] labels) {
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        if (labels != null) {
            picker.setDisplayedValues(labels);
        }
        picker.setValue(value);
    }

    private void refresh() {
        updating = true;
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
        int year = calendar.get(Calendar.YEAR);
        setRange(yearPicker, year - 100, year + 100, year, null);
        setRange(monthPicker, 0, 11, calendar.get(Calendar.MONTH), symbols.getShortMonths().length >= 12
                ? Arrays.copyOf(symbols.getShortMonths(), 12) : null);
        setRange(dayPicker, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        if (isAmPm) {
            String[] hours = new String[12];
            for (int i = 0; i < 12; i++) {
                hours[i] = String.valueOf(i == 0 ? 12 : i);
            }
            setRange(hourPicker, 0, 11, calendar.get(Calendar.HOUR), hours);
        } else {
            setRange(hourPicker, 0, 23, calendar.get(Calendar.HOUR_OF_DAY), null);
        }
        String[] minutes = new String[60];
        for (int i = 0; i < 60; i++) {
            minutes[i] = String.format(locale, "%02d", i);
        }
        setRange(minutePicker, 0, 59, calendar.get(Calendar.MINUTE), minutes);
        setRange(amPmPicker, 0, 1, calendar.get(Calendar.AM_PM), symbols.getAmPmStrings());
        yearPicker.setVisibility(displayYears ? VISIBLE : GONE);
        monthPicker.setVisibility(displayMonths ? VISIBLE : GONE);
        dayPicker.setVisibility(displayDays ? VISIBLE : GONE);
        amPmPicker.setVisibility(isAmPm ? VISIBLE : GONE);
        // NumberPicker only gained setTextColor and setTextSize at API 29. Below that level the
        // selected text colour and text size are kept but never shown, and textColor is never
        // applied on any level.
        if (Build.VERSION.SDK_INT >= 29) {
            for (int i = 0; i < getChildCount(); i++) {
                NumberPicker picker = (NumberPicker) getChildAt(i);
                if (selectedTextColor != 0) {
                    picker.setTextColor(selectedTextColor);
                }
                if (textSize > 0) {
                    picker.setTextSize(textSize);
                }
            }
        }
        updating = false;
    }

    private void notifyListeners() {
        Date date = getDate();
        String displayed = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale).format(date);
        for (OnDateChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDateChanged(displayed, date);
        }
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public Date getDate() {
        return calendar.getTime();
    }

    public void setDefaultDate(Date date) {
        if (date != null) {
            Calendar next = Calendar.getInstance(locale);
            next.setTime(date);
            calendar = next;
            refresh();
        }
    }

    public void setCustomLocale(Locale locale) {
        this.locale = locale == null ? Locale.getDefault() : locale;
        Calendar next = Calendar.getInstance(this.locale);
        next.setTime(calendar.getTime());
        calendar = next;
        refresh();
    }

    public void setIsAmPm(boolean isAmPm) {
        this.isAmPm = isAmPm;
        refresh();
    }

    public void setDisplayDays(boolean displayDays) {
        this.displayDays = displayDays;
        refresh();
    }

    public void setDisplayMonths(boolean displayMonths) {
        this.displayMonths = displayMonths;
        refresh();
    }

    public void setDisplayYears(boolean displayYears) {
        this.displayYears = displayYears;
        refresh();
    }

    public void setSelectorColor(int selectorColor) {
        // Only stored, never drawn, unlike the library, where the selector colour tints the
        // selection band.
        this.selectorColor = selectorColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        refresh();
    }

    public void setTextColor(int textColor) {
        // Only stored in this stub; the library applies it to the unselected items.
        this.textColor = textColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        refresh();
    }

    public void setTypeface(Typeface typeface) {
        // Only stored in this stub; the library draws its wheel text in the given typeface.
        this.typeface = typeface;
    }
}
