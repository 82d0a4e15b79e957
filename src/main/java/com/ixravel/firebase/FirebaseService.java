/*
 * Receives push events from Firebase Cloud Messaging and turns them into system notifications. A
 * new token is saved to AuthManager and registered with ItemRepository, together with a persisted
 * device id and, for a logged-in user, a member id and phone number; TopicSubscribeCallback then
 * handles the reply. Incoming messages with a notification payload are shown on a high-importance
 * channel whose id is the app name, with an optional downloaded picture and an optional deep link.
 * The static f shows a plain text notification the same way, and both paths draw ids from one
 * counter kept in AppCache.
 */
package com.ixravel.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

import androidx.activity.j_2;
import androidx.core.graphics.drawable.IconCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.ixravel.splash.SplashActivity;
import com.tazaj.tazaapp.R;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import org.jetbrains.annotations.NotNull;

import com.bumptech.glide.request.FutureTarget;

import androidx.collection.ArrayMap;

import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat.BigPictureStyle;
import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationCompat.Builder;

import repository.ItemRepository;

import app.core.AppCache;
import app.core.AuthManager;
import app.core.DeepLinkHandler;
import app.core.ViewUtils;

public class FirebaseService extends FirebaseMessagingService {


    @Override
    public final void onNewToken(String s) {
        // The token is stored before registration because TopicSubscribeCallback reads it back
        // from AuthManager when registration succeeds.
        AuthManager.getInstance().setPushToken(s);
        String id = AuthManager.getInstance().getDeviceId();
        // A device id is generated only when none is stored, so later token refreshes reuse the
        // persisted id instead of creating a new one.
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            AuthManager.getInstance().setDeviceId(id);
        }

        // Both stay null for a guest, so registration then sends only the token and device id.
        String phoneNumber = null;
        String memberId = null;

        if (AuthManager.getInstance().isLoggedIn()) {
            memberId = j_2.currentUserId();

            // For one concept key the stored mobile loses its first character and the concept's
            // dialing code is prepended, e.g. mobile "0123" with code "+9" gives "+9123"; every
            // other concept sends the mobile as stored.
            if (AppCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
                phoneNumber = AppCache.getInstance().getConcept().getDialingCode() + AuthManager.getInstance().getUser().getAttributes().getMobile().substring(1);
            } else {
                phoneNumber = AuthManager.getInstance().getUser().getAttributes().getMobile();
            }
        }
        // The registration reply goes to TopicSubscribeCallback, which follows up with
        // updateDevice for logged-in users.
        ItemRepository.getInstance().registerDevice(s, id, phoneNumber, memberId, new TopicSubscribeCallback());

    }


    @Override
    public final void onMessageReceived(@NotNull RemoteMessage remoteMessage) {
        // Messages without a notification payload, such as data-only ones, show nothing.
        if (remoteMessage.getNotification() == null)
            return;

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O. The channel is created only when absent, and Android
        // keeps a channel's sound, light and vibration settings once it is created, so changes to
        // this block reach only devices where the channel does not exist yet.
        if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(getResources().getString(R.string.app_name));
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(getResources().getString(R.string.app_name), getResources()
                        .getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(getResources().getString(R.string.app_name));
                notificationChannel.setSound(soundUri, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                // Masking with 0xFFFFFF drops the theme color's alpha and the format forces it
                // opaque, e.g. 0x80336699 becomes "#FF336699".
                notificationChannel.setLightColor(Color.parseColor(String.format("#FF%06X", (0xFFFFFF & ViewUtils.getThemeColor(this)))));
                notificationChannel.setShowBadge(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // The builder uses the same channel id; before Android O the id is ignored and the
        // priority, sound, lights and vibration set below apply instead.
        Builder notificationBuilder = new Builder(getApplicationContext(), getResources()
                .getString(R.string.app_name));
        notificationBuilder.setSmallIcon(R.drawable.notification);
        Bitmap url = null;
        FutureTarget<Bitmap> imageQR = null;
        // When the payload carries an image, Glide loads and decodes it synchronously: submit
        // starts the load and get blocks this thread until a bitmap or a failure arrives.
        if (remoteMessage.getNotification().getImageUrl() != null) {

            RequestBuilder<Bitmap> builder = Glide.with(this)
                    .as(Bitmap.class)
                    .apply(RequestOptions.decodeTypeOf(Bitmap.class))
                    .load(remoteMessage.getNotification().getImageUrl());

            imageQR = builder.submit();
            try {
                // A failed or interrupted load leaves url null, which falls through to the
                // text-only style below.
                url = imageQR.get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
            // The downloaded bitmap serves as both the large icon and the expanded picture.
            if (url != null) {
                notificationBuilder.setLargeIcon(url);
                BigPictureStyle bigPictureStyle = new BigPictureStyle();
                // type 1 is a bitmap icon
                bigPictureStyle.bigPicture(url);
                bigPictureStyle.bigLargeIcon(url);
                notificationBuilder.setStyle(bigPictureStyle);
            }
        }

        // Without a picture the body is shown as expandable text, and the large icon comes from
        // resources: two concept keys use notification_large, all others use splash.
        if (url == null) {
            BigTextStyle BIGTEXTSTYLE = new BigTextStyle();
            BIGTEXTSTYLE.bigText(remoteMessage.getNotification().getBody());
            notificationBuilder.setStyle(BIGTEXTSTYLE);

            if (AppCache.getInstance().getConceptKey().equalsIgnoreCase("8BekUs4iUpc") ||
                    AppCache.getInstance().getConceptKey().equalsIgnoreCase("Ula1ziyLKOo")) {
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.notification_large));
            } else {
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.splash));
            }
        }
        notificationBuilder.setContentTitle(remoteMessage.getNotification().getTitle());
        notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
        notificationBuilder.setSound(soundUri);
        notificationBuilder.setAutoCancel(true);
        // Lights are also set on the builder for pre-O devices, on for 200 ms and off for 200 ms.
        notificationBuilder.setLights(Color.parseColor(String.format("#FF%06X", (0xFFFFFF & ViewUtils.getThemeColor(this)))), 200, 200);
        // Priority 2 is PRIORITY_MAX, defaults -1 is DEFAULT_ALL and visibility 1 is
        // VISIBILITY_PUBLIC, in line with the channel's high importance and public lock screen
        // setting.
        notificationBuilder.setPriority(2);
        notificationBuilder.setDefaults(-1);
        notificationBuilder.setVisibility(1);
        notificationBuilder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        // Tapping opens SplashActivity; SINGLE_TOP reuses it when it is already on top.
        Intent notificationIntent = new Intent(this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Build the data map from the bundle once, skipping the system keys
        // A missing or empty "deep-link" skips link handling entirely.
        String deepLink = remoteMessage.getData().getOrDefault("deep-link", null);

        if (deepLink != null && !deepLink.isEmpty()) {
            String[] splittedDeepLink = deepLink.split("/");
            if (splittedDeepLink.length >= 2) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("https://");
                stringBuilder.append("N2Cw9HGWDCu30h3W".toLowerCase());
                stringBuilder.append(".page.link/");
                stringBuilder.append(splittedDeepLink[1].replace("-", "/"));
                deepLink = stringBuilder.toString();
            }

            // The link is handled when the message arrives, not when the notification is tapped;
            // the tap intent carries no link.
            DeepLinkHandler.handle(deepLink);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, which is updated in place each time.
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        notificationBuilder.setContentIntent(intent);
        // Ids come from AppCache: a stored 0 maps to 1, and the next value is saved before
        // notifying, e.g. stored 5 is shown as 5 and 6 is stored; at Integer.MAX_VALUE - 1 the
        // stored value wraps to 0, so the following call uses 1.
        int notificationId = 1;
        int nId = AppCache.getInstance().getNotificationId();
        if (nId != 0) notificationId = nId;
        AppCache.getInstance().setNotificationId((notificationId + 1) % Integer.MAX_VALUE);
        // The id serves as both tag and id, so each message gets its own notification instead of
        // replacing the previous one.
        if (notificationManager != null)
            notificationManager.notify(String.valueOf(notificationId), notificationId, notificationBuilder.build());
        // The Glide target is released only after notify, once the builder has used its bitmap.
        if (imageQR != null)
            Glide.with(this).clear(imageQR);
    }


    /**
     * When the app's task is removed, the service is started again.
     */
    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        startService(new Intent(this, FirebaseService.class));
    }

    /**
     * Shows msg as a local notification titled with the app name, using the same channel setup,
     * styling and id counter as onMessageReceived but without a picture or deep link; any caller
     * with a Context can use it.
     */
    public static void f(String msg, Context context) {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(context.getResources().getString(R.string.app_name));
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(context.getResources().getString(R.string.app_name));
                notificationChannel.setSound(soundUri, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setLightColor(Color.parseColor(String.format("#FF%06X", (0xFFFFFF & ViewUtils.getThemeColor(context)))));
                notificationChannel.setShowBadge(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        Builder notificationBuilder = new Builder(context, context.getResources().getString(R.string.app_name));
        notificationBuilder.setSmallIcon(R.drawable.notification);
        if (AppCache.getInstance().getConceptKey().equalsIgnoreCase("8BekUs4iUpc") ||
                AppCache.getInstance().getConceptKey().equalsIgnoreCase("Ula1ziyLKOo")) {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_large));
        } else {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.splash));
        }
        notificationBuilder.setContentTitle(context.getResources().getString(R.string.app_name));
        notificationBuilder.setContentText(msg);

        BigTextStyle BIGTEXTSTYLE = new BigTextStyle();
        BIGTEXTSTYLE.bigText(msg);

        notificationBuilder.setStyle(BIGTEXTSTYLE);
        notificationBuilder.setSound(soundUri);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setLights(Color.parseColor(String.format("#FF%06X", (0xFFFFFF & ViewUtils.getThemeColor(context)))), 200, 200);
        notificationBuilder.setPriority(2);
        notificationBuilder.setDefaults(-1);
        notificationBuilder.setVisibility(1);
        notificationBuilder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        // The tap intent names no activity and carries no data.
        Intent notificationIntent = new Intent();
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentIntent(intent);
        int notificationId = 1;
        int nId = AppCache.getInstance().getNotificationId();
//      if notification id is not equals 0 then id equals nId
        if (nId != 0) notificationId = nId;
        // This is the same counter update as in onMessageReceived, so ids from both paths continue
        // one sequence.
        AppCache.getInstance().setNotificationId((notificationId + 1) % Integer.MAX_VALUE);
        if (notificationManager != null)
            notificationManager.notify(String.valueOf(notificationId), notificationId, notificationBuilder.build());
    }


}
