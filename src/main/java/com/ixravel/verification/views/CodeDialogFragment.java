package com.ixravel.verification.views;

/**
 * The code dialog of the guest screen for an account without a phone number: it asks for the
 * phone first, then for the code sent to it (see {@link VerifyCodeDialogFragment}).
 */
public class CodeDialogFragment extends VerifyCodeDialogFragment {
}
