package editprofile;

import android.content.DialogInterface;

/** The birth-date picker's cancel button: closes the picker and keeps the field as it was. */
public final class DateCancelClickListener implements DialogInterface.OnClickListener {

    public static final DateCancelClickListener INSTANCE = new DateCancelClickListener();

    private DateCancelClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
