/*
 * Keeps only the name and URL of the four strings it is built from; title and imageUrl are mutable
 * and start null.
 */
package com.velbevex.model;

public final class Episodio
{
    public final String name;
    public final String url;
    /** Set to the series' title and image URL when the episode is played. */
    public String title;
    public String imageUrl;

    /**
     * The id and the season number come with each episode, and nothing reads them.
     */
    public Episodio(String id, String name, String season, String url)
    {
        this.name = name;
        this.url = url;
    }
}
