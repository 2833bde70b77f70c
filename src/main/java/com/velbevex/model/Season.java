/*
 * A named season whose final episode list starts empty and is filled in place.
 */
package com.velbevex.model;

import java.util.ArrayList;
import java.util.List;

public final class Season
{
    public final String name;
    public final List<Episodio> episodes = new ArrayList<>();

    public Season(String name)
    {
        this.name = name;
    }
}
