/*
 * onCreate reads the Pelicula from its intent and fills the texts and poster at once, then builds
 * three adapters over lists that start empty. Only after that does it start the detail request,
 * because MovieDetailLoadCallback fills those lists and then notifies the adapters held in these
 * fields. onItemClick wraps the movie's title and the tapped link's URL into a Playable for
 * PlayerActivity.
 */
package com.velbevex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velbevex.adapter.ActorAdapter;
import com.velbevex.adapter.LinkAdapter;
import com.velbevex.adapter.ScreenshotAdapter;
import com.velbevex.model.Enlace;
import com.velbevex.model.Link;
import com.velbevex.model.Pelicula;
import com.velbevex.model.Playable;
import com.velbevex.util.AppContext;
import com.velbevex.util.NetworkHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A movie's detail: its poster and texts, then its links, cast and screenshots from
 * "pelicula/<id>". A tap on a link plays it.
 */
public final class PeliculaActivity extends Activity implements AdapterView.OnItemClickListener
{
    /**
     * Package-private so MovieDetailLoadCallback can append to the lists and notify the adapters.
     */
    final List<Enlace> links = new ArrayList<>();
    final List<Link> actors = new ArrayList<>();
    final List<String> screenshots = new ArrayList<>();
    LinkAdapter linkAdapter;
    ActorAdapter actorAdapter;
    ScreenshotAdapter screenshotAdapter;
    private Pelicula movie;

    /**
     * The Pelicula travels as a Serializable extra under the key "pelicula", which onCreate reads
     * back.
     */
    public static void launch(Context context, Pelicula pelicula)
    {
        context.startActivity(new Intent(context, PeliculaActivity.class).putExtra("pelicula", pelicula));
    }

    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        AppContext.context = this;
        setContentView(R.layout.activity_pelicula);
        // textView2 below shows infoPrefix and infoSuffix with one space between them.
        movie = (Pelicula)getIntent().getSerializableExtra("pelicula");
        ((TextView)findViewById(R.id.textView1)).setText(movie.title);
        ((TextView)findViewById(R.id.textView2)).setText(movie.infoPrefix + " " + movie.infoSuffix);
        ((TextView)findViewById(R.id.textView3)).setText(movie.description);
        Picasso.with(this).load(movie.posterUrl).into((ImageView)findViewById(R.id.imageView1), null);
        linkAdapter = new LinkAdapter(links);
        ListView linksView = (ListView)findViewById(R.id.enlaces);
        linksView.setAdapter(linkAdapter);
        linksView.setOnItemClickListener(this);
        actorAdapter = new ActorAdapter(actors);
        showRow(R.id.actores, actorAdapter);
        screenshotAdapter = new ScreenshotAdapter(screenshots);
        showRow(R.id.capturas, screenshotAdapter);
        // Started last, since its callback uses linkAdapter, actorAdapter and screenshotAdapter,
        // which must be set by then; HttpTask takes its path from the constructor, not from the
        // empty array.
        new NetworkHelper.HttpTask("pelicula/" + movie.id, new MovieDetailLoadCallback(this)).execute(new String[0]);
    }

    /**
     * Gives the RecyclerView with this id a horizontal, non-reversed LinearLayoutManager, so the
     * cast and the screenshots scroll sideways.
     */
    private void showRow(int id, RecyclerView.Adapter adapter)
    {
        RecyclerView recyclerView = (RecyclerView)findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Playable playable = new Playable();
        playable.title = movie.title;
        // position is used directly as an index into links, the list the LinkAdapter was given.
        playable.url = links.get(position).url;
        PlayerActivity.launch(this, playable);
    }
}
