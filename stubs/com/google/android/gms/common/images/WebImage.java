// Stand-in for the cast framework's image reference, which can't be had here.
package com.google.android.gms.common.images;

import android.net.Uri;

public final class WebImage
{
    private final Uri url;

    public WebImage(Uri url)
    {
        this.url = url;
    }

    public Uri getUrl()
    {
        return url;
    }
}
