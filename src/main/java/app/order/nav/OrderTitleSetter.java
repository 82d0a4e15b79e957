package app.order.nav;

import com.ixravel.main.MainActivity;

import app.core.PriceFormatter2;

/**
 * Puts the order's display id into the translated "ORDER (x)" label and sets it as the main menu
 * label.
 */
public final class OrderTitleSetter extends ir.o_2 implements hr.l_2 {

    public final ir.c0_2 displayId;

    public OrderTitleSetter(ir.c0_2 displayId) {
        super(1);
        this.displayId = displayId;
    }

    @Override
    public final Object invoke(Object it) {
        ir.m_2.f(it, "it");

        // The argument must be a MainActivity.
        MainActivity mainActivity = (MainActivity) it;

        // Translated label for the "order_caps" key, "ORDER (x)" by default
        String label = androidx.recyclerview.widget.f.b("order_caps", "ORDER (x)",
                "getInstance().getTransla\u2026.ORDER_CAPS, \"ORDER (x)\")");

        // Localize the display id
        String localizedId = PriceFormatter2.localize((String) displayId.a);
        ir.m_2.e(localizedId, "localize(displayId)");

        // Replace occurrences of "(x)" in `label` with `localizedId`
        String menuLabel = au.m_2.s(label, "(x)", localizedId);

        // Finally, set the label
        mainActivity.setMenuLabel(menuLabel);

        return vq.c0_2.a;
    }
}
