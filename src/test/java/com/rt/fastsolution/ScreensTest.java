/*
 * Covers the screens and row adapters outside the refund flow. The KYC tests wait for three images
 * to decode, check their 96 x 64 size and the single KYCImag request, then open the enlarge
 * dialog. The recharge tests drive the menu, the tabbed pager and the placeholder screens. The
 * adapter tests build rows on a bare Activity host, either through a real RecyclerView or by
 * binding or calling getView twice to imitate recycling, so each adapter is checked without its
 * screen. The bitmap helper at the end turns an ImageView into its decoded Bitmap, or null, and
 * underlies every image assertion.
 */
package com.rt.fastsolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rt.fastsolution.Adapter.AccountStatementAdapter;
import com.rt.fastsolution.Adapter.BeneficiaryListAdapter;
import com.rt.fastsolution.Adapter.CreditBalanceAdapter;
import com.rt.fastsolution.Adapter.CustomAmountRefunded;
import com.rt.fastsolution.Adapter.CustomDistRemittance;
import com.rt.fastsolution.Adapter.CustomRetaRemittance;
import com.rt.fastsolution.Adapter.DebitBalanceAdapter;
import com.rt.fastsolution.Adapter.ICICIBeneficiaryListAdapter;
import com.rt.fastsolution.Adapter.ReqFundAdapternew;
import com.rt.fastsolution.Adapter.RetailerDMttxnAdp;
import com.rt.fastsolution.Fragments.DTHRecharge;
import com.rt.fastsolution.Fragments.PostpaidRecharge;
import com.rt.fastsolution.Fragments.PrepaidRecharge;
import com.rt.fastsolution.Model.AccountStatementList;
import com.rt.fastsolution.Model.CreditBalanceList;
import com.rt.fastsolution.Model.CustomerDetails;
import com.rt.fastsolution.Model.DebitBalanceList;
import com.rt.fastsolution.Model.DistRemittance;
import com.rt.fastsolution.Model.DisttoadminFundhistoryData;
import com.rt.fastsolution.Model.RetaAmountRefundList;
import com.rt.fastsolution.Model.RetaDMTtxn;
import com.rt.fastsolution.Model.RetailerRemittance;
import com.rt.fastsolution.UI.MainActivity;
import com.rt.fastsolution.UI.SharePrefs;
import com.rt.fastsolution.server.ApiServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** KYC images, the recharge screens, the beneficiary and remittance rows, and the add-bank form. */
public class ScreensTest extends AppTestCase {

    /**
     * The image views both KYC screens share; the loops expect each to hold a decoded bitmap, or
     * none when loading fails.
     */
    private static final int[] KYC_IMAGES = {R.id.profileimg, R.id.adharimg, R.id.panimage};

    @Test
    public void retailerKycShowsTheThreeImagesAndTappingOneEnlargesIt() {
        Activity kyc = open("Retailer KYC");
        // Each KYC test taps a different image, so the click wiring of two of the three views is
        // covered.
        assertKycImagesShowAndOpen(kyc, R.id.adharimg);
    }

    @Test
    public void distributorKycShowsTheThreeImagesAndTappingOneEnlargesIt() {
        signIn(DISTRIBUTOR);
        Activity kyc = open("Distributor KYC");
        assertKycImagesShowAndOpen(kyc, R.id.panimage);
    }

    /** The three sample images (96 x 64 PNGs) decode into the screen; a tap opens the image dialog. */
    private static void assertKycImagesShowAndOpen(Activity kyc, int tapped) {
        // panimage is the view awaited; the other two views are checked right afterwards without a
        // wait of their own.
        assertTrue(waitUntil(() -> bitmap(kyc.findViewById(R.id.panimage)) != null));
        // Exactly one request, so all three images come from a single KYCImag response rather than
        // one call each.
        assertEquals(Arrays.asList("KYCImag"), ApiServer.requests());
        for (int id : KYC_IMAGES) {
            Bitmap shown = bitmap(kyc.findViewById(id));
            assertNotNull(shown);
            assertEquals(96, shown.getWidth());
            assertEquals(64, shown.getHeight());
        }
        kyc.findViewById(tapped).performClick();
        // The latest alert dialog Robolectric recorded, which here is the one the tap opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ImageView large = dialog.findViewById(R.id.img);
        // The enlarged image decodes on its own and is awaited before its 96-pixel width is
        // checked.
        assertTrue(waitUntil(() -> bitmap(large) != null));
        assertEquals(96, bitmap(large).getWidth());
    }

    @Test
    public void kycAndRechargeMenuErrorPathsShowTheirToasts() {
        // HTTP error (empty user): the retailer KYC screen says so and shows no image.
        SharePrefs.savesharePrefStringValue("u_mobile", "");
        // The empty u_mobile makes the KYC request fail; each view then holds no drawable, or a
        // drawable that is not a bitmap.
        Activity kyc = open("Retailer KYC");
        assertTrue(waitUntil(() -> "Network Error".equals(latestToast())));
        for (int id : KYC_IMAGES) {
            assertNull(bitmap(kyc.findViewById(id)));
        }
        // Resetting first means a non-null dialog below could only come from this tap.
        ShadowAlertDialog.reset();
        kyc.findViewById(R.id.profileimg).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Shop B: a photo without the data: prefix shows, and no PAN card uploaded is no crash.
        signIn("9000000003");
        for (String screen : new String[]{"Retailer KYC", "Distributor KYC"}) {
            Activity shopB = open(screen);
            assertTrue(waitUntil(() -> bitmap(shopB.findViewById(R.id.profileimg)) != null));
            // The pause lets later decodes and callbacks run, so a crash over the missing PAN
            // image would surface within this test.
            settle(300);
        }

        // Offline: the distributor KYC screen shows the network toast and asks nothing.
        signIn(DISTRIBUTOR);
        // Cleared after signing in, so the emptiness check below reflects only what the offline
        // screen sends.
        ApiServer.reset();
        goOffline();
        open("Distributor KYC");
        // No wait is needed: the offline toast appears while the screen opens.
        assertEquals("No internet connection", latestToast());
        settle(300);
        assertTrue(ApiServer.requests().isEmpty());

        // Offline: none of the recharge menu entries opens its screen.
        Activity menu = open("Recharge Menu");
        for (int id : new int[]{R.id.prepaid_lay, R.id.postpaid_lay, R.id.dth_lay}) {
            ShadowToast.reset();
            menu.findViewById(id).performClick();
            assertEquals("No internet connection", latestToast());
            // A null next start means the click launched nothing.
            assertNull(nextStarted(menu));
        }
    }

    @Test
    public void rechargeMenuOpensPrepaidPostpaidAndDth() {
        Activity menu = open("Recharge Menu");
        menu.findViewById(R.id.prepaid_lay).performClick();
        // Each click is read by nextStarted before the next click, so every check sees the launch
        // of its own click.
        assertEquals("com.rt.fastsolution.UI.PrepaidActivity", nextStarted(menu));
        menu.findViewById(R.id.postpaid_lay).performClick();
        assertEquals("com.rt.fastsolution.UI.PostpaidActivity", nextStarted(menu));
        menu.findViewById(R.id.dth_lay).performClick();
        assertEquals("com.rt.fastsolution.UI.DthActivity", nextStarted(menu));
    }

    @Test
    public void rechargeTabsShowTheChosenPage() {
        AppCompatActivity screen = (AppCompatActivity) open("Recharge Tabs");
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        ViewPager pager = screen.findViewById(R.id.pager);
        assertEquals(3, tabs.getTabCount());
        assertEquals(3, pager.getAdapter().getCount());
        String[] titles = {"Prepaid", "Postpaid", "DTH"};
        Class<?>[] pages = {PrepaidRecharge.class, PostpaidRecharge.class, DTHRecharge.class};
        // The TabLayout's first child is the strip holding one view per tab; clicking that view is
        // the user's path, unlike Tab.select().
        ViewGroup tabStrip = (ViewGroup) tabs.getChildAt(0);
        // Tabs are visited 2, 1, 0, so every click moves the pager off its current page, including
        // the final move back to page 0.
        for (int i : new int[]{2, 1, 0}) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            tabStrip.getChildAt(i).performClick();
            settle(100);
            assertEquals(i, pager.getCurrentItem());
            // The pager keeps neighbouring pages alive, so the shown page is picked by its visible
            // hint rather than by being present in the manager.
            Fragment shown = shownPage(screen);
            assertEquals(pages[i], shown.getClass());
            assertNotNull(shown.getView());
        }
        pager.setCurrentItem(2);  // a swipe selects the matching tab
        settle(100);
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    /** The page the pager shows: the one fragment it marked visible to the user. */
    private static Fragment shownPage(AppCompatActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Both conditions must hold; when no fragment meets them, null is returned.
            if (f.getUserVisibleHint() && f.isResumed()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void rechargePlaceholderScreensGoBackToHome() {
        // A fresh menu is opened for each entry because follow moves on to the started screen.
        for (int entry : new int[]{R.id.prepaid_lay, R.id.postpaid_lay, R.id.dth_lay}) {
            Activity menu = open("Recharge Menu");
            menu.findViewById(entry).performClick();
            // follow returns the activity that the menu's click started, so its back button can be
            // clicked.
            Activity screen = follow(menu);
            screen.findViewById(R.id.backimg).performClick();
            assertEquals(MainActivity.class.getName(), nextStarted(screen));
        }
    }

    @Test
    public void beneficiaryRowsBindAndHandTapsToTheCaller() {
        // A bare Robolectric Activity hosts the adapters, so no screen of the app is involved.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        ArrayList<CustomerDetails> rows = beneficiaries();
        // Both adapters get the same rows and a listener that records each callback as text, so
        // the order and positions of calls can be compared as one list.
        assertBeneficiaryRows(host, new BeneficiaryListAdapter(host, rows, new BeneficiaryListAdapter.OnItemClicked() {
            public void onVerify(int position) { calls.add("verify " + position); }
            public void onDelete(int position) { calls.add("delete " + position); }
            public void onTransfer(int position) { calls.add("transfer " + position); }
        }), calls, null);
        calls.clear();
        // The plain adapter is passed null as its expected Transfer toast; this one is expected to
        // warn.
        assertBeneficiaryRows(host, new ICICIBeneficiaryListAdapter(host, rows, new ICICIBeneficiaryListAdapter.OnItemClicked() {
            public void onVerify(int position) { calls.add("verify " + position); }
            public void onDelete(int position) { calls.add("delete " + position); }
            public void onTransfer(int position) { calls.add("transfer " + position); }
        }), calls, "Account is not verified");
    }

    private static ArrayList<CustomerDetails> beneficiaries() {
        ArrayList<CustomerDetails> rows = new ArrayList<>();
        // The second-name field covers a real name, the text null, an empty string and a Java
        // null; the verified flags are False, True and lower-case true.
        rows.add(new CustomerDetails("1", "Ravi", "Ravi Sharma", "State Bank", "11112222", "SBIN0001234", "Main", "False"));
        rows.add(new CustomerDetails("2", "Anil", "null", "HDFC Bank", "33334444", "HDFC0005678", "Main", "True"));
        rows.add(new CustomerDetails("3", "Sita", "", "ICICI Bank", "55556666", "ICIC0000001", "Main", "true"));
        rows.add(new CustomerDetails("4", "Mohan", null, "PNB", "77778888", "PUNB0000001", "Main", "False"));
        return rows;
    }

    private static void assertBeneficiaryRows(Activity host, RecyclerView.Adapter<?> adapter, List<String> calls, String transferToast) {
        ShadowToast.reset();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // Setting the RecyclerView as content lets layout run, so its rows get bound.
        host.setContentView(list);
        list.setAdapter(adapter);
        settle(100);
        assertEquals(4, adapter.getItemCount());
        // Row 0 has a proper second name, so that name is shown; the expected list is every text
        // of the row as texts returns them.
        assertEquals(Arrays.asList("Ravi Sharma", "State Bank", "A/c: ", "11112222", "IFSC: ", "SBIN0001234",
                "Account is not verified", "Verify", "Transfer"), texts(shownRow(list, 0)));
        // For the text null, an empty string and a Java null, the row falls back to the first
        // name.
        assertEquals("Anil", text(shownRow(list, 1), R.id.benef_name));
        // The flag True marks the row as verified.
        assertEquals("Account is verified", text(shownRow(list, 1), R.id.verify_status));
        assertEquals("Sita", text(shownRow(list, 2), R.id.benef_name));
        assertEquals("Mohan", text(shownRow(list, 3), R.id.benef_name));  // no original name at all

        // Three different buttons on three rows, so a callback wired to the wrong button or
        // position shows up in the list below.
        tap(list, 0, R.id.verify_check);
        tap(list, 1, R.id.delete);
        tap(list, 3, R.id.money_transfer);
        assertEquals(Arrays.asList("verify 0", "delete 1", "transfer 3"), calls);
        assertEquals(transferToast, latestToast());  // the ICICI twin warns of an unverified account

        shownRow(list, 1).findViewById(R.id.verify_check).performClick();  // already verified: only a toast
        assertEquals("Account is verified", latestToast());
        // The size stays 3, so the verified row's button does not call onVerify.
        assertEquals(3, calls.size());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void remittanceRowsShowRupeeAmounts() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(host);

        List<DistRemittance> dist = new ArrayList<>();
        // The two records differ in date, amount and closing balance, so the second bind can be
        // told apart from the first.
        for (int i = 0; i < 2; i++) {
            DistRemittance r = new DistRemittance();
            r.setDate("2024-05-0" + (i + 1));
            r.setAmount(250 + i);
            r.setRetailer_name("Shop A");
            r.setCustomer("Anil Kumar");
            r.setBeneficiary("Ravi Sharma");
            r.setAccount_No("11112222");
            r.setIfsc("SBIN0001234");
            r.setOpening_Balance(1000);
            r.setClosing_Balance(750 - i);
            dist.add(r);
        }
        BaseAdapter distAdapter = new CustomDistRemittance(host, dist);
        list.setAdapter(distAdapter);
        View row = distAdapter.getView(0, null, list);
        // Amounts carry the rupee sign and Java's double formatting, so 250 appears as 250.0.
        assertEquals(Arrays.asList("2024-05-01", "₹ 250.0", "Retailer: ", "Shop A", "Customer: ", "Anil Kumar",
                "Benef: ", "Ravi Sharma", "A/c: ", "11112222", "IFSC: ", "SBIN0001234",
                "Open: ", "₹ 1000.0", "Close: ", "₹ 750.0"), texts(row));
        View reused = distAdapter.getView(1, row, list);  // a recycled row shows the new record
        assertEquals("2024-05-02", text(reused, R.id.datetxt));
        assertEquals("₹ 251.0", text(reused, R.id.amounttxt));
        assertEquals("₹ 749.0", text(reused, R.id.closingbalncetxt));

        RetailerRemittance r = new RetailerRemittance();
        r.setDate("2024-05-03");
        // A fractional amount such as 99.5 keeps its single decimal place.
        r.setAmount(99.5);
        r.setCustomer("Anil Kumar");
        r.setBeneficiary("Ravi Sharma");
        r.setAccount_No("11112222");
        r.setIfsc("SBIN0001234");
        r.setOpening_Balance(500);
        r.setClosing_Balance(400.5);
        // The retailer adapter is checked view by view, including the opening and closing
        // balances.
        BaseAdapter retaAdapter = new CustomRetaRemittance(host, Arrays.asList(r));
        list.setAdapter(retaAdapter);
        row = retaAdapter.getView(0, null, list);
        assertEquals("2024-05-03", text(row, R.id.datetxt));
        assertEquals("₹ 99.5", text(row, R.id.amounttxt));
        assertEquals("Anil Kumar", text(row, R.id.customer));
        assertEquals("Ravi Sharma", text(row, R.id.beneficiary));
        assertEquals("11112222", text(row, R.id.account_no));
        assertEquals("SBIN0001234", text(row, R.id.ifsccode));
        assertEquals("₹ 500.0", text(row, R.id.openbalncetxt));
        assertEquals("₹ 400.5", text(row, R.id.closingbalncetxt));
    }

    @Test
    public void recycledRowsShowTheirNewRecord() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView parent = new RecyclerView(host);
        parent.setLayoutManager(new LinearLayoutManager(host));
        // Only a parent for the BaseAdapter rows; it is never given an adapter.
        ListView list = new ListView(host);

        // A DMT status other than the four known ones; the row's button reaches the caller.
        ArrayList<RetaDMTtxn> dmt = new ArrayList<>();
        // Row 1 carries Initiated, so the rebound row must show that rather than row 0's Success.
        for (String status : new String[]{"Success", "Initiated"}) {
            RetaDMTtxn t = new RetaDMTtxn();
            t.setStatus(status);
            dmt.add(t);
        }
        final List<Integer> actions = new ArrayList<>();
        View row = reboundRow(parent, new RetailerDMttxnAdp(host, dmt, new RetailerDMttxnAdp.OnItemClicked() {
            public void OnActionclick(int position) { actions.add(position); }
        }));
        assertEquals("Initiated", text(row, R.id.status));
        row.findViewById(R.id.action_btn).performClick();
        // The button reports position 1 from the second bind, not the first bound position 0.
        assertEquals(Arrays.asList(1), actions);

        // A balance row without a product: "NA" and the row's own amount.
        ArrayList<CreditBalanceList> credit = new ArrayList<>();
        ArrayList<DebitBalanceList> debit = new ArrayList<>();
        ArrayList<AccountStatementList> statement = new ArrayList<>();
        // Row 0 gets a product and amount 1, row 1 no product and amount 2.
        for (String product : new String[]{"DMT", null}) {
            CreditBalanceList c = new CreditBalanceList();
            DebitBalanceList d = new DebitBalanceList();
            AccountStatementList a = new AccountStatementList();
            c.setProduct(product);
            d.setProduct(product);
            a.setProduct(product);
            // credit.size() is read before any add in this pass, so all three lists get 1 and then
            // 2.
            c.setAmount(credit.size() + 1);
            d.setAmount(credit.size() + 1);
            a.setAmount(credit.size() + 1);
            credit.add(c);
            debit.add(d);
            statement.add(a);
        }
        // One check serves all three adapters, so each must use the producttxt and amounttxt ids.
        for (RecyclerView.Adapter<?> adapter : Arrays.<RecyclerView.Adapter<?>>asList(new CreditBalanceAdapter(host, credit),
                new DebitBalanceAdapter(host, debit), new AccountStatementAdapter(host, statement))) {
            row = reboundRow(parent, adapter);
            assertEquals("NA", text(row, R.id.producttxt));
            // The 2 of the second record is shown as 2.0; a 1.0 would mean a value from the first
            // bind remained.
            assertEquals("\u20b9 2.0", text(row, R.id.amounttxt));
        }

        // A refund status other than the three known ones.
        List<RetaAmountRefundList> refunds = new ArrayList<>();
        for (String status : new String[]{"Success", "Initiated"}) {
            RetaAmountRefundList r = new RetaAmountRefundList();
            r.setStatus(status);
            refunds.add(r);
        }
        BaseAdapter refundAdapter = new CustomAmountRefunded(host, refunds);
        // Row 0's view is passed back as convertView for row 1, imitating ListView recycling.
        assertEquals("Initiated", text(refundAdapter.getView(1, refundAdapter.getView(0, null, list), list), R.id.statustxt));

        // A slip row rebound, before its image is decoded, to a request without a slip.
        List<DisttoadminFundhistoryData> slips = new ArrayList<>();
        // Row 0 carries a real image and row 1 an empty string; rebinding before the decode
        // finishes must not let row 0's image land on row 1.
        for (String image : new String[]{samplePhoto(), ""}) {
            DisttoadminFundhistoryData slip = new DisttoadminFundhistoryData();
            slip.setImage(image);
            slip.setStatus("Pending");
            slip.setResponse_on("");
            slips.add(slip);
        }
        BaseAdapter slipAdapter = new ReqFundAdapternew(host, slips);
        row = slipAdapter.getView(1, slipAdapter.getView(0, null, list), list);
        // The wait lets a pending decode of row 0's image finish, which would otherwise put a
        // bitmap on the rebound row.
        settle(300);
        assertNull(bitmap(row.findViewById(R.id.image)));
    }

    /** A holder bound to row 0 and then, as when recycled, to row 1. */
    @SuppressWarnings("unchecked")
    private static View reboundRow(RecyclerView parent, RecyclerView.Adapter<?> rows) {
        // The unchecked cast allows createViewHolder and bindViewHolder to be called with a plain
        // ViewHolder for any of these adapters.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 0);
        // Binding row 1 over row 0 imitates recycling: any view the adapter leaves unset keeps row
        // 0's value, which the callers check for.
        adapter.bindViewHolder(holder, 1);
        return holder.itemView;
    }

    /** The distributor's KYC photo in the stand-in's sample data (a data URI of a PNG). */
    private static String samplePhoto() throws Exception {
        // try-with-resources closes the stream; the JSON path read is users[0].kyc.profilepic.
        try (java.io.InputStream in = ApiServer.class.getResourceAsStream("sample-data.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("users").getJSONObject(0).getJSONObject("kyc").getString("profilepic");
        }
    }

    @Test
    public void addBanksSaveDoesNothingAndBackClosesIt() {
        Activity form = open("Add Bank");
        ((EditText) form.findViewById(R.id.bank_name)).setText("State Bank");
        ((EditText) form.findViewById(R.id.ifsc_edt)).setText("SBIN0001234");
        // Save with both fields filled is checked for every visible effect: no finish, no new
        // screen, no toast and no request.
        form.findViewById(R.id.save_btn).performClick();
        settle(100);
        assertFalse(form.isFinishing());
        assertNull(nextStarted(form));
        assertNull(latestToast());
        assertTrue(ApiServer.requests().isEmpty());
        form.findViewById(R.id.backimg).performClick();
        assertTrue(form.isFinishing());
    }

    private static Bitmap bitmap(View image) {
        // Anything other than a BitmapDrawable, including no drawable at all, counts as no image,
        // so a placeholder never passes as a decoded image.
        Object d = ((ImageView) image).getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }
}
