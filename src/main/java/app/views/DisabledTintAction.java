package app.views;

import com.ixravel.base.BaseActivity;
import com.ixravel.promotions.views.PromotionFragment;

import app.binding.FragmentPromotionBinding;

import hr.l_2;

import ir.m_2;
import ir.o_2;

import vq.c0_2;

/**
 * Greys out the promotion action button using the activity passed in.
 */
public final class DisabledTintAction extends o_2 implements l_2 {

    public final PromotionFragment fragment;

    public DisabledTintAction(PromotionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        m_2.f(it, "it");
        BaseActivity activity = (BaseActivity) it;
        FragmentPromotionBinding fragmentPromotionBinding = this.fragment.binding;
        // When binding is null, the tint is never set and this ends with an exception.
        if (fragmentPromotionBinding == null) {
            m_2.o("binding");
            throw null;
        }
        fragmentPromotionBinding.actionButton.setBackgroundTintList(u2.a_2.b(activity, com.tazaj.tazaapp.R.color.disabled));
        return c0_2.a;
    }
}
