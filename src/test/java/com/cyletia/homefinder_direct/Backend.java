/*
 * Shared test helper. start points the app's networking at one stub server per JVM, and the row
 * helpers read that server's JSON data files to build expected values. waitFor and drain run the
 * main looper until asynchronous answers arrive.
 */
package com.cyletia.homefinder_direct;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.model.Listing2;
import backend.StubServer;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;

/** The stub server for the tests (one per JVM), and waiting for what the app loads. */
public final class Backend {
    /**
     * Static, so every test class in the JVM shares one running server.
     */
    private static StubServer server;

    private Backend() {
    }

    public static synchronized void start() throws IOException {
        // The method is synchronized, so this check cannot start a second server when two callers
        // arrive together.
        if (server == null) {
            server = StubServer.start();
        }
        // Set on every call, not only the first, so a test that points the property elsewhere can
        // restore it by calling start.
        System.setProperty(AndroidNetworking.BACKEND_PROPERTY, server.url());
        stayOnThisMachine();
    }

    /**
     * Image loads (Glide) name outside hosts: a proxy on a closed local port makes them fail here
     * at once, while this machine's addresses (the stub server) are reached directly.
     */
    public static void stayOnThisMachine() {
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", "9");
        }
        // The hosts listed here bypass the proxy set above.
        System.setProperty("http.nonProxyHosts", "127.0.0.1|localhost");
    }

    private static JSONArray rows(String table) throws Exception {
        // The path is resolved against the working directory, so tests must run from the directory
        // that holds stubs/backend/data.
        return new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/backend/data", table + ".json")), "UTF-8"));
    }

    /** A row of one of the stub server's data files. */
    public static JSONObject row(String table, String key, String value) throws Exception {
        JSONArray rows = rows(table);
        for (int i = 0; i < rows.length(); i++) {
            // The first matching row wins; a row without the key makes getString throw a
            // JSONException.
            if (rows.getJSONObject(i).getString(key).equals(value)) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError("no " + table + " row with " + key + "=" + value);
    }

    /** The sales (매매) of a district's complexes in the given months, counted from the contracts. */
    public static int salesOf(String state, String city, List<String> months) throws Exception {
        // First collects the codes of the district's complexes, then counts the contracts whose
        // code is among them.
        Set<String> codes = new HashSet<>();
        JSONArray complexes = rows("complexes");
        for (int i = 0; i < complexes.length(); i++) {
            JSONObject complex = complexes.getJSONObject(i);
            if (complex.getString("state").equals(state) && complex.getString("city").equals(city)) {
                codes.add(complex.getString("code"));
            }
        }
        int count = 0;
        JSONArray contracts = rows("contracts");
        for (int i = 0; i < contracts.length(); i++) {
            JSONObject contract = contracts.getJSONObject(i);
            // Months are compared with the contract's time by exact string equality, with no
            // prefix match or date parsing.
            if (codes.contains(contract.getString("code")) && contract.getString("category").equals("매매")
                    && months.contains(contract.getString("time"))) {
                count++;
            }
        }
        return count;
    }

    /** A complexes row as the app's lists hand a complex on. */
    public static Listing2 listing(JSONObject complex) throws Exception {
        // Reads the row's keys in Listing2's constructor order; a missing key, or a non-numeric
        // household, parkingLot, lat or lng, throws.
        return new Listing2(complex.getString("state"), complex.getString("city"), complex.getString("street"),
                complex.getString("address"), complex.getString("name"), complex.getString("code"),
                complex.getInt("household"), complex.getInt("parkingLot"), complex.getString("year"),
                complex.getString("imagePath"), complex.getDouble("lat"), complex.getDouble("lng"));
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        // The condition is tested before any sleep, so one that already holds returns at once
        // without idling the looper.
        while (!condition.getAsBoolean()) {
            // The deadline is checked only after the condition has failed, so a condition that
            // turns true on the last pass still succeeds.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            // Idling runs the callbacks queued on the main looper, where answers are delivered;
            // without it the condition would never change.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits until every request sent so far has been answered: the networking replacement answers
     * in the order sent, so a last request's answer comes after all of theirs. No answer of this
     * test then reaches the next one.
     */
    public static void drain() throws InterruptedException {
        // An array, so the anonymous listener can set the flag.
        final boolean[] answered = {false};
        // An empty post whose only job is to queue behind every earlier request.
        AndroidNetworking.post(server.url() + "/fetch_period_1.php/").build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                answered[0] = true;
            }

            @Override
            public void onError(ANError error) {
                // An error counts as an answer too, so a failed request still ends the wait.
                answered[0] = true;
            }
        });
        waitFor(() -> answered[0]);
    }
}
