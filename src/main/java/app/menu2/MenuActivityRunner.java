/*
 * Given a BaseActivity, posts a MenuAppBarSizer for the held fragment to that activity's UI
 * thread, so the toolbar is resized there.
 */
package app.menu2;

import com.ixravel.base.BaseActivity;
import com.ixravel.newmenu.views.NewMenuFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MenuActivityRunner extends Lambda implements Function1 {
    public final NewMenuFragment fragment;

    public MenuActivityRunner(NewMenuFragment newMenuFragment) {
        super(1);
        this.fragment = newMenuFragment;
    }

    @Override
    public final Object invoke(Object object) {
        // A null activity throws here, before anything is posted.
        Intrinsics.checkNotNullParameter(object, "it");
        BaseActivity baseActivity = (BaseActivity)object;

        baseActivity.runOnUiThread(new MenuAppBarSizer(baseActivity, fragment));
        return Unit.INSTANCE;
    }
}
