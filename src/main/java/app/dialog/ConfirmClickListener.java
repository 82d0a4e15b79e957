/*
 * Handles a dialog's confirming button for several screens, chosen by the type code given at
 * construction. Code 0 does nothing, code 1 leaves the feedback screen, and any other code resumes
 * the order from an order-type fragment. The target must match the type its code expects, or the
 * cast throws.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixravel.base.BaseActivity;
import com.ixravel.feedback.FeedbackActivity;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.order.views.OrderTypeFragment.ResumeOrderAction;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
  public final int type;
  public final Object target;

  public ConfirmClickListener(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (type) {
      case 0:
        break;
      case 1:
      {
        FeedbackActivity activity = (FeedbackActivity) target;
        activity.onBackPressed();
        // finish runs after onBackPressed, so the activity is asked to finish whatever the back
        // handling did.
        activity.finish();
        break;
      }
      default:
      {
        Fragment fragment = (OrderTypeFragment) target;
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
          // The action runs only when the fragment is attached and its activity is a BaseActivity;
          // the dialog is dismissed in every case.
          BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
          ResumeOrderAction action = new ResumeOrderAction();
          if (baseActivity != null) {
            action.invoke(baseActivity);
          }
        }
        dialog.dismiss();
        break;
      }
    }
  }

}
