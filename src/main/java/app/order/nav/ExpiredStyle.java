package app.order.nav;

import android.widget.TextView;

import com.ixravel.base.BaseActivity;
import com.ixravel.history.views.OrderFragment;

import app.binding.DashboardBinding;

/**
 * Colours the notice label red with the red timer background once the countdown has run out.
 */
public final class ExpiredStyle extends ir.o_2 implements hr.l_2 {

    public final OrderFragment fragment;

    public ExpiredStyle(OrderFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        ir.m_2.f(it, "it");
        // The argument must be a BaseActivity; any other type throws ClassCastException.
        BaseActivity baseActivity = (BaseActivity) it;
        DashboardBinding binding = fragment.binding;
        if (binding == null) {
            ir.m_2.o("binding");
            throw null;
        }
        TextView textView = binding.noticeLabel;
        Object obj = u2.a_2.a;
        int color = u2.a_2.d_2.a(baseActivity, com.tazaj.tazaapp.R.color.red);
        textView.setTextColor(color);
        DashboardBinding binding2 = fragment.binding;
        if (binding2 == null) {
            ir.m_2.o("binding");
            throw null;
        }
        binding2.noticeLabel.setBackground(u2.a_2.c_2.b(baseActivity, com.tazaj.tazaapp.R.drawable.bg_countdown_timer_red));
        return vq.c0_2.a;
    }
}
