/*
 * Notification list callbacks for an initial list, an appended list, an empty state and hiding the
 * loader.
 */
package com.galnodor.ui.notification;

import androidx.annotation.NonNull;

import com.galnodor.models.Notification;

import java.util.List;

@SuppressWarnings("unused")
public interface NotificationView {

    void showNotifications(@NonNull List<Notification> list);
    void showNoNotifications();
    void appendNotifications(@NonNull List<Notification> list);
    void hideLoading();
}
