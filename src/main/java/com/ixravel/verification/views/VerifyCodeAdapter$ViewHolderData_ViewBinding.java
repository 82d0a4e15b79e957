/*
 * The $ matches the binary name of VerifyCodeAdapter.ViewHolderData, so ButterKnife.bind in that
 * holder resolves to this class. It binds the otp EditText and throws if that view is missing or
 * of another type.
 */
package com.ixravel.verification.views;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.tazaj.tazaapp.R;

import butterknife.internal.Utils;

public class VerifyCodeAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public VerifyCodeAdapter$ViewHolderData_ViewBinding(VerifyCodeAdapter.ViewHolderData data,
                                                        View view) {
        data.otp = Utils.castView(Utils.findRequiredView(view, R.id.otp, "field 'otp'"), R.id.otp, "field 'otp'", EditText.class);
    }

    @Override
    public void unbind() {
        // nothing to release
    }
}
