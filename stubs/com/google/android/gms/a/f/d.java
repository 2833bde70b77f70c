// Stand-in for Google Analytics' screen-view hit builder, which can't be had here.
package com.google.android.gms.a.f;

import java.util.HashMap;
import java.util.Map;

public class d
{
    /** Builds the hit. */
    public Map<String, String> a()
    {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        return hit;
    }
}
