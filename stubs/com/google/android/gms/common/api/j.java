// Stand-in for the cast framework's callback that gets a request's result, which can't be had here.
package com.google.android.gms.common.api;

public interface j
{
    void a(i result);
}
