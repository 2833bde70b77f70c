/*
 * Serializable so a whole movie can ride in an intent extra to PeliculaActivity. That screen reads
 * id for the "pelicula/<id>" request and shows title, description, posterUrl and the two info
 * fields. Every kept field is final and is set once by the constructor.
 */
package com.velbevex.model;

import java.io.Serializable;

public final class Pelicula implements Serializable
{
    public final String id;
    public final String title;
    public final String posterUrl;
    public final String genre;
    /** The year, shown before infoSuffix. */
    public final String infoPrefix;
    public final String description;
    /** The extra field, such as the quality, shown after infoPrefix. */
    public final String infoSuffix;

    /**
     * secondImage, which loadMovies leaves empty, is not read.
     */
    public Pelicula(String id, String title, String posterUrl, String genre, String secondImage, String infoPrefix, String description, String infoSuffix)
    {
        this.id = id;
        this.title = title;
        this.posterUrl = posterUrl;
        this.genre = genre;
        this.infoPrefix = infoPrefix;
        this.description = description;
        this.infoSuffix = infoSuffix;
    }
}
