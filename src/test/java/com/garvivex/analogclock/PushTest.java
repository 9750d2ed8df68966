/*
 * FireMessage is driven as Android would drive it. receive sets up the service, hands it one
 * RemoteMessage and reads back the notification with id 123. The base message's maintitle and
 * subtitle become the title and text on channel 111, and a tap opens the splash. A url field turns
 * the tap into a store intent. An imgly field adds a picture fetched through the local server. A
 * message with no data posts nothing.
 */
package com.garvivex.analogclock;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.garvivex.analogclock.Activity.Activity_Splash;
import com.garvivex.analogclock.Utility.FireMessage;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Data messages handed to FireMessage as Android hands them: the service created, then the message. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest extends AppTest {

    @Test
    public void dataMessagePostsANotificationThatOpensTheSplash() {
        Notification notification = receive(message().build());
        assertEquals("111", notification.getChannelId());
        assertEquals("New clocks", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Three new dials", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Activity_Splash.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void urlOpensTheStorePagePictureIsShownAndEmptyPostsNothing() throws Exception {
        // Robolectric's package manager resolves no intents by default, so this registered
        // ResolveInfo makes a store app appear to handle the market URI.
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "store.app";
        storeApp.activityInfo.name = "store.app.Details";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=some.app")), storeApp);
        Notification store = receive(message().addData("url", "some.app").build());
        Intent tap = shadowOf(store.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("market://details?id=some.app", tap.getDataString());

        // The picture's host is reached through the proxy that useServer sets, so the server's
        // data answers the image request.
        AppServer server = useServer();
        try {
            Notification picture = receive(message().addData("imgly", "http://ads.example/images/main/7.png").build());
            assertNotNull(picture.extras.getParcelable(Notification.EXTRA_PICTURE));
        } finally {
            stopServer(server);
        }

        // cancelAll removes the earlier notifications, so the null check passes only if the empty
        // message posts nothing.
        manager().cancelAll();
        FireMessage service = Robolectric.setupService(FireMessage.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").build());
        assertNull(shadowOf(manager()).getNotification(123));
    }

    private static RemoteMessage.Builder message() {
        return new RemoteMessage.Builder("app@fcm").addData("maintitle", "New clocks").addData("subtitle", "Three new dials");
    }

    private static Notification receive(RemoteMessage message) {
        FireMessage service = Robolectric.setupService(FireMessage.class);
        service.onMessageReceived(message);
        // All reads use id 123, so each message is seen in place of the one before it.
        return shadowOf(manager()).getNotification(123);
    }

    private static NotificationManager manager() {
        Context context = RuntimeEnvironment.getApplication();
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
