package menu;

import com.ixravel.main.MainActivity;

import vq.c0_2;

public final class ShowLoadingDialogAction extends ir.o_2 implements hr.l_2 {
    public ShowLoadingDialogAction() {
        super(1);
    }

    /**
     * The argument must be a MainActivity; anything else throws ClassCastException.
     */
    @Override
    public final Object invoke(Object it) {
        ((MainActivity) it).showLoadingDialog();
        return c0_2.a;
    }
}
