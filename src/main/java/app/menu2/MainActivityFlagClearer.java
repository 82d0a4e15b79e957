package app.menu2;

import com.ixravel.main.MainActivity;

/**
 * Clears forceLocation on the activity it receives.
 */
public final class MainActivityFlagClearer extends ir.o_2 implements hr.l_2 {
    public MainActivityFlagClearer() {
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        ir.m_2.f(object, "it");
        ((MainActivity)object).forceLocation = false;
        return vq.c0_2.a;
    }
}
