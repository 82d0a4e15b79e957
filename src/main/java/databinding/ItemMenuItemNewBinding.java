/*
 * Gives typed access to the fifteen views of one menu item card, so an adapter can fill a recycled
 * card without looking up its children. The constructor only stores the references it receives.
 * getRoot returns the card itself, typed as CardView rather than View.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.views.SlantedTextView;

/**
 * Views of item_menu_item_new, one menu item card of the menu list: image, name, description,
 * calories, price (with the old price and discount mark), favourite heart, add-to-bag button and
 * the sold-out ribbon.
 */
public final class ItemMenuItemNewBinding implements ViewBinding {

    /**
     * The outermost view of the card. It is what getRoot returns and what a list adds to its rows.
     */
    @NonNull public final CardView root;
    @NonNull public final AppCompatButton addToBag;
    @NonNull public final ConstraintLayout container;
    @NonNull public final MaterialCardView cvCalories;
    @NonNull public final ImageView discountIndicator;
    @NonNull public final FrameLayout favoriteCard;
    @NonNull public final RelativeLayout favoriteContainer;
    @NonNull public final AppCompatImageView favoriteIcon;
    @NonNull public final AppCompatImageView imageItem;
    @NonNull public final AppCompatTextView itemCalories;
    @NonNull public final AppCompatTextView itemDescription;
    @NonNull public final AppCompatTextView itemName;
    @NonNull public final AppCompatTextView itemPrice;
    @NonNull public final AppCompatTextView oldPrice;
    @NonNull public final SlantedTextView stvSoldout;

    /**
     * Arguments are stored in the order given. Five AppCompatTextView parameters run in a row
     * (itemCalories, itemDescription, itemName, itemPrice, oldPrice), and favoriteIcon and
     * imageItem share a type too. A caller that passes two of them in swapped order still compiles
     * and then writes a price into the name field or an icon into the image, so keep the parameter
     * order in step with any code that constructs this class.
     */
    public ItemMenuItemNewBinding(@NonNull CardView root,
            @NonNull AppCompatButton addToBag,
            @NonNull ConstraintLayout container,
            @NonNull MaterialCardView cvCalories,
            @NonNull ImageView discountIndicator,
            @NonNull FrameLayout favoriteCard,
            @NonNull RelativeLayout favoriteContainer,
            @NonNull AppCompatImageView favoriteIcon,
            @NonNull AppCompatImageView imageItem,
            @NonNull AppCompatTextView itemCalories,
            @NonNull AppCompatTextView itemDescription,
            @NonNull AppCompatTextView itemName,
            @NonNull AppCompatTextView itemPrice,
            @NonNull AppCompatTextView oldPrice,
            @NonNull SlantedTextView stvSoldout) {
        this.root = root;
        this.addToBag = addToBag;
        this.container = container;
        this.cvCalories = cvCalories;
        this.discountIndicator = discountIndicator;
        this.favoriteCard = favoriteCard;
        this.favoriteContainer = favoriteContainer;
        this.favoriteIcon = favoriteIcon;
        this.imageItem = imageItem;
        this.itemCalories = itemCalories;
        this.itemDescription = itemDescription;
        this.itemName = itemName;
        this.itemPrice = itemPrice;
        this.oldPrice = oldPrice;
        this.stvSoldout = stvSoldout;
    }

    /**
     * Overrides ViewBinding's View return with the narrower CardView, which Java allows for
     * overriding methods. Callers get the card's API without a cast.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }
}
