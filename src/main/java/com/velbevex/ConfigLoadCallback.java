/*
 * Handles the config response. The token goes into NetworkHelper.appToken for later requests, a
 * non-empty "imdb" value is saved to the activity's shared preferences, and a non-empty backdrop
 * URL is loaded by Picasso into the backdrop view. Any exception is caught and passed to a.a, and
 * steps done before it keep their effect.
 */
package com.velbevex;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.velbevex.util.NetworkHelper;
import com.google.a.a.a.a.a.a;

import org.json.JSONObject;

final class ConfigLoadCallback implements NetworkHelper.HttpTask.ResultCallback
{
    private final ScrollingActivity activity;

    ConfigLoadCallback(ScrollingActivity scrollingactivity)
    {
        activity = scrollingactivity;
    }

    public final void onResult(String response)
    {
        SharedPreferences sharedpreferences = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        try
        {
            JSONObject jsonobject = new JSONObject(response);
            // The token is written even when the key is absent, so a reply without it sets
            // appToken to empty. EpisodesLoadCallback appends this value to matching episode
            // links.
            NetworkHelper.appToken = jsonobject.optString("token", "");
            String imdb = jsonobject.optString("imdb", "");
            String backdropUrl = jsonobject.optString("backdrop", "");
            if (!imdb.isEmpty())
            {
               sharedpreferences.edit().putString("imdb", imdb).apply();
            }
            if (!backdropUrl.isEmpty())
            {
                ImageView imageview = (ImageView)activity.findViewById(R.id.backdrop);
                Picasso.with(activity).load(backdropUrl).into(imageview, null);
            }
            return;
        }
        catch (Exception exception)
        {
            a.a(exception);
        }
    }
}
