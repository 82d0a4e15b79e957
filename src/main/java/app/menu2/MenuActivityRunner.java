package app.menu2;

import com.ixravel.base.BaseActivity;
import com.ixravel.newmenu.views.NewMenuFragment;

/**
 * Takes the activity and defers the app bar sizing to its UI thread.
 */
public final class MenuActivityRunner extends ir.o_2 implements hr.l_2 {
    public final NewMenuFragment fragment;

    public MenuActivityRunner(NewMenuFragment newMenuFragment) {
        super(1);
        this.fragment = newMenuFragment;
    }

    @Override
    public final Object invoke(Object object) {
        ir.m_2.f(object, "it");
        BaseActivity baseActivity = (BaseActivity)object;

        // Layout params must be changed on the UI thread, whatever thread invokes this.
        baseActivity.runOnUiThread(new MenuAppBarSizer(baseActivity, fragment));
        return vq.c0_2.a;
    }
}
