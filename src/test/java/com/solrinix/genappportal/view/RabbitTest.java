/*
 * Tests the RabbitMQ menu and the screens its cards open. openCard clicks a menu card and opens
 * whatever activity the menu started, so each screen test begins from the menu. The checks cover
 * the menu logo following NetworkCheckService, shop rows leading to that shop's payments and
 * transactions, payment title colours, and the messages screen filtering by its queue spinner,
 * including its adapter clearing the ok icon on a rebound row. They also cover a search against an
 * unreachable server and the errors list. Two tests point GLOBAL_SESSION.CLOUDHOST at a loopback
 * port that nothing listens on.
 */
package com.solrinix.genappportal.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genappportal.CloudTestBase;
import com.solrinix.genappportal.R;
import com.solrinix.genappportal.view.widgets.RecyclerRabbitMessagesAdapter;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.services.NetworkCheckService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.net.ServerSocket;
import java.util.List;

/** The RabbitMQ menu and its shops, transactions, payments, messages and errors. */
public class RabbitTest extends CloudTestBase {
    private static RabbitMenuActivity openMenu() {
        return fromMain(R.id.btnRabbitMQ, RabbitMenuActivity.class);
    }

    /**
     * The class argument gives the result its concrete type and tells openStarted which activity
     * to build from the started intent.
     */
    private static <A extends Activity> A openCard(int card, Class<A> cls) {
        RabbitMenuActivity menu = openMenu();
        click(menu.findViewById(card));
        return openStarted(menu, cls);
    }

    private static TextView title(View row) {
        return row.findViewById(R.id.txtTitle);
    }

    /**
     * The colour resource is resolved against the activity so it can be compared with the int from
     * getCurrentTextColor.
     */
    private static int colour(Activity a, int id) {
        return ContextCompat.getColor(a, id);
    }

    @Test
    public void menuCardsOpenTheirScreens() {
        RabbitMenuActivity menu = openMenu();
        waitFor(() -> text(menu, R.id.txtTitle).equals("RabbitMQ Menu"));
        // Cards and screens are paired by index, so both arrays must stay in the same order.
        int[] cards = {R.id.btnQueues, R.id.btnShops, R.id.btnPayments, R.id.btnMessages, R.id.btnErrors};
        Class<?>[] screens = {QueuesActivity.class, RabbitShopsActivity.class, RabbitPaymentsActivity.class,
                RabbitMessagesActivity.class, RabbitErrorsActivity.class};
        for (int i = 0; i < cards.length; i++) {
            click(menu.findViewById(cards[i]));
            // Only the class named by each started intent is compared. None of the screens are
            // opened here.
            assertEquals(screens[i].getName(), nextStarted(menu).getComponent().getClassName());
        }
    }

    @Test
    public void menuLogoFollowsNetworkStatus() {
        RabbitMenuActivity menu = openMenu();
        ImageView logo = menu.findViewById(R.id.imgLogo);
        // getCreatedFromResId reports which drawable resource the logo was loaded from, here the
        // plain cloud icon.
        assertEquals(R.drawable.cloud, shadowOf(logo.getDrawable()).getCreatedFromResId());
        // Opening the menu starts NetworkCheckService. The test runs that same intent through a
        // ServiceController so the check happens under its control.
        Intent started = shadowOf(menu).getNextStartedService();
        assertEquals(NetworkCheckService.class.getName(), started.getComponent().getClassName());
        String host = GLOBAL_SESSION.CLOUDHOST;
        // Port 1 on the loopback address gives the service a host it cannot reach, so its check
        // fails and the logo should switch to cloud_cross.
        GLOBAL_SESSION.CLOUDHOST = "127.0.0.1:1";
        ServiceController<NetworkCheckService> service = Robolectric.buildService(NetworkCheckService.class, started);
        try {
            service.create().startCommand(0, 1);
            waitFor(() -> shadowOf(logo.getDrawable()).getCreatedFromResId() == R.drawable.cloud_cross);
        } finally {
            service.destroy();
            GLOBAL_SESSION.CLOUDHOST = host;
        }
    }

    @Test
    public void shopsListAndOpenTheirPayments() {
        RabbitShopsActivity shops = openCard(R.id.btnShops, RabbitShopsActivity.class);
        String row = texts(waitForRowStartingWith(list(shops), "SHOP001 - Acme Main Street"));
        // A shop row shows its organisation ID and ends with its two button labels.
        assertTrue(row, row.contains("Org. ID: ORG-1001") && row.contains("[Transactions]\n[Payments]"));
        // btn2 on a shop row opens payments for that shop only. GEN001 has a single payment,
        // #TX-2.
        click(waitForRowStartingWith(list(shops), "GEN001 - ").findViewById(R.id.btn2));
        RabbitPaymentsActivity pay = openStarted(shops, RabbitPaymentsActivity.class);
        assertEquals("RabbitMQ [GEN001] Payments", text(pay, R.id.txtHeader));
        assertTrue(rows(list(pay)).get(0).startsWith("#TX-2"));
        assertEquals(1, list(pay).getAdapter().getItemCount());
    }

    @Test
    public void shopTransactionsShowOnlyThatShopAndOpenDetails() {
        RabbitShopsActivity shops = openCard(R.id.btnShops, RabbitShopsActivity.class);
        click(waitForRowStartingWith(list(shops), "SHOP001").findViewById(R.id.btn1));
        // btn1 on a shop row opens RabbitPayTxanActivity for that shop.
        RabbitPayTxanActivity txan = open(RabbitPayTxanActivity.class, nextStarted(shops));
        assertEquals("RabbitMQ [SHOP001] Transactions", text(txan, R.id.txtHeader));
        List<String> rows = rows(list(txan));
        assertEquals(rows.toString(), 2, list(txan).getAdapter().getItemCount());
        // SHOP001 has two transactions, and no row mentions TX-0, which shows that other shops'
        // transactions are left out.
        assertTrue(rows.toString(), rows.stream().noneMatch(r -> r.contains("TX-0")));
        click(waitForRowStartingWith(list(txan), "#TX-1 "));
        String d = waitForDialog("#TX-1");
        assertTrue(d, d.contains("Card payment ORD-1") && d.contains("+120.50"));
    }

    @Test
    public void paymentsListAllShopsAndOpenDetails() {
        RabbitPaymentsActivity all = openCard(R.id.btnPayments, RabbitPaymentsActivity.class);
        assertEquals("RabbitMQ Payments", text(all, R.id.txtHeader));
        // Title colours mark each payment: #TX-3 is shown in colorGreen and #TX-2 in colorRed.
        assertEquals(colour(all, R.color.colorGreen), title(waitForRowStartingWith(list(all), "#TX-3")).getCurrentTextColor());
        assertEquals(3, list(all).getAdapter().getItemCount());
        assertEquals(colour(all, R.color.colorRed), title(waitForRowStartingWith(list(all), "#TX-2")).getCurrentTextColor());
        click(waitForRowStartingWith(list(all), "#TX-2"));
        assertTrue(waitForDialog("#TX-2").contains("Order ID: ORD-2"));
    }

    @Test
    public void messagesSpinnerListsEveryQueueAndFiltersByIt() throws Exception {
        RabbitMessagesActivity msgs = openCard(R.id.btnMessages, RabbitMessagesActivity.class);
        Spinner sp = msgs.findViewById(R.id.spQUEUE);
        waitFor(() -> sp.getAdapter() != null);
        // The spinner adapter holds one JSONObject per queue, showing its NAME. Index 0 is
        // Payments Queue and is selected first, so the rows start filtered to it.
        assertEquals(2, sp.getAdapter().getCount());
        assertEquals("Payments Queue", ((JSONObject) sp.getAdapter().getItem(0)).getString("NAME"));
        List<String> rows = rows(list(msgs));
        assertTrue(rows.toString(), rows.stream().allMatch(r -> r.contains("Payments Queue")));
        // Selecting index 1 reloads the rows for Orders Queue, which the wait detects on the first
        // row.
        sp.setSelection(1);
        waitFor(() -> rows(list(msgs)).get(0).contains("Orders Queue"));
        assertTrue(texts(waitForRowStartingWith(list(msgs), "4 - Orders Queue")).contains("***Processed: 2025-01-13 16:00:04***"));
        assertFalse(texts(waitForRowStartingWith(list(msgs), "3 - Orders Queue")).contains("Processed"));
        // a row that showed a processed message loses the ok icon when it is reused for another
        RecyclerView rv = list(msgs);
        RecyclerView.ViewHolder reused = rv.getChildViewHolder(waitForRowStartingWith(rv, "4 - Orders Queue"));
        // Index 2 of getCompoundDrawables is the right-hand drawable, which is set for processed
        // message 4.
        assertNotNull(title(reused.itemView).getCompoundDrawables()[2]);
        int plain = rv.getChildAdapterPosition(waitForRowStartingWith(rv, "3 - Orders Queue"));
        ((RecyclerRabbitMessagesAdapter) rv.getAdapter()).onBindViewHolder((RecyclerRabbitMessagesAdapter.CustomViewHolder) reused, plain);
        assertNull(title(reused.itemView).getCompoundDrawables()[2]);
        click(waitForRowStartingWith(list(msgs), "3 - Orders Queue"));
        assertTrue(waitForDialog("Payload").contains("ORD-9"));
    }

    @Test
    public void searchingMessagesWhenNoQueueCouldBeListed() throws Exception {
        RabbitMenuActivity menu = openMenu();
        // settle lets the menu finish its start-up work before the host is changed.
        settle();
        // Binding a ServerSocket to port 0 takes a free port. Closing it when the try ends leaves
        // that port with nothing listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            GLOBAL_SESSION.CLOUDHOST = "127.0.0.1:" + closed.getLocalPort();
        }
        click(menu.findViewById(R.id.btnMessages));
        RabbitMessagesActivity msgs = openStarted(menu, RabbitMessagesActivity.class);
        settle();
        search(msgs, "ORD-9");
        // No queue can be listed from the unreachable host, so the search reports that it failed
        // to get a result from the server.
        waitForShownDialogs("Failed To Get Result From Server");
    }

    @Test
    public void errorsListAndShowTheirPayload() {
        RabbitErrorsActivity errs = openCard(R.id.btnErrors, RabbitErrorsActivity.class);
        assertEquals("RabbitMQ Errors", text(errs, R.id.txtHeader));
        List<String> rows = rows(list(errs));
        // The first error row is of type ORDER.
        assertTrue(rows.toString(), rows.get(0).startsWith("ORDER"));
        click(waitForRowStartingWith(list(errs), "PAYMENT"));
        assertTrue(waitForDialog("Payload").contains("Card declined"));
        // For this PAYMENT error the payload dialog keeps btnBlacklist hidden.
        assertFalse(dialogView(R.id.btnBlacklist).isShown());
    }
}
