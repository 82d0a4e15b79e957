package com.ixravel.cart.views;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.BaseDialogFragment;

/**
 * Dialog fragment whose only own member is the label its view binding fills; all behaviour comes
 * from BaseDialogFragment.
 */
public class CartSchedFragment
        extends BaseDialogFragment {
    public AppCompatTextView properLabel;
}
