// Stand-in for the cast framework's media metadata, which can't be had here.
package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MediaMetadata
{
    private final Map<String, String> strings = new HashMap<>();
    private final List<WebImage> images = new ArrayList<>();

    /** The media type (a movie, an episode) doesn't change what the stand-in device does. */
    public MediaMetadata(int mediaType)
    {
    }

    /** Puts a string, such as the title. */
    public void a(String key, String value)
    {
        // Stores any key; the cast SDK throws for a predefined key of non-string type.
        strings.put(key, value);
    }

    /** Adds an image. */
    public void a(WebImage image)
    {
        images.add(image);
    }

    public String getString(String key)
    {
        return strings.get(key);
    }

    public List<WebImage> getImages()
    {
        return images;
    }
}
