/*
 * Supplies calendar pages to a ViewPager and keeps them in sync with shared settings: date range,
 * selected days, formatters, text appearances and decorators. Subclasses define the paging unit
 * through createModel, createPage, indexOfPage and isPage, and the DateRangeIndex from createModel
 * maps positions to days. Pages made in instantiateItem are tracked in activeViews until
 * destroyItem. setRange, updateDecorators and removeDisabledDates push their changes to every
 * tracked page. Every selection change ends in removeDisabledDates, which drops days outside the
 * range before the list reaches the pages.
 */
package calendar;

import android.view.View;
import android.view.ViewGroup;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import com.prolificinteractive.materialcalendarview.format.DayFormatter;
import format.ShowOtherDates;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;

import androidx.viewpager.widget.PagerAdapter;

public abstract class CalendarPagerAdapter<V extends MonthView> extends PagerAdapter {
    /**
     * Holds the pages currently attached to the pager; only these receive live updates, and new
     * pages copy the current settings in instantiateItem.
     */
    public final ArrayDeque<V> activeViews;

    /**
     * Rebuilt on every setRange; getCount, getDayAt and getPositionForDate all read it.
     */
    public DateRangeIndex pageModel;

    public boolean selectionEnabled;

    public int visibleWeeks;

    public CalendarDay minimumDate;
    public CalendarDay maximumDate;

    public TitleFormatter titleFormatter;
    /**
     * setDateSelected keeps entries unique, and pages are handed this list through
     * setSelectedDates.
     */
    public List<CalendarDay> selectedDates;
    public ShowOtherDates showOtherDates;

    public Integer dateTextAppearance;
    public Integer weekDayTextAppearance;
    public Integer headerTextAppearance;
    public DayFormatter dayFormatter;
    public DayFormatter weekDayFormatter;

    public List<AnimationHost> decorators;
    /**
     * Null until updateDecorators first runs, so pages instantiated before then receive null from
     * setDecorators.
     */
    public List<LanguageSettings> decoratorResults;
    public boolean showWeekDays;

    public final CalendarDay today;
    public final MaterialCalendarView calendarView;

    /**
     * Every field is set before setRange(null, null), because that call reads today and
     * activeViews and invokes createModel. createModel therefore runs inside this constructor,
     * before a subclass has assigned its own fields.
     */
    public CalendarPagerAdapter(MaterialCalendarView mcv) {
        this.titleFormatter = TitleFormatter.DEFAULT;
        this.dateTextAppearance = null;
        this.weekDayTextAppearance = null;
        this.headerTextAppearance = null;
        this.visibleWeeks = 4;
        this.minimumDate = null;
        this.maximumDate = null;
        this.selectedDates = new ArrayList<>();
        this.showOtherDates = ShowOtherDates.DEFAULT;
        this.dayFormatter = DayFormatter.DEFAULT;
        this.weekDayFormatter = DayFormatter.DEFAULT;
        this.decorators = new ArrayList<>();
        this.decoratorResults = null;
        this.showWeekDays = true;
        this.calendarView = mcv;
        this.today = CalendarDay.today();
        this.activeViews = new ArrayDeque<>();
        this.activeViews.iterator();
        this.setRange(null, null);
    }

    /**
     * Adding a day that is already selected, or removing one that is not, returns without touching
     * the pages. Any real change goes through removeDisabledDates, which also pushes the list to
     * the active pages.
     */
    public final void setDateSelected(CalendarDay day, boolean selected) {
        if(selected) {
            if(!this.selectedDates.contains(day)) {
                this.selectedDates.add(day);
            } else {
                return;
            }
        } else {
            if(!this.selectedDates.contains(day)) {
                return;
            }

            this.selectedDates.remove(day);
        }

        this.removeDisabledDates();
    }

    public final CalendarDay getDayAt(int position) {
        return pageModel.getItem(position);
    }

    /**
     * A null date maps to the middle page, so 801 pages gives 400. Dates before the minimum or
     * after the maximum clamp to the first or last page, and pageModel.indexOf places every other
     * date.
     */
    public final int getPositionForDate(CalendarDay date) {
        if (date == null) {
            return this.getCount() / 2;
        } else if (this.minimumDate != null && date.isBefore(this.minimumDate)) {
            return 0;
        } else {
            return this.maximumDate != null && date.isAfter(this.maximumDate) ? this.getCount() - 1 : pageModel.indexOf(date);
        }
    }

    public final void clearSelections() {
        this.selectedDates.clear();
        this.removeDisabledDates();
    }

    public final List<CalendarDay> getSelectedDates() {
        return Collections.unmodifiableList(this.selectedDates);
    }

    /**
     * Each decorator fills a fresh DecorationFacade, and only facades marked decorated are kept,
     * paired with their decorator. The new list then replaces the old one on every active page;
     * pages see decorators only after this runs.
     */
    public final void updateDecorators() {
        this.decoratorResults = new ArrayList<>();
        for (AnimationHost decorator : this.decorators) {
            DecorationFacade facade = new DecorationFacade();
            decorator.decorate(facade);
            if (facade.decorated) this.decoratorResults.add(new LanguageSettings(decorator, facade));
        }
        for (V v : this.activeViews) v.setDecorators(this.decoratorResults);
    }

    public abstract DateRangeIndex createModel(CalendarDay min, CalendarDay max);

    public abstract V createPage(int position);

    public final void removeDisabledDates() {
        for (int i = 0; i < this.selectedDates.size(); i++) {
            CalendarDay day = this.selectedDates.get(i);
            // Removes days before minimumDate or after maximumDate; a null bound does not limit
            // selection.
            if ((this.minimumDate != null && this.minimumDate.isAfter(day)) || (this.maximumDate != null && this.maximumDate.isBefore(day))) {
                this.selectedDates.remove(i);
                this.calendarView.c(day, false);
                // Steps back so the element shifted into slot i by the removal is still checked.
                i--;
            }
        }

        for (V v : this.activeViews) v.setSelectedDates(this.selectedDates);
    }

    /**
     * Replaces the selection with every day from start to end inclusive, so a three-day span adds
     * three entries and an end before start adds none. Days outside the range are then pruned.
     */
    public final void generateDates(CalendarDay start, CalendarDay end) {
        this.selectedDates.clear();

        LocalDate current = LocalDate.of(start.getYear(), start.getMonth(), start.getDay());
        LocalDate last = end.date;

        while (current.isBefore(last) || current.equals(last)) {
            CalendarDay day = CalendarDay.fromLocalDate(current);
            this.selectedDates.add(day);
            current = current.plusDays(1L);
        }

        this.removeDisabledDates();
    }

    /**
     * The adapter and its pages keep the bounds as given, nulls included. For a missing bound, the
     * page model instead spans 200 years on that side of today, so the pager always has pages.
     */
    public final void setRange(CalendarDay newMinimum, CalendarDay newMaximum) {
        CalendarDay min = newMinimum;
        CalendarDay max = newMaximum;

        this.minimumDate = newMinimum;
        this.maximumDate = newMaximum;

        // Each page is refreshed after each bound is set.
        for (V v : this.activeViews) {
            v.minDate = newMinimum;
            v.refresh();
            v.maxDate = newMaximum;
            v.refresh();
        }

        if (newMinimum == null) {
            min = new CalendarDay(this.today.getYear() - 200, this.today.getMonth(), this.today.getDay());
        }

        if (newMaximum == null) {
            max = new CalendarDay(today.getYear() + 200, today.getMonth(), today.getDay());
        }

        // The model is rebuilt before notifyDataSetChanged so the pager sees the new count and
        // positions. Pruning comes last so selections outside the new range are dropped.
        this.pageModel = this.createModel(min, max);

        this.notifyDataSetChanged();

        this.removeDisabledDates();
    }

    @Override
    public final int getCount() {
        return this.pageModel.getCount();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // A page is its own key object, because instantiateItem returns the view itself.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        V v = this.createPage(position);
        v.setContentDescription(this.calendarView.getCalendarContentDescription());
        // New pages start fully transparent.
        v.setAlpha(0.0F);
        v.setShowWeekDays(this.showWeekDays);
        v.setShowOtherDates(this.showOtherDates);
        v.setDayFormatter(this.dayFormatter);
        v.setWeekDayFormatter(this.weekDayFormatter);

        // Text appearances are applied only when set; otherwise the page keeps its own.
        if (this.dateTextAppearance != null) {
            v.setDateTextAppearance(this.dateTextAppearance);
        }

        if (this.weekDayTextAppearance != null) {
            v.setWeekDayTextAppearance(this.weekDayTextAppearance);
        }

        if (this.headerTextAppearance != null) {
            v.setHeaderTextAppearance(this.headerTextAppearance);
        }

        v.setVisibleWeeks(this.visibleWeeks);
        v.minDate = this.minimumDate;
        v.refresh();
        v.maxDate = this.maximumDate;
        v.refresh();
        v.setSelectedDates(this.selectedDates);

        container.addView(v);
        // Tracked so that later setting changes reach this page until destroyItem removes it.
        this.activeViews.add(v);
        v.setDecorators(this.decoratorResults);

        return v;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        V view = (V) object;
        this.activeViews.remove(view);
        container.removeView(view);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.titleFormatter.format(this.getDayAt(position));
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, which tells the pager to drop the page. It is returned
        // for foreign objects, for pages without a pageDay, and for pages that indexOfPage cannot
        // place.
        if (!this.isPage(object)) {
            return -2;
        } else {
            V page = (V) object;
            if (page.pageDay == null) {
                return -2;
            }

            int position = this.indexOfPage(page);
            // Otherwise the page is kept at its index in the current model.
            return position < 0 ? -2 : position;
        }
    }

    public abstract int indexOfPage(V page);

    public abstract boolean isPage(Object object);
}
