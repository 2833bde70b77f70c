/*
 * Immutable; MovieDetailLoadCallback builds one from each link entry's three strings, and a tap
 * hands url to the player.
 */
package com.velbevex.model;

/** One of a movie's links: its quality, its language and where it plays. */
public final class Enlace
{
    public final String quality;
    public final String language;
    public final String url;

    public Enlace(String quality, String language, String url)
    {
        this.quality = quality;
        this.language = language;
        this.url = url;
    }
}
