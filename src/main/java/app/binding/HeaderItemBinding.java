/*
 * Binds the cart promotion item card. bind looks up nine children below a given root by id and
 * passes them, with the root cast to ConstraintLayout, to the constructor. The constructor stores
 * them and makes imageView an alias of promotionImage. getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tazaj.tazaapp.R;

/**
 * The cart's promotion item card (layout item_cart_promo): the item a campaign or coupon adds, with
 * its price, quantity, notes, edit and remove buttons.
 */
public final class HeaderItemBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView promotionImage;
    /** The same view as promotionImage. */
    @NonNull public final ImageView imageView;
    @NonNull public final TextView promotionName;
    @NonNull public final TextView promotionDetails;
    @NonNull public final TextView promotionPrice;
    @NonNull public final TextView promotionQuantity;
    @NonNull public final FloatingActionButton promotionEdit;
    @NonNull public final AppCompatImageButton promotionDelete;
    @NonNull public final LinearLayout notesLayout;
    @NonNull public final EditText notesInput;

    /**
     * Stores the arguments without checking them. Its ten parameters define the order that bind
     * must follow when passing looked-up views.
     */
    public HeaderItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView promotionImage,
            @NonNull TextView promotionName, @NonNull TextView promotionDetails, @NonNull TextView promotionPrice,
            @NonNull TextView promotionQuantity, @NonNull FloatingActionButton promotionEdit,
            @NonNull AppCompatImageButton promotionDelete, @NonNull LinearLayout notesLayout, @NonNull EditText notesInput) {
        this.rootLayout = rootLayout;
        this.promotionImage = promotionImage;
        this.imageView = promotionImage;
        this.promotionName = promotionName;
        this.promotionDetails = promotionDetails;
        this.promotionPrice = promotionPrice;
        this.promotionQuantity = promotionQuantity;
        this.promotionEdit = promotionEdit;
        this.promotionDelete = promotionDelete;
        this.notesLayout = notesLayout;
        this.notesInput = notesInput;
    }

    /** Binds the included card whose root is the given view. */
    @NonNull
    public static HeaderItemBinding bind(@NonNull View root) {
        // Each generic findViewById takes its type from the matching constructor parameter. The
        // ids must follow that parameter order: several parameters are TextView, so swapping two
        // ids compiles but binds the wrong view. The notes row comes from promotion_notes_layout
        // and its field from promotion_notes.
        return new HeaderItemBinding((ConstraintLayout) root, root.findViewById(R.id.promotion_image),
                root.findViewById(R.id.promotion_name), root.findViewById(R.id.promotion_details),
                root.findViewById(R.id.promotion_price), root.findViewById(R.id.promotion_quantity),
                root.findViewById(R.id.promotion_edit), root.findViewById(R.id.promotion_delete),
                root.findViewById(R.id.promotion_notes_layout), root.findViewById(R.id.promotion_notes));
    }

    /**
     * Returns the same ConstraintLayout that bind cast from the given root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
