package app.cart;

import com.ixravel.base.BaseActivity;

/**
 * Activity callback that only shows the loading dialog; the argument must be a BaseActivity.
 */
public final class ShowLoadingDialogLambda extends ir.o_2 implements hr.l_2 {
    public ShowLoadingDialogLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ir.m_2.f(obj, "it");
        ((BaseActivity) obj).showLoadingDialog();
        return vq.c0_2.a;
    }
}
