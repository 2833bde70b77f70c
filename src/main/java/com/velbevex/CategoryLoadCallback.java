package com.velbevex;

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
     * before the spinner is hidden.
     */
    public final void onResult(String response)
    {
        MoviesFragment moviesfragment = fragment;
        ProgressBar progressbar = progressBar;
        moviesfragment.loadMovies(response);
        progressbar.setVisibility(8);
    }
}
