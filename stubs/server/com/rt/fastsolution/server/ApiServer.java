/*
 * Stand-in for the app's API server, which cannot be had. A small HTTP server on localhost:8085 that answers
 * every path the app calls (path == string resource name) from an in-memory store loaded from sample-data.json
 * beside this class. Lists are filtered by the posted user and date range; approve/reject, transfers, refunds and
 * adding, verifying or deleting a beneficiary change the store. SMS is not rebuilt: a refund OTP is printed on the
 * console (see otpFor). Replies use the envelope, key spellings and value types that each calling screen reads.
 * Compiled with the test code; tests and StartApp start it in-process.
 */
package com.rt.fastsolution.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

public final class ApiServer {
    public static final int PORT = 8085;
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Random RANDOM = new Random();

    private static HttpServer server;
    // The store. Every record is a JSONObject; times are "yyyy-MM-dd HH:mm:ss" strings (they sort as text).
    private static final Map<String, JSONObject> users = new LinkedHashMap<>();
    private static final Map<String, String> customerNames = new HashMap<>();
    private static final List<JSONObject> banks = new ArrayList<>();
    private static final Map<String, JSONObject> beneficiaries = new LinkedHashMap<>();
    private static final Map<String, JSONObject> fundRequests = new LinkedHashMap<>();  // retailer -> distributor
    private static final List<JSONObject> adminRequests = new ArrayList<>();            // distributor -> admin
    private static final Map<String, JSONObject> transactions = new LinkedHashMap<>();  // DMT, by Trans_Id
    private static final List<JSONObject> ledger = new ArrayList<>();
    private static final List<JSONObject> complaints = new ArrayList<>();
    private static final Map<String, String> otps = new HashMap<>();
    private static final List<String> requested = new ArrayList<>();  // paths asked for since the last reset
    private static int seq;
    private static boolean loading;

    private ApiServer() {
    }

    // ---- Java API for tests and StartApp ----

    /** Loads the sample data and serves on localhost:8085; does nothing if already serving. */
    public static synchronized void start() {
        if (server != null) return;
        reset();
        System.setProperty("sun.net.httpserver.nodelay", "true");  // else each reply waits ~40 ms (Nagle + delayed ACK)
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException("ApiServer: port " + PORT + " is busy (another copy of the server?)", e);
        }
        server.createContext("/", ApiServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Reloads the sample data: a fresh store. */
    public static synchronized void reset() {
        try (InputStream in = ApiServer.class.getResourceAsStream("sample-data.json")) {
            load(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("ApiServer: cannot load sample-data.json", e);
        }
    }

    /** The paths the app has posted to since the last reset, in order. */
    public static synchronized List<String> requests() {
        return new ArrayList<>(requested);
    }

    /** The OTP last issued by refund_process for this transaction, or null. */
    public static synchronized String otpFor(String transId) {
        return otps.get(transId);
    }

    /** The user's balance as getbalance sends it ("25000.00"), or null for an unknown user. */
    public static synchronized String balance(String mobile) {
        JSONObject u = users.get(mobile);
        return u == null ? null : money(u.optDouble("balance"));
    }

    /** The user's M-PIN (what sign-in would save as "mipin"), or null for an unknown user. */
    public static synchronized String mpin(String mobile) {
        JSONObject u = users.get(mobile);
        return u == null ? null : u.optString("mpin");
    }

    /** Status of a retailer's fund request ("Pending", "Success" when approved, "Reject"), or null. */
    public static synchronized String fundRequestStatus(String requestId) {
        JSONObject r = fundRequests.get(requestId);
        return r == null ? null : r.optString("status");
    }

    /** Status of a DMT transaction ("Success", "Failed", "Refunded"), or null. */
    public static synchronized String transactionStatus(String transId) {
        JSONObject t = transactions.get(transId);
        return t == null ? null : t.optString("status");
    }

    /** Trans_Ids of the retailer's DMT transactions, oldest first (a new transfer is last). */
    public static synchronized List<String> transactions(String retailer) {
        List<String> ids = new ArrayList<>();
        for (JSONObject t : transactions.values()) {
            if (t.optString("retailer").equals(retailer)) ids.add(t.optString("id"));
        }
        return ids;
    }

    /** The customer's beneficiaries that are not deleted, as maps (id, customer, name, mobile, bankid, bank, account,
     *  ifsc, branch, verified, holder). */
    public static synchronized List<Map<String, String>> beneficiaries(String customer) {
        List<Map<String, String>> list = new ArrayList<>();
        for (JSONObject b : beneficiaries.values()) {
            if (!b.optString("customer").equals(customer) || b.optBoolean("deleted")) continue;
            Map<String, String> m = new LinkedHashMap<>();
            for (String k : new String[]{"id", "customer", "name", "mobile", "bankid", "bank", "account", "ifsc", "branch",
                    "verified", "holder"}) {
                m.put(k, b.optString(k));
            }
            list.add(m);
        }
        return list;
    }

    // ---- loading ----

    private static void load(JSONObject d) throws JSONException {
        users.clear(); customerNames.clear(); banks.clear(); beneficiaries.clear(); fundRequests.clear();
        adminRequests.clear(); transactions.clear(); ledger.clear(); complaints.clear(); otps.clear();
        requested.clear();
        seq = 0;
        loading = true;
        for (JSONObject o : each(d, "users")) users.put(o.getString("mobile"), o);
        for (JSONObject o : each(d, "customers")) customerNames.put(o.getString("mobile"), o.getString("name"));
        banks.addAll(each(d, "banks"));
        for (JSONObject o : each(d, "beneficiaries")) beneficiaries.put(o.getString("id"), o);
        for (JSONObject o : each(d, "topups")) {
            topup(o.getString("from"), o.getString("to"), o.getDouble("amount"), when(o, ""), o.getString("note"));
        }
        for (JSONObject o : each(d, "adminRequests")) {
            o.put("at", when(o, "")).put("answeredAt", when(o, "answered"));
            adminRequests.add(o);
            if (o.getString("status").equals("Success")) {
                topup("admin", o.getString("distributor"), o.getDouble("amount"), o.getString("answeredAt"),
                        "Fund request " + o.getString("id") + " approved by admin");
            }
        }
        for (JSONObject o : each(d, "fundRequests")) {
            o.put("at", when(o, "")).put("answeredAt", when(o, "answered"));
            fundRequests.put(o.getString("id"), o);
            if (o.getString("status").equals("Success")) {
                String retailer = o.getString("retailer");
                topup(users.get(retailer).getString("distributor"), retailer, o.getDouble("amount"),
                        o.getString("answeredAt"), "Fund request " + o.getString("id") + " approved");
            }
        }
        for (JSONObject o : each(d, "transactions")) {
            o.put("at", when(o, "")).put("refundAt", when(o, "refund"));
            dmt(o, o.getString("id"), o.getString("retailer"), beneficiaries.get(o.getString("benid")),
                    o.getDouble("amount"), o.getString("at"), o.getString("status"));
            if (o.getString("status").equals("Refunded")) refundEntry(o, o.getString("refundAt"));
        }
        for (JSONObject o : each(d, "complaints")) {
            o.put("at", when(o, "")).put("replyAt", when(o, "reply"));
            complaints.add(o);
        }
        // Opening/closing balances: worked back from each user's balance of today.
        for (JSONObject u : users.values()) {
            double bal = u.getDouble("balance");
            List<JSONObject> rows = sorted(ledger, e -> e.optString("user").equals(u.optString("mobile")), "at", null);
            for (JSONObject e : rows) {
                double total = e.getDouble("Total");
                e.put("Closing_Balance", bal);
                bal = round(e.getString("Type").equals("Credit") ? bal - total : bal + total);
                e.put("Opening_Balance", bal);
            }
        }
        loading = false;
    }

    private static List<JSONObject> each(JSONObject d, String key) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray a = d.optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++) list.add(a.getJSONObject(i));
        return list;
    }

    /** The real time of a sample row's relative one: prefix+"day" (days from today, e.g. -1) and prefix+"time"
     *  (HH:mm), as "yyyy-MM-dd HH:mm:ss"; "" when the row has no such day (e.g. a request not answered yet). */
    private static String when(JSONObject o, String prefix) throws JSONException {
        String day = prefix.isEmpty() ? "day" : prefix + "Day", time = prefix.isEmpty() ? "time" : prefix + "Time";
        return o.has(day) ? LocalDate.now().plusDays(o.getInt(day)) + " " + o.getString(time) + ":00" : "";
    }

    // ---- changes to the store (used by the loader and by the live calls) ----

    private static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    /** Adds a ledger entry for the user; when live, it moves the user's balance. */
    private static JSONObject entry(String user, String at, String type, String product, double amount,
                                    double charges, String note, String toUser) throws JSONException {
        JSONObject e = new JSONObject();
        e.put("user", user).put("at", at).put("seq", ++seq).put("Type", type).put("Product", product)
                .put("Amount", amount).put("Charges", charges).put("Total", round(amount + charges))
                .put("Notification", note).put("ToUser", toUser).put("Status", "Success");
        for (String k : new String[]{"Customer", "Beneficiary", "Account_No", "Ifsc", "utr", "Retailer"}) e.put(k, "");
        if (!loading) {
            JSONObject u = users.get(user);
            double open = u.getDouble("balance");
            double close = round(type.equals("Credit") ? open + amount + charges : open - amount - charges);
            e.put("Opening_Balance", open).put("Closing_Balance", close);
            u.put("balance", close);
        }
        ledger.add(e);
        return e;
    }

    private static void topup(String from, String to, double amount, String at, String note) throws JSONException {
        if (users.containsKey(from)) entry(from, at, "Debit", "Topup", amount, 0, note, label(to));
        entry(to, at, "Credit", "Topup", amount, 0, note, users.containsKey(from) ? label(from) : "Admin");
    }

    /** Records a DMT transaction t and the retailer's debit for it. */
    private static void dmt(JSONObject t, String id, String retailer, JSONObject ben, double amount, String at,
                            String status) throws JSONException {
        double charges = Math.max(10, round(amount / 100));
        String n = id.replaceAll("\\D", "");
        t.put("id", id).put("retailer", retailer).put("benid", ben.getString("id")).put("customer", ben.getString("customer"))
                .put("amount", amount).put("charges", charges).put("at", at).put("status", status)
                .put("utr", "UTR" + n + "0" + n).put("clientRefId", "CR" + n);
        if (!t.has("refundAt")) t.put("refundAt", "");
        transactions.put(id, t);
        JSONObject e = entry(retailer, at, "Debit", "DMT", amount, charges, "DMT to " + ben.getString("account"), ben.getString("name"));
        e.put("ref", id).put("Customer", ben.getString("customer")).put("Beneficiary", ben.getString("name"))
                .put("Account_No", ben.getString("account")).put("Ifsc", ben.getString("ifsc"))
                .put("utr", t.getString("utr")).put("Retailer", users.get(retailer).getString("name"));
    }

    /** Credits a refunded transaction's amount and charges back to its retailer. */
    private static void refundEntry(JSONObject t, String at) throws JSONException {
        JSONObject e = entry(t.getString("retailer"), at, "Credit", "Refund", t.getDouble("amount"), t.getDouble("charges"),
                "Refund of " + t.getString("id"), customerNames.getOrDefault(t.getString("customer"), t.getString("customer")));
        e.put("ref", t.getString("id")).put("Customer", t.getString("customer"));
    }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String body;
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            Map<String, String> p = form(new String(in, StandardCharsets.UTF_8));
            JSONObject reply;
            synchronized (ApiServer.class) {
                requested.add(ex.getRequestURI().getPath().substring(1));
                reply = answer(ex.getRequestURI().getPath().substring(1), p);
            }
            if (reply == null) {
                code = 404;
                body = "{\"error\":\"unknown path\"}";
            } else {
                body = reply.toString();
            }
        } catch (BadUser e) {  // an empty or unknown user parameter
            code = 400;
            body = "{\"error\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = "{\"error\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Parses a form body leniently: trailing '&', '+' or %20 for spaces, empty body. */
    private static Map<String, String> form(String body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            p.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
        return p;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** The reply for one call, or null for an unknown path. */
    private static JSONObject answer(String path, Map<String, String> p) throws JSONException {
        switch (path) {
            case "reta_dmt_acc_statement":
            case "dist_dmt_acc_statement":
                return ledgerList(p, e -> true);
            case "dist_credit_bal_list":
                return ledgerList(p, e -> e.optString("Type").equals("Credit"));
            case "dist_debit_bal_list":
                return ledgerList(p, e -> e.optString("Type").equals("Debit"));
            case "selftopupuserhistory":
                return topupList(need(p, "mobile"), range(p, "from", "to", YMD), false);
            case "topupuserhistory":
                return topupList(need(p, "Distributor"), range(p, "fromdate", "todate", YMD), true);
            case "reta_dmt_transaction": {
                String user = need(p, "mobile");
                double[] band = band(p.get("other"));
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject t : sorted(transactions.values(), t -> t.optString("retailer").equals(user)
                        && t.optDouble("amount") >= band[0] && t.optDouble("amount") <= band[1], "at", range(p, "from", "to", DMY))) {
                    rows.add(txnRow(t, DMY));
                }
                return list(false, rows, null);
            }
            case "dist_dmt_transaction": {
                String user = need(p, "mobile");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject t : sorted(transactions.values(), t -> user.equals(distributorOf(t.optString("retailer"))),
                        "at", range(p, "from", "to", YMD))) {
                    rows.add(txnRow(t, YMD));
                }
                return list(false, rows, null);
            }
            case "retal_dmt_pending": {
                String user = need(p, "mobile");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject t : sorted(transactions.values(), t -> t.optString("retailer").equals(user)
                        && t.optString("status").equals("Failed"), "at", null)) {
                    rows.add(txnRow(t, YMD));
                }
                return list(true, rows, null);
            }
            case "amount_refund_list": {
                String user = need(p, "mobile");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject t : sorted(transactions.values(), t -> t.optString("retailer").equals(user)
                        && t.optString("status").equals("Refunded"), "refundAt", range(p, "from", "to", YMD))) {
                    JSONObject row = txnRow(t, YMD).put("Status", "Success");  // the refund's status, which the adapter colours
                    for (JSONObject e : ledger) {  // the retailer's balance around the refund credit
                        if (e.optString("Product").equals("Refund") && e.optString("ref").equals(t.optString("id"))) {
                            row.put("Opening_Balance", money(e.getDouble("Opening_Balance")))
                                    .put("Closing_Balance", money(e.getDouble("Closing_Balance")));
                        }
                    }
                    rows.add(row);
                }
                return list(true, rows, null);
            }
            case "Distreqfund":
            case "Distreqfundhistory": {
                String user = need(p, "Distributor");
                boolean pending = path.equals("Distreqfund");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject r : sorted(fundRequests.values(), r -> user.equals(distributorOf(r.optString("retailer")))
                        && pending == r.optString("status").equals("Pending"), "at", range(p, "fromdate", "todate", YMD))) {
                    rows.add(fundRow(r, !pending));
                }
                return list(false, rows, null);
            }
            case "Retareqfundhistory": {
                String user = need(p, "mobile");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject r : sorted(fundRequests.values(), r -> r.optString("retailer").equals(user), "at",
                        range(p, "fromdate", "todate", YMD))) {
                    rows.add(fundRow(r, false));
                }
                return list(false, rows, null);
            }
            case "DistreqtoadminfundHistory": {
                String user = need(p, "Distributor");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject r : sorted(adminRequests, r -> r.optString("distributor").equals(user), "at",
                        range(p, "fromdate", "todate", YMD))) {
                    rows.add(new JSONObject().put("Request_Id", r.getString("id")).put("Amount", plain(r.getDouble("amount")))
                            .put("Request_On", shown(r.getString("at"), YMD)).put("Status", r.getString("status"))
                            .put("Response_On", shown(r.getString("answeredAt"), YMD)).put("Image", r.getString("image")));
                }
                return list(false, rows, null);
            }
            case "addcomplainthistory": {
                String user = need(p, "Mobileno");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject c : sorted(complaints, c -> c.optString("user").equals(user), "at",
                        range(p, "fromdate", "todate", YMD))) {
                    rows.add(new JSONObject().put("Date", shown(c.getString("at"), YMD))
                            .put("Replyon", shown(c.getString("replyAt"), YMD)).put("Type", c.getString("type"))
                            .put("Relatedmobileno", c.getString("related")).put("Message", c.getString("message"))
                            .put("Status", c.getString("status")).put("Reply", c.getString("reply")));
                }
                return list(false, rows, null);
            }
            case "KYCImag": {
                JSONObject kyc = user(need(p, "mobile")).getJSONObject("kyc");
                return new JSONObject().put("profilepic", kyc.getString("profilepic"))
                        .put("adharcard", kyc.getString("adharcard")).put("pancard", kyc.getString("pancard"));
            }
            case "getbalance":
                return new JSONObject().put("Balance", money(user(need(p, "mobileno")).getDouble("balance")));
            case "banklist":
            case "Banks": {
                if (path.equals("Banks")) need(p, "mobileno");
                JSONArray a = new JSONArray(banks);
                boolean any = !banks.isEmpty();
                return path.equals("Banks") ? new JSONObject().put("response_code", any ? 0 : 1).put("banklist", a)
                        : new JSONObject().put("status", any ? "true" : "false").put("response_code", any ? "0" : "1").put("banklist", a);
            }
            case "add_beneficiary":
                return addBeneficiary(p);
            case "beneficiary_list": {
                String customer = need(p, "customermobileno");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject b : beneficiaries.values()) {
                    if (b.getString("customer").equals(customer) && !b.optBoolean("deleted")) {
                        rows.add(new JSONObject().put("Benid", b.getString("id")).put("Beneficiary_Name", b.getString("name"))
                                .put("Account_Holder", b.getString("holder")).put("Bank_Name", b.getString("bank"))
                                .put("Branch", b.getString("branch")).put("Account_No", b.getString("account"))
                                .put("IFSC_Code", b.getString("ifsc")).put("Verified_Status", b.getString("verified")));
                    }
                }
                return list(false, rows, null);
            }
            case "verify_beneficiary":
            case "delete_beneficiary": {
                JSONObject b = live(p.get("Benid"));
                if (b == null || !b.getString("customer").equals(p.get("customermobileno"))) {
                    return new JSONObject().put("status", "false").put("message", "Beneficiary not found");
                }
                boolean verify = path.startsWith("verify");
                if (verify) b.put("verified", "True").put("holder", b.getString("name"));  // the name the bank reports
                else b.put("deleted", true);
                return new JSONObject().put("status", "true").put("message", verify ? "Beneficiary verified" : "Beneficiary deleted");
            }
            case "Process_DMT_Transactions":
                return transfer(p);
            case "refund_process": {
                JSONObject t = transactions.get(p.getOrDefault("id", ""));
                if (t == null || !t.optString("status").equals("Failed")) {
                    return new JSONObject().put("status", false).put("message", "No refund pending for this transaction");
                }
                String otp = String.format(Locale.ENGLISH, "%06d", RANDOM.nextInt(1000000));
                otps.put(t.getString("id"), otp);
                System.out.println("[ApiServer] refund OTP for " + t.getString("id") + ": " + otp);
                return new JSONObject().put("status", true).put("message", "OTP sent");
            }
            case "refund":
                return refund(p);
            case "RetailersFundRequestApprove":
            case "RetailersFundRequestReject":
                return answerRequest(p, path.endsWith("Approve"));
            default:
                return null;
        }
    }

    // ---- the calls that change the store ----

    private static JSONObject addBeneficiary(Map<String, String> p) throws JSONException {
        JSONObject u = users.get(need(p, "Retailer"));
        String fail = u == null ? "Retailer not found" : null;
        for (String k : new String[]{"customermobileno", "benname", "accountno", "ifsc"}) {
            String v = p.getOrDefault(k, "").trim();
            if (fail == null && (v.isEmpty() || v.equals("null"))) fail = "Missing " + k;
        }
        for (JSONObject b : beneficiaries.values()) {
            if (fail == null && !b.optBoolean("deleted") && b.getString("customer").equals(p.get("customermobileno"))
                    && b.getString("account").equals(p.get("accountno").trim())) {
                fail = "Beneficiary already exists";
            }
        }
        if (fail != null) return new JSONObject().put("status", "false").put("response_code", "1").put("message", fail);
        String id = String.valueOf(beneficiaries.size() + 1);
        beneficiaries.put(id, new JSONObject().put("id", id).put("customer", p.get("customermobileno"))
                .put("name", p.get("benname").trim()).put("mobile", p.getOrDefault("benmobile", ""))
                .put("bankid", p.getOrDefault("bankid", "")).put("bank", p.getOrDefault("bankname", ""))
                .put("account", p.get("accountno").trim()).put("ifsc", p.get("ifsc").trim()).put("branch", "")
                .put("verified", "False").put("holder", "").put("retailer", u.getString("mobile")));
        return new JSONObject().put("status", "true").put("response_code", "0").put("message", "Beneficiary Added Successfully");
    }

    private static JSONObject transfer(Map<String, String> p) throws JSONException {
        JSONObject u = users.get(need(p, "RetailerMobileNo"));
        JSONObject ben = live(p.get("Benid"));
        double amount = number(p.get("Amount"));
        double charges = Math.max(10, round(amount / 100));
        String fail = null;
        if (u == null || !u.getString("role").equals("Retailer")) fail = "Retailer not found";
        else if (!u.getString("mpin").equals(p.get("Mpin"))) fail = "Invalid M-PIN";
        else if (ben == null) fail = "Beneficiary not found";
        else if (!(amount > 0)) fail = "Invalid amount";
        else if (u.getDouble("balance") < amount + charges) fail = "Insufficient balance";
        if (fail != null) return new JSONObject().put("status", "false").put("message", fail);
        String id = "T" + (1001 + transactions.size());
        dmt(new JSONObject(), id, u.getString("mobile"), ben, round(amount), now(), "Success");
        return new JSONObject().put("status", "true").put("message", "Transaction successful, Trans_Id " + id);
    }

    private static JSONObject refund(Map<String, String> p) throws JSONException {
        String retailer = need(p, "retailer");
        JSONObject t = transactions.get(p.getOrDefault("id", ""));
        String fail = null;
        if (t == null || !t.getString("retailer").equals(retailer) || !t.getString("status").equals("Failed")) {
            fail = "No refund pending for this transaction";
        } else if (!p.getOrDefault("otp", "").equals(otps.get(t.getString("id")))) {
            fail = "Invalid OTP";
        }
        if (fail != null) return new JSONObject().put("status", "False").put("responsecode", "1").put("Message", fail);
        otps.remove(t.getString("id"));
        String at = now();
        t.put("status", "Refunded").put("refundAt", at);
        refundEntry(t, at);
        return new JSONObject().put("status", "True").put("responsecode", "0").put("Message", "Refund processed successfully");
    }

    private static JSONObject answerRequest(Map<String, String> p, boolean approve) throws JSONException {
        String dist = approve ? need(p, "Distributor") : null;
        JSONObject r = fundRequests.get(p.getOrDefault("reqid", ""));
        String fail = null;
        if (r == null || (approve && !dist.equals(distributorOf(r.getString("retailer"))))) fail = "Request not found";
        else if (!r.getString("status").equals("Pending")) fail = "Request is already " + r.getString("status");
        else if (approve && users.get(dist).getDouble("balance") < r.getDouble("amount")) fail = "Insufficient balance";
        if (fail != null) return new JSONObject().put("status", "Failed").put("responsecode", "1").put("Message", fail);
        String at = now();
        r.put("status", approve ? "Success" : "Reject").put("answeredAt", at);
        if (approve) topup(dist, r.getString("retailer"), r.getDouble("amount"), at, "Fund request " + r.getString("id") + " approved");
        return new JSONObject().put("status", "Success").put("responsecode", "0")
                .put("Message", approve ? "Fund request approved" : "Fund request rejected");
    }

    // ---- lists ----

    private static JSONObject ledgerList(Map<String, String> p, Predicate<JSONObject> keep) throws JSONException {
        String user = need(p, "mobile");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : sorted(ledger, e -> e.optString("user").equals(user) && keep.test(e), "at", range(p, "from", "to", YMD))) {
            rows.add(ledgerRow(e));
        }
        return list(false, rows, null);
    }

    private static JSONObject topupList(String user, String[] range, boolean toUsers) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : sorted(ledger, e -> e.optString("user").equals(user) && e.optString("Product").equals("Topup")
                && (!toUsers || e.optString("Type").equals("Debit")), "at", range)) {
            rows.add(ledgerRow(e));
        }
        return list(false, rows, "message");
    }

    private static JSONObject ledgerRow(JSONObject e) throws JSONException {
        JSONObject row = new JSONObject();
        for (String k : new String[]{"Notification", "Product", "Charges", "Total", "Customer", "Beneficiary", "Account_No",
                "Ifsc", "utr", "Status", "Retailer", "Opening_Balance", "Closing_Balance", "Amount", "ToUser", "Type"}) {
            row.put(k, e.get(k));
        }
        return row.put("Date", shown(e.getString("at"), YMD));
    }

    private static JSONObject txnRow(JSONObject t, DateTimeFormatter dates) throws JSONException {
        JSONObject ben = beneficiaries.get(t.getString("benid"));
        String refunded = shown(t.getString("refundAt"), dates);
        return new JSONObject().put("Trans_Id", t.getString("id")).put("ClientRefId", t.getString("clientRefId"))
                .put("utr", t.getString("utr")).put("Date", shown(t.getString("at"), dates))
                .put("Reverse_date", refunded).put("Refund_Date", refunded)
                .put("Customer", t.getString("customer")).put("CustomerName", customerNames.getOrDefault(t.getString("customer"), ""))
                .put("Beneficiary", ben.getString("name")).put("Account_No", ben.getString("account"))
                .put("Ifsc", ben.getString("ifsc")).put("Bank", ben.getString("bank")).put("Type", "IMPS")
                .put("Amount", t.getDouble("amount")).put("Charges", t.getDouble("charges"))
                .put("Total", round(t.getDouble("amount") + t.getDouble("charges"))).put("Status", t.getString("status"))
                .put("Retailer", users.get(t.getString("retailer")).getString("name"));
    }

    private static JSONObject fundRow(JSONObject r, boolean amountAsText) throws JSONException {
        double amount = r.getDouble("amount");
        return new JSONObject().put("Request_Id", r.getString("id")).put("Amount", amountAsText ? plain(amount) : (Object) amount)
                .put("Name", users.get(r.getString("retailer")).getString("name")).put("Retailermobileno", r.getString("retailer"))
                .put("Request_On", shown(r.getString("at"), YMD)).put("Status", r.getString("status"))
                .put("Response_On", shown(r.getString("answeredAt"), YMD));
    }

    /** The success envelope of the list, or the failure one when there are no rows ("True" or "Success" family);
     *  extra names one more (lower-case) message key that the caller reads. */
    private static JSONObject list(boolean trueFamily, List<JSONObject> rows, String extra) throws JSONException {
        JSONObject o = new JSONObject();
        if (rows.isEmpty()) {
            o.put("status", trueFamily ? "False" : "Failed").put("responsecode", "1").put("Message", "No Data Found");
        } else {
            o.put("status", trueFamily ? "True" : "Success").put("responsecode", "0").put("Message", "");
        }
        if (extra != null) o.put(extra, o.getString("Message"));
        return rows.isEmpty() ? o : o.put("data", new JSONArray(rows));
    }

    /** The records that keep and whose time (under key) falls in range (null: any time), newest first. */
    private static List<JSONObject> sorted(Iterable<JSONObject> src, Predicate<JSONObject> keep, String key, String[] range) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : src) {
            String day = o.optString(key).length() >= 10 ? o.optString(key).substring(0, 10) : "";
            if (keep.test(o) && (range == null || (!day.isEmpty() && day.compareTo(range[0]) >= 0 && day.compareTo(range[1]) <= 0))) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparing((JSONObject o) -> o.optString(key)).thenComparing(o -> o.optInt("seq")).reversed());
        return out;
    }

    /** The posted date range as yyyy-MM-dd texts; a range that matches nothing if a date does not parse. */
    private static String[] range(Map<String, String> p, String from, String to, DateTimeFormatter f) {
        try {
            return new String[]{LocalDate.parse(p.getOrDefault(from, ""), f).toString(), LocalDate.parse(p.getOrDefault(to, ""), f).toString()};
        } catch (RuntimeException e) {
            return new String[]{"9", "0"};
        }
    }

    /** The amount band of reta_dmt_transaction's "other" ("1-100" ...); "All" or anything else: no limit. */
    private static double[] band(String other) {
        try {
            String[] ab = other.split("-");
            return new double[]{Double.parseDouble(ab[0].trim()), Double.parseDouble(ab[1].trim())};
        } catch (RuntimeException e) {
            return new double[]{Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY};
        }
    }

    // ---- small helpers ----

    /** An empty or unknown user parameter: answered with HTTP 400. */
    private static final class BadUser extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadUser(String message) {
            super(message);
        }
    }

    /** The named user parameter; empty or missing gives HTTP 400. */
    private static String need(Map<String, String> p, String key) {
        String v = p.getOrDefault(key, "").trim();
        if (v.isEmpty()) throw new BadUser("empty " + key);
        return v;
    }

    /** The user; an unknown one gives HTTP 400 (for calls whose reply has no failure shape). */
    private static JSONObject user(String mobile) {
        JSONObject u = users.get(mobile);
        if (u == null) throw new BadUser("unknown user " + mobile);
        return u;
    }

    /** The beneficiary with this id, or null when it is unknown or deleted. */
    private static JSONObject live(String id) {
        JSONObject b = beneficiaries.get(id);
        return b == null || b.optBoolean("deleted") ? null : b;
    }

    private static String distributorOf(String retailer) {
        JSONObject u = users.get(retailer);
        return u == null ? "" : u.optString("distributor");
    }

    private static String label(String mobile) {
        JSONObject u = users.get(mobile);
        return u == null ? mobile : u.optString("name") + " (" + mobile + ")";
    }

    /** A stored time as shown in rows: "yyyy-MM-dd HH:mm" or "dd-MM-yyyy HH:mm"; "" stays "". */
    private static String shown(String at, DateTimeFormatter dates) {
        return at.isEmpty() ? "" : LocalDate.parse(at.substring(0, 10)).format(dates) + at.substring(10, 16);
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String money(double d) {
        return String.format(Locale.ENGLISH, "%.2f", d);
    }

    private static String plain(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }
}
