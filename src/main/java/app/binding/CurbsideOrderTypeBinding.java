/*
 * Binds one curbside car card. inflate builds item_curbside_order_type, and bind looks up its six
 * views in turn, then hands them to a private constructor, so instances come only from bind. Each
 * lookup goes through find, which throws a NullPointerException carrying the given id name as soon
 * as a view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.tazaj.tazaapp.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the chosen curbside car card (item_curbside_order_type): maker logo or name, colour, plate and the remove button.
 */
public final class CurbsideOrderTypeBinding implements ViewBinding {

    /**
     * Kept private; getRoot exposes it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull public final TextView noCarLabel;
    @NonNull public final CircleImageView makerImage;
    @NonNull public final TextView makerOtherText;
    @NonNull public final ImageView colorImageSelected;
    @NonNull public final TextView plateNumber;
    @NonNull public final MaterialButton remove;

    private CurbsideOrderTypeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView noCarLabel,
            @NonNull CircleImageView makerImage,
            @NonNull TextView makerOtherText,
            @NonNull ImageView colorImageSelected,
            @NonNull TextView plateNumber,
            @NonNull MaterialButton remove) {
        this.rootView = rootView;
        this.noCarLabel = noCarLabel;
        this.makerImage = makerImage;
        this.makerOtherText = makerOtherText;
        this.colorImageSelected = colorImageSelected;
        this.plateNumber = plateNumber;
        this.remove = remove;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CurbsideOrderTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater, so the returned view is the card root itself; addView
        // attaches it when attachToParent is true, which needs a parent.
        View root = inflater.inflate(R.layout.item_curbside_order_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CurbsideOrderTypeBinding bind(@NonNull View rootView) {
        // Lookups run in this order and stop at the first absent view; each local's declared type
        // sets the type find returns, so a layout view of another class throws ClassCastException
        // at that line.
        TextView noCarLabel = find(rootView, R.id.no_car_label, "no_car_label");
        CircleImageView makerImage = find(rootView, R.id.maker_image, "maker_image");
        TextView makerOtherText = find(rootView, R.id.maker_other_text, "maker_other_text");
        ImageView colorImageSelected = find(rootView, R.id.color_image_selected, "color_image_selected");
        TextView plateNumber = find(rootView, R.id.plate_number, "plate_number");
        MaterialButton remove = find(rootView, R.id.remove, "remove");
        // The root is cast last, only after all six children are found, so a wrong root type shows
        // up only when the children are present.
        return new CurbsideOrderTypeBinding((LinearLayout) rootView, noCarLabel, makerImage, makerOtherText, colorImageSelected, plateNumber, remove);
    }

    /**
     * Same check as bind relies on: null from the lookup becomes an exception instead of a null
     * field.
     */
    private static <T extends View> T find(View rootView, int id, String name) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
