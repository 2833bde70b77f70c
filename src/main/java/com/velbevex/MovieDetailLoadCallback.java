/*
 * Turns the answer to a movie's detail request into rows. PeliculaActivity passes itself in when
 * it starts the request, and NetworkHelper.HttpTask calls onResult on the main thread with the
 * body. onResult appends to the activity's links, actors and screenshots lists, which its three
 * adapters were built over, and then notifies each adapter so the rows appear.
 */
package com.velbevex;

import com.velbevex.model.Enlace;
import com.velbevex.model.Link;
import com.velbevex.util.NetworkHelper;

import org.json.JSONArray;
import org.json.JSONException;

final class MovieDetailLoadCallback implements NetworkHelper.HttpTask.ResultCallback
{
    private final PeliculaActivity activity;

    MovieDetailLoadCallback(PeliculaActivity peliculaactivity)
    {
        activity = peliculaactivity;
    }

    /**
     * The response is one array of three lists: the links as [quality, language, url], the cast
     * as [name, character, photo] and the screenshots as URLs. A parse error stops the reading,
     * and what was read before it still shows.
     */
    public final void onResult(String response)
    {
        try
        {
            // A failed request hands over an empty string, which is not a JSON array, so this line
            // throws, nothing is added and the lists stay as they were.
            JSONArray allArray = new JSONArray(response);
            JSONArray linksArray = allArray.getJSONArray(0);
            for (int i = 0; i < linksArray.length(); i++)
            {
                JSONArray link = linksArray.getJSONArray(i);
                // Entries are appended to whatever the list already holds; nothing here clears it
                // first.
                activity.links.add(new Enlace(link.getString(0), link.getString(1), link.getString(2)));
            }
            JSONArray castArray = allArray.getJSONArray(1);
            for (int i = 0; i < castArray.length(); i++)
            {
                JSONArray actor = castArray.getJSONArray(i);
                activity.actors.add(new Link(actor.getString(0), actor.getString(1), actor.getString(2)));
            }
            JSONArray screenshotsArray = allArray.getJSONArray(2);
            for (int i = 0; i < screenshotsArray.length(); i++)
                activity.screenshots.add(screenshotsArray.getString(i));
        }
        catch (JSONException e)
        {
            com.google.a.a.a.a.a.a.a(e);
        }
        activity.linkAdapter.notifyDataSetChanged();
        activity.actorAdapter.notifyDataSetChanged();
        activity.screenshotAdapter.notifyDataSetChanged();
    }
}
