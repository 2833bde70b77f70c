// Stand-in for the cast framework's session with a device, which can't be had here.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.b_2;

public final class c
{
    private final b_2 mediaClient = new b_2();

    /** The session's media client. */
    public b_2 a()
    {
        // Never null, unlike CastSession's client.
        return mediaClient;
    }
}
