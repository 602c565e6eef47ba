/*
 * Gives the shop screen tests a tall screen and one route to a group's shops. groupShops opens
 * Shop groups from the main menu, taps the [Shops] button of the first row containing the given
 * text, and returns the Shop2ShopActivity this starts.
 */
package com.solrinix.genappportal.view;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.R;

import org.robolectric.annotation.Config;

/** Base of the shop group, Shop2Shop and genChat screen tests (a tall screen, so every row is laid out). */
@Config(qualifiers = CloudTestBase.TALL_SCREEN)
abstract class ShopJobsBase extends CloudTestBase {
    /** Main -> Shop groups -> [Shops] of the group row containing group. */
    static Shop2ShopActivity groupShops(String group) {
        ShopGroupsActivity groups = fromMain(R.id.btnShopGroups, ShopGroupsActivity.class);
        tapRow(list(groups), group, R.id.btn3);
        return openStarted(groups, Shop2ShopActivity.class);
    }
}
