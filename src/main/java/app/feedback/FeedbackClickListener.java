package app.feedback;

import android.view.View;

import app.binding.FeedbackBinding;

import app.core.PriceFormatter2;

import kotlin.text.StringsKt;

import com.ixravel.feedback.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles two buttons chosen by type. 0 goes back, and any other value submits the form through
 * the presenter.
 */
public final class FeedbackClickListener implements View.OnClickListener {

    private final int type;
    private final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity activity, int i) {
        type = i;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch(type) {
            case 0: {
                FeedbackActivity activity = this.activity;
                int i = FeedbackActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                break;
            }
            default: {
                FeedbackActivity activity = this.activity;
                int i = FeedbackActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The loading dialog is shown before the presenter runs its field checks.
                activity.showLoadingDialog();

                FeedbackPresenter feedbackPresenter = activity.feedbackPresenter;
                // A null presenter or binding ends the click by throwing, so no partial form is
                // ever sent.
                if (feedbackPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("feedbackPresenter");
                    throw null;
                }
                FeedbackBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Each field is trimmed, so input of only spaces reaches the presenter as empty
                // and fails its required check.
                String name = binding.nameInput.getText().toString().trim();

                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String email = binding.emailInput.getText().toString().trim();

                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String phone = PriceFormatter2.normalizeNumber(StringsKt.replace(binding.phoneInput.getText().toString().trim(), "+", "", false));

                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String comment = binding.commentInput.getText().toString().trim();

                feedbackPresenter.sendFeedback(name, email, phone, comment, activity.imageFile);
                break;
            }
        }
    }
}
