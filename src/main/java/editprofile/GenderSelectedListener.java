package editprofile;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixravel.account.views.EditProfileActivity;

/**
 * Shows the chosen gender in black, and the empty first entry ("select gender") in the hint
 * colour of the other fields.
 */
public final class GenderSelectedListener implements AdapterView.OnItemSelectedListener {

    private final EditProfileActivity activity;

    public GenderSelectedListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(position == 0 ? activity.lastName.getCurrentHintTextColor() : Color.BLACK);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
