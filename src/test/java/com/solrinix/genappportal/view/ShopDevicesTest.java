package com.solrinix.genappportal.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.MainActivity;
import com.solrinix.genappportal.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 27-28: browse devices (all, by app, by shop) and show their positions on the map screen. */
@Config(qualifiers = "h2000dp")
public class ShopDevicesTest extends CloudTestBase {
    static Intent fromMain(int card) {
        MainActivity main = open(MainActivity.class, new Intent());
        click(main.findViewById(card));
        return nextStarted(main);
    }

    /** Clicks view id inside the first row showing part, or the row itself when id is 0. */
    static void clickRow(Activity a, String part, int id) {
        RecyclerView list = a.findViewById(R.id.lstEvents);
        waitFor(() -> texts(list).contains(part));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(part)) { click(id == 0 ? row : row.findViewById(id)); return; }
        }
        fail("no row " + part);
    }

    static Intent dialogButton(Activity a, int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
        return nextStarted(a);
    }

    static Shop2ShopActivity groupShops(String group) {
        ShopGroupsActivity groups = open(ShopGroupsActivity.class, fromMain(R.id.btnShopGroups));
        clickRow(groups, group, R.id.btn3);
        return open(Shop2ShopActivity.class, nextStarted(groups));
    }

    static String list(Activity a) {
        return texts(a.findViewById(R.id.lstEvents));
    }

    static String header(Activity a) {
        return ((TextView) a.findViewById(R.id.txtHeader)).getText().toString();
    }

    @Test
    public void browsesAllDevicesWithStatusFilter() {
        ShopDevicesActivity dev = open(ShopDevicesActivity.class, fromMain(R.id.btnDevices));
        assertEquals(2, rows(dev.findViewById(R.id.lstEvents)).size());
        assertTrue(list(dev).contains("Till 1\nStatus: ONLINE") && list(dev).contains("Counter phone"));
        ((Spinner) dev.findViewById(R.id.spStatus)).setSelection(2);
        waitFor(() -> list(dev).contains("Stock tablet") && !list(dev).contains("Till 1"));
        assertTrue(list(dev).contains("Last Error: Connection lost"));
    }

    @Test
    public void browsesAnAppsDevices() {
        AppsActivity apps = open(AppsActivity.class, fromMain(R.id.btnApps));
        clickRow(apps, "Genesis POS", 0);
        ShopDevicesActivity dev = open(ShopDevicesActivity.class, dialogButton(apps, R.id.btn4));
        assertEquals("Genesis POS's Devices", header(dev));
        ((Spinner) dev.findViewById(R.id.spStatus)).setSelection(0);
        waitFor(() -> list(dev).contains("Till 1") && list(dev).contains("Stock tablet"));
        assertFalse(list(dev).contains("Counter phone"));
    }

    @Test
    public void browsesAShopsDevices() {
        Shop2ShopActivity shops = groupShops("GENESIS");
        clickRow(shops, "GEN001", R.id.btn2);
        ShopDevicesActivity dev = open(ShopDevicesActivity.class, nextStarted(shops));
        assertEquals("Bluebird Umhlanga's Devices", header(dev));
        assertEquals(1, rows(dev.findViewById(R.id.lstEvents)).size());
        assertTrue(list(dev).contains("Counter phone\nStatus: ONLINE\nApp ID: bluebirdShop"));
    }

    @Test
    public void mapsAllDevicesAndHandsATappedOneToTheMapApp() {
        ShopDevicesActivity dev = open(ShopDevicesActivity.class, fromMain(R.id.btnDevices));
        click(dev.findViewById(R.id.btnDone));
        AppMapActivity map = open(AppMapActivity.class, nextStarted(dev));
        assertEquals(3, rows(map.findViewById(R.id.lstEvents)).size());
        assertTrue(list(map).contains("Stock tablet\n-33.9249, 18.4241"));
        clickRow(map, "Counter phone", 0);
        Intent geo = nextStarted(map);
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        assertEquals("geo:-29.7260,31.0840?q=-29.7260,31.0840(Counter%20phone)", geo.getDataString());
    }

    @Test
    public void mapsOneDeviceFromItsOptions() {
        ShopDevicesActivity dev = open(ShopDevicesActivity.class, fromMain(R.id.btnDevices));
        clickRow(dev, "Till 1", 0);
        AppMapActivity map = open(AppMapActivity.class, dialogButton(dev, R.id.btn4));
        assertEquals("Till 1 Map", header(map));
        assertEquals(1, rows(map.findViewById(R.id.lstEvents)).size());
        assertTrue(list(map).contains("Till 1\n-33.9249, 18.4241"));
    }
}
