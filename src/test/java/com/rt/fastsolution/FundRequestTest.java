/*
 * Tests fund requests: the distributor approves or rejects retailers' requests on the two-part
 * "Retailer Requests" screen and on the "Retailer Request Tabs" pager, and both roles see their
 * histories. Tests check row texts, toasts, status colours, and ApiServer's balances, statuses and
 * request log. ListView rows are read by asking the adapter for a freshly built row view, so no
 * layout pass is needed. Tab pages are found by fragment class once the pager has given them
 * views. sent counts request paths in ApiServer.requests, showing what a step did or did not send.
 */
package com.rt.fastsolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rt.fastsolution.Fragments.DistRetailerfundreqhistory;
import com.rt.fastsolution.Fragments.Distributorfundreq;
import com.rt.fastsolution.Fragments.DisttoadminHistory;
import com.rt.fastsolution.Fragments.Retailerfundreqhistory;
import com.rt.fastsolution.UI.SharePrefs;
import com.rt.fastsolution.server.ApiServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Collections;

/** Fund requests: the distributor answers retailers' requests; retailers and distributors see their histories. */
public class FundRequestTest extends AppTestCase {

    private static View rowView(ListView list, int i) {
        // A null convertView makes the adapter build a new row each call. The view tapped and the
        // view read afterwards are never the same object, so each check fetches its own.
        return list.getAdapter().getView(i, null, list);
    }

    /** A row's shown texts joined with "|". */
    private static String row(ListView list, int i) {
        return String.join("|", texts(rowView(list, i)));
    }

    private static void tap(ListView list, int i, int button) {
        rowView(list, i).findViewById(button).performClick();
    }

    private static boolean shows(ListView list, int rows) {
        // All three conditions are needed. Before the first answer the adapter may be null, and a
        // no-data answer hides the list.
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getCount() == rows;
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static boolean shown(Activity screen, int id) {
        return shown(screen.getWindow().getDecorView(), id);
    }

    private static int sent(String path) {
        // Counts every occurrence, so repeated loads of the same path add up.
        return Collections.frequency(ApiServer.requests(), path);
    }

    /** "Retailer Requests" opened by the distributor, both of its first loads (onCreate asks twice) listed. */
    private static Activity twoPart() {
        signIn(DISTRIBUTOR);
        Activity screen = open("Retailer Requests");
        // Waiting for both loads stops the test from catching the list between them.
        assertTrue(waitUntil(() -> sent("Distreqfund") == 2 && shows(screen.findViewById(R.id.listdata), 2)));
        return screen;
    }

    /** The view of a tab screen's page of the given fragment class, once the pager has built it. */
    private static View page(Activity screen, Class<? extends Fragment> type) {
        // The lambda cannot assign a local, so the one-slot array carries the match out. The wait
        // ends once any instance of the class has a view.
        View[] found = new View[1];
        assertTrue(type.getSimpleName(), waitUntil(() -> {
            for (Fragment f : ((AppCompatActivity) screen).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    private static ListView tabRequests() {
        // Each call opens a new tabs screen, so its page issues its own load.
        ListView list = page(open("Retailer Request Tabs"), Distributorfundreq.class).findViewById(R.id.listview);
        assertTrue(waitUntil(() -> shows(list, 2)));
        return list;
    }

    @Test
    public void retailerRequestsApproveMovesBalanceRejectMarksItAndHistoryListsAdminRequests() {
        Activity screen = twoPart();
        ListView list = screen.findViewById(R.id.listdata);
        // Row 0 is request 102 from 9000000003 (Shop B, 1500). Row 1 is request 101 from the
        // retailer (Shop A, 500).
        assertTrue(row(list, 0), row(list, 0).startsWith("Shop B|\u20B9 1500.0|Mobile: |9000000003"));
        assertTrue(row(list, 1).startsWith("Shop A|\u20B9 500.0|Mobile: |9000000002"));
        screen.findViewById(R.id.fund_request).performClick();  // the shown tab again: the list reloads
        assertEquals(list.getAdapter().getCount(), list.getCount());  // told of the emptied rows, or a layout throws
        assertTrue(waitUntil(() -> sent("Distreqfund") == 3 && shows(list, 2)));

        tap(list, 0, R.id.approved);
        assertTrue(waitUntil(() -> shows(list, 1)));
        assertEquals(" Fund request approved", latestToast());
        // Worked numbers: approving 102 moves 1500. 48500 + 1500 = 50000 was the distributor's
        // balance, and 9500 − 1500 = 8000 was the requester's.
        assertEquals("Success", ApiServer.fundRequestStatus("102"));
        assertEquals("48500.00", ApiServer.balance(DISTRIBUTOR));
        assertEquals("9500.00", ApiServer.balance("9000000003"));
        assertTrue(row(list, 0).startsWith("Shop A|"));

        tap(list, 0, R.id.reject);
        // Rejecting the last row empties the list, so nodata shows and the list is hidden.
        assertTrue(waitUntil(() -> shown(screen, R.id.nodata)));
        assertEquals(" Fund request rejected", latestToast());
        assertEquals("Reject", ApiServer.fundRequestStatus("101"));
        assertEquals(View.GONE, list.getVisibility());

        screen.findViewById(R.id.fund_history).performClick();
        ListView history = screen.findViewById(R.id.listdatahist);
        assertTrue(waitUntil(() -> shows(history, 2)));
        assertTrue(shown(screen, R.id.fund_hist_lay));
        // The history tab lists the distributor's own requests to the admin. An unanswered one
        // shows Pending and a response of NA.
        assertTrue(row(history, 0), row(history, 0).startsWith("\u20B9 5000|Pending|Requested: |"));
        assertTrue(row(history, 0).endsWith("|Response: |NA"));
        assertTrue(row(history, 1).startsWith("\u20B9 20000|Success|"));
    }

    @Test
    public void requestTabsApproveAndRejectThenHistoryListsAnsweredRequests() {
        signIn(DISTRIBUTOR);
        Activity screen = open("Retailer Request Tabs");
        View requests = page(screen, Distributorfundreq.class);
        ListView list = requests.findViewById(R.id.listview);
        assertTrue(waitUntil(() -> shows(list, 2)));
        // The pager builds the history page beside the requests page, so both lists load without
        // switching tabs.
        View answered = page(screen, DistRetailerfundreqhistory.class);
        ListView history = answered.findViewById(R.id.listview);
        assertTrue(waitUntil(() -> shows(history, 2)));

        tap(list, 0, R.id.approved);
        assertTrue(waitUntil(() -> shows(list, 1)));
        assertEquals(" Fund request approved", latestToast());
        assertEquals("48500.00", ApiServer.balance(DISTRIBUTOR));
        assertEquals("9500.00", ApiServer.balance("9000000003"));
        assertTrue(row(list, 0).startsWith("Shop A|"));
        tap(list, 0, R.id.reject);
        assertTrue(waitUntil(() -> shown(requests, R.id.nodata)));
        assertEquals(" Fund request rejected", latestToast());
        assertEquals("Reject", ApiServer.fundRequestStatus("101"));

        answered.findViewById(R.id.entertxt).performClick();
        // Reloading adds the two requests just answered to the two sample rows, giving four. The
        // answered ones come first.
        assertTrue(waitUntil(() -> shows(history, 4)));
        assertTrue(row(history, 0), row(history, 0).startsWith("Shop B|Success|Amount: |1500|"));
        // Success and Reject rows are told apart only by text colour, compared as ARGB ints.
        assertEquals(0xFF5CB85C, ((TextView) rowView(history, 0).findViewById(R.id.statustxt)).getCurrentTextColor());
        assertTrue(row(history, 1).startsWith("Shop A|Reject|Amount: |500|"));
        assertEquals(0xFFD9534F, ((TextView) rowView(history, 1).findViewById(R.id.statustxt)).getCurrentTextColor());
    }

    @Test
    public void moneyRequestHistoryShowsStatusColours() {
        ListView list = page(open("Money Request"), Retailerfundreqhistory.class).findViewById(R.id.listview);
        assertTrue(waitUntil(() -> shows(list, 2)));
        assertTrue(row(list, 0), row(list, 0).startsWith("\u20B9 500.0|Pending|Requested: |"));
        assertTrue(row(list, 0).endsWith("|Response: |NA"));
        // A Pending row's status has a third colour, distinct from Success.
        assertEquals(0xFFFFB300, ((TextView) rowView(list, 0).findViewById(R.id.status)).getCurrentTextColor());
        assertTrue(row(list, 1).startsWith("\u20B9 1000.0|Success|"));
        assertEquals(0xFF5CB85C, ((TextView) rowView(list, 1).findViewById(R.id.status)).getCurrentTextColor());
    }

    @Test
    public void distributorMoneyHistoryShowsSlipsAndTappingOneOpensTheImage() {
        signIn(DISTRIBUTOR);
        ListView list = page(open("Distributor Money Request"), DisttoadminHistory.class).findViewById(R.id.listview);
        assertTrue(waitUntil(() -> shows(list, 2)));
        View first = rowView(list, 0);
        assertTrue(texts(first).toString(), texts(first).contains("\u20B9 5000"));
        ImageView slip = first.findViewById(R.id.image);
        // The slip image arrives asynchronously, so the test waits until a bitmap is actually set.
        assertTrue(waitUntil(() -> slip.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) slip.getDrawable()).getBitmap() != null));

        slip.performClick();
        // Tapping the slip opens an AlertDialog that loads the image again into its own img view.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ImageView big = dialog.findViewById(R.id.img);
        assertTrue(waitUntil(() -> big.getDrawable() instanceof BitmapDrawable));
    }

    @Test
    public void approveRefusedByTheServerShowsItsMessageAndKeepsTheRow() {
        Activity screen = twoPart();
        ListView list = screen.findViewById(R.id.listdata);
        ListView tabList = tabRequests();

        // 102 approved on the tabs screen: the two-part screen still lists it
        tap(tabList, 0, R.id.approved);
        assertTrue(waitUntil(() -> shows(tabList, 1)));
        // The two-part screen still lists 102 because it has not reloaded. The server refuses the
        // second approve with the request's current status, and the distributor's balance stays
        // 48500.00, so nothing is debited twice.
        tap(list, 0, R.id.approved);
        assertTrue(waitUntil(() -> " Request is already Success".equals(latestToast())));
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(row(list, 0).startsWith("Shop B|"));
        assertEquals("48500.00", ApiServer.balance(DISTRIBUTOR));

        // 101 rejected on the two-part screen: the tabs screen's approve of it is refused
        tap(list, 1, R.id.reject);
        assertTrue(waitUntil(() -> shown(screen, R.id.nodata)));
        // The tabs screen still lists 101 after its rejection elsewhere. The approve is refused
        // and the retailer's balance stays 25000.00.
        tap(tabList, 0, R.id.approved);
        assertTrue(waitUntil(() -> " Request is already Reject".equals(latestToast())));
        assertEquals(1, tabList.getAdapter().getCount());
        assertTrue(row(tabList, 0).startsWith("Shop A|"));
        assertEquals("25000.00", ApiServer.balance(RETAILER));
    }

    @Test
    public void offlineScreensAndAnswersToastAndSendNothing() {
        Activity screen = twoPart();
        ListView list = screen.findViewById(R.id.listdata);
        ListView tabList = tabRequests();
        // The lists are already loaded, so the taps below act on rows that are really shown.
        goOffline();

        tap(list, 0, R.id.approved);
        assertEquals("No internet connection", latestToast());
        tap(list, 0, R.id.reject);
        tap(tabList, 0, R.id.approved);
        tap(tabList, 0, R.id.reject);
        // Every one of the four taps toasts and sends nothing.
        assertEquals(4, ShadowToast.shownToastCount());
        screen.findViewById(R.id.fund_history).performClick();
        open("Retailer Request Tabs");
        open("Distributor Money Request");
        signIn(RETAILER);
        open("Money Request");
        // Worked count: 4 taps + 1 for the history tab + 2 for the tabs screen's two pages + 1 for
        // "Distributor Money Request" + 1 for "Money Request" = 9.
        assertTrue(waitUntil(() -> ShadowToast.shownToastCount() == 4 + 1 + 2 + 1 + 1));
        assertEquals("No internet connection", latestToast());
        settle(300);
        assertEquals(0, sent("RetailersFundRequestApprove") + sent("RetailersFundRequestReject"));
        // These counts equal what the earlier loads sent: twoPart's two loads plus the tabs page's
        // one.
        assertEquals(3, sent("Distreqfund"));
        assertEquals(1, sent("Distreqfundhistory"));
        assertEquals(0, sent("DistreqtoadminfundHistory") + sent("Retareqfundhistory"));
    }

    @Test
    public void historiesOfAnEmptyRangeShowNoData() {
        Activity screen = twoPart();
        screen.findViewById(R.id.fund_history).performClick();
        // The two-part screen's history part uses its own ids, ending in 1.
        emptyRange(screen.findViewById(R.id.fund_hist_lay), R.id.fromdatetxt1, R.id.todatetxt1, R.id.entertxt1,
                R.id.listdatahist, R.id.nodatahist);
        emptyRange(page(open("Retailer Request Tabs"), DistRetailerfundreqhistory.class),
                R.id.fromdatetxt, R.id.todatetxt, R.id.entertxt, R.id.listview, R.id.nodata);
        emptyRange(page(open("Distributor Money Request"), DisttoadminHistory.class),
                R.id.fromdatetxt, R.id.todatetxt, R.id.entertxt, R.id.listview, R.id.nodata);
        signIn(RETAILER);
        emptyRange(page(open("Money Request"), Retailerfundreqhistory.class),
                R.id.fromdatetxt, R.id.todatetxt, R.id.entertxt, R.id.listview, R.id.nodata);
    }

    /** Waits for the page's rows, picks ten days ago as both dates, taps enter: the no-data view replaces the list. */
    private static void emptyRange(View page, int from, int to, int enter, int listId, int nodataId) {
        ListView list = page.findViewById(listId);
        assertTrue(waitUntil(() -> shows(list, 2)));
        // Ten days ago, used as both from and to, falls outside every sample row, which the test
        // expects to give no data.
        LocalDate day = LocalDate.now().minusDays(10);
        for (int label : new int[]{from, to}) {
            page.findViewById(label).performClick();
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TextView text = page.findViewById(label);
            // The label must show the picked day in ISO form before Enter is tapped, or the old
            // range would be sent.
            assertTrue(waitUntil(() -> day.toString().equals(text.getText().toString())));
        }
        page.findViewById(enter).performClick();
        assertTrue(waitUntil(() -> shown(page, nodataId)));
        assertEquals(View.GONE, list.getVisibility());
    }

    /** Waits until the given number of toasts were shown, the last one "Network Error". */
    private static void networkErrors(int toasts) {
        // Counting toasts, not just reading the latest, proves each step added exactly its own
        // error.
        assertTrue(waitUntil(() -> ShadowToast.shownToastCount() == toasts));
        assertEquals("Network Error", latestToast());
    }

    @Test
    public void httpErrorsToastNetworkError() {
        Activity screen = twoPart();
        ListView list = screen.findViewById(R.id.listdata);
        // u_mobile is blanked after the lists loaded, so only the requests that follow get an HTTP
        // error.
        SharePrefs.savesharePrefStringValue("u_mobile", "");
        tap(list, 0, R.id.approved);
        networkErrors(1);
        screen.findViewById(R.id.entertxt).performClick();
        networkErrors(2);
        screen.findViewById(R.id.fund_history).performClick();
        networkErrors(3);
        open("Retailer Request Tabs");
        // The tabs screen adds two toasts, one per page load: from 3 to 5.
        networkErrors(5);
        open("Distributor Money Request");
        networkErrors(6);
        open("Money Request");
        networkErrors(7);
        // The failed approve left request 102 Pending on the server, and the row is still listed.
        assertEquals("Pending", ApiServer.fundRequestStatus("102"));
        assertEquals(2, list.getAdapter().getCount());
    }
}
