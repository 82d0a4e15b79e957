package app.curbside;

import com.ixravel.curbside.CurbsideFragment;
import com.ixravel.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs when the curbside car is confirmed inside MainActivity: goes back to the screen that opened
 * the curbside screen, which reads the chosen car from AppCache.
 */
public final class CurbsideMainCallback implements Function1<MainActivity, Unit> {
    public final CurbsideFragment fragment;

    public CurbsideMainCallback(CurbsideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(MainActivity activity) {
        activity.onBackPressed();
        return Unit.INSTANCE;
    }
}
