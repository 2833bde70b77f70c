// Stand-in for Google Analytics' tracker, which can't be had here: it logs what it is given.
package com.google.android.gms.a;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class i
{
    private final Map<String, String> fields = new HashMap<>();

    /** Sets a field, such as "&cd" (the screen's name), that goes with each later hit. */
    public void a(String key, String value)
    {
        fields.put(key, value);
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit)
    {
        Map<String, String> sent = new HashMap<>(fields);
        sent.putAll(hit);
        Log.i("Analytics", "hit " + sent);
    }
}
