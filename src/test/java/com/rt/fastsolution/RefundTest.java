/*
 * Exercises the refund flows against ApiServer. Tapping Process on a pending row requests an OTP,
 * the dialog that then opens submits it, and the server's transaction status and retailer balance
 * are checked afterwards. The same flow runs on the plain Refund screen and on the tabbed screen,
 * whose lists live in the RefundPending and RefundRemittanceList fragments found through the
 * support fragment manager. Other tests cover the date-range screens, OTP length, offline
 * behaviour, empty data and HTTP errors. ApiServer.requests() serves as the record that proves
 * nothing was sent.
 */
package com.rt.fastsolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rt.fastsolution.Fragments.RefundPending;
import com.rt.fastsolution.Fragments.RefundRemittanceList;
import com.rt.fastsolution.UI.SharePrefs;
import com.rt.fastsolution.server.ApiServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Refunds: the two refund screens (OTP flow, refunded list), the refunded list and the date-only screens. */
public class RefundTest extends AppTestCase {
    /**
     * The key for the OTP and status lookups; several tests require its status to stay Failed
     * whenever no refund may be sent.
     */
    private static final String PENDING = "T1003";  // the retailer's newest Failed transfer (80 + 10 charges)

    @Test
    public void refundScreenRefundsWithTheRightOtpAndListsItAsRefunded() {
        Activity screen = open("Refund");
        ListView pending = screen.findViewById(R.id.listdata);
        // Both conditions are awaited because the list fills only after its fetch completes.
        assertTrue(waitUntil(() -> pending.getVisibility() == View.VISIBLE && pending.getCount() == 2));
        // Row 0 has amount 80 and charges 10, which together make the 90 that the refund later
        // adds back to the balance.
        assertTrue(row(pending, 0).containsAll(List.of("CR1003", "\u20b9 80.0", "\u20b9 10.0")));
        refundWithWrongThenRightOtp(pending);
        // the pending list is loaded again, without the refunded row
        assertTrue(waitUntil(() -> pending.getCount() == 1));
        assertFalse(row(pending, 0).contains("CR1003"));

        // Switches to the refunded-history list, a second ListView in the same activity.
        screen.findViewById(R.id.remittance_txt).performClick();
        ListView refunded = screen.findViewById(R.id.listdatahist);
        // Two refunded rows: the one just processed (CR1003) first, then the earlier CR1005.
        assertTrue(waitUntil(() -> refunded.getVisibility() == View.VISIBLE && refunded.getCount() == 2));
        assertTrue(row(refunded, 0).contains("CR1003"));
        assertTrue(row(refunded, 1).contains("CR1005"));
    }

    @Test
    public void refundTabsRefundWithTheRightOtpAndListItAsRefunded() {
        AppCompatActivity screen = (AppCompatActivity) open("Refund Tabs");
        ListView pending = list(screen, RefundPending.class);
        assertTrue(waitUntil(() -> pending.getVisibility() == View.VISIBLE && pending.getCount() == 2));
        assertTrue(row(pending, 0).contains("CR1003"));
        refundWithWrongThenRightOtp(pending);
        assertTrue(waitUntil(() -> pending.getCount() == 1));  // loaded again, without the refunded row
        assertFalse(row(pending, 0).contains("CR1003"));

        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The refunded tab's fragment is looked up by class after tab 1 is selected.
        Fragment tab = fragment(screen, RefundRemittanceList.class);
        ListView refunded = tab.getView().findViewById(R.id.listview);
        assertTrue(waitUntil(() -> refunded.getCount() == 1));  // today: T1005 only
        // Tapping entertxt refetches for the tab's range, which then returns both refunds, the new
        // one first.
        tab.getView().findViewById(R.id.entertxt).performClick();
        assertTrue(waitUntil(() -> refunded.getCount() == 2));
        assertTrue(row(refunded, 0).containsAll(List.of("CR1003", "\u20b9 80.0", "Success")));
    }

    @Test
    public void amountRefundedListsTheRefundsOfThePickedRange() {
        Activity screen = open("Amount Refunded");
        ListView list = screen.findViewById(R.id.recycle);
        assertTrue(waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getCount() == 1));
        settle(300);  // the onResume fetch too
        assertTrue(row(list, 0).containsAll(List.of("CR1005", "\u20b9 500.0", "Success")));

        // Moving the from date six days back widens the range, so after Enter an older refund of
        // 1200 appears below today's.
        pickDate(screen.findViewById(R.id.fromdatetxt), LocalDate.now().minusDays(6));
        screen.findViewById(R.id.entertxt).performClick();
        assertTrue(waitUntil(() -> list.getCount() == 2));
        assertTrue(row(list, 1).containsAll(List.of("CR1006", "\u20b9 1200.0")));
    }

    @Test
    public void dateScreensFillTheFieldWithThePickedDay() {
        LocalDate from = LocalDate.now().minusDays(10), to = LocalDate.now().minusDays(3);
        // Both screens use the same fromdatetxt and todatetxt ids, so one loop covers them, with
        // the label as the assertion message.
        for (String label : new String[]{"Amount Refund Dates", "Balance Received"}) {
            Activity screen = open(label);
            TextView fromField = screen.findViewById(R.id.fromdatetxt), toField = screen.findViewById(R.id.todatetxt);
            pickDate(fromField, from);
            pickDate(toField, to);
            // The expected text is LocalDate.toString(), the ISO yyyy-MM-dd form.
            assertEquals(label, from.toString(), fromField.getText().toString());
            assertEquals(label, to.toString(), toField.getText().toString());
        }
    }

    @Test
    public void otpOfOtherThanSixCharactersIsFlaggedAndNotSent() {
        ListView activityList = open("Refund").findViewById(R.id.listdata);
        ListView fragmentList = list((AppCompatActivity) open("Refund Tabs"), RefundPending.class);
        // One loop checks both variants, each with its own OTP dialog.
        for (ListView pending : new ListView[]{activityList, fragmentList}) {
            assertTrue(waitUntil(() -> pending.getCount() == 2));
            Dialog otp = askOtp(pending);
            // Five characters is one short of the six required, so the field must carry an error
            // and the dialog must stay open.
            submitOtp(otp, "12345");
            settle(200);
            assertEquals("Enter Valid OTP", String.valueOf(((EditText) otp.findViewById(R.id.otp_edit)).getError()));
            assertTrue(otp.isShowing());
        }
        // Checked after both attempts: no request containing refund reached the server.
        assertFalse(ApiServer.requests().contains("refund"));
        assertEquals("Failed", ApiServer.transactionStatus(PENDING));
    }

    @Test
    public void offlineTheRefundScreensToastAndSendNothing() {
        ListView activityList = open("Refund").findViewById(R.id.listdata);
        ListView fragmentList = list((AppCompatActivity) open("Refund Tabs"), RefundPending.class);
        assertTrue(waitUntil(() -> activityList.getCount() == 2 && fragmentList.getCount() == 2));
        // Both dialogs are opened while still online, because asking for the OTP needs the
        // network; only then does the test go offline.
        List<Dialog> dialogs = new ArrayList<>();
        dialogs.add(askOtp(activityList));
        dialogs.add(askOtp(fragmentList));
        goOffline();
        // A snapshot of the request log; every offline action below must leave it unchanged.
        List<String> before = ApiServer.requests();
        for (Dialog otp : dialogs) {  // the refund itself
            ShadowToast.reset();
            // The correct OTP is used, so the lost connection is the only reason left to refuse.
            submitOtp(otp, ApiServer.otpFor(PENDING));
            assertEquals("No internet connection", latestToast());
        }
        for (ListView pending : new ListView[]{activityList, fragmentList}) {  // the OTP request
            ShadowToast.reset();
            tapProcess(pending);
            assertEquals("No internet connection", latestToast());
        }
        // Opening each list screen offline must produce the toast at once rather than a fetch.
        for (String label : new String[]{"Refund", "Refund Tabs", "Amount Refunded"}) {  // the lists
            ShadowToast.reset();
            open(label);
            assertEquals(label, "No internet connection", latestToast());
        }
        // The pause lets any delayed request appear before the log is compared.
        settle(300);
        assertEquals(before, ApiServer.requests());
        assertEquals("Failed", ApiServer.transactionStatus(PENDING));
    }

    @Test
    public void noRowsShowTheNoDataViews() {
        signIn("9000000003");  // Shop B: no failed and no refunded transfers
        Activity refund = open("Refund");
        assertTrue(waitUntil(() -> refund.findViewById(R.id.nodata).getVisibility() == View.VISIBLE));
        // With no rows the list is GONE and the nodata view is shown in its place.
        assertEquals(View.GONE, refund.findViewById(R.id.listdata).getVisibility());
        refund.findViewById(R.id.remittance_txt).performClick();
        assertTrue(waitUntil(() -> refund.findViewById(R.id.nodatahist).getVisibility() == View.VISIBLE));

        AppCompatActivity tabs = (AppCompatActivity) open("Refund Tabs");
        // Each tab fragment has its own nodata view; the lambda checks getView() for null because
        // a tab's view may not exist yet.
        for (Class<? extends Fragment> page : List.of(RefundPending.class, RefundRemittanceList.class)) {
            assertTrue(page.getSimpleName(), waitUntil(() -> fragment(tabs, page).getView() != null
                    && fragment(tabs, page).getView().findViewById(R.id.nodata).getVisibility() == View.VISIBLE));
        }

        Activity refunded = open("Amount Refunded");
        assertTrue(waitUntil(() -> refunded.findViewById(R.id.nodata).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, refunded.findViewById(R.id.recycle).getVisibility());
    }

    @Test
    public void httpErrorsToastNetworkError() {
        // the refund post with an empty retailer
        ListView pending = open("Refund").findViewById(R.id.listdata);
        assertTrue(waitUntil(() -> pending.getCount() == 2));
        Dialog otp = askOtp(pending);
        // Blanking u_mobile only after the dialog has opened lets the OTP request succeed while
        // the refund post fails.
        SharePrefs.savesharePrefStringValue("u_mobile", "");
        ShadowToast.reset();
        submitOtp(otp, ApiServer.otpFor(PENDING));
        assertTrue(waitUntil(() -> "Network Error".equals(latestToast())));
        assertEquals("Failed", ApiServer.transactionStatus(PENDING));

        // the lists, of each screen and tab
        ShadowToast.reset();
        // u_mobile stays empty for the rest of the test, so every list fetch below fails with an
        // HTTP error.
        open("Refund").findViewById(R.id.remittance_txt).performClick();
        assertTrue(waitUntil(() -> ShadowToast.shownToastCount() == 3));  // two pending loads, one remittance
        ShadowToast.reset();
        open("Refund Tabs");
        assertTrue(waitUntil(() -> ShadowToast.shownToastCount() == 2));  // one per tab
        ShadowToast.reset();
        open("Amount Refunded");
        assertTrue(waitUntil(() -> ShadowToast.shownToastCount() == 2));  // onCreate and onResume
        // After the pause the count must still be 2, so no late fetch added a toast, and at least
        // one of them read Network Error.
        settle(200);
        assertTrue(ShadowToast.showedToast("Network Error"));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    // ---- steps ----

    /** Process on the first row: a wrong OTP is refused with the server's message, the right one refunds. */
    private static void refundWithWrongThenRightOtp(ListView pending) {
        // The balance before the refund, kept as a string and parsed later to check the credit of
        // 80 + 10 = 90.
        String balance = ApiServer.balance(RETAILER);
        Dialog otp = askOtp(pending);
        String right = ApiServer.otpFor(PENDING);
        // Picks a six-digit code that cannot equal the right one: 111111 if the right OTP happens
        // to be 000000, otherwise 000000.
        submitOtp(otp, right.equals("000000") ? "111111" : "000000");
        // The leading space is part of the expected toast text, so a trimmed message would not
        // match.
        assertTrue(waitUntil(() -> " Invalid OTP".equals(latestToast())));
        // A refused OTP closes the dialog, so the right OTP needs a fresh askOtp.
        assertFalse(otp.isShowing());
        assertEquals("Failed", ApiServer.transactionStatus(PENDING));

        otp = askOtp(pending);
        submitOtp(otp, ApiServer.otpFor(PENDING));
        assertTrue(waitUntil(() -> " Refund processed successfully".equals(latestToast())));
        assertEquals("Refunded", ApiServer.transactionStatus(PENDING));
        // Balances are compared as doubles within 0.001, so text such as 100 versus 100.0 makes no
        // difference.
        assertEquals(Double.parseDouble(balance) + 90, Double.parseDouble(ApiServer.balance(RETAILER)), 0.001);
        ShadowToast.reset();
    }

    private static void tapProcess(ListView pending) {
        // The adapter builds a new view for position 0 rather than using the one on screen; the
        // click goes to whatever listener the adapter sets on process_btn.
        pending.getAdapter().getView(0, null, pending).findViewById(R.id.process_btn).performClick();
    }

    /** Taps Process on the first row and returns the OTP dialog that opens once the OTP is sent. */
    private static Dialog askOtp(ListView pending) {
        // Resetting first means latestToast can only match a message produced by this tap.
        ShadowToast.reset();
        tapProcess(pending);
        assertTrue(waitUntil(() -> "Refund Otp Successfully Sent.".equals(latestToast())));
        // The newest dialog is taken as the OTP dialog, which opens after the success toast.
        Dialog otp = ShadowDialog.getLatestDialog();
        assertTrue(otp.isShowing());
        return otp;
    }

    private static void submitOtp(Dialog otp, String text) {
        ((EditText) otp.findViewById(R.id.otp_edit)).setText(text);
        otp.findViewById(R.id.proceed_btn).performClick();
    }

    private static List<String> row(ListView list, int i) {
        // Collects the texts of a freshly built view for position i, not of the row on screen.
        return texts(list.getAdapter().getView(i, null, list));
    }

    private static Fragment fragment(AppCompatActivity screen, Class<? extends Fragment> page) {
        // The waitUntil result is ignored; if no fragments appear, the loop finds none and the
        // AssertionError below names the missing class.
        waitUntil(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // isInstance also matches subclasses, and the first match in the manager's order is
            // returned.
            if (page.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    private static ListView list(AppCompatActivity screen, Class<? extends Fragment> page) {
        // Both fragments use R.id.listview for their list, so the page class alone decides which
        // list is returned.
        return fragment(screen, page).getView().findViewById(R.id.listview);
    }
}
