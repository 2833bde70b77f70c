/*
 * Shows a grid of series. onCreateView picks a column count from the screen's pixel width, its
 * size in inches and its orientation. It makes a new list wrapped in SerieAdapter.instance and
 * requests "series", and the local SerieLoadCallback parses the reply into that list, refreshes
 * the adapter and hides the spinner. The screen name is also reported to analytics.
 */
package com.velbevex;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.velbevex.adapter.SerieAdapter;
import com.velbevex.model.Serie;
import com.velbevex.util.NetworkHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class SeriesFragment extends Fragment
{
    private String firstArg;
    private SeriesCallback callback;
    private List<Serie> seriesList;
    private String secondArg;

    public SeriesFragment()
    {
    }

    /**
     * Stores the two values under "param1" and "param2", which onCreate reads back into firstArg
     * and secondArg.
     */
    public static SeriesFragment newInstance(String firstArg, String secondArg)
    {
        SeriesFragment fragment = new SeriesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", firstArg);
        bundle.putString("param2", secondArg);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        if (getArguments() != null)
        {
            firstArg = getArguments().getString("param1");
            secondArg = getArguments().getString("param2");
        }
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        WindowManager windowmanager;
        DisplayMetrics displaymetrics;
        int width;
        int height;
        double density;
        double diagonal;
        int orientation;
        int columns;
        View view = layoutinflater.inflate(R.layout.fragment_series, viewgroup, false);
        final ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        windowmanager = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
        displaymetrics = new DisplayMetrics();
        windowmanager.getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;
        // densityDpi is stored as a double, so the pixel-to-inch divisions below are floating
        // point. For example, 1080 px at 480 dpi gives 2.25 inches rather than 2.
        density = displaymetrics.densityDpi;
        // Screen diagonal in inches
        diagonal = Math.sqrt(Math.pow(width / density, 2D) + Math.pow(height / density, 2D));
        orientation = getActivity().getResources().getConfiguration().orientation;
        // Widths under 351 px always get 3 columns. Screens over 7 inches get 4 in portrait and
        // 6 in landscape. Smaller screens get 4 in landscape and 3 in portrait. For
        // example, 1200x1920 px at 240 dpi is sqrt(5² + 8²), about 9.43 inches, giving 4 columns
        // in portrait.
        if (width < 351)
            columns = 3;
        else
        if (diagonal > 7D)
        {
            if (orientation == Configuration.ORIENTATION_PORTRAIT)
                columns = 4;
            else
                columns = 6;
        } else
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            columns = 4;
        else
            columns = 3;
        // Unlike MoviesFragment there is no list mode here, so the screen metrics always decide
        // the column count.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columns));
        // Each view creation makes a new list and replaces the static SerieAdapter.instance, which
        // the callback later notifies.
        seriesList = new ArrayList<>();
        SerieAdapter.instance = new SerieAdapter(getActivity(), seriesList);
        recyclerView.setAdapter(SerieAdapter.instance);
        // Declared inside onCreateView so it can reach the final progressBar and this fragment's
        // seriesList.
        class SerieLoadCallback implements NetworkHelper.HttpTask.ResultCallback
        {
            /**
             * Expects an array of [id, title, info, poster, backdrop] entries. A bad entry stops
             * the loop; entries already added stay and are shown.
             */
            public final void onResult(String response)
            {

                try
                {
                    JSONArray jsonarray = new JSONArray(response);
                    for(int i = 0; i < jsonarray.length(); i++)
                    {

                        JSONArray jsonarray1 = jsonarray.getJSONArray(i);
                        String id = jsonarray1.getString(0);
                        String title = jsonarray1.getString(1);
                        String info = jsonarray1.getString(2);
                        String posterUrl = jsonarray1.getString(3);
                        String backdropUrl = jsonarray1.getString(4);
                        // A path not starting with "http" gets the image base URL prepended, so
                        // "w500/abc.jpg" becomes the base followed by that path. Full URLs are
                        // kept as given.
                        if (!posterUrl.startsWith("http"))
                            posterUrl = "https://image.tmdb.org/t/p/" + posterUrl;
                        if (!backdropUrl.startsWith("http"))
                            backdropUrl = "https://image.tmdb.org/t/p/" + backdropUrl;
                        // Every series gets the same fixed last value, "10".
                        seriesList.add(new Serie(id, title, info, posterUrl, backdropUrl, "10"));
                    }

                    // The catch below also notifies, so series added before a bad entry are still
                    // shown.
                    SerieAdapter.instance.notifyDataSetChanged();
                }
                catch (Exception exception)
                {
                    SerieAdapter.instance.notifyDataSetChanged();
                    com.google.a.a.a.a.a.a.a(exception);
                }
                // Runs after both success and a caught error, so the spinner is hidden once a
                // reply is handled.
                progressBar.setVisibility(View.GONE);
            }

            SerieLoadCallback()
            {
            }
        }

        // The request path is always "series", whatever arguments the fragment was given.
        new NetworkHelper.HttpTask("series", new SerieLoadCallback()).execute(new String[0]);
        recyclerView.setFocusable(true);
        recyclerView.requestFocus();
        // The screen name "Series" is reported to the application's tracker and to Firebase
        // Analytics.
        com.google.android.gms.a.i tracker = ((AnalyticsApplication)getActivity().getApplication()).getTracker();
        tracker.a("&cd", "Series");
        tracker.a((new com.google.android.gms.a.f.d()).a());
        FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "Series", null);
        return view;
    }

    /**
     * Drops the callback reference when the fragment detaches from its activity.
     */
    public final void onDetach()
    {
        super.onDetach();
        callback = null;
    }

    public interface SeriesCallback
    {
    }
}
