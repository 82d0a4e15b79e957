package app.cart;

import com.ixravel.main.MainActivity;

public final class MainCartIdCapture extends ir.o_2 implements hr.l_2 {
    public final ir.c0_2 $currentNavigationId;

    public MainCartIdCapture(ir.c0_2 currentNavigationId) {
        super(1);
        this.$currentNavigationId = currentNavigationId;
    }

    @Override
    public final Object invoke(Object obj) {
        ir.m_2.f(obj, "it");
        MainActivity mainActivity = (MainActivity) obj;
        // Written into the shared holder so the caller can read the selected tab id after this
        // returns.
        this.$currentNavigationId.a = Integer.valueOf(mainActivity.selectedNavId);
        return vq.c0_2.a;
    }
}
