/*
 * Validates the feedback form and posts it to the feedback API. Each field is checked in turn, and
 * its error on the view is set or cleared. A request is built only when all four fields pass, as
 * multipart when an image file is given. The callback handles the outcome: on success it tracks
 * analytics, logs a LeaveReview event and shows a confirmation, and on failure it goes through
 * ErrorHandler. The constructor registers the presenter with the view, and start prepares the
 * view's widgets, fonts and texts.
 */
package app.feedback;

import analytics.AnalyticsManager;

import app.core.AppCache;
import app.core.ErrorHandler;
import app.core.PriceFormatter2;
import app.network.ApiClient;
import app.network.RequestConfig;
import app.network.ResponseCallback;
import app.network.services.FeedbackApi;

import config.AppConfig;

import java.io.File;
import java.util.HashMap;

import retrofit2.Call;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class FeedbackPresenterImpl implements FeedbackPresenter {
    private final FeedbackView view;

    public FeedbackPresenterImpl(FeedbackView view) {
        this.view = view;
        // The view receives its presenter during construction, so it can call back once the
        // constructor returns.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    public void sendFeedback(final String name, final String email, final String phone, final String comment, File imageFile) {
        // Checks do not stop at the first failure, so every invalid field gets its message in one
        // pass. An empty string clears a message left from an earlier attempt.
        boolean isValid = true;

        // Emptiness is tested first, so a blank name gets the required message rather than the
        // format message.
        if(name.isEmpty()){
            view.showNameError(AppCache.getInstance().translate("full_name_required"));
            isValid = false;
        } else if (!PriceFormatter2.isValidName(name)) {
            view.showNameError(AppCache.getInstance().translateWithFallback("name_validation", "Name fields should not accept numbers and special character."));
            isValid = false;
        } else {
            view.showNameError("");
        }

        if(email.isEmpty()){
            view.showEmailError(AppCache.getInstance().translate("email_address_required"));
            isValid = false;
        } else if(!PriceFormatter2.isValidEmail(email)){
            view.showEmailError(AppCache.getInstance().translate("email_address_invalid"));
            isValid = false;
        } else {
            view.showEmailError("");
        }

        if(phone.isEmpty()){
            view.showPhoneError(AppCache.getInstance().translate("phone_number_required"));
            isValid = false;
        } else if(!PriceFormatter2.isValidPhone(phone)) {
            view.showPhoneError(AppCache.getInstance().translate("phone_number_invalid"));
            isValid = false;
        } else {
            view.showPhoneError("");
        }

        if(comment.isEmpty()){
            view.showCommentError(AppCache.getInstance().translate("comment_required"));
            isValid = false;
        } else {
            view.showCommentError("");
        }

        if (isValid) {
            // The subject comes from the current concept label; for example, a label of Demo gives
            // "Demo: Customer Feedback". It is sent with the form and logged on success.
            final String subject = AppCache.getInstance().getConcept().getLabel() + ": Customer Feedback";
            FeedbackApi feedbackApi = ApiClient.instance.createService(FeedbackApi.class);
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    // Mixpanel tracking runs only when analytics is enabled, the client exists and
                    // the user has not opted out; the confirmation below is shown either way.
                    if (AppConfig.isAnalyticsEnabled() && AnalyticsManager.mixpanel != null && !AnalyticsManager.mixpanel.hasOptedOutTracking()) {
                        AnalyticsManager.mixpanel.track("send_feedback", null);
                    }

                    HashMap<String, String> params = new HashMap<>();
                    params.put("Name", name);
                    params.put("Email", email);
                    params.put("Phone Number", phone);
                    params.put("Subject", subject);
                    params.put("Comment", comment);

                    // The logged parameters carry the values exactly as sent, including the
                    // derived subject.
                    view.logEvent("LeaveReview", params, null, 0);

                    view.showSuccess(AppCache.getInstance().translate("feedback_sent"));
                }

                @Override
                public void onError(Object error) {
                    // ErrorHandler handles the error first. The view then shows the message that
                    // ErrorHandler.fromError builds from the error and the translated
                    // feedback_error text.
                    ErrorHandler.handle(error);
                    String feedbackMessage = AppCache.getInstance().translate("feedback_error");
                    view.showMessage(ErrorHandler.fromError(error, feedbackMessage, null));
                }
            };

            Call<ResponseBody> request;
            if (imageFile != null) {
                MediaType mediaType = MediaType.parse("image/*");
                RequestBody imageBody = RequestBody.create(mediaType, imageFile);
                MultipartBody.Part body = MultipartBody.Part.createFormData("image", imageFile.getName(), imageBody);
                request = feedbackApi.submitWithImage(
                        RequestConfig.instance.tag(),
                        RequestBody.create(MediaType.parse("text/plain"), name),
                        RequestBody.create(MediaType.parse("text/plain"), email),
                        RequestBody.create(MediaType.parse("text/plain"), phone),
                        RequestBody.create(MediaType.parse("text/plain"), subject),
                        RequestBody.create(MediaType.parse("text/plain"), comment),
                        body
                );
            } else {
                request = feedbackApi.submit(
                        RequestConfig.instance.tag(),
                        RequestBody.create(MediaType.parse("text/plain"), name),
                        RequestBody.create(MediaType.parse("text/plain"), email),
                        RequestBody.create(MediaType.parse("text/plain"), phone),
                        RequestBody.create(MediaType.parse("text/plain"), subject),
                        RequestBody.create(MediaType.parse("text/plain"), comment)
                );
            }
            // The call is enqueued, so sendFeedback returns at once and the outcome arrives later
            // through the callback.
            ApiClient.enqueue(request, callback);
        }
    }
}
