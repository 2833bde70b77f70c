/*
 * onCreate makes a lone TextView the whole content and sets it to the title in the metadata of the
 * MediaInfo that session reports; a null session or a null MediaInfo leaves the view empty.
 */
package com.velbevex.cast;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.b;
import com.google.android.gms.cast.framework.c;

/**
 * Opens once an episode is cast, and shows the title of what the cast session plays.
 */
public final class ExpandedControlsActivity extends Activity
{
    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        TextView titleView = new TextView(this);
        setContentView(titleView);
        c session = b.a(this).b().b();
        // Checking session first avoids calling a on null.
        MediaInfo playing = session == null ? null : session.a().getMediaInfo();
        if (playing != null)
            titleView.setText(playing.getMetadata().getString("com.google.android.gms.cast.metadata.TITLE"));
    }
}
