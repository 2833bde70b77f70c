/*
 * Shared helpers for the Robolectric tests. pointApp starts one WebApiServer on the catalogue file
 * and sets NetworkHelper.baseUrl to it, and startHome builds the launcher activity. waitFor
 * alternates real sleeps with main-looper time until a condition holds. Tests call pointApp before
 * building any activity, as SeriesFragmentTest and StartApp do.
 */
package com.velbevex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.velbevex.util.NetworkHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import webapi.WebApiServer;

/** Points the app at the web API's stand-in, and runs the app until the answers have arrived. */
final class StandIn
{
    /**
     * Kept in a static field so later calls reuse the running server instead of opening another
     * port.
     */
    private static WebApiServer server;

    private StandIn()
    {
    }

    /** Starts the stand-in with the sample catalogue on first use, and points the app at it. */
    static void pointApp() throws Exception
    {
        if (server == null)
            server = new WebApiServer(WebApiServer.CATALOGUE);
        // Set on every call, even when the server already exists, so each test starts with the app
        // pointed at it.
        NetworkHelper.baseUrl = server.baseUrl();
    }

    /** Starts the launcher and waits until its grid shows the given number of cards. */
    static ScrollingActivity startHome(int cards) throws InterruptedException
    {
        ScrollingActivity activity = Robolectric.buildActivity(ScrollingActivity.class).setup().get();
        // setup() returns before the answers arrive, so the exact card count is the signal that
        // the grid has loaded.
        StandIn.waitFor(() -> ((RecyclerView)activity.findViewById(R.id.rv)).getChildCount() == cards);
        return activity;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 10000;
        // Each round sleeps 5 ms of real time so the server's threads can answer, then runs 20 ms
        // of the main looper's queued tasks; the assert fails the test once ten seconds have
        // passed.
        while (!condition.getAsBoolean())
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // An extra 100 ms of looper time lets tasks posted just as the condition became true run
        // before the caller reads the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
