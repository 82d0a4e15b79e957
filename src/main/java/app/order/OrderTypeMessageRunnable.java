/*
 * Shows a message from the order type fragment on its host activity, when run as a Runnable. Type
 * 0 shows it as a toast, and any other type shows an alert with an OK button. Both happen only
 * when the host is a BaseActivity. A fragment with no activity, or a host of another class, shows
 * nothing.
 */
package app.order;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixravel.base.BaseActivity;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.order.views.ShowAlertWithOkAction;
import com.ixravel.order.views.ShowToastAction;

import kotlin.jvm.internal.Intrinsics;

public final class OrderTypeMessageRunnable implements Runnable {

    private final int type;
    private final OrderTypeFragment fragment;
    private final String message;

    public OrderTypeMessageRunnable(OrderTypeFragment fragment, String message, int i) {
        type = i;
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        switch(type) {
            case 0: {
                Fragment fragment = this.fragment;
                String message = this.message;
                int i = OrderTypeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null message throws here, before the toast is built.
                Intrinsics.checkNotNullParameter(message, "$message");
                // getActivity is read when the runnable runs, so a fragment detached by then gets
                // no toast.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    BaseActivity baseActivity = (BaseActivity) (activity instanceof BaseActivity ? activity : null);
                    ShowToastAction action = new ShowToastAction(message);
                    if (baseActivity != null) {
                        action.invoke(baseActivity);
                    }
                }
                break;
            }
            default: {
                OrderTypeFragment fragment = this.fragment;
                String message = this.message;
                int i = OrderTypeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    BaseActivity baseActivity = (BaseActivity) (activity instanceof BaseActivity ? activity : null);
                    // Unlike the toast, the alert action is built with the fragment as well as the
                    // message.
                    ShowAlertWithOkAction action = new ShowAlertWithOkAction(fragment, message);
                    if (baseActivity != null) {
                        action.invoke(baseActivity);
                    }
                }
                break;
            }
        }
    }
}
