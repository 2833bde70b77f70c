package com.velbevex;

import com.velbevex.model.Episodio;
import com.velbevex.model.Season;
import com.velbevex.util.NetworkHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

final class EpisodesLoadCallback implements NetworkHelper.HttpTask.ResultCallback
{
    private final SerieActivity activity;

    EpisodesLoadCallback(SerieActivity serieactivity)
    {
        activity = serieactivity;
    }

    /**
     * The response is an object keyed by season, each value a list of episodes as [id, link,
     * episode number, season number, title]. A parse error, including a non-numeric number, ends
     * the loop, and the seasons read so far are shown.
     */
    public final void onResult(String response)
    {
        // Titles over 25 characters become their first 25 plus "...", 28 in all. The shortened
        // title also names untitled episodes.
        if (activity.serie.title.length() > 25)
            activity.serie.title = activity.serie.title.substring(0, 25) + "...";
        try
        {
            JSONObject jsonobject = new JSONObject(response);
            Iterator iterator = jsonobject.keys();
            ArrayList arraylist = new ArrayList();
            for (; iterator.hasNext(); arraylist.add(iterator.next()));
            // The keys sort as numbers, so "2" comes before "10".
            Collections.sort(arraylist, Comparator.comparingInt(key -> Integer.parseInt((String)key)));
            Iterator iterator1 = arraylist.iterator();
            do
            {
                if (!iterator1.hasNext())
                    break;
                String seasonKey = (String)iterator1.next();
                JSONArray jsonarray = jsonobject.getJSONArray(seasonKey);
                Season season = new Season("Temporada " + seasonKey);
                activity.episodes.add(season);
                int i = 0;
                while (i < jsonarray.length())
                {
                    JSONArray jsonarray1 = jsonarray.getJSONArray(i);
                    String episodeId = jsonarray1.optString(0);
                    String urllink = jsonarray1.optString(1);
                    // Padded to two digits, so 3 becomes "03". This gives names like "01x03 -
                    // Title", or "<series title> 01x03" when the title is empty.
                    String captnumber = String.format("%02d", Integer.parseInt(jsonarray1.optString(2)));
                    String captseason = String.format("%02d", Integer.parseInt(jsonarray1.optString(3)));
                    String title = jsonarray1.optString(4);
                    String episodetitle = title.isEmpty() ? activity.serie.title + " " + captseason + "x" + captnumber : captseason + "x" + captnumber + " - " + title;
                    // Links containing "velbevex" get the token from ConfigLoadCallback appended as
                    // a query string; if the config has not loaded yet, the appended token is
                    // empty.
                    if (urllink.contains("velbevex"))
                        urllink += "?" + NetworkHelper.appToken;
                    season.episodes.add(new Episodio(episodeId, episodetitle, seasonKey, urllink));
                    i++;
                }
            } while (true);
            activity.adapter.notifyDataSetChanged();
            // Opens the first season, which requires at least one season key.
            activity.episodesList.expandGroup(0);
        }
        catch (Exception exception)
        {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
