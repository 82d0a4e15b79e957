/*
 * Holds the views of fragment_countries as fields, so callers reach the grid and the button
 * without lookups. getRoot hands back the root ConstraintLayout.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_countries: the country grid and its confirm button.
 */
public final class FragmentCountriesBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;
    @NonNull public final MaterialButton confirm;
    @NonNull public final RecyclerView countries;

    /**
     * Stores views that are already found and does no lookup or null check itself. Callers must
     * pass all three views non-null, as the annotations require.
     */
    public FragmentCountriesBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton confirm,
            @NonNull RecyclerView countries) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.countries = countries;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
