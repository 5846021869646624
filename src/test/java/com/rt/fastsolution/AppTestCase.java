package com.rt.fastsolution;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rt.fastsolution.UI.MainActivity;
import com.rt.fastsolution.UI.MyApplication;
import com.rt.fastsolution.UI.SharePrefs;
import com.rt.fastsolution.server.ApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the API stand-in runs with fresh sample data, a sample user is signed
 * in the way the missing sign-in would do it, and Volley's answers are awaited on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final String DISTRIBUTOR = "9000000001";
    public static final String RETAILER = "9000000002";
    public static final String CUSTOMER = "9800000001";

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void freshData() {
        ApiServer.reset();
        signIn(RETAILER);
    }

    /** Writes the keys that the sign-in and the DMT customer screen would write. */
    public static void signIn(String mobile) {
        SharePrefs.savesharePrefStringValue("u_mobile", mobile);
        SharePrefs.savesharePrefStringValue("mipin", ApiServer.mpin(mobile));
        SharePrefs.savesharePrefStringValue("balance", ApiServer.balance(mobile));
        SharePrefs.savesharePrefStringValue("mobile", CUSTOMER);
        SharePrefs.savesharePrefStringValue("Planid", "1");
    }

    /** Runs the main looper, in small steps of time, until the condition holds or 10 s pass. */
    public static boolean waitUntil(BooleanSupplier condition) {
        return runFor(10000, condition);
    }

    /** Lets the screen's requests come back: runs the looper for the given time. */
    public static void settle(long millis) {
        runFor(millis, () -> false);
    }

    private static boolean runFor(long millis, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    public static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens a home entry as the user does: taps it on MainActivity and starts the screen it asks for. */
    public static Activity open(String label) {
        MainActivity home = launch(MainActivity.class);
        ListView list = home.findViewById(R.id.menulist);
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                return follow(home);
            }
        }
        throw new IllegalArgumentException("No home entry \"" + label + "\"");
    }

    /** Starts the Activity that the given screen asked for last (a tap on one of its views, say). */
    public static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The class of the next Activity that the given screen started, or null. */
    public static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Picks the day in the date label's picker and confirms it. */
    public static void pickDate(View label, LocalDate day) {
        label.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();  // the button's click comes through the dialog's handler
    }

    /** The shown texts of row i of the list, bound as the list would bind it. */
    @SuppressWarnings("unchecked")
    public static List<String> rowTexts(RecyclerView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return texts(holder.itemView);
    }

    /** The row at the position, scrolled into view as the user would (the screen holds about two). */
    public static View shownRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a button of a shown row, then lets the list lay out again (each tap rebinds every row). */
    public static void tap(RecyclerView list, int position, int button) {
        shownRow(list, position).findViewById(button).performClick();
        settle(100);
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the steps with the API stand-in stopped, as when the connection is lost. */
    public static void withServerDown(Runnable steps) {
        ApiServer.stop();
        try {
            steps.run();
        } finally {
            ApiServer.start();
        }
    }

    public static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** The texts of every shown TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
