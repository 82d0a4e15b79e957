/*
 * View side of the feedback screen. It has one error slot per field for the presenter to set or
 * clear, plus displays for success and general messages.
 */
package app.feedback;

import app.ui.ScreenView;

public interface FeedbackView extends ScreenView<Object> {
    void showNameError(String error);

    void showEmailError(String error);

    void showPhoneError(String error);

    void showCommentError(String error);

    void showSuccess(String message);

    void showMessage(String message);
}
