/*
 * onCreate makes this activity AppContext.context, sends both buttons to onClick, starts the
 * config request and, when there is no saved state, shows the movies by calling onClick with the
 * movies button. onClick picks SeriesFragment for the series button and MoviesFragment in "grilla"
 * mode for any other view.
 */
package com.velbevex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.velbevex.util.AppContext;
import com.velbevex.util.NetworkHelper;

/**
 * The launcher: the config's backdrop above the movies grid, and two buttons that switch between
 * the movies and the series.
 */
public final class ScrollingActivity extends FragmentActivity implements View.OnClickListener
{
    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        AppContext.context = this;
        setContentView(R.layout.activity_scrolling);
        findViewById(R.id.peliculas).setOnClickListener(this);
        findViewById(R.id.series).setOnClickListener(this);
        new NetworkHelper.HttpTask("config", new ConfigLoadCallback(this)).execute(new String[0]);
        // A restored activity gets its fragment back from the saved state.
        if (bundle == null)
            onClick(findViewById(R.id.peliculas));
    }

    public final void onClick(View view)
    {
        Fragment fragment;
        if (view.getId() == R.id.series)
            fragment = SeriesFragment.newInstance("", "");
        else
            fragment = MoviesFragment.newInstance("", "grilla");
        // replace drops whatever fragment the container held, and commit runs the transaction
        // later on the main thread, not before this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
