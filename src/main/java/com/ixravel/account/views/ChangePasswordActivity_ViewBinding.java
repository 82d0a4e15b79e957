/*
 * Binds the change-password screen's views into the matching fields of a ChangePasswordActivity.
 * The constructor runs once with the activity and its root view. It looks up fourteen views by id,
 * checks each one's type, and stores it in the activity field of the same name. After that the
 * activity can use the fields directly. Unbinding does nothing, so the fields keep their views.
 */
package com.ixravel.account.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.tazaj.tazaapp.R;
import com.google.android.material.button.MaterialButton;

/**
 * This binding class is paired with ChangePasswordActivity by name. It writes straight into that
 * activity's fields, so those fields must not be private.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Utils.findRequiredView throws when an id is absent from the view tree, and the quoted string
     * names the field in that error. Utils.castView then checks that the found view is an instance
     * of the given class and throws if it is not, so the layout must keep these ids and widget
     * types.
     */
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity activity, View view) {
        // The imported R and the fully qualified R used on the following lines are the same class,
        // so all ids come from one resource table.
        activity.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        activity.back = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.back, "field 'back'"), com.tazaj.tazaapp.R.id.back, "field 'back'", MaterialButton.class);
        activity.action = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.action, "field 'action'"), com.tazaj.tazaapp.R.id.action, "field 'action'", MaterialButton.class);
        activity.cart = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.cart, "field 'cart'"), com.tazaj.tazaapp.R.id.cart, "field 'cart'", ConstraintLayout.class);
        activity.confirm = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.confirm, "field 'confirm'"), com.tazaj.tazaapp.R.id.confirm, "field 'confirm'", MaterialButton.class);
        activity.currentPasswordLabel = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.current_password_label, "field 'currentPasswordLabel'"), com.tazaj.tazaapp.R.id.current_password_label, "field 'currentPasswordLabel'", TextView.class);
        activity.newPasswordLabel = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.new_password_label, "field 'newPasswordLabel'"), com.tazaj.tazaapp.R.id.new_password_label, "field 'newPasswordLabel'", TextView.class);
        activity.confirmNewPasswordLabel = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.confirm_new_password_label, "field 'confirmNewPasswordLabel'"), com.tazaj.tazaapp.R.id.confirm_new_password_label, "field 'confirmNewPasswordLabel'", TextView.class);
        activity.confirmNewPassword = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.confirm_new_password, "field 'confirmNewPassword'"), com.tazaj.tazaapp.R.id.confirm_new_password, "field 'confirmNewPassword'", EditText.class);
        activity.newPassword = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.new_password, "field 'newPassword'"), com.tazaj.tazaapp.R.id.new_password, "field 'newPassword'", EditText.class);
        activity.currentPassword = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.current_password, "field 'currentPassword'"), com.tazaj.tazaapp.R.id.current_password, "field 'currentPassword'", EditText.class);
        activity.currentPasswordError = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.current_password_error, "field 'currentPasswordError'"), com.tazaj.tazaapp.R.id.current_password_error, "field 'currentPasswordError'", TextView.class);
        activity.newPasswordError = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.new_password_error, "field 'newPasswordError'"), com.tazaj.tazaapp.R.id.new_password_error, "field 'newPasswordError'", TextView.class);
        activity.confirmNewPasswordError = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.confirm_new_password_error, "field 'confirmNewPasswordError'"), com.tazaj.tazaapp.R.id.confirm_new_password_error, "field 'confirmNewPasswordError'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the activity keeps its view references after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
