/*
 * Walks from the home grid to a movie's detail and on to the player. The first card must start
 * PeliculaActivity, whose texts, links, cast and screenshots are checked, and the second link must
 * start PlayerActivity with the movie's title and that link's URL.
 */
package com.velbevex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velbevex.model.Playable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PeliculaActivityTest
{
    @Before
    public void pointAppAtStandIn() throws Exception
    {
        StandIn.pointApp();
    }

    private static String text(View parent, int id)
    {
        return ((TextView)parent.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void movieCardOpensItsDetailAndALinkPlays() throws Exception
    {
        ScrollingActivity home = StandIn.startHome(3);
        ((RecyclerView)home.findViewById(R.id.rv)).getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PeliculaActivity.class.getName(), intent.getComponent().getClassName());

        // The started intent is replayed into a real activity, carrying the Pelicula that the card
        // put in it.
        PeliculaActivity detail = Robolectric.buildActivity(PeliculaActivity.class, intent).setup().get();
        assertEquals("El Último Tren", text(detail.getWindow().getDecorView(), R.id.textView1));
        assertEquals("2016 HD", text(detail.getWindow().getDecorView(), R.id.textView2));
        assertEquals("Un tren sin frenos cruza la sierra.", text(detail.getWindow().getDecorView(), R.id.textView3));
        ListView links = detail.findViewById(R.id.enlaces);
        RecyclerView cast = detail.findViewById(R.id.actores);
        RecyclerView screenshots = detail.findViewById(R.id.capturas);
        // One answer fills all three lists, so once three links show, the cast and the screenshots
        // are in as well.
        StandIn.waitFor(() -> links.getChildCount() == 3);
        assertEquals("720p", text(links.getChildAt(1), R.id.calidad));
        assertEquals(2, cast.getChildCount());
        assertEquals("Luis Mora", text(cast.getChildAt(1), R.id.nombre));
        assertEquals("Jefe de estación", text(cast.getChildAt(1), R.id.personaje));
        assertEquals(2, screenshots.getChildCount());

        // Position 1 is the 720p link checked above, so its URL must reach the player.
        links.performItemClick(links.getChildAt(1), 1, 1);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        Playable playable = (Playable)play.getSerializableExtra("playable");
        assertEquals("El Último Tren", playable.title);
        assertEquals("https://videos.example/tren-720.mp4", playable.url);
    }
}
