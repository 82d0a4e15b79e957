package newmenu;

import com.ixravel.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Run on the main activity before the order-type screen opens from the menu: the order type is
 * being changed on purpose, so a back press from that screen is not remembered and the forced
 * location prompt is not shown again.
 */
public final class OrderTypeChangeAction implements Function1<MainActivity, Unit> {

    @Override
    public Unit invoke(MainActivity activity) {
        activity.orderTypeBackPressed = false;
        activity.forceLocation = false;
        return Unit.INSTANCE;
    }
}
