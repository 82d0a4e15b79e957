/*
 * Runs the same check as ClearAllButtonListener, but the fragment installs it as MainActivity's
 * back-click listener rather than NavigationActivity's action button. At click time it asks the
 * presenter for the notifications. It calls NotificationsFragment.showClearAllDialog only when the
 * presenter exists and the collection is non-null and non-empty; otherwise the click is ignored.
 */
package com.ixravel.notification.views;

import android.view.View;

import java.util.Collection;

import presenters.NotificationsPresenter;

public final class ClearAllClickListener implements View.OnClickListener {
    public final NotificationsFragment fragment;

    @Override
    public final void onClick(View it) {
        NotificationsPresenter presenter = this.fragment.presenter;
        boolean hasNotifications;
        if (presenter != null) {
            Collection<?> notifications = presenter.getNotifications();
            boolean empty;
            if (notifications != null) {
                if (notifications.isEmpty()) {
                    empty = true;
                } else {
                    empty = false;
                }
            } else {
                empty = true;
            }

            if (empty) {
                hasNotifications = false;
            } else {
                hasNotifications = true;
            }
        } else {
            hasNotifications = false;
        }

        if (hasNotifications) {
            NotificationsFragment.showClearAllDialog(this.fragment);
        }

    }

    public ClearAllClickListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }
}
