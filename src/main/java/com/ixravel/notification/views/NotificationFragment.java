/*
 * Shows one notification: it reads the id from the arguments in onCreate, creates the presenter,
 * and in onViewCreated starts the presenter, then asks it to load the notification and mark it
 * read. The presenter answers through the NotificationsView callbacks. onNotifDataReceived closes
 * the loading dialog and fills the two text views, and showAlert closes it and shows the error
 * text.
 */
package com.ixravel.notification.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.notification.NotifData;
import com.ixravel.solosdk.api.models.objects.notification.Notification;
import com.tazaj.tazaapp.R;

import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.BaseFragment;
import presenters.NotificationsPresenter;
import presenters.NotificationsPresenterImpl;
import presenters.NotificationsView;

/**
 * One notification of the inbox (nav_notification, argument "notification_id"): its title and
 * message, loaded by id through the notifications presenter, which also marks it read.
 */
public final class NotificationFragment extends BaseFragment implements NotificationsView {
    /**
     * Nullable because setPresenter lets a presenter install itself; onViewCreated does nothing
     * while it is null.
     */
    @Nullable public NotificationsPresenter presenter;
    /**
     * Stays empty when the arguments lack "notification_id", and then nothing is loaded.
     */
    public String notificationId = "";
    public TextView title;
    public TextView message;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The null check keeps the empty default when the argument is absent.
        if (arguments != null && arguments.getString("notification_id") != null) {
            notificationId = arguments.getString("notification_id");
        }
        // Built before the view exists, so the view references used in the callbacks are only set
        // later, in onCreateView.
        this.presenter = new NotificationsPresenterImpl(this);
    }

    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        title = view.findViewById(R.id.tvNotifTitle);
        message = view.findViewById(R.id.tvNotifMessage);
        return view;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            return;
        }
        presenter.start();
        // With an empty id no loading dialog is shown and no request is made, so the screen keeps
        // the text from its layout.
        if (!notificationId.isEmpty()) {
            showLoadingDialog();
            presenter.loadNotification(notificationId);
            // The read mark is requested at the same moment as the load, without waiting for it to
            // finish.
            presenter.markAsRead(notificationId);
        }
    }

    @Override
    public final void setPresenter(@NotNull NotificationsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void setupFonts() {
    }

    @Override
    public final void setupTranslations() {
    }

    @Override
    public final void showAlert(@NotNull String text) {
        // Closes the loading dialog first, so the alert isn't hidden behind it. The alert is shown
        // only when the host is a BaseActivity.
        dismissDialogs();
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            new ShowAlertAction(text).invoke(activity);
        }
    }

    @Override
    public final void openDigitalCoupon(@NotNull Campaign digitalCoupon) {
    }

    @Override
    public final void onNotifDataReceived(@NotNull NotifData notifData) {
        // Closes the dialog that onViewCreated opened, then shows the notification's title and
        // message.
        dismissDialogs();
        title.setText(notifData.getTitle());
        message.setText(notifData.getMessage());
    }

    @Override
    public final void onNotificationsLoaded(@NotNull LinkedList<Notification> notifications, int lastPage) {
    }

    @Override
    public final void onNotificationDeleted() {
    }
}
