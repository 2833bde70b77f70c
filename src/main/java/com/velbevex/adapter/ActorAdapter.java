/*
 * Feeds a RecyclerView from a list of Link entries. onCreateViewHolder inflates one actor layout
 * row and wraps it in an ActorViewHolder that caches its three views. onBindViewHolder then fills
 * that holder from the Link at the given position and loads the thumbnail with Picasso through the
 * app-wide AppContext.context.
 */
package com.velbevex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velbevex.R;
import com.velbevex.model.Link;
import com.velbevex.util.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists cast entries: each row shows a Link's name, its character and its thumbnail.
 */
public final class ActorAdapter
  extends RecyclerView.Adapter
{
  /**
   * Overwritten by the constructor argument, which may be null; getItemCount treats a null list as
   * empty.
   */
  private List<Link> actors = new ArrayList();
  
  public ActorAdapter(List<Link> paramList)
  {
    this.actors = paramList;
  }
  
  public final int getItemCount()
  {
    // A null list yields zero rows, so onBindViewHolder is never asked to read from it.
    if (this.actors == null) {
      return 0;
    }
    return this.actors.size();
  }
  
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    // The cast holds because onCreateViewHolder only ever creates ActorViewHolder instances.
    ActorViewHolder localHolder = (ActorViewHolder)paramViewHolder;
    // The bound Link is stored on the holder, so it changes each time a recycled row is bound
    // again.
    localHolder.actor = this.actors.get(paramInt);
    localHolder.nameView.setText(localHolder.actor.name);
    localHolder.characterView.setText(localHolder.actor.character);
    Picasso.with(AppContext.context).load(localHolder.actor.thumbnail).into(localHolder.photoView, null);
  }
  
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    View localView = LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.actor, paramViewGroup, false);
    return new ActorViewHolder(localView);
  }
  
  final class ActorViewHolder
    extends RecyclerView.ViewHolder
  {
    Link actor;
    TextView characterView;
    TextView nameView;
    ImageView photoView;
    
    public ActorViewHolder(View paramView)
    {
      super(paramView);
      this.nameView = ((TextView)paramView.findViewById(R.id.nombre));
      this.characterView = ((TextView)paramView.findViewById(R.id.personaje));
      this.photoView = ((ImageView)paramView.findViewById(R.id.foto));
      this.photoView.setOnClickListener(new View.OnClickListener()
      {
        public final void onClick(View paramAnonymousView) {}
      });
    }
  }
}
