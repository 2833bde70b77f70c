package com.velbevex;

import android.view.View;
import android.widget.ProgressBar;

import com.velbevex.util.NetworkHelper;

final class CategoryLoadCallback implements NetworkHelper.HttpTask.ResultCallback
{
    private final MoviesFragment fragment;
    private final ProgressBar progressBar;

    CategoryLoadCallback(MoviesFragment moviesfragment, ProgressBar progressbar)
    {
        fragment = moviesfragment;
        progressBar = progressbar;
    }

    /**
     * The category buttons already exist at this point, so loadMovies only refills the movies
     * before the spinner is hidden. The list is emptied first, as the answer for a genre tapped
     * earlier may have filled it since the tap.
     */
    public final void onResult(String response)
    {
        fragment.movies.clear();
        fragment.loadMovies(response);
        progressBar.setVisibility(View.GONE);
    }
}
