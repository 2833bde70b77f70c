/*
 * Runs the launcher activity under Robolectric against a local WebApiServer and waits until its
 * progress bar is hidden. It then walks the whole view tree and prints the text of every visible
 * TextView, so the main screen's content can be read on the console. It asserts nothing; the
 * printed text is its only result.
 */
package com.velbevex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app with Robolectric, its host here, against the web API's stand-in, and
 * prints the texts that the main screen shows once the answers have arrived. README gives the
 * command; the name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        StandIn.pointApp();
        ScrollingActivity activity = Robolectric.buildActivity(ScrollingActivity.class).setup().get();
        View spinner = activity.findViewById(R.id.progressBar);
        StandIn.waitFor(() -> spinner.getVisibility() == View.GONE);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view)
    {
        // A hidden or gone view ends the walk for its whole subtree, so text under an invisible
        // parent is never printed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView)view).getText().length() > 0)
            System.out.println(((TextView)view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
                print(((ViewGroup)view).getChildAt(i));
    }
}
