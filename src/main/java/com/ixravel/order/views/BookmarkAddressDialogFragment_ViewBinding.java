/*
 * Connects the views in an inflated layout to the fields of BookmarkAddressDialogFragment by
 * resource id; ButterKnife.bind in the fragment's onCreateView creates this class by its naming
 * convention. The constructor does all the work, and unbind does nothing.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.tazaj.tazaapp.R;

import butterknife.internal.Utils;

public class BookmarkAddressDialogFragment_ViewBinding implements Unbinder {
    /**
     * Fills each field in turn from the given root view, so every listed id must exist in the
     * layout passed to inflate.
     */
    public BookmarkAddressDialogFragment_ViewBinding(BookmarkAddressDialogFragment bookmarkAddressDialogFragment, View view) {
        // findRequiredView throws when the id is absent from the hierarchy, and castView throws
        // when the view found is not the expected class, using the quoted field name in the
        // message; both failures happen at bind time rather than at first use.
        bookmarkAddressDialogFragment.container = Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        bookmarkAddressDialogFragment.content = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.content, "field 'content'"), com.tazaj.tazaapp.R.id.content, "field 'content'", ConstraintLayout.class);
        bookmarkAddressDialogFragment.card = Utils.castView(Utils.findRequiredView(view, R.id.card, "field 'card'"), R.id.card, "field 'card'", CardView.class);
        bookmarkAddressDialogFragment.title = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.title, "field 'title'"), com.tazaj.tazaapp.R.id.title, "field 'title'", TextView.class);
        bookmarkAddressDialogFragment.cancel = Utils.castView(Utils.findRequiredView(view, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", Button.class);
        bookmarkAddressDialogFragment.save = Utils.castView(Utils.findRequiredView(view, R.id.save, "field 'save'"), R.id.save, "field 'save'", Button.class);
        bookmarkAddressDialogFragment.ivHome = Utils.castView(Utils.findRequiredView(view, R.id.ivHome, "field 'ivHome'"), R.id.ivHome, "field 'ivHome'", ImageView.class);
        bookmarkAddressDialogFragment.ivWork = Utils.castView(Utils.findRequiredView(view, R.id.ivWork, "field 'ivWork'"), R.id.ivWork, "field 'ivWork'", ImageView.class);
        bookmarkAddressDialogFragment.ivFriendsHouse = Utils.castView(Utils.findRequiredView(view, R.id.ivFriendsHouse, "field 'ivFriendsHouse'"), R.id.ivFriendsHouse, "field 'ivFriendsHouse'", ImageView.class);
        bookmarkAddressDialogFragment.ivHangout = Utils.castView(Utils.findRequiredView(view, R.id.ivHangout, "field 'ivHangout'"), R.id.ivHangout, "field 'ivHangout'", ImageView.class);
        bookmarkAddressDialogFragment.tvHome = Utils.castView(Utils.findRequiredView(view, R.id.tvHome, "field 'tvHome'"), R.id.tvHome, "field 'tvHome'", TextView.class);
        bookmarkAddressDialogFragment.tvWork = Utils.castView(Utils.findRequiredView(view, R.id.tvWork, "field 'tvWork'"), R.id.tvWork, "field 'tvWork'", TextView.class);
        bookmarkAddressDialogFragment.tvFriendsHouse = Utils.castView(Utils.findRequiredView(view, R.id.tvFriendsHouse, "field 'tvFriendsHouse'"), R.id.tvFriendsHouse, "field 'tvFriendsHouse'", TextView.class);
        bookmarkAddressDialogFragment.tvHangout = Utils.castView(Utils.findRequiredView(view, R.id.tvHangout, "field 'tvHangout'"), R.id.tvHangout, "field 'tvHangout'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
