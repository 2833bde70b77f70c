/*
 * Immutable; MovieDetailLoadCallback builds one from each cast entry's three strings, taken in
 * name, character, photo order.
 */
package com.velbevex.model;

/** One of a movie's cast: the actor's name, the character and a photo. */
public final class Link
{
    public final String name;
    public final String character;
    public final String thumbnail;

    public Link(String name, String character, String thumbnail)
    {
        this.name = name;
        this.character = character;
        this.thumbnail = thumbnail;
    }
}
