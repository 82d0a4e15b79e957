/*
 * Routes clicks on the feedback screen to the activity, and the type fixed at construction picks
 * the action. On submit, it reads the four form fields from the activity's binding and trims them.
 * Plus signs are stripped from the phone before it is normalized. All of it goes to the feedback
 * presenter with any picked image file, and the presenter validates and sends the form.
 */
package app.feedback;

import android.view.View;

import app.binding.FeedbackBinding;

import app.core.PriceFormatter2;

import kotlin.text.StringsKt;

import com.ixravel.feedback.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the screen's buttons chosen by type. 0 goes back, 5 opens the image picker, 12 removes
 * the picked image, and any other value submits the form through the presenter.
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
                // Throws if the listener was built with a null activity, before going back.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                break;
            }
            case 5: {
                activity.openImagePicker();
                break;
            }
            case 12: {
                // Only the reference is dropped; the form is then sent without an attachment.
                activity.imageFile = null;
                activity.binding.imgContainer.setVisibility(View.GONE);
                activity.binding.imageEmptyContainer.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                FeedbackActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The loading dialog is shown before the presenter has validated anything.
                activity.showLoadingDialog();

                // An unset presenter or binding throws instead of submitting, so the activity must
                // have created both before this listener can submit.
                FeedbackPresenter feedbackPresenter = activity.feedbackPresenter;
                if (feedbackPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("feedbackPresenter");
                    throw null;
                }
                FeedbackBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String name = binding.fullName.getText().toString().trim();

                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String email = binding.username.getText().toString().trim();

                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Every plus sign is removed before PriceFormatter2.normalizeNumber runs, so an
                // input of "+1 555" reaches it as "1 555". The presenter's phone check then runs
                // on the normalized result.
                String phone = PriceFormatter2.normalizeNumber(StringsKt.replace(binding.phoneNumber.getText().toString().trim(), "+", "", false));

                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String comment = binding.comment.getText().toString().trim();

                // imageFile is null when no image was picked or the remove button cleared it, and
                // the presenter then sends the form without an attachment.
                feedbackPresenter.sendFeedback(name, email, phone, comment, activity.imageFile);
                break;
            }
        }
    }
}
