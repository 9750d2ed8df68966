/*
 * Turns Firebase data messages into a local notification. For a non-empty data map, it first
 * builds the tap action. Without a "url" key, tapping reopens Activity_Splash in a fresh task.
 * With "url", tapping opens that app's store page, falling back to the web page when nothing
 * handles the store link. It then builds a notification titled from "maintitle" with text from
 * "subtitle", optionally downloading the "imgly" image as a big picture. Last, it makes sure the
 * channel exists and posts the notification under a fixed ID, so each new message replaces the
 * previous one.
 */
package com.garvivex.analogclock.Utility;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.garvivex.analogclock.Activity.Activity_Splash;
import com.garvivex.analogclock.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class FireMessage extends FirebaseMessagingService {

    /**
     * These fields are overwritten on each message; only the value from the current call is used.
     */
    Intent intent = null;
    PendingIntent pendingIntent;

    /**
     * Used by both the builders and the channel, which is what ties posted notifications to the
     * channel created below.
     */
    String channelId = "111";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> params = remoteMessage.getData();
        Notification notification = null;

        // A message with an empty data map produces no notification.
        if (params.size() > 0) {

            if (!params.containsKey("url")) {
                intent = new Intent(FireMessage.this, Activity_Splash.class);
                // CLEAR_TASK with NEW_TASK discards any existing task of the app, so the splash
                // screen starts from a clean back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                pendingIntent = PendingIntent.getActivity(FireMessage.this, 0, intent, 0);
            } else {

                // The "url" value is used as a package name and appended to the store details
                // query.
                Uri uri = Uri.parse("market://details?id=" + params.get("url"));
                intent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);


                // Without a store app to open market links, the tap opens the web page instead.
                try {
                    // resolveActivity returns null when no installed app handles the market
                    // scheme. Throwing here sends that case into the same catch as a real
                    // ActivityNotFoundException.
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        throw new ActivityNotFoundException();
                    }
                    pendingIntent = PendingIntent.getActivity(FireMessage.this, 0, intent, 0);
                } catch (ActivityNotFoundException anfe) {
                    // The fallback opens the web store page for the same package, without the
                    // extra flags of the market intent.
                    pendingIntent = PendingIntent.getActivity(FireMessage.this, 0, new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + params.get("url"))), 0);
                }
            }



            if (params.containsKey("imgly")) {
                Bitmap bitmap;
                try {
                    URL url = new URL(params.get("imgly"));
                    InputStream in = url.openConnection().getInputStream();
                    // If the downloaded bytes are not a decodable image, decodeStream returns null
                    // and the big picture is built with null.
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    notification = new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.notify)
                            .setColor(getResources().getColor(R.color.colorPrimaryDark))
                            .setContentTitle(params.get("maintitle"))
                            .setContentText(params.get("subtitle"))
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo))
                            .setStyle(new NotificationCompat.BigPictureStyle()
                                    .bigPicture(bitmap))
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .build();
                } catch (IOException e) {
                    // On an IOException, notification stays null, so nothing is posted for this
                    // message; the text-only layout is not used instead.
                    System.out.println(e);
                }

            } else {
                // Without an image, the notification uses DecoratedCustomViewStyle with no custom
                // view set.
                notification = new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.notify)
                        .setColor(getResources().getColor(R.color.colorPrimaryDark))
                        .setContentTitle(params.get("maintitle"))
                        .setContentText(params.get("subtitle"))
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo))
                        .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .build();
            }

            // The channel must exist before notify, since on API 26+ a notification posted to a
            // missing channel is not shown.
            createNotificationChannel();
            if (notification != null) {
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                // The fixed ID 123 means a new message replaces whatever this service posted last.
                notificationManager.notify(123, notification);
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {

        }
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ this channel importance decides behaviour and the builder's PRIORITY_HIGH
            // is ignored; on older versions the builder priority applies.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.app_name), importance);
            channel.setDescription("This is Analog Clock.");
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
