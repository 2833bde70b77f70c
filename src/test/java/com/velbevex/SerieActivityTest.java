/*
 * Opens a series through the series grid and checks its season list, how untitled episodes are
 * named, playback on the device, and a download gated on the storage permission. open is shared
 * with CastTest, and rows turns each shown row of the list into its title plus, on a season
 * header, its count.
 */
package com.velbevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.velbevex.model.Playable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SerieActivityTest
{
    /**
     * The one permission a download asks for, used both to grant it and in the answer.
     */
    private static final String[] STORAGE = { Manifest.permission.WRITE_EXTERNAL_STORAGE };

    @Before
    public void pointAppAtStandIn() throws Exception
    {
        StandIn.pointApp();
    }

    /** Opens the series at the given place of the series grid, through a tap on its card. */
    static SerieActivity open(int card) throws Exception
    {
        ScrollingActivity home = StandIn.startHome(3);
        home.findViewById(R.id.series).performClick();
        StandIn.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SeriesFragment);
        RecyclerView grid = home.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.rv);
        StandIn.waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(card).performClick();
        SerieActivity activity = Robolectric.buildActivity(SerieActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        StandIn.waitFor(() -> activity.episodesList.getChildCount() > 1);
        return activity;
    }

    /**
     * Rows without a textView2 add nothing after their title; only rows the list has laid out are
     * read.
     */
    static List<String> rows(ExpandableListView list)
    {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
        {
            View row = list.getChildAt(i);
            TextView count = row.findViewById(R.id.textView2);
            rows.add(((TextView)row.findViewById(R.id.textView1)).getText() + (count == null ? "" : " " + count.getText()));
        }
        return rows;
    }

    @Test
    public void seasonsShowInNumberOrderWithTheFirstOpen() throws Exception
    {
        SerieActivity activity = open(0);
        // Seasons 1, 2 and 10 come in number order, where sorting as strings would put 10 before
        // 2; only the first starts open, so only its two episodes show.
        assertEquals(List.of("Temporada 1 (2 Episodios)", "01x01 - Piloto", "01x02 - La huella", "Temporada 2 (1 Episodios)", "Temporada 10 (1 Episodios)"), rows(activity.episodesList));
        // Only the app's own links carry the token.
        assertEquals("https://cdn.velbevex.example/norte/s01e01.mp4?k3y-2026", activity.episodes.get(0).episodes.get(0).url);
        assertEquals("https://videos.example/norte/s02e01.mp4", activity.episodes.get(1).episodes.get(0).url);
    }

    @Test
    public void untitledEpisodesTakeTheShortenedSeriesTitle() throws Exception
    {
        SerieActivity activity = open(1);
        // The untitled episode shows the series title cut short with "..." and then its season and
        // episode number.
        assertEquals(List.of("Temporada 1 (1 Episodios)", "Crónicas de la Ciudad Sum... 01x01"), rows(activity.episodesList));
    }

    @Test
    public void episodeTapPlaysItOnTheDevice() throws Exception
    {
        SerieActivity activity = open(0);
        // Child 2 is the second episode of the open first season, after its header and its first
        // episode.
        activity.episodesList.getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Playable playable = (Playable)intent.getSerializableExtra("playable");
        assertEquals("01x02 - La huella", playable.title);

        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        assertEquals("01x02 - La huella", player.getTitle().toString());
        VideoView video = (VideoView)((ViewGroup)player.findViewById(android.R.id.content)).getChildAt(0);
        // The URL, token included, reaches the VideoView unchanged.
        assertEquals("https://cdn.velbevex.example/norte/s01e02.mp4?k3y-2026", shadowOf(video).getVideoURIString());
    }

    @Test
    public void downloadIconQueuesTheEpisodeOnceStorageIsGranted() throws Exception
    {
        SerieActivity activity = open(0);
        // Child 1 is the first episode; its download icon reaches onDownload, which asks for the
        // permission with code 1.
        activity.episodesList.getChildAt(1).findViewById(R.id.download).performClick();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(STORAGE[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The request alone only records what was asked, so the grant is set first and the answer
        // is delivered by hand; 0 is PackageManager.PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(1, STORAGE, new int[] { 0 });
        // The toast names just the file, without the path or the query that carries the token.
        assertEquals("Descargando s01e01.mp4", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager)activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("https://cdn.velbevex.example/norte/s01e01.mp4?k3y-2026", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void deniedStorageDownloadsNothing() throws Exception
    {
        SerieActivity activity = open(0);
        activity.episodesList.getChildAt(1).findViewById(R.id.download).performClick();
        // -1 is PackageManager.PERMISSION_DENIED, after which no toast shows and nothing is
        // queued.
        activity.onRequestPermissionsResult(1, STORAGE, new int[] { -1 });
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, shadowOf((DownloadManager)activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }
}
