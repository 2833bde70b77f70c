/*
 * Handles a tap on a genre button: it empties the movie list, shows the spinner and requests that
 * genre, and CategoryLoadCallback loads the reply into the fragment.
 */
package com.velbevex;

import android.view.View;
import android.widget.ProgressBar;

import com.velbevex.adapter.MovieAdapter;
import com.velbevex.util.NetworkHelper;

final class CategoryClickListener implements View.OnClickListener
{
    private final MoviesFragment fragment;
    private final ProgressBar progressBar;

    CategoryClickListener(MoviesFragment moviesfragment, ProgressBar progressbar)
    {
        fragment = moviesfragment;
        progressBar = progressbar;
    }

    public final void onClick(View view)
    {
        fragment.movies.clear();
        MovieAdapter.instance.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        // The tag set in loadMovies forms the path, so a genre id of 12 gives "peliculas/12" and
        // the "Todas" button's empty tag gives "peliculas/".
        new NetworkHelper.HttpTask("peliculas/" + view.getTag(), new CategoryLoadCallback(fragment, progressBar)).execute(new String[0]);
    }
}
