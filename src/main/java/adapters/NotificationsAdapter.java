/*
 * Binds the notifications inbox, looking up each row's notification from the presenter by
 * position. Each row gets its title, message, a reformatted creation date, an unread marker and a
 * translated delete label. Every bind also slides the row's foreground back to zero, so a recycled
 * row that was left swiped open shows closed.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.notification.NotifData;
import com.ixravel.solosdk.api.models.objects.notification.Notification;
import com.tazaj.tazaapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core.AppCache;
import presenters.NotificationsPresenter;

/**
 * Rows of the notifications inbox: title, message, date and an unread dot over a swipe-revealed
 * delete option. The rows are the presenter's loaded notifications.
 */
public final class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder> {

    /**
     * The server pattern is parsed with Locale.ENGLISH so the digits are read the same on any
     * device. The shown pattern uses the device locale, so in English a time of 14:30:00 appears
     * as 02:30 PM.
     */
    private static final String SERVER_DATE = "yyyy-MM-dd HH:mm:ss";
    private static final String SHOWN_DATE = "dd MMM yyyy, hh:mm a";

    private final Context context;
    private final NotificationsPresenter presenter;

    public NotificationsAdapter(Context context, NotificationsPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        Notification notification = presenter.getNotification(position);
        if (notification == null) {
            return;
        }
        NotifData data = notification.getNotifData();
        // Resetting the translation closes a row that an earlier holder user had swiped aside.
        holder.foreground.setTranslationX(0f);
        // When the data is missing, both texts become empty rather than keeping a recycled row's
        // old text.
        holder.title.setText(data != null ? data.getTitle() : "");
        holder.message.setText(data != null ? data.getMessage() : "");
        holder.date.setText(formatDate(notification.getCreatedAt()));
        // INVISIBLE rather than GONE keeps the marker's space, so the text lines up the same in
        // read and unread rows.
        holder.unread.setVisibility(notification.isRead() ? View.INVISIBLE : View.VISIBLE);
        // The label is looked up under the "delete" key and falls back to "Delete" when no
        // translation exists.
        holder.delete.setText(AppCache.getInstance().translateWithFallback("delete", "Delete"));
    }

    @Override
    public int getItemCount() {
        // A null presenter yields an empty list instead of a crash.
        return presenter == null ? 0 : presenter.getNotifications().size();
    }

    /**
     * Null or empty input gives an empty string. Text that does not parse, or a null parse result,
     * is shown exactly as received. New formatters are made on each call, so no formatter instance
     * is shared.
     */
    private static String formatDate(String createdAt) {
        if (createdAt == null || createdAt.isEmpty()) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(SERVER_DATE, Locale.ENGLISH).parse(createdAt);
            return date == null ? createdAt : new SimpleDateFormat(SHOWN_DATE, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return createdAt;
        }
    }

    /** One inbox row of item_notification. */
    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final View foreground;
        public final TextView title;
        public final TextView message;
        public final TextView date;
        public final View unread;
        public final TextView delete;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            foreground = itemView.findViewById(R.id.foregroundRow);
            title = itemView.findViewById(R.id.tvNotifTitle);
            message = itemView.findViewById(R.id.tvNotifMessage);
            date = itemView.findViewById(R.id.tvNotifDate);
            unread = itemView.findViewById(R.id.ivUnread);
            delete = itemView.findViewById(R.id.tvDelete);
        }
    }
}
