// Stand-in for the cast framework's pending result of a request, which can't be had here: it hands
// its result to the callback on the main thread.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public final class PendingResult
{
    private final i result;

    public PendingResult(i result)
    {
        this.result = result;
    }

    public void a(final j callback)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            public void run()
            {
                callback.a(result);
            }
        });
    }
}
