// Stand-in for the desugar runtime's helper that the compiled code calls to print a throwable.
package com.google.a.a.a.a.a;

public final class a
{
    private a()
    {
    }

    public static void a(Throwable throwable)
    {
        throwable.printStackTrace();
    }
}
