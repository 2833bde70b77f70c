/*
 * Cannot be instantiated; whichever activity ran onCreate last holds the field.
 */
package com.velbevex.util;

import android.content.Context;

/**
 * The screen in front: each activity sets it when it opens, and the adapters read it.
 */
public final class AppContext
{
    public static Context context;

    private AppContext()
    {
    }
}
