package app.order.nav;

import com.ixravel.main.MainActivity;

import app.core.PriceFormatter2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Puts the order's display id into the translated "ORDER (x)" label and sets it as the main menu
 * label.
 */
public final class OrderTitleSetter extends Lambda implements Function1 {

    public final ObjectRef displayId;

    public OrderTitleSetter(ObjectRef displayId) {
        super(1);
        this.displayId = displayId;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");

        // The argument must be a MainActivity.
        MainActivity mainActivity = (MainActivity) it;

        // Translated label for the "order_caps" key, "ORDER (x)" by default
        String label = androidx.recyclerview.widget.Translations.translate("order_caps", "ORDER (x)",
                "getInstance().getTransla\u2026.ORDER_CAPS, \"ORDER (x)\")");

        // Localize the display id
        String localizedId = PriceFormatter2.localize((String) displayId.element);
        Intrinsics.checkNotNullExpressionValue(localizedId, "localize(displayId)");

        // Replace occurrences of "(x)" in `label` with `localizedId`
        String menuLabel = kotlin.text.StringsKt.replace(label, "(x)", localizedId, false);

        // Finally, set the label
        mainActivity.setMenuLabel(menuLabel);

        return Unit.INSTANCE;
    }
}
