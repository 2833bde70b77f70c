// Stand-in for the cast framework's media client, which can't be had here: the stand-in device
// keeps what it is given to play, and reports success.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.i;

public final class b_2
{
    private MediaInfo mediaInfo;

    /** Loads the media on the device. */
    public PendingResult a(MediaInfo mediaInfo)
    {
        this.mediaInfo = mediaInfo;
        final Status status = new Status(true);
        return new PendingResult(new b()
        {
            public Status g_()
            {
                return status;
            }
        });
    }

    /** What the device plays, or null. */
    public MediaInfo getMediaInfo()
    {
        return mediaInfo;
    }

    /** The result of a request to the media client. */
    public interface b extends i
    {
        Status g_();
    }
}
