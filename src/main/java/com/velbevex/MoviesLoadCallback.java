/*
 * Handles the first movie load from onCreateView. It passes the reply to loadMovies, which appends
 * without clearing, and then hides the spinner.
 */
package com.velbevex;

import android.view.View;
import android.widget.ProgressBar;

import com.velbevex.util.NetworkHelper;

final class MoviesLoadCallback implements NetworkHelper.HttpTask.ResultCallback
{
    private final MoviesFragment fragment;
    private final ProgressBar progressBar;

    MoviesLoadCallback(MoviesFragment moviesfragment, ProgressBar progressbar)
    {
        fragment = moviesfragment;
        progressBar = progressbar;
    }

    public final void onResult(String response)
    {
        fragment.loadMovies(response);
        progressBar.setVisibility(View.GONE);
    }
}
