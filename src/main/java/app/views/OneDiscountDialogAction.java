package app.views;

import com.ixravel.base.BaseActivity;
import com.ixravel.promotions.views.PromotionFragment;

import hr.l_2;

import ir.m_2;
import ir.o_2;

import app.core.AppCache;

import vq.c0_2;

/**
 * Asks before replacing a discount. Yes clears the coupon and avails the promotion; no only closes
 * the dialog.
 */
public final class OneDiscountDialogAction extends o_2 implements l_2 {

    public final PromotionFragment fragment;

    public OneDiscountDialogAction(PromotionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        m_2.f(it, "it");
        ((BaseActivity) it).showAlertDialog("", AppCache.getInstance().translateWithFallback("one_discount_only_message", "You can only apply one discount at a time. Currently applied discount will be removed"), AppCache.getInstance().translate("yes_caps"), new PromotionConfirmListener(this.fragment), AppCache.getInstance().translate("no_caps"), DismissDialogListener.instance);
        return c0_2.a;
    }
}
