package com.velbevex;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velbevex.util.AppContext;
import com.velbevex.util.NetworkHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        ScrollingActivity activity = Robolectric.buildActivity(ScrollingActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv);
        StandIn.waitFor(() -> grid.getChildCount() == 3 && NetworkHelper.appToken.length() > 0);
        assertEquals(activity, AppContext.context);
        assertEquals("k3y-2026", NetworkHelper.appToken);
        assertEquals("https://www.imdb.com/", activity.getSharedPreferences("", Context.MODE_PRIVATE).getString("imdb", null));
        assertEquals("El Último Tren", ((TextView)grid.getChildAt(0).findViewById(R.id.textView1)).getText().toString());

        activity.findViewById(R.id.series).performClick();
        StandIn.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SeriesFragment
                && ((RecyclerView)activity.findViewById(R.id.rv)).getChildCount() == 2);
    }
}
