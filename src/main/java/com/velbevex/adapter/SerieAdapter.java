/*
 * Lists Serie entries in a RecyclerView, each row showing the title, an optional subtitle and a
 * poster loaded with Picasso. Clicking a row opens SerieActivity for the series last bound to that
 * holder. The constructor turns a null list into an empty one, so getItemCount and binding never
 * see a null list.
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
import com.velbevex.R;
import com.velbevex.SerieActivity;
import com.velbevex.model.Serie;

import java.util.ArrayList;
import java.util.List;

public final class SerieAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public static SerieAdapter instance;
  private Context context;
  public List<Serie> featured = new ArrayList();
  public List<Serie> series;
  
  public SerieAdapter(Context paramContext, List<Serie> paramList)
  {
    this.context = paramContext;
    // A null list becomes a fresh empty list here, so getItemCount always has a list to size.
    if (paramList == null)
    {
      this.series = new ArrayList();
      return;
    }
    this.series = paramList;
  }
  
  public final int getItemCount()
  {
    return this.series.size();
  }
  
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    Serie localSerie = this.series.get(paramInt);
    SerieViewHolder localHolder = (SerieViewHolder)paramViewHolder;
    localHolder.serie = localSerie;
    localHolder.titleView.setText(localSerie.title);
    localHolder.titleView.setSelected(true);
    // The subtitle view is optional: findViewById returns null when the row has no textView2, and
    // the subtitle is then skipped.
    if (localHolder.subtitleView != null) {
      localHolder.subtitleView.setText(localSerie.subtitle);
    }
    Picasso.with(this.context).load(localSerie.posterUrl).into(localHolder.posterView, null);
  }
  
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    View localView = LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.serie, paramViewGroup, false);
    return new SerieViewHolder(localView);
  }
  
  final class SerieViewHolder
    extends RecyclerView.ViewHolder
  {
    public Serie serie;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView posterView;
    
    public SerieViewHolder(View paramView)
    {
      super(paramView);
      this.titleView = ((TextView)paramView.findViewById(R.id.textView1));
      this.subtitleView = ((TextView)paramView.findViewById(R.id.textView2));
      this.posterView = ((ImageView)paramView.findViewById(R.id.imageView1));
      paramView.setOnClickListener(new View.OnClickListener()
      {
        public final void onClick(View paramAnonymousView)
        {
          // Uses the holder's serie field as set by the latest onBindViewHolder call, not the
          // series present when the holder was created.
          SerieActivity.start(paramAnonymousView.getContext(), serie);
        }
      });
    }
  }
}
