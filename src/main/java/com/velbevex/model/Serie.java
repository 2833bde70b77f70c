/*
 * Serializable so SerieActivity.start can pass it in an intent; id makes the "serie/<id>" path,
 * and backdrop and title go to the EpisodeAdapter. title is the only non-final field.
 */
package com.velbevex.model;

import java.io.Serializable;

public final class Serie implements Serializable
{
    public final String id;
    /** Shortened when the episodes load, and names untitled episodes. */
    public String title;
    public final String subtitle;
    public final String posterUrl;
    public final String backdrop;

    /**
     * extra, which the series list always gives as "10", is not read.
     */
    public Serie(String id, String title, String subtitle, String posterUrl, String backdrop, String extra)
    {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.posterUrl = posterUrl;
        this.backdrop = backdrop;
    }
}
