/*
 * onCreate reads the Playable stored under "playable", makes its title the screen title and plays
 * its URL in a VideoView that is the whole content view, with a MediaController for the user.
 */
package com.velbevex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.velbevex.model.Playable;

/**
 * Plays a Playable's URL on the device, under its title.
 */
public final class PlayerActivity extends Activity
{
    public static void launch(Context context, Playable playable)
    {
        context.startActivity(new Intent(context, PlayerActivity.class).putExtra("playable", playable));
    }

    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        Playable playable = (Playable)getIntent().getSerializableExtra("playable");
        setTitle(playable.title);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(playable.url));
        // Called right after setVideoURI; the VideoView begins once the source has been prepared.
        videoView.start();
    }
}
