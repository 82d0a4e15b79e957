package app.cart;

import com.ixravel.main.NavigationActivity;

public final class NavCartIdCapture extends ir.o_2 implements hr.l_2 {
    public final ir.c0_2 $currentNavigationId;

    public NavCartIdCapture(ir.c0_2 currentNavigationId) {
        super(1);
        this.$currentNavigationId = currentNavigationId;
    }

    @Override
    public final Object invoke(Object obj) {
        ir.m_2.f(obj, "it");
        NavigationActivity navigationActivity = (NavigationActivity) obj;
        // Written into the shared holder so the caller can read the current navigation id after
        // this returns.
        this.$currentNavigationId.a = Integer.valueOf(navigationActivity.currentNavigationId);
        return vq.c0_2.a;
    }
}
