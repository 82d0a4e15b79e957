package app.servers;

import com.ixravel.base.BaseActivity;

import functions.Function1;

import runtime.Intrinsics;
import runtime.Lambda;

import app.binding.DataBindingBase;

import common.Unit;

/**
 * Takes the activity and hides the soft keyboard from the custom-URL field. Any argument that is
 * not a BaseActivity fails the cast.
 */
public final class HideKeyboardAction extends Lambda implements Function1 {

    public final DataBindingBase binding;

    public HideKeyboardAction(DataBindingBase dataBindingBase) {
        super(1);
        this.binding = dataBindingBase;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        Intrinsics.f(obj, "it");
        BaseActivity.hideKeyboardFrom((BaseActivity) obj, this.binding.teCustomUrl);
        return Unit.a;
    }
}
