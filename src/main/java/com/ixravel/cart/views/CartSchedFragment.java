package com.ixravel.cart.views;

import app.ui.BaseDialogFragment;

/**
 * Dialog fragment with no members of its own; all behaviour comes from BaseDialogFragment.
 */
public class CartSchedFragment
        extends BaseDialogFragment {
}
