/*
 * Builds rows for a list of Enlace links, showing each link's quality text and a language flag
 * image loaded with Picasso. getView inflates the enlace layout only when no view is recycled and
 * stores a LinkViewHolder in the view's tag. It then rebinds that holder from the link at the
 * position.
 */
package com.velbevex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velbevex.R;
import com.velbevex.model.Enlace;
import com.velbevex.util.AppContext;

import java.util.ArrayList;
import java.util.List;

public final class LinkAdapter
  extends ArrayAdapter<Enlace>
{
  /**
   * This is the same list the constructor hands to ArrayAdapter, so getView reads the entries the
   * superclass counts.
   */
  private List<Enlace> links = new ArrayList();
  
  public LinkAdapter(List<Enlace> paramList)
  {
    super(AppContext.context, R.layout.enlace, paramList);
    this.links = paramList;
  }
  
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
    {
      // AppContext.context must be an Activity here, or the cast fails.
      paramView = ((Activity)AppContext.context).getLayoutInflater().inflate(R.layout.enlace, null);
      LinkViewHolder localLinkViewHolder = new LinkViewHolder();
      localLinkViewHolder.qualityView = ((TextView)paramView.findViewById(R.id.calidad));
      localLinkViewHolder.languageView = ((ImageView)paramView.findViewById(R.id.lenguaje));
      paramView.setTag(localLinkViewHolder);
    }
    LinkViewHolder localHolder = (LinkViewHolder)paramView.getTag();
    localHolder.link = this.links.get(paramInt);
    localHolder.qualityView.setText(localHolder.link.quality);
    // Each language shows its own flag image
    if (localHolder.link.language.equals("Latino")) {
      Picasso.with(AppContext.context).load("http://puu.sh/qlf8z/d12e34aa74.png").into(localHolder.languageView, null);
    } else if (localHolder.link.language.equals("Español")) {
      Picasso.with(AppContext.context).load("http://puu.sh/qljfQ/53fe53d544.png").into(localHolder.languageView, null);
    } else {
      Picasso.with(AppContext.context).load("http://puu.sh/qljf6/c85d0d8cf4.png").into(localHolder.languageView, null);
    }
    return paramView;
  }
  
  static final class LinkViewHolder
  {
    Enlace link;
    ImageView languageView;
    TextView qualityView;
  }
}
