package app.views;

import com.ixravel.base.BaseActivity;

import hr.l_2;

import ir.m_2;
import ir.o_2;

import app.core.AppCache;

import vq.c0_2;

/**
 * Shows the given message with one OK button that only closes the dialog.
 */
public final class ShowMessageAction extends o_2 implements l_2 {

    public final String message;

    public ShowMessageAction(String str) {
        super(1);
        this.message = str;
    }

    @Override
    public final Object invoke(Object it) {
        m_2.f(it, "it");
        ((BaseActivity) it).showAlertDialog("", this.message, AppCache.getInstance().translate("ok"), DismissOnClickListener.instance);
        return c0_2.a;
    }
}
