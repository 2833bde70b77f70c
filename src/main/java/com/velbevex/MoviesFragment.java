/*
 * Shows a grid of movies under a row of genre buttons. onCreateView picks the column count,
 * creates the shared movies list, wraps it in a new MovieAdapter.instance and starts a request
 * whose MoviesLoadCallback feeds loadMovies. loadMovies fills the list and, on the first load,
 * builds the genre buttons, which share one CategoryClickListener that clears the list and
 * requests again. loadMovies relies on movies, categoryLayout and categoryClickListener, which
 * onCreateView sets, and onCreateView relies on the genre and mode that onCreate reads from the
 * arguments.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.velbevex.adapter.MovieAdapter;
import com.velbevex.model.Pelicula;
import com.velbevex.util.NetworkHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class MoviesFragment extends Fragment
{
    ArrayList<String> genres;
    /**
     * Shared with MovieAdapter.instance, so callbacks add or clear entries here and then call
     * notifyDataSetChanged.
     */
    List<Pelicula> movies;
    /**
     * Holds the genre buttons; while it has no children, loadMovies still builds them.
     */
    LinearLayout categoryLayout;
    View.OnClickListener categoryClickListener;
    private String genre;
    private String mode;

    public MoviesFragment()
    {
        genres = new ArrayList<>();
    }

    /**
     * Stores the values under "genero" and "modo" for onCreate to read. Both must be non-null,
     * because onCreateView calls equals on them.
     */
    public static MoviesFragment newInstance(String genre, String mode)
    {
        MoviesFragment moviesfragment = new MoviesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("genero", genre);
        bundle.putString("modo", mode);
        moviesfragment.setArguments(bundle);
        return moviesfragment;
    }

    /**
     * Expects a JSON array whose element 0 lists movies as [id, title, poster path, year,
     * description, sixth value] and whose element 1 lists genres as [id, name]. It appends without
     * clearing, so callers that replace the list must clear it first.
     */
    final void loadMovies(String rawJson)
    {
        String posterUrl;
        try
        {
            JSONArray allArray = new JSONArray(rawJson);
            JSONArray moviesArray = allArray.getJSONArray(0);
            int j = 0;
            do
            {
                if (j >= moviesArray.length())
                    break;
                // A missing or wrong-typed field throws, which skips the rest; movies added before
                // it stay in the list and are shown.
                JSONArray movieArray = moviesArray.getJSONArray(j);
                String id = movieArray.getString(0);
                String title = movieArray.getString(1);
                String poster = movieArray.getString(2);
                String imgPoster2;
                String imgPoster3;
                String year;
                String description;
                // An empty poster path gets a fixed placeholder image, and any other path is
                // appended to the image base URL.
                if (poster.equals(""))
                    posterUrl = "http://puu.sh/maUKo/8e150a92a0.png";
                else
                    posterUrl = "https://image.tmdb.org/t/p/" + poster;
                // The second and third image values are always empty.
                imgPoster2 = "";
                imgPoster3 = "";
                year = movieArray.getString(3);
                description = movieArray.getString(4);
                movies.add(new Pelicula(id, title, posterUrl, imgPoster2, imgPoster3, year, description, movieArray.getString(5)));
                j++;
            } while (true);

            // Category buttons are only built on the first load
            if (categoryLayout.getChildCount() == 0)
            {
                int i = 0;
                JSONArray genreArray = allArray.getJSONArray(1);
                LayoutInflater layoutinflater = LayoutInflater.from(categoryLayout.getContext());
                // "Todas" is always added first, followed by one button per genre entry in reply
                // order. Each is tagged with its numeric id, which CategoryClickListener uses to
                // build the request path.
                Button button = (Button)layoutinflater.inflate(R.layout.btn_categoria, categoryLayout, false);
                button.setText("Todas");
                button.setTag("");
                button.setOnClickListener(categoryClickListener);
                categoryLayout.addView(button);
                do
                {
                    if (i >= genreArray.length())
                        break;
                    JSONArray genreEntry = genreArray.getJSONArray(i);
                    Button button1 = (Button)layoutinflater.inflate(R.layout.btn_categoria, categoryLayout, false);
                    button1.setText(genreEntry.getString(1));
                    // getInt throws if the id is not numeric, which stops the button loop there.
                    // Buttons added before it stay.
                    button1.setTag(Integer.valueOf(genreEntry.getInt(0)));
                    button1.setOnClickListener(categoryClickListener);
                    categoryLayout.addView(button1);
                    i++;
                } while (true);
            }
            // The catch below also notifies, so movies parsed before an error are still shown.
            MovieAdapter.instance.notifyDataSetChanged();
        }
        catch (JSONException e)
        {
            MovieAdapter.instance.notifyDataSetChanged();
            com.google.a.a.a.a.a.a.a(e);
        }
    }

    /**
     * Arguments are read here, before onCreateView uses genre and mode.
     */
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        if (getArguments() != null)
        {
            genre = getArguments().getString("genero");
            mode = getArguments().getString("modo");
        }
    }

    public final android.view.View onCreateView(LayoutInflater layoutinflater, final ViewGroup container, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.fragment_peliculas, container, false);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        WindowManager windowmanager = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width;
        int height;
        DisplayMetrics displaymetrics;
        double density;
        double diagonal;
        int columns;
        int orientation;
        // In "lista" mode portrait gets one column and landscape gets three.
        if (mode.equals("lista"))
        {
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                columns = 1;
            else
                columns = 3;
        } else
        {
            // Screen metrics are needed only outside "lista" mode.
            displaymetrics = new DisplayMetrics();
            windowmanager.getDefaultDisplay().getMetrics(displaymetrics);
            width = displaymetrics.widthPixels;
            height = displaymetrics.heightPixels;
            density = displaymetrics.densityDpi;
            // Screen diagonal in inches
            diagonal = Math.sqrt(Math.pow(width / density, 2D) + Math.pow(height / density, 2D));
            orientation = getActivity().getResources().getConfiguration().orientation;
            // Widths under 351 px always get 3 columns. Screens over 7 inches get 4 in portrait
            // and 6 in landscape. Smaller screens get 4 in landscape and 3 in portrait. For
            // example, 1080x1920 px at 480 dpi is about 4.59 inches, giving 3 columns in portrait.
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
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columns));
        // Each view creation makes a new list and replaces the static MovieAdapter.instance. That
        // newest adapter is the one that loadMovies and CategoryClickListener notify.
        movies = new ArrayList<>();
        MovieAdapter.instance = new MovieAdapter(getActivity(), movies, mode);
        recyclerView.setAdapter(MovieAdapter.instance);
        categoryLayout = (LinearLayout)view.findViewById(R.id.categorias);
        categoryClickListener = new CategoryClickListener(this, progressBar);
        String moviesPath;
        // An empty genre requests all movies from "peliculas". A genre of "28", for example,
        // requests "peliculas/28".
        if (!genre.equals(""))
        {
            moviesPath = "peliculas/" + genre;
        }
        else
        {
            moviesPath = "peliculas";
        }
        // MoviesLoadCallback hides the spinner after loadMovies has run.
        new NetworkHelper.HttpTask(moviesPath, new MoviesLoadCallback(this, progressBar)).execute(new String[0]);
        recyclerView.setFocusable(true);
        recyclerView.requestFocus();
        // The screen name "Peliculas" is reported to the application's tracker and to Firebase
        // Analytics.
        com.google.android.gms.a.i tracker = ((AnalyticsApplication)getActivity().getApplication()).getTracker();
        tracker.a("&cd", "Peliculas");
        tracker.a((new com.google.android.gms.a.f.d()).a());
        FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "Peliculas", null);
        return view;
    }
}
