package app.order.nav;

import com.ixravel.base.BaseActivity;

/**
 * Shows the loading dialog; the argument must be a BaseActivity.
 */
public final class ShowLoadingDialog extends ir.o_2 implements hr.l_2 {

    public ShowLoadingDialog() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        ir.m_2.f(it, "it");
        ((BaseActivity) it).showLoadingDialog();
        return vq.c0_2.a;
    }
}
