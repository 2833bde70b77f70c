/*
 * Lists Pelicula entries in a RecyclerView, each row showing the title, a combined info line and a
 * poster loaded with Picasso. onBindViewHolder copies the movie and several of its fields into the
 * MovieViewHolder. A row click hands the holder's current movie to PeliculaActivity.launch, so the
 * click opens the movie last bound to that row.
 */
package com.velbevex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velbevex.PeliculaActivity;
import com.velbevex.R;
import com.velbevex.model.Pelicula;

import java.util.ArrayList;
import java.util.List;

public final class MovieAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public static MovieAdapter instance;
  private Context context;
  public List<Pelicula> movies;
  public List<Pelicula> selectedMovies = new ArrayList();
  private String mode;
  
  public MovieAdapter(Context paramContext, List<Pelicula> paramList, String mode)
  {
    this.context = paramContext;
    this.movies = paramList;
    this.mode = mode;
  }
  
  public final int getItemCount()
  {
    // There is no null check here, so the list passed to the constructor must be non-null.
    return this.movies.size();
  }
  
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    Pelicula localPelicula = this.movies.get(paramInt);
    // The cast holds because onCreateViewHolder only creates MovieViewHolder instances.
    MovieViewHolder localHolder = (MovieViewHolder)paramViewHolder;
    localHolder.movie = localPelicula;
    localHolder.posterUrl = localPelicula.posterUrl;
    localHolder.genre = localPelicula.genre;
    localHolder.movieId = localPelicula.id;
    localHolder.titleView.setText(localPelicula.title);
    localHolder.titleView.setSelected(true);
    // The two fields are joined with one space, so infoPrefix 2016 and infoSuffix HD give "2016
    // HD"; a null field prints as "null".
    localHolder.infoView.setText(localPelicula.infoPrefix + " " + localPelicula.infoSuffix);
    Picasso.with(this.context).load(localPelicula.posterUrl).into(localHolder.posterView, null);
  }
  
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    View localView = LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.pelicula, paramViewGroup, false);
    return new MovieViewHolder(localView);
  }
  
  final class MovieViewHolder
    extends RecyclerView.ViewHolder
  {
    public Pelicula movie;
    public String movieId;
    public String posterUrl;
    public String genre;
    public TextView titleView;
    public TextView infoView;
    public ImageView posterView;
    
    public MovieViewHolder(View paramView)
    {
      super(paramView);
      this.titleView = ((TextView)paramView.findViewById(R.id.textView1));
      this.infoView = ((TextView)paramView.findViewById(R.id.textView2));
      this.posterView = ((ImageView)paramView.findViewById(R.id.imageView1));
      paramView.setOnClickListener(new View.OnClickListener()
      {
        public final void onClick(View paramAnonymousView)
        {
          // Reads movie at click time rather than at construction time, so a recycled holder opens
          // whichever movie was bound to it last.
          PeliculaActivity.launch(paramAnonymousView.getContext(), MovieViewHolder.this.movie);
        }
      });
    }
  }
}
