/*
 * Drives MainActivity against the shared cloud server, with USER1 signed in by CloudTestBase, and
 * checks what the header, logo, cards and close dialog show and start. Robolectric starts no
 * service by itself, so callbacks of NetworkCheckService and genFCMService are called on instances
 * the tests build. The checks then read the logo drawable, the notification manager's shadow or
 * the cloud's device list. The settings tests hand SettingsActivity's result back with
 * deliverResult to see how the menu reacts.
 */
package com.solrinix.genappportal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.firebase.messaging.RemoteMessage;
import com.solrinix.genappportal.control.WEBUTIL;
import com.solrinix.genappportal.model.vcAPPDevice;
import com.solrinix.genappportal.service.genFCMService;
import com.solrinix.genappportal.view.*;
import com.solrinix.genesis_core.AuthActivity;
import com.solrinix.genesis_core.SettingsActivity;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LOCAL_SESSION;
import com.solrinix.genesis_core.services.NetworkCheckService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The main menu's header, logo, cards, close/logout, cache flush, settings and push messages. */
public class MainMenuTest extends CloudTestBase {
    private static MainActivity openMain() {
        MainActivity main = open(MainActivity.class, new Intent());
        // The header gains its "DB: " line only later, so this wait marks the point where its text
        // can be asserted.
        waitFor(() -> text(main, R.id.txtTitle).contains("DB: "));
        return main;
    }

    private static int logo(MainActivity main) {
        // getCreatedFromResId gives the drawable resource the ImageView was set from, which tells
        // the tests which logo shows.
        return shadowOf(((ImageView) main.findViewById(R.id.imgLogo)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void headerShowsTheUserAndEveryCardOpensItsScreen() {
        MainActivity main = openMain();
        assertEquals("User: Plain User\nCO: 01\nBRANCH: B01\nDB: ACME_LIVE\nV: 1.0", text(main, R.id.txtTitle).trim());
        // No dialog here means the menu's load raised no message.
        assertEquals("", dialogText());
        assertEquals(R.drawable.main_picture, shadowOf(((ImageView) main.findViewById(R.id.picMain)).getDrawable()).getCreatedFromResId());
        Object[][] cards = {{R.id.btnErrors, ErrorsActivity.class}, {R.id.btnClients, ClientsActivity.class},
                {R.id.btnApps, AppsActivity.class}, {R.id.btnFAQ, FAQActivity.class}, {R.id.btnForms, FormGroupsActivity.class},
                {R.id.btnRabbitMQ, RabbitMenuActivity.class}, {R.id.btnServices, ServiceMasterActivity.class},
                {R.id.btnSettings, SettingsActivity.class}, {R.id.btnShopGroups, ShopGroupsActivity.class},
                {R.id.btngenChatShops, genChatShopsActivity.class}, {R.id.btnDevices, ShopDevicesActivity.class},
                {R.id.btnBlacklist, BlacklistActivity.class}, {R.id.btnUnstableDB, UnstableDBActivity.class}};
        // Each pair is a card id and the screen its click must start. nextStarted removes each
        // intent it reads, so every check sees only the latest card's start.
        for (Object[] card : cards) {
            click(main.findViewById((Integer) card[0]));
            assertEquals(((Class<?>) card[1]).getName(), nextStarted(main).getComponent().getClassName());
        }
    }

    @Test
    public void logoFollowsTheNetworkCheck() {
        MainActivity main = openMain();
        // The menu starts the service itself, but Robolectric does not run it, so the test builds
        // its own instances below.
        assertEquals(NetworkCheckService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        String host = GLOBAL_SESSION.CLOUDHOST;
        GLOBAL_SESSION.CLOUDHOST = "127.0.0.1:1";
        // With the changed host the probe fails, and the menu must then switch the logo to
        // cloud_cross.
        ServiceController<NetworkCheckService> check = Robolectric.buildService(NetworkCheckService.class).create().startCommand(0, 1);
        waitFor(() -> logo(main) == R.drawable.cloud_cross);
        // The first worker is interrupted before the host is restored, so the next logo change can
        // only come from the second service.
        check.destroy();
        GLOBAL_SESSION.CLOUDHOST = host;
        check = Robolectric.buildService(NetworkCheckService.class).create().startCommand(0, 1);
        waitFor(() -> logo(main) == R.drawable.cloud);
        check.destroy();
    }

    @Test
    public void logoOpensAbout() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.imgLogo));
        assertTrue(dialogText(), dialogText().contains("genAppPortal\nVersion 1.0"));
    }

    @Test
    public void logoutReturnsToSplashWhichAsksForSignIn() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.btnPower));
        assertTrue(dialogText().contains("Closing\nSelect Closing Method:"));
        // btnYes signs out, which the empty USERCODE and the new start of the splash show. In
        // backThenCloseFinishesOnlyTheMenu, btnNo only finishes the menu.
        click(dialogView(R.id.btnYes));
        Intent splashIntent = nextStarted(main);
        assertTrue(main.isFinishing());
        assertEquals("", new LOCAL_SESSION(main).USERCODE);
        SplashActivity splash = open(SplashActivity.class, splashIntent);
        String[] perms = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        splash.onRequestPermissionsResult(1, perms, new int[perms.length]);
        // The server address is still stored, so after sign-out the splash goes to sign-in rather
        // than set-up.
        assertEquals(AuthActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void backThenCloseFinishesOnlyTheMenu() {
        MainActivity main = openMain();
        // Back opens the same closing dialog that the power button does.
        main.onBackPressed();
        idle();
        click(dialogView(R.id.btnNo));
        assertTrue(main.isFinishing());
        // The stored user survives, which is how this close differs from a sign-out.
        assertEquals("USER1", new LOCAL_SESSION(main).USERCODE);
    }

    @Test
    public void flushShowsTheServersAnswer() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.btnFlushAll));
        assertTrue(waitForDialog("Cache flushed").contains("Success\nCache flushed for 11"));
    }

    @Test
    public void settingsReloadRefreshesTheHeader() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.btnSettings));
        Intent started = nextStarted(main);
        SettingsActivity settings = open(SettingsActivity.class, started);
        // The branch changes in the stored prefs while settings is open, so the menu can only show
        // B02 by reading them again after the reload. commit writes at once.
        LOCAL_SESSION.prefs(main).edit().putString("BRANCH", "B02").commit();
        click(settings.findViewById(com.solrinix.genesis_core.R.id.btnReload));
        deliverResult(main, started, settings);
        waitFor(() -> text(main, R.id.txtTitle).contains("BRANCH: B02"));
    }

    @Test
    public void settingsResetRestartsThroughSplash() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.btnSettings));
        Intent started = nextStarted(main);
        SettingsActivity settings = open(SettingsActivity.class, started);
        assertEquals(android.view.View.VISIBLE, settings.findViewById(com.solrinix.genesis_core.R.id.btnReset).getVisibility());
        click(settings.findViewById(com.solrinix.genesis_core.R.id.btnReset));
        deliverResult(main, started, settings);
        // After a reset the menu sends the user back through the splash and finishes itself.
        assertEquals(SplashActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuAsksFirebaseForTheTokenAndLoadsDespiteItsFailure() {
        openMain();
        // The token request does not succeed in this setup, so the menu must log the failure under
        // the tag FCM and still load without any dialog.
        waitFor(() -> logged("FCM", "Fetching FCM registration token failed"));
        assertEquals("", dialogText());
    }

    @Test
    public void newTokenIsSentToTheCloud() {
        // onNewToken is called directly on a built service. The registration reaches the cloud on
        // another thread, so the test polls the device list until the token shows up.
        Robolectric.buildService(genFCMService.class).create().get().onNewToken("tok-h8-new");
        waitFor(() -> !WEBUTIL.GetAppDevices("ALL", "tok-h8-new", 1, 12, true, false).isEmpty());
        vcAPPDevice d = WEBUTIL.GetAppDevices("ALL", "tok-h8-new", 1, 12, true, false).get(0);
        assertEquals("genAppPortal", d.APPID);
        // The device is stored under the user signed in by @Before.
        assertEquals("USER1", d.LAST_USERCODE);
    }

    @Test
    public void messageShowsANotification() {
        Bundle b = new Bundle();
        b.putString("gcm.n.e", "1");
        // The gcm.notification keys give the message a notification part, whose title and body
        // must become the notification's title and text.
        b.putString("gcm.notification.title", "Stock alert");
        b.putString("gcm.notification.body", "Till 1 is offline");
        Robolectric.buildService(genFCMService.class).create().get().onMessageReceived(new RemoteMessage(b));
        List<Notification> shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Stock alert", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Till 1 is offline", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void eachMessagesNotificationOpensWithItsOwnData() throws InterruptedException {
        genFCMService fcm = Robolectric.buildService(genFCMService.class).create().get();
        for (String title : new String[]{"Till 1 is offline", "Till 2 is offline"}) {
            Bundle b = new Bundle();
            // These messages carry their text only in the data keys title and message, with no
            // notification part.
            b.putString("title", title);
            b.putString("message", "Check the shop");
            fcm.onMessageReceived(new RemoteMessage(b));
            Thread.sleep(5);
        }
        List<Notification> shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, shown.size());
        for (Notification n : shown)
            assertEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString(), shadowOf(n.contentIntent).getSavedIntent().getStringExtra("title"));
    }

    private static boolean logged(String tag, String msg) {
        // Any log line under tag whose message contains msg counts.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(msg));
    }
}
