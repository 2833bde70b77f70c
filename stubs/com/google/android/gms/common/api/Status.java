// Stand-in for the cast framework's status of a request, which can't be had here.
package com.google.android.gms.common.api;

public final class Status
{
    private final boolean success;

    public Status(boolean success)
    {
        this.success = success;
    }

    /** Whether the request succeeded. */
    public boolean b()
    {
        return success;
    }
}
