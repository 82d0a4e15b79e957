/*
 * Bottom sheet where the customer picks a slot for the order. On creation it fills a missing
 * branch, order type and promised time from AppCache, then draws seven day chips from today and
 * the slots of the chosen day. Tapping a day redraws both. Slots come from the static slots
 * method, which needs no view. Picking a slot or "as soon as possible" sets the public selected
 * fields, dismisses, and then calls Callback.onConfirm, so the callback reads fields already set.
 * The callback may be null, and each use checks it.
 */
package app.schedule;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixravel.solosdk.api.models.objects.OpeningHours;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.AppCache;

/**
 * Picks a later slot for the order: a day of the coming week, then a half-hour slot inside the
 * branch's opening hours for the order type, no earlier than now plus the promised preparation time.
 * Opening hours use day 0 = Sunday .. 6 = Saturday and "HH:mm" times; a closing time at or before
 * the opening time runs past midnight.
 */
public class ScheduleDialog extends BottomSheetDialogFragment {

    /** What the customer did with the dialog. */
    public interface Callback {
        /** A slot (or as soon as possible) was confirmed; see selectedDate / selectedTime. */
        void onConfirm();

        /** The customer wants to change the order type or branch first. */
        void onOrderTypeRequested();

        /**
         * Called by the default listener when the close button is used.
         */
        void close();
    }

    /** Told when the dialog was dismissed from its close button. */
    public interface Listener {
        void onDismissed();
    }

    /**
     * Both the step between slots and a slot's length: a slot is offered only if it ends by
     * closing time.
     */
    public static final int SLOT_MINUTES = 30;
    public static final int DAYS = 7;
    /**
     * Format of selectedTime. It is formatted with Locale.US so the value does not depend on the
     * device's locale.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public Callback callback;
    /**
     * Forwards a close-button dismissal to callback.close(); callers can replace it.
     */
    public Listener listener = () -> {
        if (callback != null) {
            callback.close();
        }
    };
    /**
     * orderType and store fall back to AppCache in onCreateView when left null.
     */
    public OrderType orderType;
    public LatLng location;
    /** Minutes the branch needs before the earliest slot. */
    public int promisedTime;
    public String storeName;
    public String storeImage;
    public Store store;

    /** The chosen slot; null for as soon as possible. */
    public Date selectedDate;
    /** The chosen slot as "yyyy-MM-dd HH:mm:ss"; null for as soon as possible. */
    public String selectedTime;
    /** The chosen slot as shown, e.g. "Tue 14 May, 13:30". */
    public String selectedLabel;

    /**
     * Offset of the chosen day from today; 0 is today. It survives redraws of the chips.
     */
    private int dayIndex;
    private LinearLayout daysLayout;
    private LinearLayout timesLayout;
    private TextView emptyText;

    /** The callback, as the close button's handler reads it. */
    public Callback getResource() {
        return callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_schedule, container, false);
        if (store == null) {
            store = AppCache.getInstance().getOrderStore();
        }
        if (orderType == null) {
            orderType = AppCache.getInstance().getOrderType();
        }
        // Filled only when the caller left it at 0 or below. DELIVERY uses the deliver delta,
        // others the pickup delta, and a missing delta gives 0.
        if (promisedTime <= 0 && store != null && store.getAttributes() != null
                && store.getAttributes().getPromisedTimeDelta() != null) {
            Integer delta = orderType == OrderType.DELIVERY ? store.getAttributes().getPromisedTimeDelta().getDeliver()
                    : store.getAttributes().getPromisedTimeDelta().getPickup();
            promisedTime = delta != null ? delta : 0;
        }
        TextView title = view.findViewById(R.id.schedule_title);
        title.setText(AppCache.getInstance().translateWithFallback("schedule_order", "Schedule order"));
        TextView name = view.findViewById(R.id.schedule_store_name);
        name.setText(storeName != null ? storeName : "");
        daysLayout = view.findViewById(R.id.schedule_days);
        timesLayout = view.findViewById(R.id.schedule_times);
        emptyText = view.findViewById(R.id.schedule_empty);
        emptyText.setText(AppCache.getInstance().translateWithFallback("no_slots_available", "The branch is closed on this day"));
        TextView asap = view.findViewById(R.id.schedule_asap);
        asap.setText(AppCache.getInstance().translateWithFallback("asap", "As soon as possible"));
        // Clears all three selected fields before confirming, so onConfirm sees nulls for as soon
        // as possible.
        asap.setOnClickListener(v -> {
            selectedDate = null;
            selectedTime = null;
            selectedLabel = null;
            confirm();
        });
        TextView changeType = view.findViewById(R.id.schedule_order_type);
        changeType.setText(AppCache.getInstance().translateWithFallback("change_order_type", "Change order type"));
        // Dismisses and hands control back without confirming any slot.
        changeType.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (callback != null) {
                callback.onOrderTypeRequested();
            }
        });
        view.findViewById(R.id.schedule_close).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            // Goes through listener, whose default calls callback.close().
            listener.onDismissed();
        });
        showDays();
        return view;
    }

    private void confirm() {
        // Dismisses before notifying, so the callback runs with the sheet already closing.
        dismissAllowingStateLoss();
        if (callback != null) {
            callback.onConfirm();
        }
    }

    private void showDays() {
        // All chips are rebuilt on each call so only the chosen one is bold. Calendar.add carries
        // the days across month ends, and the slot list is redrawn after.
        daysLayout.removeAllViews();
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
        for (int i = 0; i < DAYS; i++) {
            TextView chip = new TextView(requireContext());
            chip.setPadding(24, 16, 24, 16);
            chip.setText(format.format(day.getTime()));
            chip.setTag("day_" + i);
            chip.setTypeface(null, i == dayIndex ? Typeface.BOLD : Typeface.NORMAL);
            final int index = i;
            chip.setOnClickListener(v -> {
                dayIndex = index;
                showDays();
            });
            daysLayout.addView(chip);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        showTimes();
    }

    private void showTimes() {
        timesLayout.removeAllViews();
        // Computed from the current time on every redraw, so slots that have passed drop off.
        List<Calendar> slots = slots(store, orderType, Calendar.getInstance(), promisedTime, dayIndex);
        emptyText.setVisibility(slots.isEmpty() ? View.VISIBLE : View.GONE);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat label = new SimpleDateFormat("EEE d MMM, HH:mm", Locale.getDefault());
        // Rows and labels follow the device locale; only the stored value uses the fixed format.
        SimpleDateFormat value = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        for (Calendar slot : slots) {
            TextView row = new TextView(requireContext());
            row.setPadding(24, 20, 24, 20);
            row.setText(time.format(slot.getTime()));
            // Rows are tagged "slot_HH:mm" and chips "day_<index>".
            row.setTag("slot_" + time.format(slot.getTime()));
            row.setOnClickListener(v -> {
                // Each row captures its own slot, so the tap stores that row's time.
                selectedDate = slot.getTime();
                selectedTime = value.format(slot.getTime());
                selectedLabel = label.format(slot.getTime());
                confirm();
            });
            timesLayout.addView(row);
        }
    }

    /**
     * The slots of the day dayOffset days after now at which the branch is open for the order
     * type, starting no earlier than now plus promisedMinutes.
     */
    public static List<Calendar> slots(Store store, OrderType orderType, Calendar now, int promisedMinutes, int dayOffset) {
        List<Calendar> slots = new ArrayList<>();
        // Without a branch or its attributes there are no slots.
        if (store == null || store.getAttributes() == null) {
            return slots;
        }
        // DELIVERY reads delivery hours, others pickup hours. A null or empty delivery list falls
        // back to pickup hours.
        List<OpeningHours> hours = orderType == OrderType.DELIVERY ? store.getAttributes().openingHoursDeliver
                : store.getAttributes().openingHoursPickup;
        if (hours == null || hours.isEmpty()) {
            hours = store.getAttributes().openingHoursPickup;
        }
        if (hours == null) {
            return slots;
        }
        // Works on clones so the caller's now is untouched. A negative promise counts as 0.
        Calendar earliest = (Calendar) now.clone();
        earliest.add(Calendar.MINUTE, Math.max(0, promisedMinutes));
        Calendar day = (Calendar) now.clone();
        day.add(Calendar.DAY_OF_MONTH, dayOffset);
        // Calendar numbers Sunday 1 to Saturday 7, so subtracting 1 gives the hours' 0 = Sunday
        // numbering.
        int weekday = day.get(Calendar.DAY_OF_WEEK) - 1;
        for (OpeningHours period : hours) {
            // Every period of that weekday adds its slots, and unreadable times skip the period.
            if (period.getDay() == null || period.getDay() != weekday) {
                continue;
            }
            int open = minutes(period.getOpen());
            int closed = minutes(period.getClosed());
            if (open < 0 || closed < 0) {
                continue;
            }
            // A closing time at or before opening adds a day. Example: 18:00 to 02:00 is 1080 to
            // 1560, giving slots from 18:00 through 01:30 the next morning. Equal times mean a
            // full 24 hours.
            if (closed <= open) {
                closed += 24 * 60;
            }
            // Example: open 09:00, closed 10:45 gives 09:00, 09:30 and 10:00. A 10:30 slot would
            // end at 11:00, past closing.
            for (int m = open; m + SLOT_MINUTES <= closed; m += SLOT_MINUTES) {
                Calendar slot = (Calendar) day.clone();
                // Resets to midnight and adds minutes, so values past 1440 roll into the next
                // calendar day.
                slot.set(Calendar.HOUR_OF_DAY, 0);
                slot.set(Calendar.MINUTE, 0);
                slot.set(Calendar.SECOND, 0);
                slot.set(Calendar.MILLISECOND, 0);
                slot.add(Calendar.MINUTE, m);
                // A slot exactly at the earliest time is kept. Example: now 12:10 with a 30-minute
                // promise gives 12:40, so the first slot is 13:00.
                if (!slot.before(earliest)) {
                    slots.add(slot);
                }
            }
        }
        // Sorted because several periods, or an overnight run, can add slots out of order.
        slots.sort(Calendar::compareTo);
        return slots;
    }

    /** Minutes after midnight of "HH:mm[:ss]", or -1. */
    static int minutes(String time) {
        if (time == null) {
            return -1;
        }
        // Hours times 60 plus minutes, with seconds ignored: "09:30:00" gives 570. A non-numeric
        // part gives -1.
        String[] parts = time.trim().split(":");
        try {
            return Integer.parseInt(parts[0]) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
