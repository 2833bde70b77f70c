package com.velbevex.model;

/** One of a movie's cast: the actor's name, the character in link, and a photo. */
public final class Link
{
    public final String name;
    public final String link;
    public final String thumbnail;

    public Link(String name, String link, String thumbnail)
    {
        this.name = name;
        this.link = link;
        this.thumbnail = thumbnail;
    }
}
