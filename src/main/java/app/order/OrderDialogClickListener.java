/*
 * Handles dialog buttons for two different activities. The constructor's type picks the behavior,
 * and the activity passed in must match that type.
 */
package app.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.ixravel.order.views.AddressActivity;
import com.ixravel.splash.SplashActivity;


import java.util.Objects;

public final class OrderDialogClickListener implements DialogInterface.OnClickListener {

    private final int type;
    private final AppCompatActivity activity;

    public OrderDialogClickListener(AppCompatActivity activity, int i) {
        type = i;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        switch(type) {
            // Type 0 expects an AddressActivity and asks its presenter to dismiss its dialogs; any
            // other activity class makes the cast throw.
            case 0:
                ((AddressActivity) activity).presenter.dismissDialogs();
                break;
            case 1: {
                SplashActivity activity = (SplashActivity) this.activity;
                int i = SplashActivity.DEFAULT_VALUE;
                Objects.requireNonNull(activity);

                // The dialog closes first. The system screen for the exact alarm permission then
                // opens for this app's package, in a new task.
                dialogInterface.dismiss();
                Intent intent = new Intent(
                        Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                        Uri.parse("package:" + activity.getPackageName())
                );
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                break;
            }
            // Any other type ignores the click.
            default: break;
        }
    }
}
