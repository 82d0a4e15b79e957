package app.views;

import com.ixravel.base.BaseActivity;

import hr.l_2;

import ir.m_2;
import ir.o_2;

import vq.c0_2;

/**
 * Closes any open dialogs first, then shows the message alone.
 */
public final class DismissAndShowMessageAction extends o_2 implements l_2 {

    public final String message;

    public DismissAndShowMessageAction(String str) {
        super(1);
        this.message = str;
    }

    @Override
    public final Object invoke(Object it) {
        m_2.f(it, "it");
        BaseActivity baseActivity = (BaseActivity) it;
        baseActivity.dismissDialogs();
        baseActivity.showAlertDialog("", this.message);
        return c0_2.a;
    }
}
