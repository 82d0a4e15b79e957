/*
 * Action run with the host activity that closes its dialogs and shows one alert listing every
 * message as a bullet line.
 */
package com.ixravel.cart.views;

import com.ixravel.base.BaseActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.Unit;

public final class ShowMessageListAction extends Lambda implements Function1 {
    public final List messages;

    public ShowMessageListAction(List list) {
        super(1);
        this.messages = list;
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        BaseActivity baseActivity = (BaseActivity) it;
        baseActivity.dismissDialogs();
        StringBuilder sb = new StringBuilder();
        sb.append("");
        int size = this.messages.size();
        int i = 0;
        // Each message gets a "- " prefix, and a blank line goes only between entries, so ["A",
        // "B"] becomes "- A\n\n- B". Elements are cast to String, so each one must be a String.
        while (i < size) {
            sb.append("- ");
            sb.append((String) this.messages.get(i));
            i++;
            if (i != this.messages.size()) {
                sb.append("\n\n");
            }
        }
        baseActivity.showAlertDialog("", sb.toString());
        return Unit.INSTANCE;
    }
}
