/*
 * Fills the add or update address dialog's fields from its view tree: each id is found under the
 * given root and checked against its field's class before assignment. This binder stores nothing,
 * so unbind has nothing to clear and the fields keep their views after it.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tazaj.tazaapp.R;

/**
 * Binder for UpdateAddAddressDialogFragment, found by ButterKnife.bind through the class name plus
 * the _ViewBinding suffix. Fills each bound field from the inflated dialog root.
 */
public class UpdateAddAddressDialogFragment_ViewBinding implements Unbinder {
    /**
     * view is the root to search. Lookups run in order, and the first absent id throws
     * IllegalStateException naming the quoted field, leaving the fields after it untouched.
     */
    public UpdateAddAddressDialogFragment_ViewBinding(UpdateAddAddressDialogFragment target, View view) {
        // findRequiredView only checks that the view is present; castView then checks the class
        // and throws IllegalStateException with the same field text if the view is of another
        // type.
        target.container = Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.content = Utils.castView(Utils.findRequiredView(view, R.id.content, "field 'content'"), R.id.content, "field 'content'", ConstraintLayout.class);
        target.card = Utils.castView(Utils.findRequiredView(view, R.id.card, "field 'card'"), R.id.card, "field 'card'", CardView.class);
        // close must be an ImageButton or a subclass: AppCompatImageButton passes, a plain
        // ImageView does not.
        target.close = Utils.castView(Utils.findRequiredView(view, R.id.close, "field 'close'"), R.id.close, "field 'close'", ImageButton.class);
        target.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.noteLabel = Utils.castView(Utils.findRequiredView(view, R.id.note_label, "field 'noteLabel'"), R.id.note_label, "field 'noteLabel'", TextView.class);
        // note and phoneNumber are typed EditText, so a TextInputEditText or AppCompatEditText in
        // the layout still passes.
        target.note = Utils.castView(Utils.findRequiredView(view, R.id.note, "field 'note'"), R.id.note, "field 'note'", EditText.class);
        target.phoneNumberLabel = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_label, "field 'phoneNumberLabel'"), R.id.phone_number_label, "field 'phoneNumberLabel'", TextView.class);
        target.phoneNumberPrefix = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_prefix, "field 'phoneNumberPrefix'"), R.id.phone_number_prefix, "field 'phoneNumberPrefix'", TextView.class);
        // phoneNumberContainer is an androidx CardView; a MaterialCardView also passes, since it
        // extends CardView.
        target.phoneNumberContainer = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_container, "field 'phoneNumberContainer'"), R.id.phone_number_container, "field 'phoneNumberContainer'", CardView.class);
        target.phoneNumberError = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_error, "field 'phoneNumberError'"), R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
        target.phoneNumber = Utils.castView(Utils.findRequiredView(view, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", EditText.class);
        // skip, confirm and save are typed Button; a MaterialButton passes, since it extends
        // Button through AppCompatButton.
        target.skip = Utils.castView(Utils.findRequiredView(view, R.id.skip, "field 'skip'"), R.id.skip, "field 'skip'", Button.class);
        target.confirm = Utils.castView(Utils.findRequiredView(view, R.id.confirm, "field 'confirm'"), R.id.confirm, "field 'confirm'", Button.class);
        // Four icon and label pairs follow, one for each place kind in the ids (home, work,
        // friends house, hangout), and each image and its text are separate fields.
        target.ivHome = Utils.castView(Utils.findRequiredView(view, R.id.iv_home, "field 'ivHome'"), R.id.iv_home, "field 'ivHome'", ImageView.class);
        target.ivWork = Utils.castView(Utils.findRequiredView(view, R.id.iv_work, "field 'ivWork'"), R.id.iv_work, "field 'ivWork'", ImageView.class);
        target.ivFriendsHouse = Utils.castView(Utils.findRequiredView(view, R.id.iv_friends_house, "field 'ivFriendsHouse'"), R.id.iv_friends_house, "field 'ivFriendsHouse'", ImageView.class);
        target.ivHangout = Utils.castView(Utils.findRequiredView(view, R.id.iv_hangout, "field 'ivHangout'"), R.id.iv_hangout, "field 'ivHangout'", ImageView.class);
        target.tvHome = Utils.castView(Utils.findRequiredView(view, R.id.tv_home, "field 'tvHome'"), R.id.tv_home, "field 'tvHome'", TextView.class);
        target.tvWork = Utils.castView(Utils.findRequiredView(view, R.id.tv_work, "field 'tvWork'"), R.id.tv_work, "field 'tvWork'", TextView.class);
        target.tvFriendsHouse = Utils.castView(Utils.findRequiredView(view, R.id.tv_friends_house, "field 'tvFriendsHouse'"), R.id.tv_friends_house, "field 'tvFriendsHouse'", TextView.class);
        target.tvHangout = Utils.castView(Utils.findRequiredView(view, R.id.tv_hangout, "field 'tvHangout'"), R.id.tv_hangout, "field 'tvHangout'", TextView.class);
        target.save = Utils.castView(Utils.findRequiredView(view, R.id.save, "field 'save'"), R.id.save, "field 'save'", Button.class);
    }

    /**
     * Empty because no reference was kept; the dialog's fields remain set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
