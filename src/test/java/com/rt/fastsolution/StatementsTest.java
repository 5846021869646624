/*
 * Tests the statement screens reached through the "Balance and Statement" home entry, and the
 * distributor statement opened straight from home, against the replies of ApiServer. Each test
 * reaches a screen with reach or fromMenu. It waits with loaded until no dialog is showing, then
 * reads the RecyclerView through rowsShown and rowTexts. Picking a new range with pickRange and
 * tapping the enter view reloads the list. ApiServer.requests() shows which calls went out, or
 * that none did while offline.
 */
package com.rt.fastsolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rt.fastsolution.UI.AccountbalList;
import com.rt.fastsolution.UI.AccountbalListD;
import com.rt.fastsolution.UI.CreditbalListD;
import com.rt.fastsolution.UI.DMTListActivity;
import com.rt.fastsolution.UI.DebitbalList;
import com.rt.fastsolution.UI.SearchDMTTrans;
import com.rt.fastsolution.UI.SharePrefs;
import com.rt.fastsolution.server.ApiServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The statements menu and its statement screens: retailer and distributor statements, credit and debit lists. */
public class StatementsTest extends AppTestCase {
    /**
     * Expected row dates are built as this date plus a time, so the expected strings follow the
     * day the tests run on.
     */
    private static final LocalDate TODAY = LocalDate.now();
    /** Stands for the home entry "Distributor Account Statement" among the menu labels (see reach). */
    private static final int DISTRIBUTOR_STATEMENT = 0;
    /**
     * The statement screens that the offline, empty-range and HTTP-error tests walk through. The
     * last entry is the 0 marker that reach turns into a home entry instead of a menu label.
     */
    private static final int[] ALL_SCREENS = {R.id.accountlist, R.id.creditballist, R.id.debitballist, DISTRIBUTOR_STATEMENT};

    @Test
    public void statementsMenuLabelsOpenTheirScreens() {
        Activity menu = open("Balance and Statement");
        // labels and screens are parallel arrays, so labels[i] must start screens[i]; both must
        // keep the same order and length.
        int[] labels = {R.id.creditballist, R.id.debitballist, R.id.accountlist, R.id.dmttransactionlist, R.id.search_dmt_txn};
        Class<?>[] screens = {CreditbalListD.class, DebitbalList.class, AccountbalList.class, DMTListActivity.class,
                SearchDMTTrans.class};
        for (int i = 0; i < labels.length; i++) {
            menu.findViewById(labels[i]).performClick();
            // nextStarted gives the name of the activity the menu asked to start, so each click is
            // checked against its own screen in turn.
            assertEquals(screens[i].getName(), nextStarted(menu));
        }
    }

    @Test
    public void retailerStatementListsTheDayAndReloadsForPickedDates() {
        Activity screen = fromMenu(R.id.accountlist);
        assertEquals(AccountbalList.class, screen.getClass());
        // rowsShown waits for the replies and asserts the no-data view is hidden, so 5 is the
        // exact adapter count for the range shown on open.
        RecyclerView list = rowsShown(screen, 5);
        // Newest first: today's failed DMT of 80 (charges 10), closing at today's balance.
        assertEquals(Arrays.asList(TODAY + " 12:10", "Debit", "DMT", "\u20b9 80.0", "Open: ", "\u20b9 25090.0",
                "Close: ", "\u20b9 25000.0", "DMT to 12345678901"), rowTexts(list, 0));
        assertTrue(rowTexts(list, 3).contains("Fund request 103 approved"));

        // Using the same day for both ends narrows the range to yesterday alone; the list only
        // changes after the enter tap below.
        pickRange(screen, TODAY.minusDays(1), TODAY.minusDays(1));
        screen.findViewById(R.id.enter).performClick();
        list = rowsShown(screen, 2);
        List<String> topup = rowTexts(list, 0);
        // subList(1, 4) skips the date and time cell, whose time is not checked here.
        assertEquals(Arrays.asList("Credit", "Topup", "\u20b9 1000.0"), topup.subList(1, 4));
        assertEquals("Topup to Shop A", last(topup));
        assertEquals("DMT to 50100012345678", last(rowTexts(list, 1)));
    }

    @Test
    public void distributorStatementFromHomeListsItsRowsAndReloads() {
        // The distributor statement is checked under the DISTRIBUTOR sign-in; other tests here
        // keep the default user unless they sign in.
        signIn(DISTRIBUTOR);
        Activity screen = open("Distributor Account Statement");
        assertEquals(AccountbalListD.class, screen.getClass());
        RecyclerView list = rowsShown(screen, 3);
        assertEquals(Arrays.asList(TODAY + " 10:45", "Debit", "Topup", "\u20b9 2000.0"), rowTexts(list, 0).subList(0, 4));
        assertEquals("Fund request 9001 approved by admin", last(rowTexts(list, 2)));
        // Confirms the rows came from the distributor statement request and not from another call.
        assertTrue(ApiServer.requests().contains("dist_dmt_acc_statement"));

        // A two-day range, three to two days back. Two rows come back: a top-up credit first and
        // the fund request last.
        pickRange(screen, TODAY.minusDays(3), TODAY.minusDays(2));
        screen.findViewById(R.id.enter).performClick();
        list = rowsShown(screen, 2);
        assertEquals(Arrays.asList("Credit", "Topup", "\u20b9 10000.0"), rowTexts(list, 0).subList(1, 4));
        assertEquals("Fund request 105 approved", last(rowTexts(list, 1)));
    }

    @Test
    public void creditListShowsCreditRows() {
        signIn(DISTRIBUTOR);
        Activity screen = fromMenu(R.id.creditballist);
        RecyclerView list = rowsShown(screen, 1);
        // The full row holds the date and time, type, amount, opening and closing labels with
        // their balances, and the remark; 33000 plus 20000 gives the closing 53000.
        assertEquals(Arrays.asList(TODAY + " 08:30", "Credit", "\u20b9 20000.0", "Open: ", "\u20b9 33000.0", "Close: ",
                "\u20b9 53000.0", "Fund request 9001 approved by admin"), rowTexts(list, 0));
        assertTrue(ApiServer.requests().contains("dist_credit_bal_list"));
    }

    @Test
    public void debitListShowsDebitRows() {
        signIn(DISTRIBUTOR);
        Activity screen = fromMenu(R.id.debitballist);
        RecyclerView list = rowsShown(screen, 2);
        // Debit row: an opening of 52000 minus 2000 gives the closing 50000.
        assertEquals(Arrays.asList(TODAY + " 10:45", "Debit", "\u20b9 2000.0", "Open: ", "\u20b9 52000.0", "Close: ",
                "\u20b9 50000.0", "Topup to Shop B"), rowTexts(list, 0));
        assertEquals("Fund request 103 approved", last(rowTexts(list, 1)));
        assertTrue(ApiServer.requests().contains("dist_debit_bal_list"));
    }

    @Test
    public void offlineStatementScreensToastAndSendNothing() {
        // Going offline before any screen opens means both the load on open and the enter tap must
        // stop with the toast.
        goOffline();
        for (int screenId : ALL_SCREENS) {
            // The reset before each screen makes latestToast read this screen's toast, not one
            // left from the previous loop.
            ShadowToast.reset();
            Activity screen = reach(screenId);
            assertEquals("No internet connection", latestToast());
            ShadowToast.reset();
            screen.findViewById(R.id.enter).performClick();
            assertEquals("No internet connection", latestToast());
        }
        // Gives any late background request time to land before asserting the server saw nothing.
        settle(200);
        assertEquals(Collections.emptyList(), ApiServer.requests());
    }

    @Test
    public void emptyRangeShowsNoDataOnTheStatementsAndBalanceLists() {
        for (int screenId : ALL_SCREENS) {
            // The distributor statement needs the distributor sign-in; the menu screens use the
            // retailer.
            signIn(screenId == DISTRIBUTOR_STATEMENT ? DISTRIBUTOR : RETAILER);
            Activity screen = reach(screenId);
            // Waits for the first load so the list is visible before the empty range is picked;
            // the later checks then prove the reload hid it.
            loaded();
            RecyclerView list = screen.findViewById(R.id.recycler);
            assertEquals(View.VISIBLE, list.getVisibility());
            // The test expects this single day, thirty days back, to hold no rows for either user.
            pickRange(screen, TODAY.minusDays(30), TODAY.minusDays(30));
            screen.findViewById(R.id.enter).performClick();
            loaded();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.nodata).getVisibility());
            assertEquals(View.GONE, list.getVisibility());
        }
    }

    @Test
    public void httpErrorShowsNetworkErrorOnEveryStatementScreen() {
        // Blanks the stored mobile so every request goes out without a user, and the test expects
        // each reply to end in the "Network Error" toast.
        SharePrefs.savesharePrefStringValue("u_mobile", "");
        for (int screenId : ALL_SCREENS) {
            ShadowToast.reset();
            Activity screen = reach(screenId);
            // The screen's class name is the assertion message, so a failure names the screen that
            // did not show the toast.
            assertTrue(screen.getClass().getName(), waitUntil(() -> "Network Error".equals(latestToast())));
            // An error reply must not look like an empty result, so the no-data view stays hidden.
            assertEquals(View.GONE, screen.findViewById(R.id.nodata).getVisibility());
        }
        // Signs in again so the request is well formed and only the unreachable server can cause
        // the error.
        signIn(DISTRIBUTOR);
        ShadowToast.reset();
        withServerDown(() -> {  // no connection at all
            reach(DISTRIBUTOR_STATEMENT);
            assertTrue(waitUntil(() -> "Network Error".equals(latestToast())));
        });
    }

    /** The home entry "Distributor Account Statement", or a label of "Balance and Statement". */
    private static Activity reach(int screenId) {
        // The 0 marker is checked first, so no menu label is ever clicked for it.
        return screenId == DISTRIBUTOR_STATEMENT ? open("Distributor Account Statement") : fromMenu(screenId);
    }

    /** Opens "Balance and Statement" from home, taps the label and starts the screen it asks for. */
    private static Activity fromMenu(int label) {
        Activity menu = open("Balance and Statement");
        menu.findViewById(label).performClick();
        return follow(menu);
    }

    /** Waits until every request of the screen is answered (their progress dialogs are gone). */
    private static void loaded() {
        assertTrue(waitUntil(() -> {
            // Any dialog still showing means a request has not been answered yet; dialogs that
            // were shown and then dismissed do not block.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        }));
    }

    /** Waits for the screen's replies; its list shows the given number of rows. */
    private static RecyclerView rowsShown(Activity screen, int count) {
        loaded();
        RecyclerView list = screen.findViewById(R.id.recycler);
        assertEquals(View.VISIBLE, list.getVisibility());
        // getItemCount gives the rows bound to the list, so a reply with extra or missing rows
        // fails here.
        assertEquals(count, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.nodata).getVisibility());
        return list;
    }

    /** The last of the texts. */
    private static String last(List<String> texts) {
        // Expects a non-empty list; an empty one throws IndexOutOfBoundsException.
        return texts.get(texts.size() - 1);
    }

    /** Picks both dates on the screen's labels through their date pickers. */
    private static void pickRange(Activity screen, LocalDate from, LocalDate to) {
        TextView fromLabel = screen.findViewById(R.id.fromdatetxt), toLabel = screen.findViewById(R.id.todatetxt);
        pickDate(fromLabel, from);
        pickDate(toLabel, to);
        // The labels must show yyyy-MM-dd text, the form LocalDate.toString gives, which proves
        // each picker wrote back the picked date.
        assertEquals(from.toString(), fromLabel.getText().toString());
        assertEquals(to.toString(), toLabel.getText().toString());
    }
}
