/*
 * Opens the home screen and checks that the config answer set NetworkHelper.appToken and a saved
 * preference, and that AppContext.context is this activity. It also checks that the series button
 * swaps the movies fragment for SeriesFragment.
 */
package com.velbevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velbevex.util.AppContext;
import com.velbevex.util.NetworkHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollingActivityTest
{
    @Before
    public void pointAppAtStandIn() throws Exception
    {
        StandIn.pointApp();
    }

    @Test
    public void startLoadsConfigAndMoviesAndSwitchesToSeries() throws Exception
    {
        ScrollingActivity activity = StandIn.startHome(3);
        // The config comes on its own request, so the token is waited for rather than assumed.
        StandIn.waitFor(() -> NetworkHelper.appToken.length() > 0);
        assertEquals(activity, AppContext.context);
        assertEquals("k3y-2026", NetworkHelper.appToken);
        assertEquals("https://www.imdb.com/", activity.getSharedPreferences("", Context.MODE_PRIVATE).getString("imdb", null));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MoviesFragment);

        activity.findViewById(R.id.series).performClick();
        // commit runs the replace later, so the new fragment is waited for.
        StandIn.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SeriesFragment);
    }
}
