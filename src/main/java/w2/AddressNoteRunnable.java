package w2;

import com.ixravel.order.views.AddressActivity;

/**
 * Address updates of the address picker, run on the UI thread. Type 10 shows the address line
 * resolved for the map position under the title.
 */
public final class AddressNoteRunnable implements Runnable {
    private final AddressActivity activity;
    private final String note;
    private final int type;

    public AddressNoteRunnable(AddressActivity activity, String note, int type) {
        this.activity = activity;
        this.note = note;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 10 && note != null && !note.isEmpty()) {
            activity.subtitle.setText(note);
        }
    }
}
