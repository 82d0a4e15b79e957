/*
 * Contract for the presenter that checks feedback form input and sends it, with an optional image
 * file.
 */
package app.feedback;

import app.ui.Startable;

import java.io.File;

public interface FeedbackPresenter extends Startable {
    void sendFeedback(String name, String email, String phone, String comment, File imageFile);
}
