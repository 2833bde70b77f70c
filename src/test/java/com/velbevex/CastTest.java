/*
 * Opens the first series, starts a session and taps its first episode, then checks the whole cast
 * path: a progress dialog while the video is prepared, the MediaInfo the session receives, and the
 * ExpandedControlsActivity that opens and shows the same title.
 */
package com.velbevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.b;
import com.google.android.gms.cast.framework.c;
import com.velbevex.cast.ExpandedControlsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CastTest
{
    @Before
    public void pointAppAtStandIn() throws Exception
    {
        StandIn.pointApp();
    }

    @Test
    public void episodeTapWithASessionCastsItAndOpensTheControls() throws Exception
    {
        SerieActivity activity = SerieActivityTest.open(0);
        c session = b.a(activity).b().startStandInSession();
        // Child 1 is the first episode, since child 0 is the header of the first season, which
        // starts open.
        activity.episodesList.getChildAt(1).performClick();
        ProgressDialog dialog = (ProgressDialog)ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Preparando video", shadowOf(dialog).getMessage().toString());

        // Runs the main thread's queued work; only after it has the dialog closed and the media
        // reached the session.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        MediaInfo cast = session.a().getMediaInfo();
        // The episode's URL arrives with the app token appended.
        assertEquals("https://cdn.velbevex.example/norte/s01e01.mp4?k3y-2026", cast.getContentId());
        assertEquals("video/mp4", cast.getContentType());
        assertEquals("01x01 - Piloto", cast.getMetadata().getString("com.google.android.gms.cast.metadata.TITLE"));
        assertEquals("https://image.tmdb.org/t/p/w780/norte.jpg", cast.getMetadata().getImages().get(0).getUrl().toString());
        Intent controls = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpandedControlsActivity.class.getName(), controls.getComponent().getClassName());

        // The started intent is replayed into a real activity, which reads the title back from the
        // session.
        ExpandedControlsActivity screen = Robolectric.buildActivity(ExpandedControlsActivity.class, controls).setup().get();
        TextView title = (TextView)((ViewGroup)screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("01x01 - Piloto", title.getText().toString());
    }
}
