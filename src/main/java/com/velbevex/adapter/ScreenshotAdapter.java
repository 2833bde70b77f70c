/*
 * Displays a list of image URL strings in a RecyclerView, one captura layout row per URL. Each URL
 * is loaded into the row's ImageView with Picasso through AppContext.context.
 */
package com.velbevex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.velbevex.R;
import com.velbevex.util.AppContext;

import java.util.ArrayList;
import java.util.List;

public final class ScreenshotAdapter
  extends RecyclerView.Adapter
{
  /**
   * Overwritten by the constructor argument; a null list makes getItemCount report zero rows.
   */
  private List<String> captures = new ArrayList();
  
  public ScreenshotAdapter(List<String> paramList)
  {
    this.captures = paramList;
  }
  
  public final int getItemCount()
  {
    if (this.captures == null) {
      return 0;
    }
    return this.captures.size();
  }
  
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    ScreenshotViewHolder localHolder = (ScreenshotViewHolder)paramViewHolder;
    // The URL is kept on the holder next to its ImageView and is replaced on each rebind.
    localHolder.url = this.captures.get(paramInt);
    Picasso.with(AppContext.context).load(localHolder.url).into(localHolder.imageView, null);
  }
  
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    View localView = LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.captura, paramViewGroup, false);
    return new ScreenshotViewHolder(localView);
  }
  
  final class ScreenshotViewHolder
    extends RecyclerView.ViewHolder
  {
    ImageView imageView;
    String url;
    
    public ScreenshotViewHolder(View paramView)
    {
      super(paramView);
      this.imageView = ((ImageView)paramView.findViewById(R.id.captura));
      this.imageView.setOnClickListener(new View.OnClickListener()
      {
        public final void onClick(View paramAnonymousView) {}
      });
    }
  }
}
