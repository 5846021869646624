/*
 * Drives the DMT screens end to end: each test reaches a screen through the home menu or "Balance
 * and Statement", waits on the main looper for ApiServer's answers, then checks what the rows,
 * fields and toasts show and what ApiServer stored. The private helpers at the bottom build these
 * steps. statement and transfer reach a screen the way a user would, fill and proceed drive the
 * transfer form, and count, listed and rowTexts read a RecyclerView through its adapter. Tests
 * start from the base class's fresh data and retailer sign-in. Several blank u_mobile, balance or
 * mobile in SharePrefs to make the server answer with an HTTP error.
 */
package com.rt.fastsolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.rt.fastsolution.UI.DMTListActivity;
import com.rt.fastsolution.UI.DmtFinalActivity;
import com.rt.fastsolution.UI.MainActivity;
import com.rt.fastsolution.UI.SharePrefs;
import com.rt.fastsolution.server.ApiServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/** The DMT screens: transaction lists, search type, beneficiaries, transfers, customer panel, bank status. */
public class DmtTest extends AppTestCase {

    @Test
    public void retailerDmtListShowsTodaysTransfersAndTheOneToHundredBandNarrowsThem() {
        Activity screen = statement(R.id.dmttransactionlist);
        RecyclerView list = screen.findViewById(R.id.recycler);
        // The retailer has three sample transfers dated today. Row 0 is T1003 at ₹ 80.0, so it
        // must come first in the adapter.
        assertTrue(waitUntil(() -> count(list) == 3));
        assertTrue(rowTexts(list, 0).containsAll(Arrays.asList("T1003", "Failed", "₹ 80.0", "Anil Kumar")));
        Spinner band = screen.findViewById(R.id.othersp);
        // Position 1 of the othersp spinner is the band that keeps only T1003 (₹ 80.0), so after
        // Enter the count drops from 3 to 1. settle lets the spinner deliver its selection before
        // Enter reads it.
        band.setSelection(1);
        settle(100);
        screen.findViewById(R.id.enter).performClick();
        assertTrue(waitUntil(() -> count(list) == 1));
        assertTrue(rowTexts(list, 0).contains("T1003"));
    }

    @Test
    public void distributorDmtListShowsItsRetailersTransfers() {
        // signIn overwrites the prefs written in @Before, so the home menu and the list's request
        // now use the distributor's mobile.
        signIn(DISTRIBUTOR);
        RecyclerView list = open("Distributor DMT Transactions").findViewById(R.id.recycler);
        assertTrue(waitUntil(() -> count(list) == 4));
        // Row order is not asserted. listed passes if any one row holds all of these texts, in any
        // order.
        assertTrue(listed(list, LocalDate.now() + " 10:30", "Success", "Shop B", "₹ 3030.0",
                "9800000002", "Mohan Lal", "000401234567", "ICIC0000004", "UTR100701007"));
    }

    @Test
    public void searchTypeSpinnerOffersTheThreeTypesAndKeepsTheChosenOne() {
        Spinner types = statement(R.id.search_dmt_txn).findViewById(R.id.select_type);
        assertEquals(3, types.getCount());
        assertEquals(Arrays.asList("Transaction ID", "Customer Number", "Account Number"),
                Arrays.asList(types.getItemAtPosition(0), types.getItemAtPosition(1), types.getItemAtPosition(2)));
        // settle lets the spinner apply the selection, so getSelectedView returns the new entry's
        // view.
        types.setSelection(2);
        settle(100);
        assertEquals("Account Number", ((TextView) types.getSelectedView()).getText().toString());
    }

    @Test
    public void addBeneficiaryPicksABankFlagsAnEmptyNameAndIsStoredByTheServer() {
        Activity screen = open("Add Beneficiary");
        // pickBank first waits for the bank loading dialog to close, so the picker has its five
        // entries.
        pickBank(screen, 1);
        // The selected_bank label shows the bank name with a leading space.
        assertEquals(" HDFC Bank", text(screen, R.id.selected_bank));
        assertEquals("HDFC0000001", text(screen, R.id.master_ifsc));
        screen.findViewById(R.id.save).performClick();
        // With a bank picked but no name, save stops at the name check and sends nothing.
        assertEquals("Enter First Name", error(screen, R.id.benef_name));
        fill(screen, R.id.benef_name, "Ramesh Gupta", R.id.mobile_no, "9844444444", R.id.account_numb, "111122223333");
        screen.findViewById(R.id.save).performClick();
        // The screen finishes only after a successful answer, so isFinishing is the signal that
        // the server stored the beneficiary.
        assertTrue(waitUntil(screen::isFinishing));
        assertEquals("Beneficiary Added Successfully", latestToast());
        List<Map<String, String>> stored = ApiServer.beneficiaries(CUSTOMER);
        // CUSTOMER starts with two sample beneficiaries, so the new one is the third, at index 2.
        assertEquals(3, stored.size());
        // Entries 2 to 7 of the stored map's values are name, mobile, bank id "2", bank name,
        // account and IFSC. The check depends on the order in which ApiServer's map yields its
        // values.
        assertEquals(Arrays.asList("Ramesh Gupta", "9844444444", "2", "HDFC Bank", "111122223333", "HDFC0000001"),
                new ArrayList<>(stored.get(2).values()).subList(2, 8));
    }

    @Test
    public void transferFromABeneficiaryRowChecksTheMpinDebitsTheBalanceAndOpensTheList() {
        // Setting the balance pref to 0 makes the later wait prove that the transfer screen
        // fetched and stored the server's 25000.00, not the value signIn wrote.
        SharePrefs.savesharePrefStringValue("balance", "0");
        DmtFinalActivity screen = transfer();
        assertTrue(texts(screen.findViewById(android.R.id.content)).containsAll(Arrays.asList(
                "State Bank of India", "Connaught Place", "12345678901", "SBIN0001234", "Ravi Verma", "True", CUSTOMER)));
        assertTrue(waitUntil(() -> "25000.00".equals(SharePrefs.getSharePrefStringValue("balance"))));
        fill(screen, R.id.amounttxt, "500", R.id.camounttxt, "500", R.id.tpintxt, "0000");
        // "0000" is not the retailer's M-PIN, so the error lands on the pin field. The expected
        // text ends with a space.
        assertEquals("Enter Correct MPin ", proceed(screen, R.id.tpintxt));
        fill(screen, R.id.tpintxt, "4321");
        proceed(screen, R.id.tpintxt);
        // On a successful transfer the screen starts the DMT list, so a pending started intent
        // marks the end of the request.
        assertTrue(waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
        // Worked numbers: 25000.00 − 500 − 10 charges = 24490.00, the same ₹ 500.0, ₹ 10.0 and ₹
        // 510.0 the new row shows.
        assertEquals("24490.00", ApiServer.balance(RETAILER));
        List<String> ids = ApiServer.transactions(RETAILER);
        // The new transfer is appended after the sample ones with the next id, T1009.
        assertEquals("T1009", ids.get(ids.size() - 1));
        Activity list = follow(screen);
        assertEquals(DMTListActivity.class, list.getClass());
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // Today's three sample transfers plus T1009 give four rows.
        assertTrue(waitUntil(() -> count(recycler) == 4));
        assertTrue(listed(recycler, "T1009", "Success", "₹ 500.0", "₹ 10.0", "₹ 510.0"));
    }

    @Test
    public void beneficiaryListVerifiesARowAndDeletesAnother() {
        Activity screen = open("Beneficiaries");
        RecyclerView list = screen.findViewById(R.id.recycler);
        // The list loads the beneficiaries of the "mobile" pref, which signIn sets to CUSTOMER:
        // two sample rows.
        assertTrue(waitUntil(() -> count(list) == 2));
        assertTrue(rowTexts(list, 1).containsAll(Arrays.asList("Sita Devi", "HDFC Bank", "50100012345678", "Account is not verified")));
        // tap scrolls the row into view first, because only about two rows are laid out at a time.
        tap(list, 1, R.id.verify_check);
        // rowTexts binds a fresh holder on each call, so the wait sees the adapter's data after
        // the server's answer.
        assertTrue(waitUntil(() -> rowTexts(list, 1).contains("Account is verified")));
        assertEquals("Beneficiary verified", latestToast());
        assertEquals("True", ApiServer.beneficiaries(CUSTOMER).get(1).get("verified"));
        // After row 1 is verified, deleting row 0 leaves Sita Devi as the only row, now at
        // position 0, and ApiServer keeps one beneficiary.
        tap(list, 0, R.id.delete);
        assertTrue(waitUntil(() -> count(list) == 1));
        assertEquals("Beneficiary deleted", latestToast());
        assertEquals("Sita Devi", rowTexts(list, 0).get(0));
        assertEquals(1, ApiServer.beneficiaries(CUSTOMER).size());
    }

    @Test
    public void dmtCustomerPanelOpensResetsAndLogsOut() {
        Activity screen = open("DMT Retailer");
        // No request is involved: add shows the detaill panel and hides itself, reset reverses
        // both, so no waits are needed.
        View panel = screen.findViewById(R.id.detaill), add = screen.findViewById(R.id.addbeneyficaiarytxt);
        add.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, add.getVisibility());
        screen.findViewById(R.id.resettxt).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, add.getVisibility());
        screen.findViewById(R.id.logoutcutstxt).performClick();
        // nextStarted only reads the intent that logout started. The test asserts that the screen
        // finishes, and MainActivity is not launched here.
        assertEquals(MainActivity.class.getName(), nextStarted(screen));
        assertTrue(screen.isFinishing());  // back does not return to the customer panel
    }

    @Test
    public void bankListMarksTheBanksWhoseVerificationAndImpsAreDown() {
        RecyclerView list = open("Bank List").findViewById(R.id.banklist);
        assertTrue(waitUntil(() -> count(list) == 5));
        // rowTexts skips empty and hidden TextViews. A bank whose services are up therefore has no
        // "Down" entry at all, and the lists are compared in exact order.
        assertEquals(Arrays.asList("State Bank of India", "IFSC: ", "SBIN0000001"), rowTexts(list, 0));
        assertEquals(Arrays.asList("HDFC Bank", "Down", "IFSC: ", "HDFC0000001"), rowTexts(list, 1));
        assertEquals(Arrays.asList("Punjab National Bank", "Down", "IFSC: ", "PUNB0000001"), rowTexts(list, 3));
        assertFalse(rowTexts(list, 4).contains("Down"));
    }

    @Test
    public void addBeneficiaryFlagsEachBadFieldAndShowsTheServersRefusal() {
        Activity screen = open("Add Beneficiary");
        View save = screen.findViewById(R.id.save), manual = screen.findViewById(R.id.bankselect);
        // bankselect switches to typing the IFSC: ifsc_layout shows and selected_ifsc hides.
        manual.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ifsc_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.selected_ifsc).getVisibility());
        // Each save shows only the error of the first field still wrong, checked in the order
        // IFSC, mobile, mobile length, account. "98444" has too few digits.
        save.performClick();
        assertEquals("Enter IFSC Code", error(screen, R.id.et_ifsc_code));
        fill(screen, R.id.et_ifsc_code, "SBIN0000009", R.id.benef_name, "Ramesh Gupta");
        save.performClick();
        assertEquals("Enter Mobile Number", error(screen, R.id.mobile_no));
        fill(screen, R.id.mobile_no, "98444");
        save.performClick();
        assertEquals("Invalid Mobile Number", error(screen, R.id.mobile_no));
        fill(screen, R.id.mobile_no, "9844444444");
        save.performClick();
        assertEquals("Enter Account Number", error(screen, R.id.account_numb));
        fill(screen, R.id.account_numb, "12345678901");
        save.performClick();
        // With every field filled but no bank chosen, the toast is "Select Bank". After bankselect
        // is toggled back, the same gap gives "Please Select Bank".
        assertEquals("Select Bank", latestToast());
        manual.performClick();
        save.performClick();
        assertEquals("Please Select Bank", latestToast());
        settle(300);
        // Every refusal so far came from the screen itself, so no add_beneficiary request reached
        // ApiServer.
        assertFalse(ApiServer.requests().contains("add_beneficiary"));
        pickBank(screen, 0);
        save.performClick();
        // Bank 0 with account 12345678901 matches a stored beneficiary. The server refuses it, the
        // screen stays open, and the count stays at 2.
        assertTrue(waitUntil(() -> " Beneficiary already exists".equals(latestToast())));
        assertFalse(screen.isFinishing());
        assertEquals(2, ApiServer.beneficiaries(CUSTOMER).size());
        SharePrefs.savesharePrefStringValue("u_mobile", "");  // the server answers HTTP 400
        // A different account number keeps this request from being the duplicate just tested.
        fill(screen, R.id.account_numb, "999988887777");
        save.performClick();
        assertTrue(waitUntil(() -> "Something went wrong!".equals(latestToast())));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void transferFlagsAmountConfirmationBalanceAndMpinAndShowsTheServersRefusal() {
        DmtFinalActivity screen = transfer();
        // The balance must be stored before the checks, because the 25001 row depends on it.
        // Waiting for getbalance and then settling gives its answer time to land.
        assertTrue(waitUntil(() -> ApiServer.requests().contains("getbalance")));
        settle(200);
        // Worked example, row 8: 25001 matches its confirmation but exceeds the fetched 25000.00
        // balance, so the amount field is flagged even though the M-PIN is right.
        String[][] steps = {  // amount, confirmation, M-PIN, field flagged (amount, confirmation, pin), error
                {"", "", "", "a", "Enter Amount"},
                {"0", "", "", "a", "Enter Greater Than Rs.1 Amount"},
                {"75001", "", "", "a", "Enter Less Than Rs. 75000 Amount"},
                {"500", "", "", "c", "Enter Amount "},
                {"500", "0", "", "c", "Enter Greater Than Rs.1 Amount"},
                {"500", "75001", "", "c", "Enter Less Than Rs. 75000 Amount"},
                {"500", "600", "", "c", "Amount Not match"},
                {"25001", "25001", "4321", "a", "Insufficient  Balance To Proceed"},
                {"500", "500", "", "p", "Enter M-PIN "}};
        for (String[] s : steps) {
            // Every row writes all three fields, so nothing typed by the previous row carries
            // over.
            fill(screen, R.id.amounttxt, s[0], R.id.camounttxt, s[1], R.id.tpintxt, s[2]);
            int field = s[3].equals("a") ? R.id.amounttxt : s[3].equals("c") ? R.id.camounttxt : R.id.tpintxt;
            assertEquals(s[4], proceed(screen, field));
        }
        // Every row was refused by the screen's own checks, so no transfer request went out.
        assertFalse(ApiServer.requests().contains("Process_DMT_Transactions"));
        // An HTTP error on the transfer is shown, and Proceed can be tapped again
        SharePrefs.savesharePrefStringValue("u_mobile", "");
        fill(screen, R.id.amounttxt, "500", R.id.camounttxt, "500", R.id.tpintxt, "4321");
        proceed(screen, R.id.tpintxt);
        assertTrue(waitUntil(() -> "Something went wrong!".equals(latestToast())));
        // close_btn is the Proceed button. After an HTTP error it is enabled again, so the user
        // can retry.
        assertTrue(screen.findViewById(R.id.close_btn).isEnabled());
        SharePrefs.savesharePrefStringValue("u_mobile", RETAILER);
        // 25000 passes the screen's check but not the server's: the charges of 250 are on top
        fill(screen, R.id.amounttxt, "25000", R.id.camounttxt, "25000", R.id.tpintxt, "4321");
        // Worked numbers: 25000 equals the balance and passes the screen's check, but 25000 plus
        // 250 charges = 25250 exceeds it. The server refuses, and the screen finishes with its
        // message.
        proceed(screen, R.id.tpintxt);
        assertTrue(waitUntil(screen::isFinishing));
        assertEquals("Insufficient balance", latestToast());
        assertEquals("25000.00", ApiServer.balance(RETAILER));
        // The balance is unchanged, and the retailer still has its six sample transactions,
        // because the refused transfer is not recorded.
        assertEquals(6, ApiServer.transactions(RETAILER).size());
    }

    @Test
    public void dmtScreensOfflineShowTheNetworkToastAndSendNothing() {
        // goOffline makes ConnectivityManager report no active network. Each screen checks this as
        // it opens and toasts instead of sending.
        goOffline();
        List<Supplier<Activity>> screens = Arrays.asList(() -> statement(R.id.dmttransactionlist),
                () -> open("Distributor DMT Transactions"), () -> open("Bank List"), () -> open("Beneficiaries"), () -> open("Add Beneficiary"));
        Activity screen = null;
        for (Supplier<Activity> opening : screens) {
            // Resetting before each screen ties each toast check to that screen alone.
            ShadowToast.reset();
            screen = opening.get();
            assertEquals("No internet connection", latestToast());
        }
        // screen is now the last one opened, Add Beneficiary. With no banks loaded, tapping
        // select_bank opens no dialog.
        screen.findViewById(R.id.select_bank).performClick();  // no banks: no picker
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        settle(300);
        // An empty request log shows that none of the five screens reached ApiServer.
        assertEquals(new ArrayList<String>(), ApiServer.requests());
    }

    @Test
    public void dmtListsShowNoDataForARangeWithoutTransfers() {
        // No sample transfer falls in January 2020. The two screens write the picked from date in
        // different formats, as the expected texts show.
        showsNoDataForJanuary2020(statement(R.id.dmttransactionlist), "01-01-2020");
        signIn(DISTRIBUTOR);
        showsNoDataForJanuary2020(open("Distributor DMT Transactions"), "2020-01-01");
    }

    @Test
    public void dmtScreensShowNetworkErrorWhenTheServerAnswersAnHttpError() {
        SharePrefs.savesharePrefStringValue("u_mobile", "");
        SharePrefs.savesharePrefStringValue("balance", "");  // none fetched yet
        // A one-element array lets the lambda hand the transfer screen back for the checks after
        // the loop.
        final DmtFinalActivity[] transfer = new DmtFinalActivity[1];
        List<Supplier<Activity>> screens = Arrays.asList(() -> statement(R.id.dmttransactionlist),
                () -> open("Distributor DMT Transactions"), () -> open("Bank List"), () -> transfer[0] = transfer(), () -> {
                    SharePrefs.savesharePrefStringValue("mobile", "");
                    return open("Beneficiaries");
                });
        for (Supplier<Activity> opening : screens) {
            ShadowToast.reset();
            // The screen's class name is the assertion message, so a failure names the screen that
            // gave no toast.
            String screen = opening.get().getClass().getSimpleName();
            assertTrue(screen, waitUntil(() -> "Network Error".equals(latestToast())));
        }
        // Without a fetched balance the transfer is flagged as over the balance
        fill(transfer[0], R.id.amounttxt, "500", R.id.camounttxt, "500", R.id.tpintxt, "4321");
        assertEquals("Insufficient  Balance To Proceed", proceed(transfer[0], R.id.amounttxt));

        // No connection at all: the distributor's list says so too
        signIn(DISTRIBUTOR);
        ShadowToast.reset();
        // withServerDown restarts ApiServer in a finally block, even if the wait's assertion
        // fails.
        withServerDown(() -> {
            open("Distributor DMT Transactions");
            assertTrue(waitUntil(() -> "Network Error".equals(latestToast())));
        });
    }

    // ---- helpers ----

    /** Opens "Balance and Statement" and taps one of its labels. */
    private static Activity statement(int label) {
        // Each call launches a fresh MainActivity and menu screen. follow then launches the screen
        // that the tapped label started.
        Activity menu = open("Balance and Statement");
        menu.findViewById(label).performClick();
        return follow(menu);
    }

    /** The transfer screen as the user opens it: Transfer on sample beneficiary 1 under "Beneficiaries". */
    private static DmtFinalActivity transfer() {
        Activity beneficiaries = open("Beneficiaries");
        RecyclerView list = beneficiaries.findViewById(R.id.recycler);
        // The Transfer button needs the rows bound, so the two sample beneficiaries must be loaded
        // first.
        assertTrue(waitUntil(() -> count(list) == 2));
        tap(list, 0, R.id.money_transfer);
        return (DmtFinalActivity) follow(beneficiaries);
    }

    /** Waits for the banks, opens the bank picker and taps the bank at the position. */
    private static void pickBank(Activity screen, int position) {
        // Precondition: the latest dialog is the loading dialog the screen shows while banks load.
        // Any dialog opened after it would be waited on instead.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(waitUntil(() -> !loading.isShowing()));
        screen.findViewById(R.id.select_bank).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker must list the five sample banks, so position indexes that list.
        assertEquals(5, shadowOf(picker).getItems().length);
        shadowOf(picker).clickOnItem(position);
    }

    /** Clears the errors, taps Proceed and returns the field's error. */
    private static String proceed(Activity screen, int field) {
        // Clearing all three errors first means the field read afterwards carries only the error
        // from this tap.
        for (int id : new int[]{R.id.amounttxt, R.id.camounttxt, R.id.tpintxt}) {
            ((EditText) screen.findViewById(id)).setError(null);
        }
        screen.findViewById(R.id.close_btn).performClick();
        return error(screen, field);
    }

    private static void showsNoDataForJanuary2020(Activity screen, String shownFrom) {
        pickDate(screen.findViewById(R.id.fromdatetxt), LocalDate.of(2020, 1, 1));
        pickDate(screen.findViewById(R.id.todatetxt), LocalDate.of(2020, 1, 31));
        assertEquals(shownFrom, text(screen, R.id.fromdatetxt));
        screen.findViewById(R.id.enter).performClick();
        assertTrue(waitUntil(() -> screen.findViewById(R.id.nodata).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, screen.findViewById(R.id.recycler).getVisibility());
    }

    /** Types into fields: id, text, id, text... */
    private static void fill(Activity screen, Object... fields) {
        // Arguments come in id, text pairs. An odd count throws on the missing text.
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) screen.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String error(Activity screen, int id) {
        // String.valueOf turns a missing error into "null", so an unflagged field fails the
        // equality checks instead of throwing.
        return String.valueOf(((TextView) screen.findViewById(id)).getError());
    }

    private static int count(RecyclerView list) {
        // Before the first answer the list may have no adapter. Counting that as 0 keeps waitUntil
        // polling instead of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static boolean listed(RecyclerView list, String... texts) {
        // Each row is bound anew through rowTexts, and the first row holding every text ends the
        // search.
        for (int i = 0; i < count(list); i++) {
            if (rowTexts(list, i).containsAll(Arrays.asList(texts))) {
                return true;
            }
        }
        return false;
    }
}
