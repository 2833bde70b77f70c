/*
 * onCreate reads the Serie from its intent, shows its title and builds an EpisodeAdapter over the
 * empty seasons list with the series' backdrop and title. It then starts the "serie/<id>" request,
 * whose EpisodesLoadCallback fills that list. A download tap reaches onDownload, which only asks
 * for the storage permission; the answer comes back in onRequestPermissionsResult and goes
 * straight to the adapter.
 */
package com.velbevex;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velbevex.adapter.EpisodeAdapter;
import com.velbevex.model.Episodio;
import com.velbevex.model.Season;
import com.velbevex.model.Serie;
import com.velbevex.util.AppContext;
import com.velbevex.util.NetworkHelper;

import java.util.ArrayList;

/**
 * A series' seasons and episodes from "serie/<id>"; a tap on an episode plays or casts it, and its
 * download icon asks for the storage permission before the adapter downloads it.
 */
public final class SerieActivity extends Activity implements EpisodeAdapter.EpisodeDownloadListener
{
    /**
     * Package-private: EpisodesLoadCallback is given this activity, and the tests read episodes
     * and episodesList directly.
     */
    Serie serie;
    final ArrayList<Season> episodes = new ArrayList<>();
    EpisodeAdapter adapter;
    ExpandableListView episodesList;

    public static void start(Context context, Serie serie)
    {
        context.startActivity(new Intent(context, SerieActivity.class).putExtra("serie", serie));
    }

    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        AppContext.context = this;
        setContentView(R.layout.activity_serie);
        serie = (Serie)getIntent().getSerializableExtra("serie");
        ((TextView)findViewById(R.id.textView3)).setText(serie.title);
        adapter = new EpisodeAdapter(this, episodes, serie.backdrop, serie.title);
        adapter.downloadListener = this;
        episodesList = (ExpandableListView)findViewById(R.id.episodios);
        episodesList.setAdapter(adapter);
        new NetworkHelper.HttpTask("serie/" + serie.id, new EpisodesLoadCallback(this)).execute(new String[0]);
    }

    public final void onDownload(Episodio episodio)
    {
        // The episodio is not kept here, so what to download once the answer comes is left to the
        // adapter.
        ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
    }

    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Every answer is forwarded, whatever its request code.
        adapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
