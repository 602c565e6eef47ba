package com.solrinix.genappportal.view;

import static com.solrinix.genappportal.view.ShopDevicesTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 29-33: publish a message to an app, a shop, a group or a device. */
@Config(qualifiers = "h2000dp")
public class MessageBroadcastTest extends CloudTestBase {
    private static MessageBroadcastActivity fromApp() {
        AppsActivity apps = open(AppsActivity.class, fromMain(R.id.btnApps));
        clickRow(apps, "Genesis POS", 0);
        return open(MessageBroadcastActivity.class, dialogButton(apps, R.id.btn5));
    }

    private static void action(Activity a, String code) {
        Spinner sp = a.findViewById(R.id.spAction);
        for (int i = 0; i < sp.getCount(); i++) if (sp.getItemAtPosition(i).toString().startsWith(code + " ")) sp.setSelection(i);
        idle();
        assertTrue(sp.getSelectedItem().toString().startsWith(code + " "));
    }

    private static String publish(Activity a, String part) {
        click(a.findViewById(R.id.btnDone));
        return waitForDialog(part);
    }

    @Test
    public void publishesInfoToAnApp() {
        MessageBroadcastActivity m = fromApp();
        assertEquals("genPOS", ((TextView) m.findViewById(R.id.edtTopic)).getText().toString());
        type(m, R.id.edtTitle, "Sale today");
        type(m, R.id.edtBody, "Half price");
        assertTrue(publish(m, "Success").contains("Message INFO sent to topic genPOS"));
        click(ShadowDialog.getLatestDialog().findViewById(com.solrinix.genesis_core.R.id.btnOk));
        assertTrue(m.isFinishing());
    }

    @Test
    public void missingTitleBodyOrTargetIsRefused() {
        MessageBroadcastActivity m = fromApp();
        action(m, "ERROR");
        assertTrue(publish(m, "Error").contains("Message title missing!"));
        type(m, R.id.edtTitle, "Outage");
        assertTrue(publish(m, "body").contains("Message body missing!"));
        MessageBroadcastActivity none = open(MessageBroadcastActivity.class, new Intent());
        assertTrue(publish(none, "Target").contains("Target Missing!"));
    }

    @Test
    public void pushesAControlCommandToAGroup() {
        ShopGroupsActivity groups = open(ShopGroupsActivity.class, fromMain(R.id.btnShopGroups));
        clickRow(groups, "RETAIL", R.id.txtTitle);
        MessageBroadcastActivity m = open(MessageBroadcastActivity.class, dialogButton(groups, R.id.btn3));
        action(m, "SYNC");
        assertTrue(publish(m, "Success").contains("Message SYNC sent to topic RETAIL"));
    }

    @Test
    public void pushesAnAdvertToAShop() {
        Shop2ShopActivity shops = groupShops("GENESIS");
        clickRow(shops, "GEN001", R.id.txtTitle);
        MessageBroadcastActivity m = open(MessageBroadcastActivity.class, dialogButton(shops, R.id.btn3));
        action(m, "ADS_DISPLAY");
        assertTrue(publish(m, "Error").contains("Advert URL missing!"));
        type(m, R.id.edtParam1, "https://ads.example.com/summer.jpg");
        assertTrue(publish(m, "Success").contains("Message ADS-DISPLAY sent to topic GEN001"));
    }

    @Test
    public void pushesAnAppUpdateWithTheAppsVersion() {
        MessageBroadcastActivity m = fromApp();
        action(m, "APPUPDATE");
        assertEquals("3.2.1", ((TextView) m.findViewById(R.id.edtParam1)).getText().toString());
        assertTrue(publish(m, "Success").contains("Message APPUPDATE sent to topic genPOS"));
    }

    @Test
    public void publishesCustomJsonToADevice() {
        ShopDevicesActivity dev = open(ShopDevicesActivity.class, fromMain(R.id.btnDevices));
        clickRow(dev, "Till 1", 0);
        MessageBroadcastActivity m = open(MessageBroadcastActivity.class, dialogButton(dev, R.id.btn3));
        action(m, "CUSTOM");
        type(m, R.id.edtBody, "[\"PING\"]");
        assertTrue(publish(m, "Error").contains("Invalid message body!"));
        type(m, R.id.edtBody, "{\"ACTION\":\"PING\"}");
        assertTrue(publish(m, "Success").contains("Message PING sent to topic clients/tok-shop001-a"));
    }
}
