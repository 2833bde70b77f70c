// Stand-in for the cast framework's session manager, which can't be had here. No device is on the
// network, so there is no session until a test starts one on a stand-in device.
package com.google.android.gms.cast.framework;

public final class SessionManager
{
    private c session;

    /** The current session, or null. */
    public c b()
    {
        return session;
    }

    /** Starts a session on a stand-in device; only tests call it. */
    public c startStandInSession()
    {
        session = new c();
        return session;
    }
}
