/*
 * One-argument callback that takes a BaseActivity and hides the soft keyboard from the binding's
 * teCustomUrl field.
 */
package app.servers;

import com.ixravel.base.BaseActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.binding.DataBindingBase;

import kotlin.Unit;

public final class HideKeyboardAction extends Lambda implements Function1 {

    public final DataBindingBase binding;

    public HideKeyboardAction(DataBindingBase dataBindingBase) {
        super(1);
        this.binding = dataBindingBase;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        // A non-null argument that is not a BaseActivity throws ClassCastException here; null is
        // rejected by the check above.
        BaseActivity.hideKeyboardFrom((BaseActivity) obj, this.binding.teCustomUrl);
        return Unit.INSTANCE;
    }
}
