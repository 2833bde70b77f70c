/*
 * Runs MoviesFragment inside ScrollingActivity under Robolectric to check the grid rows, the genre
 * buttons and the spinner. It also runs the fragment alone in a bare FragmentActivity to read its
 * column count per mode and screen. StandIn.pointApp runs before each test, and the expected
 * titles, genres and posters follow from the API it sets up. The network tests cover a later genre
 * tap overtaking an earlier one, a closed port, and a screen destroyed while its requests still
 * wait.
 */
package com.velbevex;

import static org.junit.Assert.assertEquals;

import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velbevex.adapter.MovieAdapter;
import com.velbevex.util.NetworkHelper;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoviesFragmentTest
{
    @Before
    public void pointAppAtStandIn() throws Exception
    {
        StandIn.pointApp();
    }

    /** The texts of the given view's children, each read from the view with the given id. */
    private static List<String> texts(ViewGroup parent, int id)
    {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++)
        {
            View child = parent.getChildAt(i);
            texts.add(((TextView)(id == 0 ? child : child.findViewById(id))).getText().toString());
        }
        return texts;
    }

    @Test
    public void gridShowsEachMovieAndAButtonForEachGenre() throws Exception
    {
        ScrollingActivity activity = StandIn.startHome(3);
        RecyclerView grid = activity.findViewById(R.id.rv);
        assertEquals(List.of("El Último Tren", "Risas en Marte", "La Casa Vacía"), texts(grid, R.id.textView1));
        // textView2 shows infoPrefix and infoSuffix joined by one space.
        assertEquals(List.of("2016 HD", "2018 CAM", "2020 HD"), texts(grid, R.id.textView2));
        assertEquals(List.of("Todas", "Acción", "Comedia", "Drama"), texts(activity.findViewById(R.id.categorias), 0));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        // Poster paths get the image host, and an empty one the placeholder.
        assertEquals("https://image.tmdb.org/t/p/w342/tren.jpg", MovieAdapter.instance.movies.get(0).posterUrl);
        assertEquals("http://puu.sh/maUKo/8e150a92a0.png", MovieAdapter.instance.movies.get(2).posterUrl);
    }

    @Test
    public void genreButtonLeavesThatGenreAndTodasBringsAllBack() throws Exception
    {
        ScrollingActivity activity = StandIn.startHome(3);
        RecyclerView grid = activity.findViewById(R.id.rv);
        ViewGroup buttons = activity.findViewById(R.id.categorias);
        View spinner = activity.findViewById(R.id.progressBar);

        // Child 2 is Comedia in the order the first test asserts; its request starts at once, and
        // the spinner shows until an answer comes.
        buttons.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Drama, tapped before Comedia's movies have come, leaves Drama's alone.
        buttons.getChildAt(3).performClick();
        // Drama's two movies must be what remains once more than one has come.
        StandIn.waitFor(() -> MovieAdapter.instance.getItemCount() > 1);
        assertEquals(List.of("El Último Tren", "La Casa Vacía"), texts(grid, R.id.textView1));
        // The buttons are built once only.
        assertEquals(4, buttons.getChildCount());

        buttons.getChildAt(0).performClick();
        StandIn.waitFor(() -> grid.getChildCount() == 3);
    }

    @Test
    public void unreachableApiLeavesAnEmptyGridWithoutSpinner() throws Exception
    {
        // The socket takes a free port and is closed at the end of the block, so nothing listens
        // there and every request fails with the empty string.
        try (ServerSocket socket = new ServerSocket(0))
        {
            NetworkHelper.baseUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        ScrollingActivity activity = Robolectric.buildActivity(ScrollingActivity.class).setup().get();
        View spinner = activity.findViewById(R.id.progressBar);
        // Even the failed answer hides the spinner, and no row is shown.
        StandIn.waitFor(() -> spinner.getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView)activity.findViewById(R.id.rv)).getChildCount());
    }

    @Test
    public void leavingBeforeTheMoviesHaveComeIsNoCrash() throws Exception
    {
        // The requests wait behind this task until the screen is gone.
        CountDownLatch left = new CountDownLatch(1);
        // AsyncTask.execute queues on SERIAL_EXECUTOR by default, so this blocking task holds
        // every HttpTask behind it until the latch opens.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> { try { left.await(); } catch (InterruptedException e) { } });
        Robolectric.buildActivity(ScrollingActivity.class).setup().pause().stop().destroy();
        left.countDown();
        // The answers then come after destroy and must still fill the static MovieAdapter.instance
        // without throwing.
        StandIn.waitFor(() -> MovieAdapter.instance.getItemCount() == 3);
    }

    /**
     * Commits the fragment with commitNow so its view exists at once, then reads the span count of
     * the grid's GridLayoutManager.
     */
    private static int columns(String mode)
    {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MoviesFragment fragment = MoviesFragment.newInstance("", mode);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView grid = fragment.getView().findViewById(R.id.rv);
        return ((GridLayoutManager)grid.getLayoutManager()).getSpanCount();
    }

    @Test
    public void listaModeHasOneColumnInPortraitAndThreeInLandscape()
    {
        assertEquals(1, columns("lista"));
        // "+land" adds landscape to the current qualifiers and keeps the rest; each columns call
        // builds a new activity under them.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(3, columns("lista"));
    }

    @Test
    public void gridModeFollowsTheScreenSize()
    {
        // 320 px wide: under 351 px.
        assertEquals(3, columns("grilla"));
        // 800 x 1280 px at 160 dpi: about 9.4 inches.
        RuntimeEnvironment.setQualifiers("w800dp-h1280dp-port-mdpi");
        assertEquals(4, columns("grilla"));
        // The same large screen in landscape gives six.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(6, columns("grilla"));
    }
}
