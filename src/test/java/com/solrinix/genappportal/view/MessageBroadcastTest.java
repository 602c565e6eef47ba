/*
 * Tests MessageBroadcastActivity, which publishes a message to a topic that depends on where the
 * screen was opened: an app, a shop group, a shop or a device. The helpers open it from the
 * Genesis POS app row, select an action in spAction by its code prefix, and press btnDone to
 * publish. Publishing returns the text of the dialog that follows. Tests check the validation
 * errors and the success message that names the action and topic. The class runs with the
 * CloudTestBase tall-screen qualifier.
 */
package com.solrinix.genappportal.view;

import static com.solrinix.genappportal.view.ShopJobsBase.groupShops;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Publish a message to an app, a shop, a group or a device. */
@Config(qualifiers = CloudTestBase.TALL_SCREEN)
public class MessageBroadcastTest extends CloudTestBase {
    private static MessageBroadcastActivity fromApp() {
        AppsActivity apps = fromMain(R.id.btnApps, AppsActivity.class);
        click(waitForRow(list(apps), "Genesis POS"));
        click(dialogView(R.id.btn5));
        return openStarted(apps, MessageBroadcastActivity.class);
    }

    private static void action(Activity a, String code) {
        Spinner sp = a.findViewById(R.id.spAction);
        // Items are matched on the code plus a space, so a code never matches a longer code that
        // shares its start. If several items match, the last one wins.
        for (int i = 0; i < sp.getCount(); i++) if (sp.getItemAtPosition(i).toString().startsWith(code + " ")) sp.setSelection(i);
        idle();
        // idle runs before this check so the spinner's selection has been processed.
        assertTrue(sp.getSelectedItem().toString().startsWith(code + " "));
    }

    private static String publish(Activity a, String part) {
        click(a.findViewById(R.id.btnDone));
        // The returned text is the dialog containing part, which lets callers assert on its full
        // message.
        return waitForDialog(part);
    }

    @Test
    public void publishesInfoToAnApp() {
        MessageBroadcastActivity m = fromApp();
        // When opened from the Genesis POS app, the topic is already filled with that app's code.
        assertEquals("genPOS", text(m, R.id.edtTopic));
        type(m, R.id.edtTitle, "Sale today");
        type(m, R.id.edtBody, "Half price");
        assertTrue(publish(m, "Success").contains("Message INFO sent to topic genPOS"));
        click(dialogView(com.solrinix.genesis_core.R.id.btnOk));
        // Pressing OK on the success dialog finishes the broadcast screen.
        assertTrue(m.isFinishing());
    }

    @Test
    public void missingTitleBodyOrTargetIsRefused() {
        MessageBroadcastActivity m = fromApp();
        action(m, "ERROR");
        // The title is checked first. Once a title is filled in, the empty body produces the next
        // error.
        assertTrue(publish(m, "Error").contains("Message title missing!"));
        type(m, R.id.edtTitle, "Outage");
        assertTrue(publish(m, "body").contains("Message body missing!"));
        // An activity built from a bare Intent has no target. Its error appears even though title
        // and body are empty, so the target is checked before them.
        MessageBroadcastActivity none = open(MessageBroadcastActivity.class, new Intent());
        assertTrue(publish(none, "Target").contains("Target Missing!"));
    }

    @Test
    public void pushesAControlCommandToAGroup() {
        ShopGroupsActivity groups = fromMain(R.id.btnShopGroups, ShopGroupsActivity.class);
        tapRow(list(groups), "RETAIL", R.id.txtTitle);
        // btn3 in the group's row dialog opens the broadcast screen with the group code, RETAIL,
        // as its topic.
        click(dialogView(R.id.btn3));
        MessageBroadcastActivity m = openStarted(groups, MessageBroadcastActivity.class);
        action(m, "SYNC");
        assertTrue(publish(m, "Success").contains("Message SYNC sent to topic RETAIL"));
    }

    @Test
    public void pushesAnAdvertToAShop() {
        Shop2ShopActivity shops = groupShops("GENESIS");
        tapRow(list(shops), "GEN001", R.id.txtTitle);
        click(dialogView(R.id.btn3));
        MessageBroadcastActivity m = openStarted(shops, MessageBroadcastActivity.class);
        action(m, "ADS_DISPLAY");
        // ADS_DISPLAY refuses to publish until edtParam1 holds an advert URL.
        assertTrue(publish(m, "Error").contains("Advert URL missing!"));
        type(m, R.id.edtParam1, "https://ads.example.com/summer.jpg");
        // The success message spells the action ADS-DISPLAY with a hyphen, although the spinner
        // code uses an underscore.
        assertTrue(publish(m, "Success").contains("Message ADS-DISPLAY sent to topic GEN001"));
    }

    @Test
    public void pushesAnAppUpdateWithTheAppsVersion() {
        MessageBroadcastActivity m = fromApp();
        action(m, "APPUPDATE");
        // Choosing APPUPDATE fills edtParam1 with the app's version, here 3.2.1.
        assertEquals("3.2.1", text(m, R.id.edtParam1));
        assertTrue(publish(m, "Success").contains("Message APPUPDATE sent to topic genPOS"));
    }

    @Test
    public void publishesCustomJsonToADevice() {
        ShopDevicesActivity dev = fromMain(R.id.btnDevices, ShopDevicesActivity.class);
        click(waitForRow(list(dev), "Till 1"));
        click(dialogView(R.id.btn3));
        MessageBroadcastActivity m = openStarted(dev, MessageBroadcastActivity.class);
        action(m, "CUSTOM");
        type(m, R.id.edtBody, "[\"PING\"]");
        // A JSON array body is rejected. The body must be a JSON object, and its ACTION value,
        // PING here, names the message sent to the device's topic under clients/.
        assertTrue(publish(m, "Error").contains("Invalid message body!"));
        type(m, R.id.edtBody, "{\"ACTION\":\"PING\"}");
        assertTrue(publish(m, "Success").contains("Message PING sent to topic clients/tok-shop001-a"));
    }
}
