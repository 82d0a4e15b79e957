package app.curbside;

import android.app.Activity;

import com.ixravel.curbside.CurbsideFragment;
import com.ixravel.main.NavigationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs when the curbside car is confirmed inside NavigationActivity: finishes it with RESULT_OK,
 * which the order type screen's curbside launcher takes as "curbside chosen".
 */
public final class CurbsideNavCallback implements Function1<NavigationActivity, Unit> {
    public final CurbsideFragment fragment;

    public CurbsideNavCallback(CurbsideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(NavigationActivity activity) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        return Unit.INSTANCE;
    }
}
