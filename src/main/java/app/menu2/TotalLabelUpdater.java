/*
 * Either writes the running total into the menu's total price label or schedules a follow-up task,
 * depending on the mode given at construction. In mode 0 it checks the cart in AppCache: with
 * items, it formats the menu presenter's total; with none, it formats zero. It orders the label
 * and the amount by text direction. Any other mode posts a FragmentDelayedTask with argument 1 to
 * the main looper after 250 ms.
 */
package app.menu2;

import android.os.Handler;
import android.os.Looper;

import databinding.FragmentMenuNewBinding;
import app.core.AppCache;
import app.core.LocaleManager;
import app.core.PriceFormatter2;
import com.ixravel.newmenu.views.NewMenuFragment;
import kotlin.jvm.internal.Intrinsics;

public final class TotalLabelUpdater implements Runnable {
    /**
     * Chooses the branch in run: 0 updates the label, and every other value posts the delayed
     * task.
     */
    public final int mode;
    public final NewMenuFragment fragment;

    public TotalLabelUpdater(NewMenuFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Mode 0 refreshes the total label; any other mode schedules a delayed task on the main thread.
        switch (this.mode) {
            default: {
                NewMenuFragment newMenuFragment = this.fragment;
                int defaultValue = NewMenuFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(newMenuFragment, "this$0");
                // The Handler is built on the main looper, so the task runs on the UI thread
                // whichever thread calls run; the delay is 250 milliseconds.
                new Handler(Looper.getMainLooper()).postDelayed(new FragmentDelayedTask(newMenuFragment, 1), 250L);
                break;
            }
            case 0: {
                StringBuilder builder;
                FragmentMenuNewBinding binding;
                NewMenuFragment newMenuFragment = this.fragment;
                int defaultValue = NewMenuFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(newMenuFragment, "this$0");
                // Only a non-empty cart reads menuPresenter; with zero items the label shows a
                // formatted 0.0 even if menuPresenter is still unset.
                if (AppCache.getInstance().getCartMenuItems().size() > 0) {
                    // Right-to-left layouts put the translated total word first, then one space,
                    // then the price; left-to-right layouts put the price first.
                    if (LocaleManager.getInstance().isRtl()) {
                        binding = newMenuFragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        builder = new StringBuilder();
                        builder.append(AppCache.getInstance().translateWithFallback("total", "TOTAL"));
                        builder.append(' ');
                        // The presenter is checked before any text is set, so an unset presenter
                        // throws and leaves the label unchanged.
                        if (newMenuFragment.menuPresenter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                            throw null;
                        }
                        builder.append(PriceFormatter2.formatPrice(newMenuFragment.menuPresenter.getTotal()));
                        binding.totalPrice.setText(builder.toString());
                    } else {
                        binding = newMenuFragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        builder = new StringBuilder();
                        if (newMenuFragment.menuPresenter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                            throw null;
                        }
                        // This uses the same parts as the right-to-left branch in reverse order:
                        // formatted total, one space, total word.
                        builder.append(PriceFormatter2.formatPrice(newMenuFragment.menuPresenter.getTotal()).toString());
                        builder.append(' ');
                        builder.append(AppCache.getInstance().translateWithFallback("total", "TOTAL"));
                        binding.totalPrice.setText(builder.toString());
                    }
                } else if (LocaleManager.getInstance().isRtl()) {
                    binding = newMenuFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    builder = new StringBuilder();
                    builder.append(AppCache.getInstance().translateWithFallback("total", "TOTAL"));
                    builder.append(' ');
                    // Zero goes through the same formatter, so the empty-cart label matches the
                    // number format of a real total.
                    builder.append(PriceFormatter2.formatPrice(0.0));
                    binding.totalPrice.setText(builder.toString());
                } else {
                    binding = newMenuFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    builder = new StringBuilder();
                    // This is the left-to-right empty-cart label: formatted zero, one space, then
                    // the translated total word.
                    builder.append(PriceFormatter2.formatPrice(0.0).toString());
                    builder.append(' ');
                    builder.append(AppCache.getInstance().translateWithFallback("total", "TOTAL"));
                    binding.totalPrice.setText(builder.toString());
                }
            }
        }
    }
}
