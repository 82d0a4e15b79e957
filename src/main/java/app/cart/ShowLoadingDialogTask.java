package app.cart;

import com.ixravel.base.BaseActivity;

/**
 * Activity callback that shows the BaseActivity's loading dialog and returns.
 */
public final class ShowLoadingDialogTask extends ir.o_2 implements hr.l_2 {
    public ShowLoadingDialogTask() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ir.m_2.f(obj, "it");
        ((BaseActivity) obj).showLoadingDialog();
        return vq.c0_2.a;
    }
}
