/*
 * Creates one i along with the application object and returns that same instance from every
 * getTracker call, so all screens share it.
 */
package com.velbevex;

import android.app.Application;

import com.google.android.gms.a.i;

/**
 * The app's application class: it holds the one tracker that the screens report to.
 */
public final class AnalyticsApplication extends Application
{
    private final i tracker = new i();

    public final i getTracker()
    {
        return tracker;
    }
}
