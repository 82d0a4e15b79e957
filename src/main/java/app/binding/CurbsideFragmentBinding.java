/*
 * Binds the curbside screen. inflate builds fragment_curbside, and bind fetches each of its eleven
 * views through one helper and passes them to a private constructor, so every instance comes from
 * bind. A missing view stops binding with a NullPointerException whose message is the field name,
 * not the resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tazaj.tazaapp.R;

/**
 * Views of the curbside screen (fragment_curbside): the saved cars with their confirm button, and
 * the new-car form (maker, colour, plate, phone, submit).
 */
public final class CurbsideFragmentBinding implements ViewBinding {

    /**
     * Private, so callers reach the root only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull public final TextView savedCarsLabel;
    @NonNull public final RecyclerView carsList;
    @NonNull public final Button confirm;
    @NonNull public final TextView newCarLabel;
    @NonNull public final Button makerButton;
    @NonNull public final TextView makerText;
    @NonNull public final Button colorButton;
    @NonNull public final ImageView colorPreview;
    @NonNull public final EditText plateNumberInput;
    @NonNull public final EditText phoneNumberInput;
    @NonNull public final Button submit;

    private CurbsideFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView savedCarsLabel,
            @NonNull RecyclerView carsList, @NonNull Button confirm, @NonNull TextView newCarLabel,
            @NonNull Button makerButton, @NonNull TextView makerText, @NonNull Button colorButton,
            @NonNull ImageView colorPreview, @NonNull EditText plateNumberInput,
            @NonNull EditText phoneNumberInput, @NonNull Button submit) {
        this.rootView = rootView;
        this.savedCarsLabel = savedCarsLabel;
        this.carsList = carsList;
        this.confirm = confirm;
        this.newCarLabel = newCarLabel;
        this.makerButton = makerButton;
        this.makerText = makerText;
        this.colorButton = colorButton;
        this.colorPreview = colorPreview;
        this.plateNumberInput = plateNumberInput;
        this.phoneNumberInput = phoneNumberInput;
        this.submit = submit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CurbsideFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attach so that the returned view is the layout root that bind casts;
        // attaching, when asked, is done by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_curbside, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CurbsideFragmentBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so the first missing view in this order is the
        // one reported; each find call's result type is inferred from the constructor parameter it
        // feeds.
        return new CurbsideFragmentBinding((LinearLayout) rootView,
                find(rootView, R.id.savedCarsLabel, "savedCarsLabel"),
                find(rootView, R.id.carsList, "carsList"),
                find(rootView, R.id.confirm, "confirm"),
                find(rootView, R.id.newCarLabel, "newCarLabel"),
                find(rootView, R.id.makerButton, "makerButton"),
                find(rootView, R.id.makerText, "makerText"),
                find(rootView, R.id.colorButton, "colorButton"),
                find(rootView, R.id.colorPreview, "colorPreview"),
                find(rootView, R.id.plateNumberInput, "plateNumberInput"),
                find(rootView, R.id.phoneNumberInput, "phoneNumberInput"),
                find(rootView, R.id.submit, "submit"));
    }

    /**
     * Generic over the view type; because of erasure, a view of the wrong class surfaces as a
     * ClassCastException at the call in bind, not inside this method.
     */
    private static <T extends View> T find(View rootView, int id, String name) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The message uses the given name string, so it stays readable without a Resources
            // lookup, but that string must be kept in step with the id by hand.
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
