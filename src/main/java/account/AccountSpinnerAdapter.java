/*
 * Spinner adapter over a list of strings that uses selected_account_spinner for its rows. In the
 * drop-down list it replaces position 0 with an empty TextView.
 */
package account;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tazaj.tazaapp.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountSpinnerAdapter extends ArrayAdapter<String> {
    public AccountSpinnerAdapter(@NotNull Context context, @NotNull List objects) {
        super(context, R.layout.selected_account_spinner, objects);
    }

    @Override
    @NotNull
    public final View getDropDownView(int i, @Nullable View view, @NotNull ViewGroup parent) {
        View v;
        if (i == 0) {
            // The first entry is collapsed and hidden in the drop-down list.
            TextView emptyView = new TextView(getContext());
            v = emptyView;
            emptyView.setHeight(0);
            v.setVisibility(8);
        } else {
            // Passing null rather than the recycled view forces a fresh row, so the zero-height
            // view built for position 0 is never reused for a real entry.
            v = super.getDropDownView(i, null, parent);
        }
        // Runs on every call and turns off the list's vertical scroll bar each time.
        parent.setVerticalScrollBarEnabled(false);
        return v;
    }
}
