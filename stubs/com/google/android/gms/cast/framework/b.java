// Stand-in for the cast framework's context, which can't be had here: one for each application.
package com.google.android.gms.cast.framework;

import android.content.Context;

public final class b
{
    private static b instance;
    private final Context application;
    private final SessionManager sessionManager = new SessionManager();

    private b(Context application)
    {
        this.application = application;
    }

    public static synchronized b a(Context context)
    {
        Context application = context.getApplicationContext();
        // CastContext keeps its first shared instance; here another application context replaces
        // it.
        if (instance == null || instance.application != application)
            instance = new b(application);
        return instance;
    }

    /** The session manager. */
    public SessionManager b()
    {
        return sessionManager;
    }
}
