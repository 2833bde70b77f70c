// Stand-in for the cast framework's result of a request, which can't be had here.
package com.google.android.gms.common.api;

public interface i
{
}
