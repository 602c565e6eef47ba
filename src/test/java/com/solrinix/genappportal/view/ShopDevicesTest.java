/*
 * Checks the devices screen, reached from the main menu, from an app's options and from a shop's
 * row, and the map screen it leads to. Each test asserts row counts and row text after a status
 * filter or a tap, and the tall screen keeps every row laid out so the counts are complete.
 */
package com.solrinix.genappportal.view;

import static com.solrinix.genappportal.view.ShopJobsBase.groupShops;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.Spinner;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Browse devices (all, by app, by shop) and show their positions on the map screen. */
@Config(qualifiers = CloudTestBase.TALL_SCREEN)
public class ShopDevicesTest extends CloudTestBase {
    @Test
    public void browsesAllDevicesWithStatusFilter() {
        ShopDevicesActivity dev = fromMain(R.id.btnDevices, ShopDevicesActivity.class);
        // Only two of the three devices show at first; Stock tablet appears only once the spinner
        // is moved to position 2.
        assertEquals(2, rows(list(dev)).size());
        assertTrue(listText(dev).contains("Till 1\nStatus: ONLINE") && listText(dev).contains("Counter phone"));
        ((Spinner) dev.findViewById(R.id.spStatus)).setSelection(2);
        waitFor(() -> listText(dev).contains("Stock tablet") && !listText(dev).contains("Till 1"));
        assertTrue(listText(dev).contains("Last Error: Connection lost"));
    }

    @Test
    public void browsesAnAppsDevices() {
        AppsActivity apps = fromMain(R.id.btnApps, AppsActivity.class);
        click(waitForRow(list(apps), "Genesis POS"));
        click(dialogView(R.id.btn4));
        ShopDevicesActivity dev = openStarted(apps, ShopDevicesActivity.class);
        assertEquals("Genesis POS's Devices", text(dev, R.id.txtHeader));
        ((Spinner) dev.findViewById(R.id.spStatus)).setSelection(0);
        waitFor(() -> listText(dev).contains("Till 1") && listText(dev).contains("Stock tablet"));
        // Counter phone belongs to bluebirdShop, which is why it is missing from Genesis POS's
        // devices.
        assertFalse(listText(dev).contains("Counter phone"));
    }

    @Test
    public void browsesAShopsDevices() {
        Shop2ShopActivity shops = groupShops("GENESIS");
        tapRow(list(shops), "GEN001", R.id.btn2);
        ShopDevicesActivity dev = open(ShopDevicesActivity.class, nextStarted(shops));
        assertEquals("Bluebird Umhlanga's Devices", text(dev, R.id.txtHeader));
        assertEquals(1, rows(list(dev)).size());
        assertTrue(listText(dev).contains("Counter phone\nStatus: ONLINE\nApp ID: bluebirdShop"));
    }

    @Test
    public void mapsAllDevicesAndHandsATappedOneToTheMapApp() {
        ShopDevicesActivity dev = fromMain(R.id.btnDevices, ShopDevicesActivity.class);
        click(dev.findViewById(R.id.btnDone));
        AppMapActivity map = open(AppMapActivity.class, nextStarted(dev));
        // The map lists all three devices, including the Stock tablet that the list's starting
        // filter hides.
        assertEquals(3, rows(list(map)).size());
        assertTrue(listText(map).contains("Stock tablet\n-33.9249, 18.4241"));
        click(waitForRow(list(map), "Counter phone"));
        Intent geo = nextStarted(map);
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // The geo URI repeats the four-decimal position as its query and adds the device name,
        // URL-encoded, in brackets as the label.
        assertEquals("geo:-29.7260,31.0840?q=-29.7260,31.0840(Counter%20phone)", geo.getDataString());
    }

    @Test
    public void mapsOneDeviceFromItsOptions() {
        ShopDevicesActivity dev = fromMain(R.id.btnDevices, ShopDevicesActivity.class);
        click(waitForRow(list(dev), "Till 1"));
        click(dialogView(R.id.btn4));
        AppMapActivity map = openStarted(dev, AppMapActivity.class);
        assertEquals("Till 1 Map", text(map, R.id.txtHeader));
        assertEquals(1, rows(list(map)).size());
        assertTrue(listText(map).contains("Till 1\n-33.9249, 18.4241"));
    }
}
