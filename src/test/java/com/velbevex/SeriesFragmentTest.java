/*
 * Drives the launcher under Robolectric with the app pointed at a local WebApiServer, taps the
 * series button, and checks that a SeriesFragment fills the container and that its grid shows two
 * cards with title and year span. It also checks that the adapter's items carry poster and
 * backdrop URLs on the image host. Each step waits through StandIn.waitFor, which runs the main
 * looper, because the fragment and grid are filled asynchronously.
 */
package com.velbevex;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velbevex.adapter.SerieAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeriesFragmentTest
{
    @Before
    public void pointAppAtStandIn() throws Exception
    {
        StandIn.pointApp();
    }

    @Test
    public void gridShowsEachSeriesWithItsImagesOnTheImageHost() throws Exception
    {
        // Waits for the launcher's three cards first, so the click lands on a home screen that has
        // finished loading.
        ScrollingActivity activity = StandIn.startHome(3);
        activity.findViewById(R.id.series).performClick();
        StandIn.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SeriesFragment);
        View screen = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // The progress bar turning GONE is taken as the end of loading; counting children before
        // that could find an empty grid.
        StandIn.waitFor(() -> screen.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        RecyclerView grid = screen.findViewById(R.id.rv);
        assertEquals(2, grid.getChildCount());
        View card = grid.getChildAt(0);
        assertEquals("Detectives del Norte", ((TextView)card.findViewById(R.id.textView1)).getText().toString());
        assertEquals("2015 - 2024", ((TextView)card.findViewById(R.id.textView2)).getText().toString());
        // A relative path gets the image host; an absolute URL stays.
        assertEquals("https://image.tmdb.org/t/p/w342/norte.jpg", SerieAdapter.instance.series.get(0).posterUrl);
        // The backdrop of the same series gets the wider w780 size on the same host, while posters
        // get w342.
        assertEquals("https://image.tmdb.org/t/p/w780/norte.jpg", SerieAdapter.instance.series.get(0).backdrop);
        assertEquals("https://image.tmdb.org/t/p/w342/ciudad.jpg", SerieAdapter.instance.series.get(1).posterUrl);
    }
}
