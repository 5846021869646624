/*
 * Tests the top-up history screens, the Topup tabs and the Complaints tabs against the replies of
 * ApiServer. Each test waits for a list adapter to be set, then checks row texts, type colours and
 * the requests the server saw. row builds each row through the adapter, so rows are read without
 * scrolling. shows checks the texts as a subset, so extra texts on a row do not fail a test. Tab
 * pages are fragments found by fragment, which returns one only once its view exists, and pageList
 * waits on that before reading the page's list.
 */
package com.rt.fastsolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rt.fastsolution.Fragments.ComplaintHistroy;
import com.rt.fastsolution.UI.SharePrefs;
import com.rt.fastsolution.server.ApiServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Top-up histories (own, self fund, to users, the Topup tabs) and the complaint history. */
public class TopupTest extends AppTestCase {
    /**
     * yyyy-MM-dd form, so expected row dates such as TODAY + " 08:45" match the texts the rows
     * show.
     */
    private static final String TODAY =
            new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Calendar.getInstance().getTime());
    /**
     * The sender as the retailer's top-up rows show it: the name, then the mobile in brackets.
     */
    private static final String DIST = "Fast Distributor (9000000001)";

    @Test
    public void myTopupHistoryListsTheDaysTopupsFromOneRequest() {
        Activity screen = open("My Topup History");
        ListView list = screen.findViewById(R.id.topuplist);
        // The adapter is set only after the reply is handled, so waiting on it keeps the test from
        // reading an empty list.
        assertTrue(waitUntil(() -> list.getAdapter() != null));
        assertEquals(1, list.getCount());
        // The amount here has no decimals while Self Fund Request shows 1000.0, so each screen's
        // expected text is written in its own form.
        shows(row(list, 0), "Credit", DIST, "\u20B9 1000", TODAY + " 08:45");
        // Exactly one request, so the screen loads its rows with a single call.
        assertEquals(Collections.singletonList("selftopupuserhistory"), ApiServer.requests());
    }

    @Test
    public void selfFundRequestListsTheDaysTopups() {
        Activity screen = open("Self Fund Request");
        ListView list = screen.findViewById(R.id.cmplaint);
        assertTrue(waitUntil(() -> list.getAdapter() != null));
        assertEquals(1, list.getCount());
        shows(row(list, 0), "Credit", DIST, "\u20B9 1000.0", TODAY + " 08:45");
    }

    @Test
    public void userTopupHistoryListsTheDistributorsTopupsToRetailers() {
        signIn(DISTRIBUTOR);
        Activity screen = open("User Topup History");
        ListView list = screen.findViewById(R.id.topuplits);
        assertTrue(waitUntil(() -> list.getAdapter() != null));
        // Two rows, newest first: Shop B at 10:45 above Shop A at 08:45.
        assertEquals(2, list.getCount());
        shows(row(list, 0), "Debit", "Shop B (9000000003)", "\u20B9 2000.0", TODAY + " 10:45");
        shows(row(list, 1), "Debit", "Shop A (9000000002)", "\u20B9 1000.0", TODAY + " 08:45");
        assertTrue(ApiServer.requests().contains("topupuserhistory"));
    }

    @Test
    public void topupTabsListTopupsToUsersAndSelfFundHistory() {
        signIn(DISTRIBUTOR);
        FragmentActivity screen = (FragmentActivity) open("Topup");
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // The distributor's Topup screen has three tabs; index 2 is the self fund history used
        // below.
        assertEquals(3, tabs.getTabCount());
        // Read without selecting a tab, so the to-users page is the one shown on open.
        ListView toUsers = pageList(screen, com.rt.fastsolution.Fragments.UserTopupHistory.class);
        assertEquals(2, toUsers.getCount());
        shows(row(toUsers, 0), "Debit", "Shop B (9000000003)", "\u20B9 2000.0");
        // Selecting the third tab creates that page's fragment and view, and pageList waits for
        // both.
        tabs.getTabAt(2).select();
        ListView self = pageList(screen, com.rt.fastsolution.Fragments.SelfFundRequest.class);
        assertEquals(3, self.getCount());
        shows(row(self, 2), "Credit", "Admin", "\u20B9 20000.0", TODAY + " 08:30");
        // Adapter.SelfTopupAdapter: Debit red, anything else green.
        assertEquals(Arrays.asList(Color.parseColor("#E53935"), Color.parseColor("#E53935"), Color.parseColor("#7CB342")),
                typeColours(self));
    }

    @Test
    public void complaintsListTheRangeAndReloadForPickedDates() {
        FragmentActivity screen = (FragmentActivity) open("Complaints");
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // Complaints has two tabs; the history is the second, at index 1.
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        assertTrue(waitUntil(() -> fragment(screen, ComplaintHistroy.class) != null));
        View page = fragment(screen, ComplaintHistroy.class).getView();
        ListView list = page.findViewById(R.id.listview);
        assertTrue(waitUntil(() -> list.getAdapter() != null));
        assertEquals(1, list.getCount());
        TextView status = row(list, 0).findViewById(R.id.status);
        shows(row(list, 0), TODAY + " 12:30", "DMT", "9800000001", "Pending", "NA",
                "Transfer T1003 failed, amount not returned");
        // The status colour follows the status text: Pending here, and Resolved below with a
        // different colour.
        assertEquals(Color.parseColor("#FFB300"), status.getCurrentTextColor());

        // Only the from date moves back one day, widening the range so an older resolved complaint
        // joins the list.
        pickDate(page.findViewById(R.id.fromdatetxt), LocalDate.now().minusDays(1));
        page.findViewById(R.id.entertxt).performClick();
        // The reload replaces the adapter's rows, so a count of two shows the new reply has
        // arrived.
        assertTrue(waitUntil(() -> list.getCount() == 2));
        View old = row(list, 1);
        shows(old, "Recharge", "Resolved", "Operator confirmed the recharge");
        assertEquals(Color.parseColor("#5cb85c"), ((TextView) old.findViewById(R.id.status)).getCurrentTextColor());
    }

    @Test
    public void offlineScreensToastAndSendNothing() {
        goOffline();
        for (String label : new String[]{"My Topup History", "Self Fund Request", "User Topup History"}) {
            Activity screen = open(label);
            // Counts the toasts shown on open; each screen must show at least one before the tap.
            int onOpen = ShadowToast.shownToastCount();
            assertTrue(label, onOpen > 0);
            screen.findViewById(R.id.entertxt).performClick();
            // The enter tap adds exactly one more toast.
            assertEquals(label, onOpen + 1, ShadowToast.shownToastCount());
            assertEquals(label, "No internet connection", latestToast());
            // Reset so the counts for the next screen start from zero.
            ShadowToast.reset();
        }
        FragmentActivity topup = (FragmentActivity) open("Topup");
        ((TabLayout) topup.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Waits for the third tab's fragment so both pages have views to tap.
        assertTrue(waitUntil(() -> fragment(topup, com.rt.fastsolution.Fragments.SelfFundRequest.class) != null));
        fragment(topup, com.rt.fastsolution.Fragments.UserTopupHistory.class).getView()
                .findViewById(R.id.entertxt).performClick();
        fragment(topup, com.rt.fastsolution.Fragments.SelfFundRequest.class).getView()
                .findViewById(R.id.entertxt).performClick();
        // The count since the reset covers opening both pages and the two enter taps.
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("No internet connection", latestToast());
        ShadowToast.reset();
        FragmentActivity complaints = (FragmentActivity) open("Complaints");
        assertTrue(waitUntil(() -> fragment(complaints, ComplaintHistroy.class) != null));
        fragment(complaints, ComplaintHistroy.class).getView().findViewById(R.id.entertxt).performClick();
        // Two toasts since the reset, the last coming from the history page's tap.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No internet connection", latestToast());
        settle(200);
        // No step of the whole test may have reached the server.
        assertEquals(Collections.emptyList(), ApiServer.requests());
    }

    @Test
    public void rangesWithoutRowsShowTheNoDataView() {
        // A fixed past day that the test expects to hold no top-ups or complaints.
        LocalDate past = LocalDate.of(2020, 1, 1);
        // The "Failed" reply hides the rows shown before (RTopupHistory reads only the status).
        for (String label : new String[]{"My Topup History", "Self Fund Request"}) {
            Activity screen = open(label);
            // The two screens keep their lists under different ids.
            ListView list = screen.findViewById(label.startsWith("My") ? R.id.topuplist : R.id.cmplaint);
            TextView nodata = screen.findViewById(R.id.no_data);
            assertTrue(label, waitUntil(() -> list.getAdapter() != null));
            // Lets the first load finish before the new range is asked for, so a late reply cannot
            // overwrite the no-data state.
            settle(200);
            pickDate(screen.findViewById(R.id.fromdatetxt), past);
            pickDate(screen.findViewById(R.id.todatetxt), past);
            screen.findViewById(R.id.entertxt).performClick();
            assertTrue(label, waitUntil(() -> nodata.getVisibility() == View.VISIBLE));
            assertEquals(label, View.GONE, list.getVisibility());
        }
        // The retailer made no top-ups to users.
        Activity toUsers = open("User Topup History");
        // Under the default retailer sign-in, this screen shows its no-data view on open without
        // any date pick.
        assertTrue(waitUntil(() -> toUsers.findViewById(R.id.nodata).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, toUsers.findViewById(R.id.topuplits).getVisibility());
        FragmentActivity topup = (FragmentActivity) open("Topup");
        // The waitUntil below waits on this page's no-data view.
        View page = fragment(topup, com.rt.fastsolution.Fragments.UserTopupHistory.class).getView();
        assertTrue(waitUntil(() -> page.findViewById(R.id.nodata).getVisibility() == View.VISIBLE));
        ((TabLayout) topup.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Called only for its wait, so the self fund page has loaded its first rows before the
        // empty range is picked.
        pageList(topup, com.rt.fastsolution.Fragments.SelfFundRequest.class);
        View selfPage = fragment(topup, com.rt.fastsolution.Fragments.SelfFundRequest.class).getView();
        pickDate(selfPage.findViewById(R.id.fromdatetxt), past);
        pickDate(selfPage.findViewById(R.id.todatetxt), past);
        selfPage.findViewById(R.id.entertxt).performClick();
        assertTrue(waitUntil(() -> selfPage.findViewById(R.id.nodata).getVisibility() == View.VISIBLE));
        FragmentActivity complaints = (FragmentActivity) open("Complaints");
        View history = fragment(complaints, ComplaintHistroy.class).getView();
        pickDate(history.findViewById(R.id.fromdatetxt), past);
        pickDate(history.findViewById(R.id.todatetxt), past);
        history.findViewById(R.id.entertxt).performClick();
        assertTrue(waitUntil(() -> history.findViewById(R.id.nodata).getVisibility() == View.VISIBLE));
        // The list view is hidden, not just emptied, when the reply has no rows.
        assertEquals(View.GONE, history.findViewById(R.id.listview).getVisibility());
    }

    @Test
    public void rejectedRequestsToastNetworkError() {
        // Blanks the stored mobile so each request goes out without a user, and the test expects
        // every reply to end in the "Network Error" toast.
        SharePrefs.savesharePrefStringValue("u_mobile", "");
        for (String label : new String[]{"My Topup History", "Self Fund Request", "User Topup History"}) {
            open(label);
            assertTrue(label, waitUntil(() -> "Network Error".equals(latestToast())));
            settle(300);  // a second request's reply must not count for the next screen
            ShadowToast.reset();
        }
        FragmentActivity topup = (FragmentActivity) open("Topup");
        // The first Topup page shows the error toast as soon as the screen opens.
        assertTrue(waitUntil(() -> "Network Error".equals(latestToast())));
        settle(300);
        ShadowToast.reset();
        ((TabLayout) topup.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // The fragment check keeps an earlier toast from counting before the third page exists.
        assertTrue(waitUntil(() -> fragment(topup, com.rt.fastsolution.Fragments.SelfFundRequest.class) != null
                && "Network Error".equals(latestToast())));
        settle(300);
        ShadowToast.reset();
        open("Complaints");
        assertTrue(waitUntil(() -> "Network Error".equals(latestToast())));
    }

    @Test
    public void adaptersColourDebitAndCreditTypes() {
        // The distributor sign-in gives lists that hold both debit and credit rows.
        signIn(DISTRIBUTOR);
        // RTopupHistory: Credit green, anything else red (colors.xml).
        ListView mine = open("My Topup History").findViewById(R.id.topuplist);
        assertTrue(waitUntil(() -> mine.getAdapter() != null));
        // Three rows: two in the non-credit colour, then one credit colour, in the order the rows
        // come back.
        assertEquals(Arrays.asList(Color.parseColor("#d9534f"), Color.parseColor("#d9534f"), Color.parseColor("#5cb85c")),
                typeColours(mine));
        // UI.SelfFundRequest's own adapter: Debit red, anything else green (Adapter.SelfTopupAdapter: the Topup test).
        ListView self = open("Self Fund Request").findViewById(R.id.cmplaint);
        assertTrue(waitUntil(() -> self.getAdapter() != null));
        assertEquals(Arrays.asList(Color.parseColor("#E53935"), Color.parseColor("#E53935"), Color.parseColor("#7CB342")),
                typeColours(self));
    }

    /** The list of the tab page, once its rows are shown. */
    private static ListView pageList(FragmentActivity screen, Class<? extends Fragment> page) {
        // Waits for both the fragment's view and its list adapter, since a tab page is created
        // only after its tab is shown.
        assertTrue(waitUntil(() -> fragment(screen, page) != null
                && ((ListView) fragment(screen, page).getView().findViewById(R.id.listview)).getAdapter() != null));
        return fragment(screen, page).getView().findViewById(R.id.listview);
    }

    private static Fragment fragment(FragmentActivity screen, Class<? extends Fragment> type) {
        // Takes the first fragment of the type that has a view; null means none yet, and callers
        // wait on that.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private static View row(ListView list, int i) {
        // A null recycled view makes the adapter build a fresh row, so rows off screen can be read
        // too.
        return list.getAdapter().getView(i, null, list);
    }

    private static void shows(View row, String... shown) {
        // On failure, the assertion message prints every text found in the row.
        List<String> texts = texts(row);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(shown)));
    }

    private static List<Integer> typeColours(ListView list) {
        // One colour per adapter row, in row order, read from the row's type text.
        Integer[] colours = new Integer[list.getCount()];
        for (int i = 0; i < colours.length; i++) {
            colours[i] = ((TextView) row(list, i).findViewById(R.id.typext)).getCurrentTextColor();
        }
        return Arrays.asList(colours);
    }
}
